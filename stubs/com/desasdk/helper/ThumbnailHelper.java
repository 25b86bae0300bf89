// Stand-in for the maker's SDK (com.desasdk): thumbnails for media rows. Photos are decoded small;
// video and audio give their picture through Debian's ffmpeg program.
package com.desasdk.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.desasdk.util.BitmapUtils;

import java.io.File;

public class ThumbnailHelper {
    private static final int PLACEHOLDER_COLOR = 0xFF9E9E9E;

    public static void loadThumbnailVideo(Activity activity, int size, long fileId, String path, ImageView imageView) {
        loadThumbnailFfmpeg(activity, size, path, imageView);
    }

    public static void loadThumbnailAudio(Activity activity, int size, long fileId, String path, ImageView imageView) {
        loadThumbnailFfmpeg(activity, size, path, imageView);
    }

    public static void loadThumbnailPhoto(Activity activity, int size, long fileId, String path, ImageView imageView) {
        Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(path, size);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            setPlaceholder(imageView);
        }
    }

    /**
     * The file's first picture (a video's first frame, the cover an audio file carries) written
     * by ffmpeg off the main thread and decoded as a photo. The placeholder stays when the file
     * gives no picture.
     */
    private static void loadThumbnailFfmpeg(Activity activity, int size, String path, ImageView imageView) {
        setPlaceholder(imageView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    File frame = File.createTempFile("thumbnail", ".png", activity.getCacheDir());
                    Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", path,
                            "-frames:v", "1", frame.getPath())
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                            .redirectError(ProcessBuilder.Redirect.DISCARD)
                            .start();
                    if (process.waitFor() == 0) {
                        bitmap = BitmapUtils.createBitmapRightOrientation(frame.getPath(), size);
                    }
                    frame.delete();
                } catch (Exception e) {
                    // No picture: the placeholder stays.
                }
                Bitmap thumbnail = bitmap;
                if (thumbnail != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(thumbnail);
                        }
                    });
                }
            }
        }).start();
    }

    private static void setPlaceholder(ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }
}
