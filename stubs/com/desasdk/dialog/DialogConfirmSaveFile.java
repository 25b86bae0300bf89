// Stand-in for the maker's SDK (com.desasdk): asks for the output file's name before saving and
// hands File(saved location, name + "." + ext) to the listener.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.desasdk.R;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.picker.OnConfirmSaveFileListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DialogConfirmSaveFile extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private EditText etName;
    private final String ext;
    private File sourceFile;
    private boolean offerAd;
    private OnFileActionListener onFileActionListener;
    private OnConfirmSaveFileListener onConfirmSaveFileListener;

    /**
     * The name is prefilled from the source file's name without its extension. The first boolean
     * (false at every call site, in each form) has no meaning in this stand-in.
     */
    public DialogConfirmSaveFile(boolean unused, File sourceFile, String ext, OnFileActionListener onFileActionListener) {
        this.sourceFile = sourceFile;
        this.ext = ext;
        this.onFileActionListener = onFileActionListener;
    }

    /**
     * The name is prefilled from the file-name format (a date pattern) and the current time.
     */
    public DialogConfirmSaveFile(boolean unused, String ext, OnFileActionListener onFileActionListener) {
        this.ext = ext;
        this.onFileActionListener = onFileActionListener;
    }

    /**
     * As above; with offerAd and ads enabled, "watch an ad and save" and "remove ads" are offered
     * besides the plain save.
     */
    public DialogConfirmSaveFile(boolean unused, String ext, boolean offerAd, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.ext = ext;
        this.offerAd = offerAd;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.desa_dialog_confirm_save_file);
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    private void initUI() {
        etName = dialog.findViewById(R.id.desa_et_name);
        ((TextView) dialog.findViewById(R.id.desa_tv_ext)).setText("." + ext);
        if (onConfirmSaveFileListener != null && offerAd && AppController.enableShowAds(activity)) {
            dialog.findViewById(R.id.desa_bt_watch_ad).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.desa_bt_remove_ads).setVisibility(View.VISIBLE);
        }
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_title));
        ThemeHelper.setTextViewBlack(activity, etName);
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_ext));
    }

    private void initData() {
        String name;
        if (sourceFile != null) {
            name = sourceFile.getName();
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
        } else {
            name = new SimpleDateFormat(FileController.getFileNameFormat(activity), Locale.US).format(new Date());
        }
        etName.setText(name);
        etName.setSelection(name.length());
    }

    private void initListener() {
        dialog.findViewById(R.id.desa_bt_ok).setOnClickListener(this);
        dialog.findViewById(R.id.desa_bt_watch_ad).setOnClickListener(this);
        dialog.findViewById(R.id.desa_bt_remove_ads).setOnClickListener(this);
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.desa_bt_cancel) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.desa_bt_remove_ads) {
            // The dialog stays open, so the file can still be saved after subscribing.
            onConfirmSaveFileListener.onRemoveAds();
            return;
        }
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            PopupViewHelper.showMessage(activity, getString(R.string.desa_file_name_empty));
            return;
        }
        File file = new File(FileController.getSavedLocation(activity), name + "." + ext);
        dismiss();
        if (onFileActionListener != null) {
            onFileActionListener.onAction(file);
        } else if (v.getId() == R.id.desa_bt_watch_ad) {
            onConfirmSaveFileListener.onWhatAnAdAndSaveFile(file);
        } else {
            onConfirmSaveFileListener.onSaveFile(file);
        }
    }
}
