// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): the token of the signed-in profile.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
	static AccessToken current;
	final JSONObject profile;

	AccessToken(JSONObject profile) {
		this.profile = profile;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public String getUserId() {
		return profile.optString("id");
	}
}
