// Stand-in for the maker's SDK (com.desasdk): file name and cache folder helpers.
package com.desasdk.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The text after the last dot of the name, case kept ("MP3" stays "MP3"); "" when there is none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The app's external cache folder, the one the app's CacheUtils builds its paths on.
     */
    public static File getCacheDirectory(Context context) {
        return context.getExternalCacheDir();
    }
}
