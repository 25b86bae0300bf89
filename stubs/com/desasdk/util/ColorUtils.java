// Stand-in for the maker's SDK (com.desasdk): colour resources.
package com.desasdk.util;

import android.content.Context;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
