/*
 * Writes or removes one SharedPreferences entry per call. Each call opens a fresh editor, applies
 * one change and commits it.
 */
package com.valvirix.library.helper;

import android.content.SharedPreferences;

public class PreferenceHelper {

	/**
	 * Static and overwritten by every call, so it only ever holds the editor of the latest update.
	 */
	private static SharedPreferences.Editor mPrefEditor;


    public static void updatePreference( SharedPreferences pref, String key, int value ) {
        mPrefEditor = pref.edit();
        mPrefEditor.putInt(key, value);
        // commit() writes synchronously, blocking the caller until the value is stored.
        mPrefEditor.commit();
    }

    public static void updatePreference( SharedPreferences pref, String key, long value ) {
        mPrefEditor = pref.edit();
        mPrefEditor.putLong(key, value);
        mPrefEditor.commit();
    }

    public static void updatePreference( SharedPreferences pref, String key, String value ) {
        mPrefEditor = pref.edit();
        mPrefEditor.putString(key, value);
        mPrefEditor.commit();
    }

    public static void updatePreference( SharedPreferences pref, String key, boolean value ) {
        mPrefEditor = pref.edit();
        mPrefEditor.putBoolean(key, value);
        mPrefEditor.commit();
    }

    public static void remove(SharedPreferences pref, String key) {
        mPrefEditor = pref.edit();
        mPrefEditor.remove(key);
        mPrefEditor.commit();
    }
}
