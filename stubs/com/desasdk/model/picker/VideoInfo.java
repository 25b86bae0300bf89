// Stand-in for the maker's SDK (com.desasdk): a video picked in the video picker.
package com.desasdk.model.picker;

import com.desasdk.model.MediaInfo;

import java.io.File;

public class VideoInfo extends MediaInfo {

    public VideoInfo(File file, long fileId) {
        super(file, fileId);
    }
}
