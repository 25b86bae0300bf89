// Stand-in for the maker's SDK (com.desasdk): bottom sheet with a title and a list of actions;
// a tapped action runs its listener and closes the sheet.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.desasdk.R;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;

public class ActionSheet {
    private final Activity activity;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final LinearLayout layoutActions;

    public ActionSheet(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.desa_action_sheet);
        tvTitle = dialog.findViewById(R.id.desa_tv_title);
        layoutActions = dialog.findViewById(R.id.desa_layout_actions);
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Adds a row for the action. A disabled row is dimmed and ignores taps.
     */
    public void addAction(String title, View.OnClickListener onClickListener, boolean enabled) {
        TextView tvAction = new TextView(activity);
        tvAction.setText(title);
        tvAction.setTextSize(16);
        tvAction.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tvAction.setPadding(padding, padding, padding, padding);
        tvAction.setTextColor(AppController.getAppMainColor(activity));
        tvAction.setEnabled(enabled);
        tvAction.setAlpha(enabled ? 1f : 0.4f);
        if (enabled) {
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onClickListener.onClick(v);
                }
            });
        }
        layoutActions.addView(tvAction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
