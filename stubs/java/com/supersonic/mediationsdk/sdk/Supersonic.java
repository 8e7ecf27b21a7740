// Stand-in for the Supersonic rewarded-video SDK (ad stand-in, not the Supersonic SDK): every
// video plays to its end, rewards the user it was started for, then closes; the events arrive
// later on the main thread.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Supersonic {
	private RewardedVideoListener listener;
	private String userId;

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		this.listener = listener;
	}

	public void initRewardedVideo(Activity activity, String userId) {
		this.userId = userId;
	}

	public void showRewardedVideo() {
		final RewardedVideoListener shown = listener;
		final String rewarded = userId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (rewarded != null) {
					shown.onRewardedVideoAdRewarded(rewarded);
				}
				shown.onRewardedVideoAdClosed();
			}
		});
	}
}
