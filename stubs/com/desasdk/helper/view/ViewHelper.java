// Stand-in for the maker's SDK (com.desasdk): view sizing.
package com.desasdk.helper.view;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.desasdk.util.SizeUtils;

public class ViewHelper {

    /**
     * Sizes the view to the largest rectangle with the content's aspect ratio inside the parent.
     */
    public static void setViewFitParent(Size parent, Size content, View view) {
        Size size = SizeUtils.getSizeFitParent(parent, content);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size.getWidth();
        params.height = size.getHeight();
        view.setLayoutParams(params);
    }
}
