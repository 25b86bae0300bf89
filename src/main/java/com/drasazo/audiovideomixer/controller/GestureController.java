/*
 * Static getters and setters for gesture settings, stored through DataController under the
 * GestureConstants keys. The two tap setters take no value: each reads the current flag,
 * defaulting to true, and stores its negation, so the first call on empty storage stores false.
 */
package com.drasazo.audiovideomixer.controller;

import android.content.Context;

import com.drasazo.audiovideomixer.constant.GestureConstants;
import com.desasdk.controller.DataController;

public class GestureController {
    public static void setSingleTap(Context context) {
        DataController.setData(context, GestureConstants.SINGLE_TAP, !isSingleTap(context));
    }

    public static boolean isSingleTap(Context context) {
        return DataController.getData(context, GestureConstants.SINGLE_TAP, true);
    }

    public static void setDoubleTap(Context context) {
        DataController.setData(context, GestureConstants.DOUBLE_TAP, !isDoubleTap(context));
    }

    public static boolean isDoubleTap(Context context) {
        return DataController.getData(context, GestureConstants.DOUBLE_TAP, true);
    }

    public static void setSkipPeriodLength(Context context, int length) {
        DataController.setData(context, GestureConstants.SKIP_PERIOD_LENGTH, length);
    }

    /**
     * Returns 10 when nothing has been stored; setSkipPeriodLength writes any int without checking
     * it.
     */
    public static int getSkipPeriodLength(Context context) {
        return DataController.getData(context, GestureConstants.SKIP_PERIOD_LENGTH, 10);
    }

}
