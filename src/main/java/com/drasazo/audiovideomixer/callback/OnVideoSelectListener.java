package com.drasazo.audiovideomixer.callback;

/**
 * Delivers the selected video's path together with its width and height.
 */
public interface OnVideoSelectListener {
    void onSuccessful(String path, int videoWidth, int videoHeight);
}
