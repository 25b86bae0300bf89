// Stand-in for the maker's SDK (com.desasdk): full-screen dialogs and dialog-fragment guards.
package com.desasdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

public class DialogUtils {

    /**
     * A dialog without title whose window fills the screen.
     */
    public static Dialog getNewDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Same as getNewDialog(activity), with styleRes as the window animation style.
     */
    public static Dialog getNewDialog(Activity activity, int styleRes) {
        Dialog dialog = getNewDialog(activity);
        dialog.getWindow().setWindowAnimations(styleRes);
        return dialog;
    }

    /**
     * True when no fragment holds the tag, so a dialog shown with it would not be a duplicate.
     */
    public static boolean enableShowDialogFragment(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }
}
