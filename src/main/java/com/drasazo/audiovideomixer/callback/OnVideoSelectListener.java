package com.drasazo.audiovideomixer.callback;

/**
 * Delivers the chosen file's path together with the start and end of the chosen part, in ms.
 */
public interface OnVideoSelectListener {
    void onSuccessful(String path, int startMs, int endMs);
}
