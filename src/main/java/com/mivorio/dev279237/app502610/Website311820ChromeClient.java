/*
 * Answers every WebView geolocation prompt without asking the user, using the current flag on the
 * Website311820 activity.
 */
package com.mivorio.dev279237.app502610;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers location requests with the activity's flag.
 */
public class Website311820ChromeClient extends WebChromeClient {

	private final Website311820 activity;

	public Website311820ChromeClient(Website311820 activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// The flag is read at prompt time, so a change applies to the next request, and false for
		// retain keeps the answer from being remembered.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
