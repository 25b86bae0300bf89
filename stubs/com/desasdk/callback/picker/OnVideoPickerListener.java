// Stand-in for the maker's SDK (com.desasdk): callback for the video picker.
package com.desasdk.callback.picker;

import com.desasdk.model.picker.VideoInfo;

import java.util.ArrayList;

public interface OnVideoPickerListener {
    void onSuccessful(VideoInfo videoInfo);

    void onSuccessful(ArrayList<VideoInfo> videoInfoList);
}
