/*
 * The rewarded flag is set by one listener event and read by another, so a reward that arrives
 * before the close event is reported as true. Game2SDKParms provides the account ID used as the
 * Supersonic user and the callback that receives the result.
 */
package com.valrevia.Utility;

import android.os.Bundle;
import android.util.Log;

import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.valrevia.Utilitywidget.BaseActivity;

/**
 * Plays a rewarded video for the player's account, reports whether it was rewarded to the game's
 * Supersonic callback, and finishes.
 */
public class GameSupersonicAD extends BaseActivity  {
	/**
	 * Starts false, so closing the video without a reward event reports false.
	 */
	private boolean isRewarded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Supersonic supersonic = new Supersonic();
		supersonic.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdRewarded(String userId) {
				Log.v("SupersonicAD", "rewarded:" + userId);
				isRewarded = true;
			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Reports the result before finishing, so the callback runs while the activity
				// still exists.
				Game2SDKParms.getInstance().GetSupersonicADCallbackInterface().onComplete(isRewarded);
				finish();
			}
		});
		supersonic.initRewardedVideo(this, Game2SDKParms.getInstance().GetNAccountID());
		supersonic.showRewardedVideo();
	}
}
