// Stand-in for the maker's SDK (com.desasdk): shows a short message in a PopupView.
package com.desasdk.helper;

import android.app.Activity;
import android.view.View;

import com.desasdk.R;
import com.desasdk.view.popup.PopupView;

public class PopupViewHelper {

    public static void showMessage(Activity activity, String message) {
        PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone(message, null, activity.getString(R.string.desa_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
    }
}
