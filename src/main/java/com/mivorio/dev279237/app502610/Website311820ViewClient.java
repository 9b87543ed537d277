/*
 * Keeps the Website311820 activity's showProgressOnLoad flag in step with page loading, and shows
 * or hides its progress indicator at each page start and finish.
 */
package com.mivorio.dev279237.app502610;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the refresh progress while a page loads.
 */
public class Website311820ViewClient extends WebViewClient {

	private final Website311820 activity;

	public Website311820ViewClient(Website311820 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag is set first, so it already holds if the menu is rebuilt during the load.
		activity.showProgressOnLoad = true;
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.showProgressOnLoad = false;
		activity.hideProgress();
	}
}
