// Stand-in for the maker's SDK (com.desasdk): callback for list row taps.
package com.desasdk.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
