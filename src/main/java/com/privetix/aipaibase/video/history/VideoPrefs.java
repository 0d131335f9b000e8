/*
 * Static helpers over the default SharedPreferences for boolean flags and string sets; a missing
 * key reads as false or as an empty set.
 */
package com.privetix.aipaibase.video.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class VideoPrefs {

	private static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).apply();
	}

	public static void addToStringSet(Context context, String key, String anchorId) {
		// The stored set is copied before adding, so the instance returned by getStringSet is not
		// changed in place; adding an id already present leaves the set as it was.
		Set<String> set = new HashSet<String>(getPrefs(context).getStringSet(key, new HashSet<String>()));
		set.add(anchorId);
		// commit writes synchronously, unlike apply in putBoolean.
		getPrefs(context).edit().putStringSet(key, set).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getPrefs(context).getBoolean(key, false);
	}

	public static boolean containsInStringSet(Context context, String key, String anchorId) {
		Set<String> set = getPrefs(context).getStringSet(key, new HashSet<String>());
		return set.contains(anchorId);
	}
}
