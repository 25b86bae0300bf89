// Stand-in for the maker's SDK (com.desasdk): lists the files in the saved location, newest first;
// tapping one opens it in DialogMediaBrowser.
package com.desasdk.dialog;

import android.content.Context;

import com.desasdk.R;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogLibrary extends DialogFileList {

    @Override
    protected int getTitleRes() {
        return R.string.desa_library;
    }

    @Override
    protected List<File> findFiles(Context context) {
        List<File> files = new ArrayList<>();
        File[] saved = new File(FileController.getSavedLocation(context)).listFiles();
        if (saved != null) {
            for (File file : saved) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    @Override
    protected void onPicked(File file, int index) {
        new DialogMediaBrowser(file).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
    }
}
