package com.drasazo.audiovideomixer.callback;

/**
 * Receives the source picked in DialogSelectGif: Giphy or the device.
 */
public interface OnSelectGifListener {
    void onGiphy();

    void onDevice();
}
