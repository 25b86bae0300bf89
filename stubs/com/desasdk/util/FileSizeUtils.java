// Stand-in for the maker's SDK (com.desasdk): file and folder sizes.
package com.desasdk.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Total size of all files under the folder (or the file's own size); 0 when it doesn't exist.
     */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * For example 1572864 -> "1.5 MB", 500 -> "500 B".
     */
    public static String getFileSizeString(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + " " + UNITS[unit];
    }

    public static String getFileSizeString(File file) {
        return getFileSizeString(file.length());
    }
}
