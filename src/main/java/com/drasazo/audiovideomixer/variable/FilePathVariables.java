package com.drasazo.audiovideomixer.variable;

/**
 * Paths shared by the screens of one job: the picked inputs (after copy, convert or cut) and the
 * outputs.
 */
public class FilePathVariables {
    public static String videoPath;
    public static String photoPath;
    public static String musicPath;
    public static String gifPath;
    public static String musicPathOutputTemp;
    public static String musicPathOutputFinal;
    public static String videoPathOutputFinal;

    public static void reset() {
        videoPath = null;
        photoPath = null;
        musicPath = null;
        gifPath = null;
        musicPathOutputTemp = null;
        musicPathOutputFinal = null;
        videoPathOutputFinal = null;
    }
}
