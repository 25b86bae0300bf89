// Stand-in for the maker's SDK (com.desasdk): callback for theme and main colour changes from the menu.
package com.desasdk.callback;

public interface OnUpdateUIListener {
    void onThemeChanged(int typeTheme);

    void onColorChanged(int typeColor);
}
