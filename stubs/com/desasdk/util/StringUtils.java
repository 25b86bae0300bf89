// Stand-in for the maker's SDK (com.desasdk): small text helpers.
package com.desasdk.util;

import android.content.Context;

public class StringUtils {

    public static String getPermissionInfoStorage(Context context) {
        return "Please allow access to your storage (photos, videos and audio) so the app can open your media and save the files it makes.";
    }

    public static boolean isStringNull(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Seconds as a short label, e.g. 10 -> "10s".
     */
    public static String getSecFormat(Context context, int seconds) {
        return seconds + "s";
    }
}
