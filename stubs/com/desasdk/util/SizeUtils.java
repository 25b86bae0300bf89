// Stand-in for the maker's SDK (com.desasdk): size fitting.
package com.desasdk.util;

import android.util.Size;

public class SizeUtils {

    /**
     * The largest size with the child's aspect ratio that fits inside the parent.
     */
    public static Size getSizeFitParent(Size parent, Size child) {
        double childRatio = (double) child.getWidth() / child.getHeight();
        double parentRatio = (double) parent.getWidth() / parent.getHeight();
        if (childRatio > parentRatio) {
            return new Size(parent.getWidth(), (int) Math.round(parent.getWidth() / childRatio));
        }
        return new Size((int) Math.round(parent.getHeight() * childRatio), parent.getHeight());
    }
}
