// Stand-in for the Adobe AIR runtime's FREContext (host stand-in, not the AIR runtime): the host
// hands it its activity, and each status event dispatched on it is recorded in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	/** Each dispatched status event as {code, level}, in order. */
	public final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The host calls this with its activity, as the AIR runtime does before any function call. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Records only, whereas AIR dispatches it to the ActionScript side.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (statusEvents) {
			statusEvents.add(new String[] {code, level});
		}
	}
}
