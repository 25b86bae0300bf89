/*
 * Callback contract with one method receiving an int width and height.
 */
package com.drasazo.audiovideomixer.callback;

public interface OnChangeRatioListener {
    void onDone(int width, int height);
}
