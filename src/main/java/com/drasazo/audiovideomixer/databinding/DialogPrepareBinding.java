/*
 * Binds the twelve child views of the dialog_prepare layout to typed fields, including an AdView
 * from the Google Mobile Ads library. inflate builds the tree and passes its root to bind, and
 * bind can also be called on a tree built elsewhere. bind looks the views up by ID in declaration
 * order and either returns a binding holding them all or throws, naming the first view that is
 * absent.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;
import com.google.android.gms.ads.AdView;

/**
 * Instances come only from bind, since the constructor is private; every field is final and
 * non-null once the binding is built.
 */
public final class DialogPrepareBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, so bind casts to that type; both inflate and bind throw if
     * the dialog_prepare root is of another type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the reference is held here; nothing in this binding loads an ad into it.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final Button btNextStep;

    @NonNull
    public final Chronometer chrMusic;

    @NonNull
    public final Chronometer chrVideo;

    /**
     * Typed as plain View, as header is in DialogInsertAudioToVideoBinding, so only View methods
     * are available without a cast.
     */
    @NonNull
    public final View header;

    @NonNull
    public final ImageView ivThumbnailMusic;

    @NonNull
    public final ImageView ivThumbnailVideoPhoto;

    @NonNull
    public final RelativeLayout layoutChooseMusic;

    @NonNull
    public final RelativeLayout layoutChooseVideoPhoto;

    /**
     * Unlike in DialogInsertAudioToVideoBinding, the layout_parent ID is looked up here as a
     * LinearLayout, so the same ID name maps to a different view type in each binding.
     */
    @NonNull
    public final LinearLayout layoutParent;

    @NonNull
    public final TextView tvMusicName;

    @NonNull
    public final TextView tvVideoPhotoName;

    private DialogPrepareBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
            @NonNull Button btNextStep, @NonNull Chronometer chrMusic,
            @NonNull Chronometer chrVideo, @NonNull View header, @NonNull ImageView ivThumbnailMusic,
            @NonNull ImageView ivThumbnailVideoPhoto, @NonNull RelativeLayout layoutChooseMusic,
            @NonNull RelativeLayout layoutChooseVideoPhoto, @NonNull LinearLayout layoutParent,
            @NonNull TextView tvMusicName, @NonNull TextView tvVideoPhotoName) {
        this.rootView = rootView;
        this.adView = adView;
        this.btNextStep = btNextStep;
        this.chrMusic = chrMusic;
        this.chrVideo = chrVideo;
        this.header = header;
        this.ivThumbnailMusic = ivThumbnailMusic;
        this.ivThumbnailVideoPhoto = ivThumbnailVideoPhoto;
        this.layoutChooseMusic = layoutChooseMusic;
        this.layoutChooseVideoPhoto = layoutChooseVideoPhoto;
        this.layoutParent = layoutParent;
        this.tvMusicName = tvMusicName;
        this.tvVideoPhotoName = tvVideoPhotoName;
    }

    /**
     * Returns the LinearLayout root that bind received, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached tree; the caller attaches getRoot() itself.
     */
    @NonNull
    public static DialogPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params and attaches afterwards, so bind always receives the
     * inflated root rather than the parent. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogPrepareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_prepare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrepareBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // Each failed check breaks to the throw with missingView set to the name for that lookup.
        // For instance, a layout that has ad_view but lacks bt_next_step fails with "btNextStep".
        missingId: {
            missingView = "adView";
            AdView adView = rootView.findViewById(R.id.ad_view);
            if (adView == null) {
                break missingId;
            }

            missingView = "btNextStep";
            Button btNextStep = rootView.findViewById(R.id.bt_next_step);
            if (btNextStep == null) {
                break missingId;
            }

            missingView = "chrMusic";
            Chronometer chrMusic = rootView.findViewById(R.id.chr_music);
            if (chrMusic == null) {
                break missingId;
            }

            missingView = "chrVideo";
            Chronometer chrVideo = rootView.findViewById(R.id.chr_video);
            if (chrVideo == null) {
                break missingId;
            }

            missingView = "header";
            View header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingView = "ivThumbnailMusic";
            ImageView ivThumbnailMusic = rootView.findViewById(R.id.iv_thumbnail_music);
            if (ivThumbnailMusic == null) {
                break missingId;
            }

            missingView = "ivThumbnailVideoPhoto";
            ImageView ivThumbnailVideoPhoto = rootView.findViewById(R.id.iv_thumbnail_video_photo);
            if (ivThumbnailVideoPhoto == null) {
                break missingId;
            }

            missingView = "layoutChooseMusic";
            RelativeLayout layoutChooseMusic = rootView.findViewById(R.id.layout_choose_music);
            if (layoutChooseMusic == null) {
                break missingId;
            }

            missingView = "layoutChooseVideoPhoto";
            RelativeLayout layoutChooseVideoPhoto = rootView.findViewById(R.id.layout_choose_video_photo);
            if (layoutChooseVideoPhoto == null) {
                break missingId;
            }

            missingView = "layoutParent";
            LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "tvMusicName";
            TextView tvMusicName = rootView.findViewById(R.id.tv_music_name);
            if (tvMusicName == null) {
                break missingId;
            }

            missingView = "tvVideoPhotoName";
            TextView tvVideoPhotoName = rootView.findViewById(R.id.tv_video_photo_name);
            if (tvVideoPhotoName == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast to LinearLayout runs last,
            // so a wrong root type shows up as ClassCastException only when every child is
            // present.
            return new DialogPrepareBinding((LinearLayout) rootView, adView, btNextStep, chrMusic,
                    chrVideo, header, ivThumbnailMusic, ivThumbnailVideoPhoto, layoutChooseMusic,
                    layoutChooseVideoPhoto, layoutParent, tvMusicName, tvVideoPhotoName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
