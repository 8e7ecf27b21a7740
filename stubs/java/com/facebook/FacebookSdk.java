// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): the run hands it the profile
// to sign in with setSignInProfile; with none, a sign-in reports cancel.
package com.facebook;

import android.content.Context;

import org.json.JSONObject;

public final class FacebookSdk {
	static JSONObject signInProfile;

	public static void sdkInitialize(Context context) {
	}

	/** The profile (id, name, email, gender) that the next sign-in signs in; null for none. */
	public static void setSignInProfile(String id, String name, String email, String gender) {
		JSONObject profile = null;
		if (id != null) {
			try {
				profile = new JSONObject().put("id", id).put("name", name).put("email", email).put("gender", gender);
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}
		signInProfile = profile;
		AccessToken.current = null;
	}

	/** Signs the given profile in; the login stand-in calls this. */
	public static AccessToken signIn() {
		AccessToken.current = signInProfile == null ? null : new AccessToken(signInProfile);
		return AccessToken.current;
	}
}
