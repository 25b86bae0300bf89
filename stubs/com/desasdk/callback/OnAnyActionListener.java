// Stand-in for the maker's SDK (com.desasdk): callback for an action that succeeds or fails.
package com.desasdk.callback;

public interface OnAnyActionListener {
    void onSuccessful();

    void onFailure();
}
