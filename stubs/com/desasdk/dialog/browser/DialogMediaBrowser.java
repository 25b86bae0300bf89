// Stand-in for the maker's SDK (com.desasdk): shows a saved file's name, size and duration.
package com.desasdk.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.desasdk.R;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.MetadataUtils;

import java.io.File;
import java.util.Locale;

public class DialogMediaBrowser extends DialogFragment {
    private Activity activity;
    private Dialog dialog;
    private final File file;

    public DialogMediaBrowser(File file) {
        this.file = file;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.desa_dialog_media_browser);
        dialog.show();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_name));
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_size));
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_duration));
    }

    private void initData() {
        ((TextView) dialog.findViewById(R.id.desa_tv_name)).setText(file.getName());
        ((TextView) dialog.findViewById(R.id.desa_tv_size)).setText(FileSizeUtils.getFileSizeString(file));
        // Duration in ms, shown as mm:ss.
        long seconds = MetadataUtils.getDuration(file.getPath()) / 1000;
        ((TextView) dialog.findViewById(R.id.desa_tv_duration)).setText(
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void initListener() {
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
