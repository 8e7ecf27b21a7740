// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): the result callback.
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
