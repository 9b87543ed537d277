/*
 * Turns every WebView download into an ACTION_VIEW intent for the URL, started from the
 * Website311820 activity, so another app handles the file.
 */
package com.mivorio.dev279237.app502610;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands the files the WebView cannot show to another app.
 */
public class Website311820DownloadListener implements DownloadListener {

	private final Website311820 activity;

	public Website311820DownloadListener(Website311820 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is used, and startActivity throws ActivityNotFoundException when no app
		// accepts it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
