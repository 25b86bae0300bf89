// Stand-in for the maker's SDK (com.desasdk): density conversion.
package com.desasdk.util;

import android.content.Context;

public class DPIUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
