// Stand-in for Google AdMob (ad stand-in, not the AdMob SDK): the ad's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
