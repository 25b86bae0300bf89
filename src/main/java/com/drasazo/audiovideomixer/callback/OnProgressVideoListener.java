/*
 * Callback receiving a time, its maximum and a float scale together.
 */
package com.drasazo.audiovideomixer.callback;

public interface OnProgressVideoListener {

    void updateProgress(int time, int max, float scale);

}
