/*
 * Binds the subscription dialog layout to eight typed views plus its root. inflate creates the
 * tree detached and hands the root to bind. bind resolves the views by id in alphabetical order,
 * then builds the binding or throws naming the first one it cannot find. The root is cast to
 * LinearLayout, so the layout's outermost element has to be one.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * Typed references for dialog_subscription: the header, the two plan rows with their texts, the
 * info and the status text.
 */
public final class DialogSubscriptionBinding implements ViewBinding {
    /**
     * The same object as the view given to bind; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final LinearLayout layoutMonthly;

    @NonNull
    public final LinearLayout layoutParent;

    @NonNull
    public final LinearLayout layoutYearly;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvYearly;

    /**
     * Private so that bind is the only way to get an instance. bind passes the views in the same
     * order as the fields are declared.
     */
    private DialogSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull View header,
            @NonNull LinearLayout layoutMonthly, @NonNull LinearLayout layoutParent,
            @NonNull LinearLayout layoutYearly, @NonNull TextView tvInfo,
            @NonNull TextView tvMonthly, @NonNull TextView tvStatus, @NonNull TextView tvYearly) {
        this.rootView = rootView;
        this.header = header;
        this.layoutMonthly = layoutMonthly;
        this.layoutParent = layoutParent;
        this.layoutYearly = layoutYearly;
        this.tvInfo = tvInfo;
        this.tvMonthly = tvMonthly;
        this.tvStatus = tvStatus;
        this.tvYearly = tvYearly;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent, so the caller must attach it. DialogSubscription does this by
        // passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, so it returns the new root rather
     * than the parent. The caller's flag is then honoured by addView, which throws
     * NullPointerException if parent is null.
     */
    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubscriptionBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // Each break skips the return and goes straight to the throw. Getting past the last lookup
        // means all eight views were found.
        missingId: {
            missingView = "header";
            View header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingView = "layoutMonthly";
            LinearLayout layoutMonthly = rootView.findViewById(R.id.layout_monthly);
            if (layoutMonthly == null) {
                break missingId;
            }

            missingView = "layoutParent";
            LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "layoutYearly";
            LinearLayout layoutYearly = rootView.findViewById(R.id.layout_yearly);
            if (layoutYearly == null) {
                break missingId;
            }

            missingView = "tvInfo";
            TextView tvInfo = rootView.findViewById(R.id.tv_info);
            if (tvInfo == null) {
                break missingId;
            }

            missingView = "tvMonthly";
            TextView tvMonthly = rootView.findViewById(R.id.tv_monthly);
            if (tvMonthly == null) {
                break missingId;
            }

            missingView = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingView = "tvYearly";
            TextView tvYearly = rootView.findViewById(R.id.tv_yearly);
            if (tvYearly == null) {
                break missingId;
            }

            // Unchecked cast: a layout whose root is not a LinearLayout throws ClassCastException
            // here, even after every lookup has succeeded.
            return new DialogSubscriptionBinding((LinearLayout) rootView, header, layoutMonthly,
                    layoutParent, layoutYearly, tvInfo, tvMonthly, tvStatus, tvYearly);
        }
        // Only one view is named. With tvInfo and tvYearly both absent, the message ends in tvInfo
        // because its lookup runs first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
