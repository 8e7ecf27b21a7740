// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): a sign-in signs in the profile that the
// run handed to FacebookSdk.setSignInProfile, and reports cancel when none was handed. As with the
// real sign-in screen, the result arrives later on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;

public class LoginManager {
	private static LoginManager instance;
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AccessToken token = FacebookSdk.signIn();
				if (callback == null) {
					return;
				}
				if (token == null) {
					callback.onCancel();
				} else {
					callback.onSuccess(new LoginResult(token));
				}
			}
		});
	}
}
