// Stand-in for the Adobe AIR runtime's com.adobe.fre, which can't be had here: only what the project calls.
package com.adobe.fre;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {

	/** The Activity that the host gives; the host side sets it. */
	public static Activity activity = null;

	/** Each status event, in order, as code + " " + level, for the host side to read. */
	public final List<String> statusEvents = new CopyOnWriteArrayList<String>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Only appends to statusEvents, at once; AIR's delivers a StatusEvent to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(code + " " + level);
	}
}
