// Stand-in for the maker's SDK (com.desasdk): picks a video file from the device.
package com.desasdk.dialog.picker;

import com.desasdk.R;
import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.util.VideoUtils;

import java.io.File;
import java.util.List;

public class DialogVideoPicker extends DialogMediaPicker {
    private final OnVideoPickerListener onVideoPickerListener;
    private boolean checkHasSound;

    public DialogVideoPicker(OnVideoPickerListener onVideoPickerListener) {
        this.onVideoPickerListener = onVideoPickerListener;
    }

    /**
     * Lists only videos that have an audio stream.
     */
    public void setCheckHasSound() {
        checkHasSound = true;
    }

    @Override
    protected int getTitleRes() {
        return R.string.desa_select_video;
    }

    @Override
    List<String> getExtensions() {
        return listOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "flv");
    }

    @Override
    boolean accept(File file) {
        return !checkHasSound || VideoUtils.isVideoHasAudio(file);
    }

    @Override
    protected void onPicked(File file, int index) {
        onVideoPickerListener.onSuccessful(new VideoInfo(file, index));
    }
}
