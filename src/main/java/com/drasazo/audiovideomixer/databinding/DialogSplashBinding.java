package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * Typed references for dialog_splash: logo, app name, description and the horizontal progress
 * bar. An instance exists only once bind has found all five.
 */
public final class DialogSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvDescription;

    private DialogSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppLogo,
            @NonNull RelativeLayout layoutParent, @NonNull ProgressBar progressBar,
            @NonNull TextView tvAppName, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.ivAppLogo = ivAppLogo;
        this.layoutParent = layoutParent;
        this.progressBar = progressBar;
        this.tvAppName = tvAppName;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate runs with attach false so that bind gets the new root. A true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSplashBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        missingId: {
            missingView = "ivAppLogo";
            ImageView ivAppLogo = rootView.findViewById(R.id.iv_app_logo);
            if (ivAppLogo == null) {
                break missingId;
            }

            missingView = "layoutParent";
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "progressBar";
            ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            missingView = "tvAppName";
            TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
            if (tvAppName == null) {
                break missingId;
            }

            missingView = "tvDescription";
            TextView tvDescription = rootView.findViewById(R.id.tv_description);
            if (tvDescription == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new DialogSplashBinding((RelativeLayout) rootView, ivAppLogo, layoutParent,
                    progressBar, tvAppName, tvDescription);
        }
        // Reached only when a lookup returned null, and names the field, e.g. "tvDescription".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
