// Stand-in for the maker's SDK (com.desasdk): callback for the seek bar action sheet.
package com.desasdk.view.actionsheet.callback;

public interface OnSeekBarActionListener {
    void onProgressChanged(int progress);

    void onPickSuccess(int progress);

    void onPickCancel(int progress);

    void onStopTrackingTouch(int progress);
}
