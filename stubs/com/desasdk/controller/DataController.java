// Stand-in for the maker's SDK (com.desasdk): typed values kept in the app's SharedPreferences.
package com.desasdk.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class DataController {
    private static final String PREFS_NAME = "desasdk_data";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setData(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setData(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void setData(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getData(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getData(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static String getData(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }
}
