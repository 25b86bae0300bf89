// Stand-in for the maker's SDK (com.desasdk): callback for the music picker.
package com.desasdk.callback.picker;

import com.desasdk.model.picker.MusicInfo;

import java.util.ArrayList;

public interface OnMusicPickerListener {
    void onSuccessful(MusicInfo musicInfo);

    void onSuccessful(ArrayList<MusicInfo> musicInfoList);
}
