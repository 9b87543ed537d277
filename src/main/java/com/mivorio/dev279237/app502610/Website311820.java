package com.mivorio.dev279237.app502610;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Website activity implementation.
 */
public class Website311820 extends SherlockActivity {

	/**
	 * -1 means the theme is not resolved yet; onCreate looks it up only in that case.
	 */
	int themeId = -1;
	
	/**
	 * WebView control.
	 */
	WebView webView;
	
	boolean enabledFlag = false;

	/**
	 * True if the refresh progress indicator should be shown when the menu is created.
	 */
	boolean showProgressOnLoad = false;

	/**
	 * True if the geolocation of the WebView should be enabled.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * True if the zoom of the WebView should be enabled.
	 */
	private boolean zoomEnabled = false;
	
	/**
	 * Settings helper.
	 */
	private static SettingsLookup settingsLookup = new SettingsLookup();
	
	private int counter = -1;
	
	/**
	 * Refresh menu item.
	 */
	private MenuItem refreshItem;
	
	/**
	 * Show the refresh progress object.
	 */
	protected final void showProgress() {
		// refreshItem stays null until the menu is created, so calls made before then do nothing.
		if(refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
	
	/**
	 * Hide the refresh progress object.
	 */
	protected final void hideProgress() {
		if(refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.website311820, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if(showProgressOnLoad)
			showProgress();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		webView.reload();
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
		
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// The tracker is notified before super, since the default handling may finish the
		// activity.
		ActivityTracker.onActivityBackPressed(this);
		super.onBackPressed();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.website311820);
		
		// Set the actionbar style.
		if(themeId == -1)
			themeId = UiHelper.getThemeId(this);
		
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			UiHelper.setupActionBar(actionBar, false, 
					settingsLookup.lookup(this, "gallery"));
			UiHelper.applyTheme(this, actionBar, themeId);
		}
		
		// Instantiate the cookie sync/manager.
		CookieSyncManager.createInstance(this); 

		// Get a reference to the WebView control.
		webView = (WebView) findViewById(R.id.webView1);
		
		// Set the custom chromeclient.
		webView.setWebChromeClient(new Website311820ChromeClient(this));
		
		// Geolocation enabled?
		if(geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		// Set our custom client webview.
		webView.setWebViewClient(new Website311820ViewClient(this));
		
		// Set some settings for the WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
	    // The database directory is placed under this package's data folder.
	    webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// Set plugins on for 2.2 and above
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One flag drives all four settings, so zoom controls and wide-viewport overview layout
		// are turned on or off together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// downloads support
		webView.setDownloadListener(new Website311820DownloadListener(this));
	
		// Can we load to a "special" page?
		String specialPage = "";
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which the check below handles.
		if(intent != null)
			specialPage = intent.getStringExtra("com.mivorio.dev279237.app502610.NAVIGATION_PAGE");
		
		// A valid navigation extra takes precedence over saved state, so restoreState is skipped
		// and the page loads fresh.
		if(specialPage != null && !specialPage.equals("")
				&& isWithinAssets("file:///android_asset/Website311820" + specialPage)) {
			webView.loadUrl("file:///android_asset/Website311820" + specialPage);
		}
		else {
			// Restore the previous state?
			if(savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else {
				// Load the top level page.
				webView.loadUrl(getString(R.string.Website311820_webview_content));
			}
		}

		// Look up the content view.
		@SuppressWarnings("unused")
		View contentView = findViewById(R.id.contentLayout);
	}

	/**
	 * Rejects any path whose decoded segments contain "..", "/" or "\", so an encoded "%2F" is
	 * also caught. For example, an extra of "/../x" yields a ".." segment and returns false. A URL
	 * with no path segments returns true.
	 */
	private static boolean isWithinAssets(String url) {
		for(String segment : Uri.parse(url).getPathSegments()) {
			if(segment.equals("..") || segment.contains("/") || segment.contains("\\"))
				return false;
		}
		return true;
	}
}
