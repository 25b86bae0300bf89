// Stand-in for the maker's SDK (com.desasdk): bitmap blur in plain Java (no RenderScript here).
package com.desasdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSIllegalArgumentException;

public class BitmapEffectUtils {
    private static final int RADIUS = 8;
    private static final int PASSES = 2;

    /**
     * A blurred copy: repeated box blurs along rows and columns.
     */
    public static Bitmap toBlur(Context context, Bitmap bitmap) throws RSIllegalArgumentException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            pixels = boxBlur(pixels, width, height, true);
            pixels = boxBlur(pixels, width, height, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with up to RADIUS neighbours on each side along one axis.
     */
    private static int[] boxBlur(int[] src, int width, int height, boolean horizontal) {
        int[] dst = new int[src.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - RADIUS);
                int to = Math.min(length - 1, i + RADIUS);
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    int p = src[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int count = to - from + 1;
                dst[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return dst;
    }
}
