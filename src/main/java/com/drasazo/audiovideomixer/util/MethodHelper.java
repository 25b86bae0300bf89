package com.drasazo.audiovideomixer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import com.drasazo.audiovideomixer.variable.VideoVariable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MethodHelper {

    private static final int VIDEO_LONG_SIDE = 1280;

    /**
     * The output video size for VideoVariable.videoRatio, whose digits are the ratio's two numbers
     * (169 is 16:9, 916 is 9:16, 43 is 4:3). The long side is 1280 and both sides are even.
     */
    public static Size getVideoSize(Context context) {
        String ratio = String.valueOf(VideoVariable.videoRatio);
        // Only 16 has two digits; every other number of a ratio has one.
        int split = ratio.startsWith("16") ? 2 : 1;
        int width = Integer.parseInt(ratio.substring(0, split));
        int height = Integer.parseInt(ratio.substring(split));
        if (width >= height) {
            return new Size(VIDEO_LONG_SIDE, Math.round(VIDEO_LONG_SIDE * height / (float) width / 2) * 2);
        }
        return new Size(Math.round(VIDEO_LONG_SIDE * width / (float) height / 2) * 2, VIDEO_LONG_SIDE);
    }

    /**
     * Writes the bitmap to file as a JPEG, creating its folder when missing.
     */
    public static void savePhotoToFolder(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
