// Stand-in for the maker's SDK (com.desasdk): small text helpers.
package com.desasdk.util;

import android.content.Context;

import com.desasdk.R;

public class StringUtils {

    public static String getPermissionInfoStorage(Context context) {
        return context.getString(R.string.desa_permission_info_storage);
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
