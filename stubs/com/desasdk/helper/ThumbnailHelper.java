// Stand-in for the maker's SDK (com.desasdk): thumbnails for media rows. Photos are decoded small;
// video and audio get a plain placeholder.
package com.desasdk.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.desasdk.util.BitmapUtils;

public class ThumbnailHelper {
    private static final int PLACEHOLDER_COLOR = 0xFF9E9E9E;

    public static void loadThumbnailVideo(Activity activity, int size, long fileId, String path, ImageView imageView) {
        setPlaceholder(imageView);
    }

    public static void loadThumbnailAudio(Activity activity, int size, long fileId, String path, ImageView imageView) {
        setPlaceholder(imageView);
    }

    public static void loadThumbnailPhoto(Activity activity, int size, long fileId, String path, ImageView imageView) {
        Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(path, size);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            setPlaceholder(imageView);
        }
    }

    private static void setPlaceholder(ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }
}
