/*
 * Edits a playback value through a slider whose progress is ten times the value, so progress p
 * means p/10. Both modes share a floor of 0.5, with a top of 2.0 for pitch and 3.0 for speed.
 * initData sets the range and the starting position from VideoVariable before initListener
 * attaches the change listener, so those setup calls neither write back nor touch the player.
 * After that, each accepted move applies the result to the shared MediaPlayer at once. In pitch
 * mode the bar's colours show whether pitch is above, at or below 1.0.
 */
package com.drasazo.audiovideomixer.dialog.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.constant.FfmpegConstants;
import com.drasazo.audiovideomixer.databinding.DialogSeekbarBinding;
import com.drasazo.audiovideomixer.variable.VideoVariable;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.util.ColorUtils;
import com.desasdk.util.DialogUtils;

/**
 * Slider that edits VideoVariable.pitch when type is CHANGE_PITCH, and VideoVariable.speed
 * otherwise. Each move pushes both values to mediaPlayer.
 */
public class DialogSeekbar extends DialogFragment {
    private Activity activity;
    private final int type;
    /**
     * Owned by the caller; this dialog only changes its playback parameters and may pause it.
     */
    private final MediaPlayer mediaPlayer;
    /**
     * A snapshot taken at construction, used to restore the paused state after each change.
     */
    private final boolean isPlaying;
    /**
     * A progress of 5 means 0.5. setMin is only applied on API 26 and up, so on older versions
     * this floor is kept by the listener instead.
     */
    private final int minProgress = 5;
    private DialogSeekbarBinding binding;

    public DialogSeekbar(int type, MediaPlayer mediaPlayer, boolean isPlaying) {
        this.type = type;
        this.mediaPlayer = mediaPlayer;
        this.isPlaying = isPlaying;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        binding = DialogSeekbarBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        initTheme();
        initData();
        initListener();

        AnimationHelper.startAnimation(activity, binding.layoutChild, R.anim.slide_up_in);

        return dialog;
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutChild);
        ThemeHelper.setSeekBar(activity, binding.seekBar);
        ThemeHelper.setTextViewBlack(activity, binding.tvValue);
    }

    private void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.setMin(minProgress);
        }

        if (type == FfmpegConstants.CHANGE_PITCH) {
            binding.seekBar.setMax(20);
            // The value times ten is truncated, for example 1.25 gives 12.5 and progress 12.
            binding.seekBar.setProgress((int) (VideoVariable.pitch * 10));
            binding.tvValue.setText(String.valueOf(VideoVariable.pitch));
            // The listener is not attached yet, so the pitch colours are set here for the first
            // time.
            setProgressPitch();
        } else {
            binding.seekBar.setMax(30);
            binding.seekBar.setProgress((int) (VideoVariable.speed * 10));
            binding.tvValue.setText(String.valueOf(VideoVariable.speed));
        }
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress below the floor can only occur where setMin was skipped; such moves are
                // ignored here.
                if (progress >= minProgress) {
                    if (type == FfmpegConstants.CHANGE_PITCH) {
                        // Example: progress 15 sets pitch to 1.5.
                        VideoVariable.pitch = progress / 10f;
                        binding.tvValue.setText(String.valueOf(VideoVariable.pitch));
                        setProgressPitch();
                    } else {
                        VideoVariable.speed = progress / 10f;
                        binding.tvValue.setText(String.valueOf(VideoVariable.speed));
                    }

                    // Pitch and speed are both sent on every change, so the value that was not
                    // edited is reapplied unchanged.
                    PlaybackParams playbackParams = new PlaybackParams();
                    playbackParams.setPitch(VideoVariable.pitch);
                    playbackParams.setSpeed(VideoVariable.speed);
                    try {
                        // setPlaybackParams throws IllegalArgumentException for values it does not
                        // support; the VideoVariable value has already changed by then.
                        mediaPlayer.setPlaybackParams(playbackParams);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // Setting a non-zero speed on a paused MediaPlayer starts it playing, so a
                    // player that was paused when the dialog opened is paused again.
                    if (!isPlaying) {
                        mediaPlayer.pause();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Where setMin is unavailable, a thumb released below the floor snaps back to 5.
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
    }

    /**
     * The pitch is compared as a whole number of tenths. 1.5 gives 15 and a red thumb and bar, 1.0
     * gives 10 and neutral border colours, and 0.8 gives 8 and text-coloured colours.
     */
    private void setProgressPitch() {
        int pitch = (int) (VideoVariable.pitch * 10);
        if (pitch >= 11) {
            binding.seekBar.getThumb().setColorFilter(ColorUtils.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
            binding.seekBar.getProgressDrawable().setTint(ColorUtils.getColor(activity, AppController.isLightTheme(activity) ? R.color.border : R.color.border_dark));
            binding.seekBar.setProgressTintList(ColorStateList.valueOf(ColorUtils.getColor(activity, R.color.red)));
        } else if (pitch == 10) {
            binding.seekBar.getThumb().setColorFilter(ColorUtils.getColor(activity, AppController.isLightTheme(activity) ? R.color.text : R.color.white), PorterDuff.Mode.SRC_IN);
            binding.seekBar.getProgressDrawable().setTint(ColorUtils.getColor(activity, AppController.isLightTheme(activity) ? R.color.border : R.color.border_dark));
            binding.seekBar.setProgressTintList(ColorStateList.valueOf(ColorUtils.getColor(activity, AppController.isLightTheme(activity) ? R.color.border : R.color.border_dark)));
        } else {
            binding.seekBar.getThumb().setColorFilter(ColorUtils.getColor(activity, R.color.text), PorterDuff.Mode.SRC_IN);
            binding.seekBar.getProgressDrawable().setTint(ColorUtils.getColor(activity, R.color.text));
            binding.seekBar.setProgressTintList(ColorStateList.valueOf(ColorUtils.getColor(activity, AppController.isLightTheme(activity) ? R.color.border : R.color.border_dark)));
        }
    }
}
