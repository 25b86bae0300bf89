// Stand-in for the maker's SDK (com.desasdk): shared part of the video, music and photo pickers.
// Files are found by walking the external storage folder; a tap hands the file back and closes
// the picker.
package com.desasdk.dialog.picker;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.desasdk.dialog.DialogFileList;
import com.desasdk.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

abstract class DialogMediaPicker extends DialogFileList {

    /** Lower-case extensions the picker lists. */
    abstract List<String> getExtensions();

    /** Extra check on a file with a listed extension; runs off the main thread. */
    boolean accept(File file) {
        return true;
    }

    @Override
    protected List<File> findFiles(Context context) {
        List<File> found = new ArrayList<>();
        // The app's own folders are private, as a media store would treat them.
        List<File> ownFolders = Arrays.asList(context.getExternalCacheDir(), context.getExternalFilesDir(null));
        walk(Environment.getExternalStorageDirectory(), ownFolders, found);
        return found;
    }

    /** Collects matching files under folder, skipping hidden folders and apps' private data. */
    private void walk(File folder, List<File> ownFolders, List<File> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.isHidden() && !file.getName().equals("Android") && !ownFolders.contains(file)) {
                    walk(file, ownFolders, found);
                }
            } else if (getExtensions().contains(FileUtils.getFileExtension(file).toLowerCase(Locale.US)) && accept(file)) {
                found.add(file);
            }
        }
    }

    static List<String> listOf(String... extensions) {
        return Arrays.asList(extensions);
    }

    @Override
    public void onItemClick(View view, int position) {
        dismiss();
        super.onItemClick(view, position);
    }
}
