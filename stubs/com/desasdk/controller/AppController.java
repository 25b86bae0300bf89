// Stand-in for the maker's SDK (com.desasdk): app-wide settings (ads switch, theme, main colour).
package com.desasdk.controller;

import android.content.Context;

import com.desasdk.subscription.controller.SubscriptionController;

public class AppController {
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;

    private static final String KEY_THEME = "APP_THEME";
    private static final String KEY_MAIN_COLOR = "APP_MAIN_COLOR";
    private static final int DEFAULT_MAIN_COLOR = 0xFF2196F3;

    /**
     * Ads stay on until a subscription is stored as purchased.
     */
    public static boolean enableShowAds(Context context) {
        return !SubscriptionController.isPurchased(context);
    }

    /**
     * theme is THEME_LIGHT or THEME_DARK.
     */
    public static void setTheme(Context context, int theme) {
        DataController.setData(context, KEY_THEME, theme);
    }

    public static boolean isLightTheme(Context context) {
        return DataController.getData(context, KEY_THEME, THEME_LIGHT) == THEME_LIGHT;
    }

    public static boolean isLightMode(Context context) {
        return isLightTheme(context);
    }

    /**
     * color is an ARGB colour value, not a resource id.
     */
    public static void setAppMainColor(Context context, int color) {
        DataController.setData(context, KEY_MAIN_COLOR, color);
    }

    public static int getAppMainColor(Context context) {
        return DataController.getData(context, KEY_MAIN_COLOR, DEFAULT_MAIN_COLOR);
    }
}
