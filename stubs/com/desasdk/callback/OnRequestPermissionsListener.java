// Stand-in for the maker's SDK (com.desasdk): callback for a permission request.
package com.desasdk.callback;

public interface OnRequestPermissionsListener {
    void onAllPermissionGranted(boolean allPermissionGranted);
}
