// Stand-in for the maker's SDK (com.desasdk): callback handing over a chosen file.
package com.desasdk.callback;

import java.io.File;

public interface OnFileActionListener {
    void onAction(File file);
}
