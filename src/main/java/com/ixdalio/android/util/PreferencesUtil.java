/*
 * Gives every caller the app's single default SharedPreferences store, so a value written from one
 * activity is read back in any other.
 */
package com.ixdalio.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Access to the preferences that every activity of the app shares.
 */
public class PreferencesUtil {

	/**
	 * Returns the app's default shared preferences.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
