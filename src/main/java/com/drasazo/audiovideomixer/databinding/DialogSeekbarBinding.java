/*
 * Gives typed access to the four child views of the dialog_seekbar layout: two RelativeLayout
 * containers, a SeekBar and a TextView. inflate builds the tree and passes its root to bind. bind
 * finds each child by ID in field order and returns the binding, or throws naming the first one
 * absent.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * The private constructor means instances come only from bind, with all four fields already
 * checked non-null.
 */
public final class DialogSeekbarBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout; bind casts to it only after all four lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutChild;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvValue;

    private DialogSeekbarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutChild, @NonNull RelativeLayout layoutParent,
            @NonNull SeekBar seekBar, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.layoutChild = layoutChild;
        this.layoutParent = layoutParent;
        this.seekBar = seekBar;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent for layout params but attaches afterwards, so bind always gets the inflated
     * root. A non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeekbarBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // A failed lookup breaks past the return with missingView naming that field. For example,
        // a layout that has seek_bar but no tv_value throws naming "tvValue".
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

            missingView = "seekBar";
            SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
            if (seekBar == null) {
                break missingId;
            }

            missingView = "tvValue";
            TextView tvValue = rootView.findViewById(R.id.tv_value);
            if (tvValue == null) {
                break missingId;
            }

            return new DialogSeekbarBinding((RelativeLayout) rootView, layoutChild, layoutParent,
                    seekBar, tvValue);
        }
        // bind either returns a binding or throws here; it never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
