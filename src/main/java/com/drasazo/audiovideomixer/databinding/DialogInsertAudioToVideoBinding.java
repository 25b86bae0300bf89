/*
 * Binds the views of the dialog_insert_audio_to_video layout to typed fields, so callers can reach
 * the playback surface, time displays, seek bars, volume controls and containers without looking
 * each one up. Callers get an instance through inflate, which builds the view tree and hands its
 * root to bind, or by calling bind directly on a tree that already exists. bind looks up all
 * twenty-one child views by ID, in the order the fields are declared. It then either passes them
 * all to the private constructor or throws, naming the first view that is absent. Every field is
 * final and non-null, so each reference stays set for the life of the instance.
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
 * Holds only final view references and can be built only from bind, because the constructor is
 * private; it exposes the root through getRoot as ViewBinding requires.
 */
public final class DialogInsertAudioToVideoBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout and kept private; callers reach it through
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
     * Typed as plain View, so only View methods are available on it without a cast; the same holds
     * for line1.
     */
    @NonNull
    public final View header;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRepeat;

    @NonNull
    public final ImageView ivVolumeMusic;

    @NonNull
    public final ImageView ivVolumeVideo;

    @NonNull
    public final FrameLayout layoutAd;

    @NonNull
    public final RelativeLayout layoutMax;

    @NonNull
    public final RelativeLayout layoutMediaController;

    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final RelativeLayout layoutRepeatMediaController;

    @NonNull
    public final View line1;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBar seekBarVolumeMusic;

    @NonNull
    public final SeekBar seekBarVolumeVideo;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvNoAudio;

    @NonNull
    public final TextView tvVolumeMusic;

    @NonNull
    public final TextView tvVolumeVideo;

    /**
     * Private so that every instance goes through bind, which has already checked each argument
     * for null; the constructor only stores the references.
     */
    private DialogInsertAudioToVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
            @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView ivPlay,
            @NonNull ImageView ivRepeat, @NonNull ImageView ivVolumeMusic,
            @NonNull ImageView ivVolumeVideo, @NonNull FrameLayout layoutAd,
            @NonNull RelativeLayout layoutMax, @NonNull RelativeLayout layoutMediaController,
            @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutRepeatMediaController,
            @NonNull View line1, @NonNull SeekBar seekBar, @NonNull SeekBar seekBarVolumeMusic,
            @NonNull SeekBar seekBarVolumeVideo, @NonNull SurfaceView surfaceView,
            @NonNull TextView tvNoAudio, @NonNull TextView tvVolumeMusic,
            @NonNull TextView tvVolumeVideo) {
        this.rootView = rootView;
        this.chrCurrentTime = chrCurrentTime;
        this.chrTotalTime = chrTotalTime;
        this.footer = footer;
        this.header = header;
        this.ivPlay = ivPlay;
        this.ivRepeat = ivRepeat;
        this.ivVolumeMusic = ivVolumeMusic;
        this.ivVolumeVideo = ivVolumeVideo;
        this.layoutAd = layoutAd;
        this.layoutMax = layoutMax;
        this.layoutMediaController = layoutMediaController;
        this.layoutParent = layoutParent;
        this.layoutRepeatMediaController = layoutRepeatMediaController;
        this.line1 = line1;
        this.seekBar = seekBar;
        this.seekBarVolumeMusic = seekBarVolumeMusic;
        this.seekBarVolumeVideo = seekBarVolumeVideo;
        this.surfaceView = surfaceView;
        this.tvNoAudio = tvNoAudio;
        this.tvVolumeMusic = tvVolumeMusic;
        this.tvVolumeVideo = tvVolumeVideo;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: no parent is passed, so the caller must add getRoot() to a window or
     * container itself.
     */
    @NonNull
    public static DialogInsertAudioToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand, because LayoutInflater returns
     * the parent rather than the inflated root when it attaches, and bind needs the inflated root.
     * The parent is still passed so that its layout params apply to the root. A non-null parent is
     * required when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static DialogInsertAudioToVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_insert_audio_to_video, parent, false);
        // Attaching after inflation means the view handed to bind is the inflated root in both
        // cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInsertAudioToVideoBinding bind(@NonNull View rootView) {
        // Throws with the field name of the first required view that is missing.
        String missingView;
        // The labeled block lets any failed lookup jump straight to the throw below, skipping the
        // constructor call. missingView always holds the name set just before the lookup that
        // failed, so it is never null at the throw. For example, if chr_current_time is found but
        // chr_total_time is not, the second check breaks with missingView equal to "chrTotalTime".
        missingId: {
            missingView = "chrCurrentTime";
            // findViewById searches rootView and its descendants, so a view with this ID anywhere
            // in the tree passes the check.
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

            missingView = "ivVolumeMusic";
            ImageView ivVolumeMusic = rootView.findViewById(R.id.iv_volume_music);
            if (ivVolumeMusic == null) {
                break missingId;
            }

            missingView = "ivVolumeVideo";
            ImageView ivVolumeVideo = rootView.findViewById(R.id.iv_volume_video);
            if (ivVolumeVideo == null) {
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

            missingView = "layoutRepeatMediaController";
            RelativeLayout layoutRepeatMediaController = rootView.findViewById(R.id.layout_repeat_media_controller);
            if (layoutRepeatMediaController == null) {
                break missingId;
            }

            missingView = "line1";
            View line1 = rootView.findViewById(R.id.line_1);
            if (line1 == null) {
                break missingId;
            }

            missingView = "seekBar";
            SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
            if (seekBar == null) {
                break missingId;
            }

            missingView = "seekBarVolumeMusic";
            SeekBar seekBarVolumeMusic = rootView.findViewById(R.id.seek_bar_volume_music);
            if (seekBarVolumeMusic == null) {
                break missingId;
            }

            missingView = "seekBarVolumeVideo";
            SeekBar seekBarVolumeVideo = rootView.findViewById(R.id.seek_bar_volume_video);
            if (seekBarVolumeVideo == null) {
                break missingId;
            }

            missingView = "surfaceView";
            SurfaceView surfaceView = rootView.findViewById(R.id.surface_view);
            if (surfaceView == null) {
                break missingId;
            }

            missingView = "tvNoAudio";
            TextView tvNoAudio = rootView.findViewById(R.id.tv_no_audio);
            if (tvNoAudio == null) {
                break missingId;
            }

            missingView = "tvVolumeMusic";
            TextView tvVolumeMusic = rootView.findViewById(R.id.tv_volume_music);
            if (tvVolumeMusic == null) {
                break missingId;
            }

            missingView = "tvVolumeVideo";
            TextView tvVolumeVideo = rootView.findViewById(R.id.tv_volume_video);
            if (tvVolumeVideo == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast throws
            // ClassCastException if the root passed to bind is not a RelativeLayout, and that
            // happens only after every lookup has run.
            return new DialogInsertAudioToVideoBinding((RelativeLayout) rootView, chrCurrentTime,
                    chrTotalTime, footer, header, ivPlay, ivRepeat, ivVolumeMusic, ivVolumeVideo,
                    layoutAd, layoutMax, layoutMediaController, layoutParent,
                    layoutRepeatMediaController, line1, seekBar, seekBarVolumeMusic,
                    seekBarVolumeVideo, surfaceView, tvNoAudio, tvVolumeMusic, tvVolumeVideo);
        }
        // Because of this throw, bind never returns null; the message ends with the field name
        // left in missingView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
