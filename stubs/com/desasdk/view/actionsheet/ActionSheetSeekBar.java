// Stand-in for the maker's SDK (com.desasdk): bottom sheet for picking a whole number with a
// SeekBar between a minimum and a maximum; OK hands the value back, cancel the default.
package com.desasdk.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.R;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;

public class ActionSheetSeekBar {
    private final Activity activity;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvValue;
    private final SeekBar seekBar;
    private int minProgress = 0;
    private int maxProgress = 100;
    private int defaultProgress = 0;
    private OnSeekBarActionListener onSeekBarActionListener;

    public ActionSheetSeekBar(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.desa_action_sheet);
        tvTitle = dialog.findViewById(R.id.desa_tv_title);
        tvValue = dialog.findViewById(R.id.desa_tv_value);
        seekBar = dialog.findViewById(R.id.desa_seek_bar);
        tvValue.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.desa_bt_ok).setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setDefaultProgress(int defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    public void setOnSeekBarActionListener(OnSeekBarActionListener onSeekBarActionListener) {
        this.onSeekBarActionListener = onSeekBarActionListener;
    }

    public void show() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        ThemeHelper.setTextViewBlack(activity, tvValue);
        ThemeHelper.setSeekBar(activity, seekBar);

        // The bar runs from 0 to max - min; the value shown and handed back is min + position.
        seekBar.setMax(maxProgress - minProgress);
        seekBar.setProgress(defaultProgress - minProgress);
        tvValue.setText(String.valueOf(defaultProgress));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvValue.setText(String.valueOf(minProgress + progress));
                onSeekBarActionListener.onProgressChanged(minProgress + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekBarActionListener.onStopTrackingTouch(minProgress + seekBar.getProgress());
            }
        });
        dialog.findViewById(R.id.desa_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSeekBarActionListener.onPickSuccess(minProgress + seekBar.getProgress());
            }
        });
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSeekBarActionListener.onPickCancel(defaultProgress);
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
