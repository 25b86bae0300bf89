// Stand-in for the maker's SDK (com.desasdk): a media file and its media store id.
package com.desasdk.model;

import java.io.File;

public class MediaInfo {
    private final File file;
    private final long fileId;

    public MediaInfo(File file, long fileId) {
        this.file = file;
        this.fileId = fileId;
    }

    public File getFile() {
        return file;
    }

    public long getFileId() {
        return fileId;
    }
}
