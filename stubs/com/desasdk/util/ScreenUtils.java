// Stand-in for the maker's SDK (com.desasdk): screen metrics.
package com.desasdk.util;

import android.app.Activity;

public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
