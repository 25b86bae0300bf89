// Stand-in for the maker's SDK (com.desasdk): Android version checks.
package com.desasdk.util;

import android.os.Build;

public class AndroidUtils {

    public static boolean isAndroid30() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
