/*
 * Turns a setting name into a bool resource value at runtime.
 */
package com.mivorio.dev279237.app502610;

import android.content.Context;

/**
 * Reads the app's settings, kept as bool resources.
 */
public class SettingsLookup {

	/**
	 * Returns the setting of the given name.
	 */
	public boolean lookup(Context context, String name) {
		// If no bool has that name, getIdentifier gives 0 and getBoolean throws
		// Resources.NotFoundException.
		return context.getResources().getBoolean(
				context.getResources().getIdentifier(name, "bool", context.getPackageName()));
	}
}
