// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): an SDK error.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
