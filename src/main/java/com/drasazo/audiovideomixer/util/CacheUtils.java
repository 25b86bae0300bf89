/*
 * Builds file paths in the app's external cache for intermediate music, video and photo files,
 * grouped under music, video and photo subfolders. Every path comes from getCacheLocation, and the
 * helpers only build strings; nothing here creates folders or files. Most names are constant, so
 * each call returns the same path and a new result of that step replaces the previous one.
 */
package com.drasazo.audiovideomixer.util;

import android.content.Context;

import com.desasdk.util.FileUtils;

import java.io.File;

public class CacheUtils {

    /**
     * Root shared by all the subfolder helpers below.
     */
    private static String getCacheLocation(Context context) {
        return context.getExternalCacheDir().getPath();
    }

    public static String getPathMusicParent(Context context) {
        return getCacheLocation(context) + File.separator + "music";
    }

    public static String getPathMusicCopy(Context context, File file) {
        // The copy keeps the source's type: the name is copy, a dot, and whatever
        // FileUtils.getFileExtension returns for the given file.
        return getPathMusicParent(context) + File.separator + "copy" + "." + FileUtils.getFileExtension(file);
    }

    public static String getPathMusicConvert(Context context) {
        return getPathMusicParent(context) + File.separator + "convert.mp3";
    }

    public static String getPathMusicCut(Context context) {
        return getPathMusicParent(context) + File.separator + "cut.mp3";
    }

    public static String getPathMusicConcat(Context context) {
        return getPathMusicParent(context) + File.separator + "concat.mp3";
    }

    public static String getPathMusicPitch(Context context) {
        return getPathMusicParent(context) + File.separator + "pitch.mp3";
    }

    public static String getPathMusicSpeed(Context context) {
        return getPathMusicParent(context) + File.separator + "speed.mp3";
    }

    public static String getPathAudioConcat(Context context) {
        // Resolves to the same concat.mp3 as getPathMusicConcat.
        return getPathMusicParent(context) + File.separator + "concat.mp3";
    }

    public static String getPathVideoParent(Context context) {
        return getCacheLocation(context) + File.separator + "video";
    }

    public static String getPathVideoCopy(Context context, File file) {
        // Same naming as the music copy, under the video folder.
        return getPathVideoParent(context) + File.separator + "copy" + "." + FileUtils.getFileExtension(file);
    }

    public static String getPathVideoConvert(Context context) {
        return getPathVideoParent(context) + File.separator + "convert.mp4";
    }

    public static String getPathVideoCut(Context context) {
        return getPathVideoParent(context) + File.separator + "cut.mp4";
    }

    public static String getPathVideoDemoAudio(Context context) {
        return getPathVideoParent(context) + File.separator + "demo_audio.mp4";
    }

    public static String getPathVideoCreatedNoAudio(Context context) {
        // Joins to demo_video_created_no_audio.mp4.
        return getPathVideoParent(context) + File.separator + "demo_video_created" + "_no_audio.mp4";
    }

    public static String getPathVideoGIFPreview(Context context) {
        return getPathVideoParent(context) + File.separator + "GIF_preview.mp4";
    }

    public static String getPathVideoGIFConcat(Context context) {
        return getPathVideoParent(context) + File.separator + "GIF_concat.mp4";
    }

    public static String getPathPhotoParent(Context context) {
        return getCacheLocation(context) + File.separator + "photo";
    }

    public static String getPathPhotoCopy(Context context) {
        return getPathPhotoParent(context) + File.separator + "img1.jpg";
    }

    public static String getPathPhotoGifMultiName(Context context) {
        // The only name that changes between calls: it uses the current time in milliseconds, so
        // calls in separate milliseconds get separate files, while two in the same millisecond get
        // the same path.
        return getPathPhotoParent(context) + File.separator + System.currentTimeMillis() + ".gif";
    }
}
