// Stand-in for the maker's com.ixderex.commons library: key-value storage in the app's SharedPreferences.
package com.ixderex.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every getter and setter uses the preferences init(Context) opens, so init must run first.
 */
public class StorageUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
