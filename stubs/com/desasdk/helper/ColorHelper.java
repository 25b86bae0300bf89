// Stand-in for the maker's SDK (com.desasdk): image tinting.
package com.desasdk.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import com.desasdk.util.ColorUtils;

public class ColorHelper {

    public static void setTintColor(Context context, ImageView imageView, int colorRes) {
        imageView.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(context, colorRes)));
    }
}
