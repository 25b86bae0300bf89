package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * Typed references for dialog_select_gif: the background, the sliding panel and its two choices.
 * An instance exists only once bind has found all five.
 */
public final class DialogSelectGifBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutDevice;

    @NonNull
    public final LinearLayout layoutGiphy;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvGiphy;

    private DialogSelectGifBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutDevice, @NonNull LinearLayout layoutGiphy,
            @NonNull RelativeLayout layoutParent, @NonNull ScrollView scrollView,
            @NonNull TextView tvGiphy) {
        this.rootView = rootView;
        this.layoutDevice = layoutDevice;
        this.layoutGiphy = layoutGiphy;
        this.layoutParent = layoutParent;
        this.scrollView = scrollView;
        this.tvGiphy = tvGiphy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectGifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate runs with attach false so that bind gets the new root. A true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static DialogSelectGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectGifBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        missingId: {
            missingView = "layoutDevice";
            LinearLayout layoutDevice = rootView.findViewById(R.id.layout_device);
            if (layoutDevice == null) {
                break missingId;
            }

            missingView = "layoutGiphy";
            LinearLayout layoutGiphy = rootView.findViewById(R.id.layout_giphy);
            if (layoutGiphy == null) {
                break missingId;
            }

            missingView = "layoutParent";
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "scrollView";
            ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            missingView = "tvGiphy";
            TextView tvGiphy = rootView.findViewById(R.id.tv_giphy);
            if (tvGiphy == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new DialogSelectGifBinding((RelativeLayout) rootView, layoutDevice, layoutGiphy,
                    layoutParent, scrollView, tvGiphy);
        }
        // Reached only when a lookup returned null, and names the field, e.g. "tvGiphy".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
