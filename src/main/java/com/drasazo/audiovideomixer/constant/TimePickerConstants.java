/*
 * Three distinct int codes, 1 to 3, each naming what a picked time range is for.
 */
package com.drasazo.audiovideomixer.constant;

public class TimePickerConstants {
    public static final int PICK_TIME_TO_CUT_VIDEO = 1;
    public static final int PICK_TIME_TO_CUT_MUSIC = 2;
    public static final int PICK_TIME_TO_EXTRACT_AUDIO = 3;
}
