// Stand-in for the maker's SDK (com.desasdk): callback for the photo picker.
package com.desasdk.callback.picker;

import com.desasdk.model.MediaInfo;

import java.util.ArrayList;

public interface OnPhotoPickerListener {
    void onSuccessful(MediaInfo photoInfo);

    void onSuccessful(ArrayList<MediaInfo> photoInfoList);
}
