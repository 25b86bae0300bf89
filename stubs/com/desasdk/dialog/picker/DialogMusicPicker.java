// Stand-in for the maker's SDK (com.desasdk): picks a music file from the device.
package com.desasdk.dialog.picker;

import com.desasdk.R;
import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.model.picker.MusicInfo;

import java.io.File;
import java.util.List;

public class DialogMusicPicker extends DialogMediaPicker {
    private final OnMusicPickerListener onMusicPickerListener;

    public DialogMusicPicker(OnMusicPickerListener onMusicPickerListener) {
        this.onMusicPickerListener = onMusicPickerListener;
    }

    @Override
    protected int getTitleRes() {
        return R.string.desa_select_music;
    }

    @Override
    List<String> getExtensions() {
        return listOf("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr");
    }

    @Override
    protected void onPicked(File file, int index) {
        onMusicPickerListener.onSuccessful(new MusicInfo(file, index));
    }
}
