// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): a Graph reply; its error is null on success.
package com.facebook;

public class GraphResponse {
	private final FacebookException error;

	GraphResponse(FacebookException error) {
		this.error = error;
	}

	public FacebookException getError() {
		return error;
	}
}
