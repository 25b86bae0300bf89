// Stand-in for the maker's SDK (com.desasdk): callback for a screen closing.
package com.desasdk.callback;

public interface OnAnyScreenActionListener {
    void onDismiss();
}
