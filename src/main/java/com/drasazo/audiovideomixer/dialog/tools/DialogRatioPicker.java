/*
 * Lets the user pick one of nine fixed width-to-height ratios and reports it as two integers to
 * OnChangeRatioListener.onDone, then dismisses. onCreateDialog creates a fading dialog with a
 * transparent window and shows it. It then bolds the ratio that matches VideoVariable.videoRatio,
 * themes the backgrounds and texts, attaches one click handler to every view, and slides the
 * content panel up. The ratios are split over two pages, and the "more" view flips between them.
 * VideoVariable.videoRatio is read to choose the highlight but never written here.
 */
package com.drasazo.audiovideomixer.dialog.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnChangeRatioListener;
import com.drasazo.audiovideomixer.databinding.DialogRatioPickerBinding;
import com.drasazo.audiovideomixer.variable.VideoVariable;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.DialogUtils;

/**
 * One onClick serves every view, telling them apart by view id.
 */
public class DialogRatioPicker extends DialogFragment implements View.OnClickListener {
    /**
     * Called only when a ratio is tapped; an outside tap or the page toggle leaves it uncalled.
     */
    private final OnChangeRatioListener onChangeRatioListener;
    private Activity activity;
    private DialogRatioPickerBinding binding;

    public DialogRatioPicker(OnChangeRatioListener onChangeRatioListener) {
        this.onChangeRatioListener = onChangeRatioListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // The dialog is created with the fade in/out style; the panel's slide-up animation is
        // started separately at the end.
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        binding = DialogRatioPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // A transparent window background means the window adds no colour of its own; only the
        // views' themed backgrounds show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();

        // Runs after show, so the panel is on screen when its slide-up starts.
        AnimationHelper.startAnimation(activity, binding.layoutChild, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        // videoRatio holds the two numbers written together, matching the onDone pairs below: 16:9
        // is 169 and 9:16 is 916. At most one view is bolded, and a value matching none of the
        // nine leaves every label plain.
        if (VideoVariable.videoRatio == 11) {
            binding.tvRatio11.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 169) {
            binding.tvRatio169.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 43) {
            binding.tvRatio43.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 32) {
            binding.tvRatio32.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 21) {
            binding.tvRatio21.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 12) {
            binding.tvRatio12.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 23) {
            binding.tvRatio23.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 34) {
            binding.tvRatio34.setTypeface(null, Typeface.BOLD);
        } else if (VideoVariable.videoRatio == 916) {
            binding.tvRatio916.setTypeface(null, Typeface.BOLD);
        }
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutChild);

        // The theme is checked again for each view; a light theme gives bg_ratio, anything else
        // gives bg_ratio_dark.
        binding.tvRatio11.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio169.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio43.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio32.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio21.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio12.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio23.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio34.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio916.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatioMore.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);

        // The "more" toggle is themed along with the nine ratio labels.
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio11);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio169);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio43);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio32);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio21);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio12);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio23);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio34);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio916);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatioMore);
    }

    private void initData() {
    }

    private void initListener() {
        // A tap on the outer layout dismisses the dialog without a result.
        binding.layoutParent.setOnClickListener(this);
        binding.tvRatio11.setOnClickListener(this);
        binding.tvRatio169.setOnClickListener(this);
        binding.tvRatio43.setOnClickListener(this);
        binding.tvRatio32.setOnClickListener(this);
        binding.tvRatio21.setOnClickListener(this);
        binding.tvRatio12.setOnClickListener(this);
        binding.tvRatio23.setOnClickListener(this);
        binding.tvRatio34.setOnClickListener(this);
        binding.tvRatio916.setOnClickListener(this);
        binding.tvRatioMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.tv_ratio_11:
                // Each ratio sends its two numbers in the order they are written, for example 16:9
                // as onDone(16, 9). The listener runs before the dialog is dismissed.
                onChangeRatioListener.onDone(1, 1);
                dismiss();
                break;
            case R.id.tv_ratio_169:
                onChangeRatioListener.onDone(16, 9);
                dismiss();
                break;
            case R.id.tv_ratio_43:
                onChangeRatioListener.onDone(4, 3);
                dismiss();
                break;
            case R.id.tv_ratio_32:
                onChangeRatioListener.onDone(3, 2);
                dismiss();
                break;
            case R.id.tv_ratio_21:
                onChangeRatioListener.onDone(2, 1);
                dismiss();
                break;
            case R.id.tv_ratio_12:
                onChangeRatioListener.onDone(1, 2);
                dismiss();
                break;
            case R.id.tv_ratio_23:
                onChangeRatioListener.onDone(2, 3);
                dismiss();
                break;
            case R.id.tv_ratio_34:
                onChangeRatioListener.onDone(3, 4);
                dismiss();
                break;
            case R.id.tv_ratio_916:
                onChangeRatioListener.onDone(9, 16);
                dismiss();
                break;
            case R.id.tv_ratio_more:
                // toggle between the first and the second page of ratios
                if (binding.tvRatio21.getVisibility() == View.GONE) {
                    binding.tvRatioMore.setText("<");
                    binding.tvRatio11.setVisibility(View.GONE);
                    binding.tvRatio169.setVisibility(View.GONE);
                    binding.tvRatio43.setVisibility(View.GONE);
                    binding.tvRatio32.setVisibility(View.GONE);
                    binding.tvRatio21.setVisibility(View.VISIBLE);
                    binding.tvRatio12.setVisibility(View.VISIBLE);
                    binding.tvRatio23.setVisibility(View.VISIBLE);
                    binding.tvRatio34.setVisibility(View.VISIBLE);
                    binding.tvRatio916.setVisibility(View.VISIBLE);
                } else {
                    // Going back to the first page restores the four main ratios, hides the other
                    // five, and the toggle reads ">". The page toggle never dismisses the dialog.
                    binding.tvRatioMore.setText(">");
                    binding.tvRatio11.setVisibility(View.VISIBLE);
                    binding.tvRatio169.setVisibility(View.VISIBLE);
                    binding.tvRatio43.setVisibility(View.VISIBLE);
                    binding.tvRatio32.setVisibility(View.VISIBLE);
                    binding.tvRatio21.setVisibility(View.GONE);
                    binding.tvRatio12.setVisibility(View.GONE);
                    binding.tvRatio23.setVisibility(View.GONE);
                    binding.tvRatio34.setVisibility(View.GONE);
                    binding.tvRatio916.setVisibility(View.GONE);
                }
                break;
        }
    }
}
