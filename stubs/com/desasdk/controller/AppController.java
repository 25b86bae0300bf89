// Stand-in for the maker's SDK (com.desasdk): app-wide settings (ads switch, theme, main colour).
package com.desasdk.controller;

import android.content.Context;

import com.desasdk.DesaSDK;
import com.desasdk.subscription.controller.SubscriptionController;

public class AppController {
    public static final int THEME_LIGHT = 0;

    private static final String KEY_THEME = "APP_THEME";
    private static final String KEY_MAIN_COLOR = "APP_MAIN_COLOR";

    /**
     * Ads stay on until a subscription is stored as purchased.
     */
    public static boolean enableShowAds(Context context) {
        return !SubscriptionController.isPurchased(context);
    }

    /**
     * theme is THEME_LIGHT, or 1 for the dark theme.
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
        return DataController.getData(context, KEY_MAIN_COLOR, DesaSDK.COLORS[0]);
    }
}
