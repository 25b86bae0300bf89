/*
 * Callback contract with a single no-argument notification method.
 */
package com.drasazo.audiovideomixer.callback;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}
