// Stand-in for the Facebook SDK (sign-in stand-in, not the Facebook SDK): app events do nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}
}
