// Stand-in for Google AdMob (ad stand-in, not the AdMob SDK): an interstitial that loads when the main
// thread next runs after it is requested (not during the request), shows when asked, and then closes,
// which uses it up until the next load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = adUnitId != null;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** How many times this ad was shown. */
	public int getShownCount() {
		return shownCount;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		shownCount++;
		Log.v("InterstitialAd", "shown " + adUnitId);
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
