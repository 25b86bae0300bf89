/*
 * Gives typed access to the views of the dialog_ratio_picker layout: two RelativeLayout containers
 * and ten TextViews. inflate builds the tree and hands its root to bind, which looks each view up
 * by ID in field declaration order. bind then either builds the binding or throws, naming the
 * first view that is absent. All references are final and set once, so the binding stays tied to
 * the one tree it was built from.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * Constructed only through bind; the private constructor stores the ten TextViews and two
 * containers unchanged.
 */
public final class DialogRatioPickerBinding implements ViewBinding {
    /**
     * Root of the tree, cast from the view given to bind; it must be a RelativeLayout, or bind
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * layoutChild and layoutParent are looked up by ID under the root. The root itself also counts
     * if its ID matches, since findViewById checks the view it is called on.
     */
    @NonNull
    public final RelativeLayout layoutChild;

    @NonNull
    public final RelativeLayout layoutParent;

    /**
     * The TextView fields keep their ID names as they stand. bind checks them in declaration
     * order, so the first absent one in that order is the one reported.
     */
    @NonNull
    public final TextView tvRatio11;

    @NonNull
    public final TextView tvRatio12;

    @NonNull
    public final TextView tvRatio169;

    @NonNull
    public final TextView tvRatio21;

    @NonNull
    public final TextView tvRatio23;

    @NonNull
    public final TextView tvRatio32;

    @NonNull
    public final TextView tvRatio34;

    @NonNull
    public final TextView tvRatio43;

    @NonNull
    public final TextView tvRatio916;

    @NonNull
    public final TextView tvRatioMore;

    private DialogRatioPickerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutChild, @NonNull RelativeLayout layoutParent,
            @NonNull TextView tvRatio11, @NonNull TextView tvRatio12, @NonNull TextView tvRatio169,
            @NonNull TextView tvRatio21, @NonNull TextView tvRatio23, @NonNull TextView tvRatio32,
            @NonNull TextView tvRatio34, @NonNull TextView tvRatio43, @NonNull TextView tvRatio916,
            @NonNull TextView tvRatioMore) {
        this.rootView = rootView;
        this.layoutChild = layoutChild;
        this.layoutParent = layoutParent;
        this.tvRatio11 = tvRatio11;
        this.tvRatio12 = tvRatio12;
        this.tvRatio169 = tvRatio169;
        this.tvRatio21 = tvRatio21;
        this.tvRatio23 = tvRatio23;
        this.tvRatio32 = tvRatio32;
        this.tvRatio34 = tvRatio34;
        this.tvRatio43 = tvRatio43;
        this.tvRatio916 = tvRatio916;
        this.tvRatioMore = tvRatioMore;
    }

    /**
     * Returns the same RelativeLayout that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation; nothing is added to a container here.
     */
    @NonNull
    public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only after inflation with attachToRoot false, so bind gets the
     * inflated root and not parent. A non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static DialogRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ratio_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRatioPickerBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // Each check sets missingView before its lookup and breaks out on null, which skips the
        // return. With twelve checks, a layout missing only tv_ratio_more passes eleven of them
        // and then throws naming "tvRatioMore".
        missingId: {
            missingView = "layoutChild";
            RelativeLayout layoutChild = rootView.findViewById(R.id.layout_child);
            if (layoutChild == null) {
                break missingId;
            }

            missingView = "layoutParent";
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "tvRatio11";
            TextView tvRatio11 = rootView.findViewById(R.id.tv_ratio_11);
            if (tvRatio11 == null) {
                break missingId;
            }

            missingView = "tvRatio12";
            TextView tvRatio12 = rootView.findViewById(R.id.tv_ratio_12);
            if (tvRatio12 == null) {
                break missingId;
            }

            missingView = "tvRatio169";
            TextView tvRatio169 = rootView.findViewById(R.id.tv_ratio_169);
            if (tvRatio169 == null) {
                break missingId;
            }

            missingView = "tvRatio21";
            TextView tvRatio21 = rootView.findViewById(R.id.tv_ratio_21);
            if (tvRatio21 == null) {
                break missingId;
            }

            missingView = "tvRatio23";
            TextView tvRatio23 = rootView.findViewById(R.id.tv_ratio_23);
            if (tvRatio23 == null) {
                break missingId;
            }

            missingView = "tvRatio32";
            TextView tvRatio32 = rootView.findViewById(R.id.tv_ratio_32);
            if (tvRatio32 == null) {
                break missingId;
            }

            missingView = "tvRatio34";
            TextView tvRatio34 = rootView.findViewById(R.id.tv_ratio_34);
            if (tvRatio34 == null) {
                break missingId;
            }

            missingView = "tvRatio43";
            TextView tvRatio43 = rootView.findViewById(R.id.tv_ratio_43);
            if (tvRatio43 == null) {
                break missingId;
            }

            missingView = "tvRatio916";
            TextView tvRatio916 = rootView.findViewById(R.id.tv_ratio_916);
            if (tvRatio916 == null) {
                break missingId;
            }

            missingView = "tvRatioMore";
            TextView tvRatioMore = rootView.findViewById(R.id.tv_ratio_more);
            if (tvRatioMore == null) {
                break missingId;
            }

            // Reached only if all twelve lookups found a view.
            return new DialogRatioPickerBinding((RelativeLayout) rootView, layoutChild, layoutParent,
                    tvRatio11, tvRatio12, tvRatio169, tvRatio21, tvRatio23, tvRatio32, tvRatio34,
                    tvRatio43, tvRatio916, tvRatioMore);
        }
        // bind never returns null: any absent view ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
