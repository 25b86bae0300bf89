/*
 * Shows a video trimmer view inside a dialog fragment and turns its save result into a start and
 * end position for the caller. onCreateDialog builds and shows the dialog, then initUI wires the
 * header's back and done buttons to the trimmer, and initData sets the length cap, the listeners
 * and the source URI. The trimmer calls back into onResult, onCancel and onError, and onResult
 * decides per type whether the dialog closes. Pause and dismiss are passed on to the trimmer's
 * onPause and onCancelClicked.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnK4LVideoListener;
import com.drasazo.audiovideomixer.callback.OnTrimVideoListener;
import com.drasazo.audiovideomixer.callback.OnVideoSelectListener;
import com.drasazo.audiovideomixer.constant.TimePickerConstants;
import com.drasazo.audiovideomixer.databinding.DialogTimePickerBinding;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.util.DialogUtils;

/**
 * Trimmer dialog that returns a start and end position to onVideoSelectListener. Cutting a video
 * and extracting audio are treated as video and have no practical length cap. Other types are
 * capped at the duration passed in.
 */
public class DialogTimePicker extends DialogFragment implements OnTrimVideoListener, OnK4LVideoListener {
    /**
     * Set in onCreateDialog and null before it; onError uses it to post its toast to the UI
     * thread.
     */
    private Activity activity;
    private DialogTimePickerBinding binding;
    private final int type;
    private final String filePath;
    /**
     * Not final because only the third constructor sets it, so it stays 0 with the other two;
     * initData narrows it to int for the trimmer's cap.
     */
    private long duration;
    private final OnVideoSelectListener onVideoSelectListener;
    /**
     * Null unless the second constructor was used, which is why the done button checks it first.
     */
    private OnAnyActionListener onAnyActionListener;

    /**
     * This constructor leaves duration at 0, and initData uses duration as the cap for any type
     * other than the two video ones.
     */
    public DialogTimePicker(int type, String filePath, OnVideoSelectListener onVideoSelectListener) {
        this.type = type;
        this.filePath = filePath;
        this.onVideoSelectListener = onVideoSelectListener;
    }

    /**
     * The only constructor that sets onAnyActionListener; duration stays 0 here.
     */
    public DialogTimePicker(int type, String filePath, OnVideoSelectListener onVideoSelectListener, OnAnyActionListener onAnyActionListener) {
        this.type = type;
        this.filePath = filePath;
        this.onVideoSelectListener = onVideoSelectListener;
        this.onAnyActionListener = onAnyActionListener;
    }

    public DialogTimePicker(int type, String filePath, long duration, OnVideoSelectListener onVideoSelectListener) {
        this.type = type;
        this.filePath = filePath;
        this.duration = duration;
        this.onVideoSelectListener = onVideoSelectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogTimePickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is already showing when initUI and initData run, so the trimmer gets its URI
        // after its view is attached.
        dialog.show();

        initUI();
        initData();
        initListener();

        // On success the trimmer recomputes its preview size; on failure it keeps the size it
        // already has.
        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_time_picker), new OnAnyActionListener() {
            @Override
            public void onSuccessful() {
                binding.videoTrimmer.updatePreviewSize();
            }

            @Override
            public void onFailure() {

            }
        });
        return dialog;
    }

    private void initUI() {
        HeaderHelper.setup(activity, binding.header,
                R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        // Dismissing reaches onDismiss, which calls onCancelClicked again, so this
                        // path cancels the trimmer twice.
                        binding.videoTrimmer.onCancelClicked();
                        dismiss();
                    }
                },
                R.drawable.ic_done, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        // Saving is expected to come back through onResult; the dialog stays open
                        // here, and onAnyActionListener fires even when onResult goes on to reject
                        // the selection.
                        binding.videoTrimmer.onSaveClicked();
                        if (onAnyActionListener != null) {
                            onAnyActionListener.onSuccessful();
                        }
                    }
                }, getString(R.string.choose_time));

        ThemeHelper.setBackground(activity, binding.layoutParent);
        // These text views live inside the trimmer's own layout, so they are found by id rather
        // than through the binding.
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_time));
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_size));
        ThemeHelper.setTextViewBlack(activity, binding.videoTrimmer.findViewById(R.id.text_time_selection));
        ThemeHelper.setBackground(activity, binding.videoTrimmer.findViewById(R.id.layout_surface_view));
    }

    private void initData() {
        if (type == TimePickerConstants.PICK_TIME_TO_CUT_VIDEO || type == TimePickerConstants.PICK_TIME_TO_EXTRACT_AUDIO) {
            // 2,000,000,000 still fits in an int, whose maximum is 2,147,483,647.
            binding.videoTrimmer.setMaxDuration(2000_000_000);
        } else {
            // With either of the first two constructors this cap is 0.
            binding.videoTrimmer.setMaxDuration((int) duration);
        }
        binding.videoTrimmer.setOnTrimVideoListener(this);
        binding.videoTrimmer.setOnK4LVideoListener(this);
        // filePath is parsed as given, so a plain file path becomes a URI that has no scheme.
        binding.videoTrimmer.setVideoURI(Uri.parse(filePath));
        binding.videoTrimmer.setVideoInformationVisibility(true);
        // Uses the same two-type test as the cap above, so only the video types are marked as
        // video.
        binding.videoTrimmer.setIsVideo(type == TimePickerConstants.PICK_TIME_TO_CUT_VIDEO || type == TimePickerConstants.PICK_TIME_TO_EXTRACT_AUDIO);
    }

    private void initListener() {
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onResult(String inputVideoFile, int startDuration, int endDuration) {
        // Cutting a video rejects a selection of exactly 1000 ms or less and keeps the dialog open.
        // Cutting music accepts anything and closes. Every other type, extracting audio included,
        // reports the result but stays open.
        switch (type) {
            case TimePickerConstants.PICK_TIME_TO_CUT_VIDEO:
                // the selection must be longer than one second
                if ((endDuration - startDuration) > 1000) {
                    // Example: start 2000 and end 3001 give 1001 and are accepted; an end of 3000
                    // gives 1000 and shows the message.
                    onVideoSelectListener.onSuccessful(inputVideoFile, startDuration, endDuration);
                    dismiss();
                } else {
                    PopupViewHelper.showMessage(activity, getString(R.string.time_is_too_short));
                }
                break;
            case TimePickerConstants.PICK_TIME_TO_CUT_MUSIC:
                onVideoSelectListener.onSuccessful(inputVideoFile, startDuration, endDuration);
                dismiss();
                break;
            default:
                // The listener gets the result, but only the user or a later callback closes the
                // dialog.
                onVideoSelectListener.onSuccessful(inputVideoFile, startDuration, endDuration);
                break;
        }
    }

    @Override
    public void onCancel() {
        // The trimmer is destroyed before dismissal, and onDismiss then still calls
        // onCancelClicked on it.
        binding.videoTrimmer.destroy();
        dismiss();
    }

    @Override
    public void onError(final String message) {
        // The trimmer may report errors off the main thread, so the toast is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.toastShort(activity, message);
            }
        });
    }

    @Override
    public void onPause() {
        // The trimmer is paused before the fragment's own pause handling runs.
        binding.videoTrimmer.onPause();
        super.onPause();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every way of closing passes through here, including the back button, onResult, onCancel
        // and an outside tap.
        binding.videoTrimmer.onCancelClicked();
        super.onDismiss(dialog);
    }
}
