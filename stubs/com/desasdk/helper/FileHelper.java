// Stand-in for the maker's SDK (com.desasdk): file and folder operations.
package com.desasdk.helper;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.desasdk.controller.FileController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void createFolder(File folder) {
        folder.mkdirs();
    }

    /**
     * Copies src over dst; false when the copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        try {
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A not yet existing file in the folder, named by the stored file name format from the
     * current time, with _1, _2... added when that name is taken. The file itself isn't created.
     */
    public static File createFile(Context context, String folder, String extension) {
        String name = new SimpleDateFormat(FileController.getFileNameFormat(context), Locale.US).format(new Date());
        File file = new File(folder, name + "." + extension);
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + "_" + i + "." + extension);
        }
        return file;
    }

    /**
     * Tells the media store about a new file so galleries and pickers list it.
     */
    public static void scanAddedFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
