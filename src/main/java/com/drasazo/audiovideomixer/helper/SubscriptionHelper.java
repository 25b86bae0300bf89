package com.drasazo.audiovideomixer.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.drasazo.audiovideomixer.dialog.DialogSubscription;
import com.desasdk.util.DialogUtils;

public class SubscriptionHelper {

    /**
     * Shows dialogSubscription unless a subscription dialog is already showing in fragmentManager.
     */
    public static void showDialogSubscription(Activity activity, FragmentManager fragmentManager, DialogSubscription dialogSubscription) {
        if (DialogUtils.enableShowDialogFragment(fragmentManager, DialogSubscription.class.getSimpleName())) {
            dialogSubscription.show(fragmentManager, DialogSubscription.class.getSimpleName());
        }
    }
}
