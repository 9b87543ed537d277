/*
 * Robolectric tests that start Website311820 through an ActivityController and check, through the
 * WebView shadow, which asset page opens, that the page survives recreation, and how progress,
 * refresh, downloads, geolocation and back behave. Each test gets a fresh activity from the field
 * initialisers. The helpers start further activities with a chosen page extra.
 */
package com.mivorio.dev279237.app502610;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Website311820Test {

	/**
	 * Every expected URL is this base plus a path.
	 */
	static final String PAGES = "file:///android_asset/Website311820";

	/**
	 * With a null page extra, the activity opens index.html.
	 */
	ActivityController<Website311820> controller = start(null);

	Website311820 activity = controller.get();

	ShadowWebView web = shadowOf(activity.webView);

	/**
	 * Puts the page into the NAVIGATION_PAGE extra and runs the activity through setup, which
	 * creates, starts and resumes it.
	 */
	static ActivityController<Website311820> start(String page) {
		return Robolectric.buildActivity(Website311820.class,
				new Intent().putExtra("com.mivorio.dev279237.app502610.NAVIGATION_PAGE", page)).setup();
	}

	static String loaded(ActivityController<Website311820> controller) {
		return shadowOf(controller.get().webView).getLastLoadedUrl();
	}

	/**
	 * Reads the private refreshItem field by reflection; its action view is non-null only while
	 * progress is shown.
	 */
	Object progress() {
		return ((MenuItem) ReflectionHelpers.getField(activity, "refreshItem")).getActionView();
	}

	@Test
	public void opensTopPage() {
		assertEquals(PAGES + "/index.html", web.getLastLoadedUrl());
		assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
	}

	@Test
	public void opensGivenPageInsideFolderOnly() {
		assertEquals(PAGES + "/a.html", loaded(start("/a.html")));
		// Paths that climb out with .., whether plain or percent-encoded, fall back to index.html.
		assertEquals(PAGES + "/index.html", loaded(start("/../x")));
		assertEquals(PAGES + "/index.html", loaded(start("/..%2Fx")));
	}

	@Test
	public void keepsPageAcrossRecreation() {
		web.pushEntryToHistory(PAGES + "/a.html");
		// Recreation must reopen the last page in history rather than the default page.
		assertEquals(PAGES + "/a.html", loaded(controller.recreate()));
	}

	@Test
	public void showsProgressWhileLoading() {
		web.getWebViewClient().onPageStarted(activity.webView, "", null);
		assertNotNull(progress());
		// Rebuilding the menu in the middle of a load must not drop the progress view.
		activity.invalidateOptionsMenu();
		shadowOf(activity.getMainLooper()).idle();
		assertNotNull(progress());
		web.getWebViewClient().onPageFinished(activity.webView, "");
		assertNull(progress());
	}

	@Test
	public void refreshReloads() {
		// Fires the refresh item as if it were chosen from the options panel.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.refresh, 0);
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void handsDownloadsToAnotherApp() {
		web.getDownloadListener().onDownloadStart("http://h/a", "", "", "", 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://h/a", intent.getDataString());
	}

	@Test
	public void answersLocationWithFlag() {
		boolean[] allowed = {true, false};
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("", (o, allow, retain) -> allowed[0] = allow);
		activity.geolocationEnabled = true;
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("", (o, allow, retain) -> allowed[1] = allow);
		// The first prompt sees the default false flag and the second sees true, which shows that
		// the flag is read on each request.
		assertArrayEquals(new boolean[] {false, true}, allowed);
	}

	@Test
	public void backIsLoggedAndCloses() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// The logged name is the activity's simple class name.
		assertEquals("Back pressed: Website311820", ShadowLog.getLogsForTag("ActivityTracker").get(0).msg);
	}
}
