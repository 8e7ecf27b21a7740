// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): the Graph "me" request answers the
// signed-in profile.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void executeAsync() {
		if (token == null || token != AccessToken.current) {
			callback.onCompleted(null, new GraphResponse(new FacebookException("not signed in")));
		} else {
			callback.onCompleted(token.profile, new GraphResponse(null));
		}
	}
}
