/*
 * Gives typed access to each view of the insert-audio-to-GIF dialog, so callers do no lookups of
 * their own. inflate builds the view tree without attaching it to the parent and passes the new
 * root to bind. bind resolves seventeen views by resource id in alphabetical field order, then
 * either builds the binding with those views plus the root, or throws with the name of the first
 * view it could not find. Every field is final, so a binding never changes after construction.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;

/**
 * Typed references for dialog_insert_audio_to_gif: the preview, the media controller, the repeat
 * and save tools and the banner area. An instance exists only once bind has found all of them.
 */
public final class DialogInsertAudioToGifBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, already cast. It is exposed only through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Chronometer chrCurrentTime;

    @NonNull
    public final Chronometer chrTotalTime;

    @NonNull
    public final LinearLayout footer;

    /**
     * Typed only as View because nothing more specific is looked up for it.
     */
    @NonNull
    public final View header;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRepeat;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final RelativeLayout layoutMax;

    @NonNull
    public final RelativeLayout layoutMediaController;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final LinearLayout layoutRepeat;

    @NonNull
    public final LinearLayout layoutSave;

    @NonNull
    public final SeekBar seekBar;

    /**
     * The lookup only finds the view; its drawing surface is created later, once the view is
     * attached to a window.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvSave;

    /**
     * Private so that bind is its only caller. bind passes the arguments in the same order as the
     * fields are declared.
     */
    private DialogInsertAudioToGifBinding(@NonNull RelativeLayout rootView,
            @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
            @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView ivPlay,
            @NonNull ImageView ivRepeat, @NonNull ImageView ivSave, @NonNull FrameLayout layoutAd,
            @NonNull RelativeLayout layoutMax, @NonNull RelativeLayout layoutMediaController,
            @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutRepeat,
            @NonNull LinearLayout layoutSave, @NonNull SeekBar seekBar,
            @NonNull SurfaceView surfaceView, @NonNull TextView tvRepeat,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.chrCurrentTime = chrCurrentTime;
        this.chrTotalTime = chrTotalTime;
        this.footer = footer;
        this.header = header;
        this.ivPlay = ivPlay;
        this.ivRepeat = ivRepeat;
        this.ivSave = ivSave;
        this.layoutAd = layoutAd;
        this.layoutMax = layoutMax;
        this.layoutMediaController = layoutMediaController;
        this.layoutParent = layoutParent;
        this.layoutRepeat = layoutRepeat;
        this.layoutSave = layoutSave;
        this.seekBar = seekBar;
        this.surfaceView = surfaceView;
        this.tvRepeat = tvRepeat;
        this.tvSave = tvSave;
    }

    /**
     * Covariant return: callers get a RelativeLayout without casting, ready for setContentView or
     * addView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInsertAudioToGifBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to generate layout params from, so the
        // root's XML width and height are not applied until something attaches it.
        return inflate(inflater, null, false);
    }

    /**
     * inflate runs with attach false so that bind gets the new root. A true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static DialogInsertAudioToGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the root gets layout params generated by that parent's
        // type, even though the view is not attached yet.
        View root = inflater.inflate(R.layout.dialog_insert_audio_to_gif, parent, false);
        if (attachToParent) {
            // Appends the view as the parent's last child, using the layout params made during
            // inflation.
            parent.addView(root);
        }
        // A layout that lacks any of the ids fails right here at inflation, not later when a field
        // is first used.
        return bind(root);
    }

    @NonNull
    public static DialogInsertAudioToGifBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // Each break jumps past the return to the throw below. Running off the end of the block is
        // impossible, because the return ends it.
        missingId: {
            missingView = "chrCurrentTime";
            // findViewById searches the root and all its descendants. The result is cast to
            // Chronometer at this assignment, so a view of another class under this id throws
            // ClassCastException.
            Chronometer chrCurrentTime = rootView.findViewById(R.id.chr_current_time);
            if (chrCurrentTime == null) {
                break missingId;
            }

            missingView = "chrTotalTime";
            Chronometer chrTotalTime = rootView.findViewById(R.id.chr_total_time);
            if (chrTotalTime == null) {
                break missingId;
            }

            missingView = "footer";
            LinearLayout footer = rootView.findViewById(R.id.footer);
            if (footer == null) {
                break missingId;
            }

            missingView = "header";
            View header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingView = "ivPlay";
            ImageView ivPlay = rootView.findViewById(R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }

            missingView = "ivRepeat";
            ImageView ivRepeat = rootView.findViewById(R.id.iv_repeat);
            if (ivRepeat == null) {
                break missingId;
            }

            missingView = "ivSave";
            ImageView ivSave = rootView.findViewById(R.id.iv_save);
            if (ivSave == null) {
                break missingId;
            }

            missingView = "layoutAd";
            FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
            if (layoutAd == null) {
                break missingId;
            }

            missingView = "layoutMax";
            RelativeLayout layoutMax = rootView.findViewById(R.id.layout_max);
            if (layoutMax == null) {
                break missingId;
            }

            missingView = "layoutMediaController";
            RelativeLayout layoutMediaController = rootView.findViewById(R.id.layout_media_controller);
            if (layoutMediaController == null) {
                break missingId;
            }

            missingView = "layoutParent";
            RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
            if (layoutParent == null) {
                break missingId;
            }

            missingView = "layoutRepeat";
            LinearLayout layoutRepeat = rootView.findViewById(R.id.layout_repeat);
            if (layoutRepeat == null) {
                break missingId;
            }

            missingView = "layoutSave";
            LinearLayout layoutSave = rootView.findViewById(R.id.layout_save);
            if (layoutSave == null) {
                break missingId;
            }

            // Lookups run alphabetically. If seekBar and tvSave are both absent, the exception
            // names seekBar, because its lookup comes first.
            missingView = "seekBar";
            SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
            if (seekBar == null) {
                break missingId;
            }

            missingView = "surfaceView";
            SurfaceView surfaceView = rootView.findViewById(R.id.surface_view);
            if (surfaceView == null) {
                break missingId;
            }

            missingView = "tvRepeat";
            TextView tvRepeat = rootView.findViewById(R.id.tv_repeat);
            if (tvRepeat == null) {
                break missingId;
            }

            missingView = "tvSave";
            TextView tvSave = rootView.findViewById(R.id.tv_save);
            if (tvSave == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new DialogInsertAudioToGifBinding((RelativeLayout) rootView, chrCurrentTime,
                    chrTotalTime, footer, header, ivPlay, ivRepeat, ivSave, layoutAd, layoutMax,
                    layoutMediaController, layoutParent, layoutRepeat, layoutSave, seekBar,
                    surfaceView, tvRepeat, tvSave);
        }
        // Reached only when a lookup returned null, and names the field, e.g. "tvSave".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
