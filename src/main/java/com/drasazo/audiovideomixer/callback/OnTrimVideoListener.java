/*
 * Callback with a result of file path plus start and end times, a cancel outcome and an error
 * message.
 */
package com.drasazo.audiovideomixer.callback;

public interface OnTrimVideoListener {

    void onResult(String inputVideoFile, int startTime, int endTime);

    void onCancel();

    void onError(String message);
}
