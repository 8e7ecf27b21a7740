// Stand-in for the Supersonic rewarded-video SDK (ad stand-in, not the Supersonic SDK).
package com.supersonic.mediationsdk.sdk;

public interface RewardedVideoListener {
	void onRewardedVideoAdRewarded(String userId);

	void onRewardedVideoAdClosed();
}
