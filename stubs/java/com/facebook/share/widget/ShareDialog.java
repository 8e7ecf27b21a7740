// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): the share dialog reports the share done
// when a profile is signed in, and cancelled otherwise.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	public void show(ShareLinkContent content) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (content.getContentUrl() == null) {
			callback.onError(new FacebookException("no link to share"));
		} else if (token == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(new Sharer.Result(token.getUserId() + "_" + System.currentTimeMillis()));
		}
	}
}
