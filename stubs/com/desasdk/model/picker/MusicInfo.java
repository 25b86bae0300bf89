// Stand-in for the maker's SDK (com.desasdk): a song picked in the music picker.
package com.desasdk.model.picker;

import com.desasdk.model.MediaInfo;

import java.io.File;

public class MusicInfo extends MediaInfo {

    public MusicInfo(File file, long fileId) {
        super(file, fileId);
    }
}
