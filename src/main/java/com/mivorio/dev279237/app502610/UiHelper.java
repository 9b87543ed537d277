/*
 * Static helpers that read the app's declared theme, apply a theme to an activity and its action
 * bar, and set Up arrow and title visibility on an ActionBarSherlock bar.
 */
package com.mivorio.dev279237.app502610;

import android.app.Activity;
import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * Action bar and theme helpers.
 */
public class UiHelper {

	/**
	 * Returns the theme the app declares.
	 */
	public static int getThemeId(Context context) {
		// Gives 0 when the manifest's application element declares no theme.
		return context.getApplicationInfo().theme;
	}

	/**
	 * Sets the Up arrow and the title of the action bar.
	 */
	public static void setupActionBar(ActionBar actionBar, boolean homeAsUp, boolean showTitle) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		actionBar.setDisplayShowTitleEnabled(showTitle);
	}

	/**
	 * Puts the theme on the activity and its action bar.
	 */
	public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
		activity.setTheme(themeId);
		// The bar's themed context is set as well, since it can be a separate context from the
		// activity.
		actionBar.getThemedContext().setTheme(themeId);
	}
}
