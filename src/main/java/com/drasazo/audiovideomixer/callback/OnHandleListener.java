/*
 * Callback for a task's start, its progress against a maximum, and its result code and message.
 */
package com.drasazo.audiovideomixer.callback;

public interface OnHandleListener {
    void onBegin();

    void onEnd(int resultCode, String resultMessage);

    void onProgress(int progress, int maxValue);
}
