// Stand-in for the maker's SDK (com.desasdk): header setup as named in other versions of the SDK.
package com.desasdk.helper.view;

import android.app.Activity;
import android.view.View;

import com.desasdk.helper.HeaderHelper;

public class HeaderViewHelper {

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                             String title) {
        HeaderHelper.setup(activity, header, leftIcon, leftListener, title);
    }
}
