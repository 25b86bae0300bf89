package com.drasazo.audiovideomixer.util;

import android.Manifest;
import android.os.Build;

public class PermissionUtils {

    /**
     * The permissions the video, music and photo pickers need to read the device's media. From
     * API 33 media reads have their own permissions; before it the storage ones cover them.
     */
    public static String[] getListPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
