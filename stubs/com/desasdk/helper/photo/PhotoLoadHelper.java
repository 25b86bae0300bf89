// Stand-in for the maker's SDK (com.desasdk): loads a drawable into an ImageView.
package com.desasdk.helper.photo;

import android.app.Activity;
import android.widget.ImageView;

public class PhotoLoadHelper {

    /**
     * The boolean option of the maker's image loader has no effect in this stand-in.
     */
    public static void loadPhoto(Activity activity, int drawableRes, ImageView imageView, boolean option) {
        imageView.setImageResource(drawableRes);
    }
}
