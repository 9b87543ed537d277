/*
 * Writes an info log entry, under the ActivityTracker tag, naming the activity class whenever a
 * back press is reported.
 */
package com.mivorio.dev279237.app502610;

import android.app.Activity;
import android.util.Log;

/**
 * Records what the user does in the activities.
 */
public class ActivityTracker {

	/**
	 * Logs a back press with the activity's name.
	 */
	public static void onActivityBackPressed(Activity activity) {
		Log.i("ActivityTracker", "Back pressed: " + activity.getClass().getSimpleName());
	}
}
