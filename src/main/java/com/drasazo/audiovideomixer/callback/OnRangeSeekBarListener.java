/*
 * Callback for RangeSeekBarView events; all four methods receive the view, an int index and a
 * float value, for creation and each seek phase.
 */
package com.drasazo.audiovideomixer.callback;

import com.drasazo.audiovideomixer.view.timepicker.RangeSeekBarView;

public interface OnRangeSeekBarListener {
    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
