// Stand-in for the maker's SDK (com.desasdk): picks a photo file from the device.
package com.desasdk.dialog.picker;

import com.desasdk.R;
import com.desasdk.callback.picker.OnPhotoPickerListener;
import com.desasdk.model.MediaInfo;

import java.io.File;
import java.util.List;

public class DialogPhotoPicker extends DialogMediaPicker {
    private final OnPhotoPickerListener onPhotoPickerListener;

    public DialogPhotoPicker(OnPhotoPickerListener onPhotoPickerListener) {
        this.onPhotoPickerListener = onPhotoPickerListener;
    }

    @Override
    protected int getTitleRes() {
        return R.string.desa_select_photo;
    }

    @Override
    List<String> getExtensions() {
        return listOf("jpg", "jpeg", "png", "webp", "bmp");
    }

    @Override
    protected void onPicked(File file, int index) {
        onPhotoPickerListener.onSuccessful(new MediaInfo(file, index));
    }
}
