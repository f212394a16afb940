/*
 * Reads settings from the app's default SharedPreferences, the same store PreferenceManager
 * returns to any caller with this app's context.
 */
package it.neokree.materialtabtest.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读取程序默认的 SharedPreferences
 */
public class PreferencesLoader {
    private SharedPreferences preferences;

    public PreferencesLoader(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent.
        return preferences.getBoolean(key, defValue);
    }
}
