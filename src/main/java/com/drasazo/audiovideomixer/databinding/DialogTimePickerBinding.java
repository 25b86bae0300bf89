/*
 * Binds dialog_time_picker to four typed views plus its LinearLayout root. inflate builds the tree
 * without attaching it and passes the root to bind. bind resolves header, layoutAd, layoutParent
 * and videoTrimmer in that order and throws at the first one that is absent. The videoTrimmer
 * field has the project's own VideoTrimmer type, so an id bound to another view class fails with
 * ClassCastException at its lookup.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.view.timepicker.VideoTrimmer;

/**
 * Typed references for dialog_time_picker: the header, the banner container layoutAd and the
 * trimmer, rooted at layoutParent.
 */
public final class DialogTimePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View header;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final LinearLayout layoutParent;

    /**
     * Typed as the custom view, so callers reach its own methods without casting.
     */
    @NonNull
    public final VideoTrimmer videoTrimmer;

    private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull View header,
            @NonNull FrameLayout layoutAd, @NonNull LinearLayout layoutParent,
            @NonNull VideoTrimmer videoTrimmer) {
        this.rootView = rootView;
        this.header = header;
        this.layoutAd = layoutAd;
        this.layoutParent = layoutParent;
        this.videoTrimmer = videoTrimmer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached result, because the parent is null; the caller must add it to a container or
        // set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the new root. When requested,
        // attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        missingId: {
            missingView = "header";
            View header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingView = "layoutAd";
            FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
            if (layoutAd == null) {
                break missingId;
            }

            missingView = "layoutParent";
            LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "videoTrimmer";
            VideoTrimmer videoTrimmer = rootView.findViewById(R.id.video_trimmer);
            if (videoTrimmer == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogTimePickerBinding((LinearLayout) rootView, header, layoutAd,
                    layoutParent, videoTrimmer);
        }
        // Names the first absent view. With layoutAd and videoTrimmer both missing, the message
        // ends in layoutAd.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
