package com.drasazo.audiovideomixer.util;

import java.util.Locale;

public class TrimVideoUtils {

    /**
     * A position in ms as an FFmpeg time, e.g. 62500 is "00:01:02.500".
     */
    public static String stringForTimeMP4ToMP3(int ms) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
