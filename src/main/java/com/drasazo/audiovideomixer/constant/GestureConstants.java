/*
 * String keys whose values equal their own names; GestureController uses them to store and read
 * gesture settings.
 */
package com.drasazo.audiovideomixer.constant;

public class GestureConstants {

    public static final String SINGLE_TAP = "SINGLE_TAP";

    public static final String DOUBLE_TAP = "DOUBLE_TAP";
    public static final String SKIP_PERIOD_LENGTH = "SKIP_PERIOD_LENGTH";
}
