// Stand-in for the maker's SDK (com.desasdk): small popup that opens in a working state and is
// then turned by setDone into a message with cancel and OK buttons.
package com.desasdk.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.desasdk.R;
import com.desasdk.helper.ThemeHelper;

public class PopupView {
    private final Dialog dialog;
    private final TextView tvMessage;
    private final ProgressBar progressBar;
    private final Button btCancel;
    private final Button btOk;

    public PopupView(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.desa_popup);
        tvMessage = dialog.findViewById(R.id.desa_tv_message);
        progressBar = dialog.findViewById(R.id.desa_progress_bar);
        progressBar.setIndeterminate(true);
        btCancel = dialog.findViewById(R.id.desa_bt_cancel);
        btOk = dialog.findViewById(R.id.desa_bt_ok);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvMessage);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shows the message with the two buttons. Cancel closes the popup (a null cancel text hides
     * that button); OK runs onOk, which closes the popup itself when it should.
     */
    public void setDone(String message, String cancel, String ok, View.OnClickListener onOk) {
        progressBar.setVisibility(View.GONE);
        tvMessage.setText(message);
        if (cancel != null) {
            btCancel.setText(cancel);
            btCancel.setVisibility(View.VISIBLE);
        }
        btOk.setText(ok);
        btOk.setOnClickListener(onOk);
        btOk.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
