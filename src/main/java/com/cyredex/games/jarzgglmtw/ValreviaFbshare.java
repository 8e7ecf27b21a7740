/*
 * Builds a link share from the values O4gamesUtilityInfo holds and shows it in Facebook's share
 * dialog as soon as the screen is created. It then turns the dialog's three outcomes into one
 * boolean for O4gamesNavigate.CloseFbshare and finishes. The callback manager made in onCreate
 * links the dialog to onActivityResult, so the dialog's result can only reach the callbacks after
 * onCreate has stored it.
 */
package com.cyredex.games.jarzgglmtw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utilitywidget.BaseActivity;

/**
 * Shares the game's link through Facebook's share dialog, then reports to the game's share
 * callback (true when shared, false on cancel or error) and finishes.
 */
public class ValreviaFbshare extends BaseActivity {
	CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before the dialog and callback manager below are created,
		// so the Facebook SDK is set up before either of them.
		FacebookSdk.sdkInitialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		// Kept in a field because onActivityResult forwards every result to this same manager.
		callbackManager = CallbackManager.Factory.create();
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				Log.v("Fbshare", "shared:" + result.getPostId());
				closeShare(true);
			}

			@Override
			public void onCancel() {
				closeShare(false);
			}

			@Override
			public void onError(FacebookException error) {
				Log.v("Fbshare", error.toString());
				closeShare(false);
			}
		});
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(O4gamesUtilityInfo.GetFbshareLink()))
				.setContentTitle(O4gamesUtilityInfo.GetFbshareCaption())
				.setContentDescription(O4gamesUtilityInfo.GetFbshareDescription())
				.setImageUrl(Uri.parse(O4gamesUtilityInfo.GetFbsharePicture()))
				.build();
		// Nothing follows the call, so the screen stays open until one of the three callbacks
		// reaches closeShare.
		shareDialog.show(content);
	}

	/**
	 * As in ValreviaSDKMain: the share dialog's result reaches its callback through the manager.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class sees the result first; the manager then routes it to the share callback
		// registered in onCreate.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each outcome ends here: success passes true, while cancel and error pass false, and the
	 * screen always finishes after the game is told.
	 */
	private void closeShare(boolean isShare) {
		O4gamesNavigate.CloseFbshare(isShare);
		finish();
	}
}
