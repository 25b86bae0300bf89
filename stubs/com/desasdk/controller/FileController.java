// Stand-in for the maker's SDK (com.desasdk): the stored output folder and file name format.
package com.desasdk.controller;

import android.content.Context;

import com.desasdk.util.StringUtils;

public class FileController {
    private static final String KEY_SAVED_LOCATION = "SAVED_LOCATION";
    private static final String KEY_FILE_NAME_FORMAT = "FILE_NAME_FORMAT";

    /**
     * Returns null until a location has been stored.
     */
    public static String getSavedLocation(Context context) {
        return DataController.getData(context, KEY_SAVED_LOCATION, (String) null);
    }

    /**
     * Stores the location only when none is stored yet.
     */
    public static void setSavedLocation(Context context, String path) {
        if (StringUtils.isStringNull(getSavedLocation(context))) {
            updateSavedLocation(context, path);
        }
    }

    public static void updateSavedLocation(Context context, String path) {
        DataController.setData(context, KEY_SAVED_LOCATION, path);
    }

    public static String getFileNameFormat(Context context) {
        return DataController.getData(context, KEY_FILE_NAME_FORMAT, "yyyyMMdd_kkmmss");
    }

    public static void setFileNameFormat(Context context, String format) {
        DataController.setData(context, KEY_FILE_NAME_FORMAT, format);
    }
}
