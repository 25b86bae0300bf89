// Stand-in for the maker's SDK (com.desasdk): video facts read with Debian's ffprobe program.
package com.desasdk.util;

import java.io.File;

public class VideoUtils {

    /**
     * True when the file has at least one audio stream.
     */
    public static boolean isVideoHasAudio(File file) {
        return !MetadataUtils.ffprobe("-select_streams", "a", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", file.getPath()).trim().isEmpty();
    }
}
