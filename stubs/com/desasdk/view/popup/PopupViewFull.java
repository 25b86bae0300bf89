// Stand-in for the maker's SDK (com.desasdk): progress popup for long jobs. It shows a message and
// a progress bar; setDone replaces them with a final message and a close button.
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.desasdk.R;
import com.desasdk.helper.ThemeHelper;

public class PopupViewFull {
    private final Dialog dialog;
    private final TextView tvMessage;
    private final ProgressBar progressBar;
    private final Button btClose;

    public PopupViewFull(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.desa_popup);
        tvMessage = dialog.findViewById(R.id.desa_tv_message);
        progressBar = dialog.findViewById(R.id.desa_progress_bar);
        btClose = dialog.findViewById(R.id.desa_bt_ok);
        btClose.setText(R.string.desa_close);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvMessage);
    }

    /**
     * Shows the popup in its working state: empty message, running bar, no close button. The bar
     * stays indeterminate until the first updateProgressBar.
     */
    public void show() {
        tvMessage.setText("");
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        btClose.setVisibility(View.GONE);
        dialog.show();
    }

    public void updateMessage(String message) {
        tvMessage.setText(message);
    }

    public void updateProgressBar(int progress) {
        progressBar.setIndeterminate(false);
        progressBar.setProgress(progress);
    }

    public void setDone(String message) {
        tvMessage.setText(message);
        progressBar.setVisibility(View.GONE);
        btClose.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setKeepScreenOn() {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
