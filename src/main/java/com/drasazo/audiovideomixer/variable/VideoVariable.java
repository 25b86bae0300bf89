package com.drasazo.audiovideomixer.variable;

/**
 * Settings of the photo job: music pitch and speed (1 is unchanged) and the video ratio written
 * as its two numbers (169 is 16:9).
 */
public class VideoVariable {
    public static float pitch = 1;
    public static float speed = 1;
    public static int videoRatio = 169;

    public static void reset() {
        pitch = 1;
        speed = 1;
        videoRatio = 169;
    }
}
