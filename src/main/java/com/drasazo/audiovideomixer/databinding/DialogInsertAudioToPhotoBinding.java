/*
 * Binds the views of R.layout.dialog_insert_audio_to_photo to typed fields along the same inflate,
 * bind, private-constructor path: inflate produces the tree, bind finds each child by id and the
 * constructor only stores the results. The root must be a RelativeLayout, because bind casts it to
 * one. A missing child ends in a NullPointerException that names its field, and no partial binding
 * is returned.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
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
 * A view binding class for the layout {@code R.layout.dialog_insert_audio_to_photo}.
 */
@SuppressWarnings("all")
public final class DialogInsertAudioToPhotoBinding implements ViewBinding {
  
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;
  
  /**
   * Child views to be bound.
   */
  @NonNull
  public final Chronometer chrCurrentTime;
  
  /**
   * The Chronometer fields are only bound; this class never starts, stops or sets a base on them.
   */
  @NonNull
  public final Chronometer chrTotalTime;
  
  @NonNull
  public final LinearLayout footer;
  
  /**
   * header and loading are typed as plain View, so callers must cast to use anything beyond View
   * members.
   */
  @NonNull
  public final View header;
  
  @NonNull
  public final ImageView ivBase;
  
  @NonNull
  public final ImageView ivPitch;
  
  @NonNull
  public final ImageView ivPlay;
  
  @NonNull
  public final ImageView ivRatio;
  
  @NonNull
  public final ImageView ivSpeed;
  
  @NonNull
  public final FrameLayout layoutAd;
  
  @NonNull
  public final RelativeLayout layoutMax;
  
  @NonNull
  public final RelativeLayout layoutMediaController;
  
  /**
   * Found by R.id.layout_parent under the root; if the root itself carries that id, findViewById
   * returns the root, making this the same object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutParent;
  
  @NonNull
  public final LinearLayout layoutPitch;
  
  @NonNull
  public final LinearLayout layoutRatio;
  
  @NonNull
  public final LinearLayout layoutSpeed;
  
  @NonNull
  public final View loading;
  
  /**
   * Range, progress and listeners of seekBar are not set here; only the reference is bound.
   */
  @NonNull
  public final SeekBar seekBar;
  
  @NonNull
  public final TextView tvPitch;
  
  @NonNull
  public final TextView tvRatio;
  
  @NonNull
  public final TextView tvSpeed;
  
  /**
   * Private and reached only from bind, which has already rejected nulls, so every field below is
   * non-null once assigned.
   */
  private DialogInsertAudioToPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView ivBase,
      @NonNull ImageView ivPitch, @NonNull ImageView ivPlay, @NonNull ImageView ivRatio,
      @NonNull ImageView ivSpeed, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutMax, @NonNull RelativeLayout layoutMediaController,
      @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutPitch,
      @NonNull LinearLayout layoutRatio, @NonNull LinearLayout layoutSpeed, @NonNull View loading,
      @NonNull SeekBar seekBar, @NonNull TextView tvPitch, @NonNull TextView tvRatio,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.footer = footer;
    this.header = header;
    this.ivBase = ivBase;
    this.ivPitch = ivPitch;
    this.ivPlay = ivPlay;
    this.ivRatio = ivRatio;
    this.ivSpeed = ivSpeed;
    this.layoutAd = layoutAd;
    this.layoutMax = layoutMax;
    this.layoutMediaController = layoutMediaController;
    this.layoutParent = layoutParent;
    this.layoutPitch = layoutPitch;
    this.layoutRatio = layoutRatio;
    this.layoutSpeed = layoutSpeed;
    this.loading = loading;
    this.seekBar = seekBar;
    this.tvPitch = tvPitch;
    this.tvRatio = tvRatio;
    this.tvSpeed = tvSpeed;
  }
  
  /**
   * Returns the same root view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  
  /**
   * Convenience overload: null parent and no attaching, so the root's own layout_ attributes are
   * not turned into LayoutParams.
   */
  @NonNull
  public static DialogInsertAudioToPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DialogInsertAudioToPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so inflate returns the layout root rather than the
    // parent; a given parent is used only to build the root's LayoutParams, and attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_insert_audio_to_photo, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * Works on any view tree holding the required ids, not only one from inflate; it checks each
   * child in alphabetical field order and stops at the first one missing.
   */
  @NonNull
  public static DialogInsertAudioToPhotoBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this labeled block skips the constructor call and lands on the throw,
    // carrying whichever name was assigned last.
    missingId: {
      missingId = "chrCurrentTime";
      // The generic findViewById result is cast to the variable's type, so a view with the right
      // id but the wrong class throws ClassCastException instead of being reported as missing.
      Chronometer chrCurrentTime = rootView.findViewById(R.id.chr_current_time);
      if (chrCurrentTime == null) {
        break missingId;
      }

      missingId = "chrTotalTime";
      Chronometer chrTotalTime = rootView.findViewById(R.id.chr_total_time);
      if (chrTotalTime == null) {
        break missingId;
      }

      missingId = "footer";
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "ivBase";
      ImageView ivBase = rootView.findViewById(R.id.iv_base);
      if (ivBase == null) {
        break missingId;
      }

      missingId = "ivPitch";
      ImageView ivPitch = rootView.findViewById(R.id.iv_pitch);
      if (ivPitch == null) {
        break missingId;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      missingId = "ivRatio";
      ImageView ivRatio = rootView.findViewById(R.id.iv_ratio);
      if (ivRatio == null) {
        break missingId;
      }

      missingId = "ivSpeed";
      ImageView ivSpeed = rootView.findViewById(R.id.iv_speed);
      if (ivSpeed == null) {
        break missingId;
      }

      missingId = "layoutAd";
      FrameLayout layoutAd = rootView.findViewById(R.id.layout_ad);
      if (layoutAd == null) {
        break missingId;
      }

      missingId = "layoutMax";
      RelativeLayout layoutMax = rootView.findViewById(R.id.layout_max);
      if (layoutMax == null) {
        break missingId;
      }

      missingId = "layoutMediaController";
      // If layout_media_controller is the first absent id, missingId is "layoutMediaController",
      // the camel-case field name, not the resource name.
      RelativeLayout layoutMediaController = rootView.findViewById(R.id.layout_media_controller);
      if (layoutMediaController == null) {
        break missingId;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingId = "layoutPitch";
      LinearLayout layoutPitch = rootView.findViewById(R.id.layout_pitch);
      if (layoutPitch == null) {
        break missingId;
      }

      missingId = "layoutRatio";
      LinearLayout layoutRatio = rootView.findViewById(R.id.layout_ratio);
      if (layoutRatio == null) {
        break missingId;
      }

      missingId = "layoutSpeed";
      LinearLayout layoutSpeed = rootView.findViewById(R.id.layout_speed);
      if (layoutSpeed == null) {
        break missingId;
      }

      missingId = "loading";
      View loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "tvPitch";
      TextView tvPitch = rootView.findViewById(R.id.tv_pitch);
      if (tvPitch == null) {
        break missingId;
      }

      missingId = "tvRatio";
      TextView tvRatio = rootView.findViewById(R.id.tv_ratio);
      if (tvRatio == null) {
        break missingId;
      }

      missingId = "tvSpeed";
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        break missingId;
      }

      // Every local is non-null here; casting rootView throws ClassCastException when the root is
      // not a RelativeLayout.
      return new DialogInsertAudioToPhotoBinding((RelativeLayout) rootView, chrCurrentTime,
          chrTotalTime, footer, header, ivBase, ivPitch, ivPlay, ivRatio, ivSpeed, layoutAd,
          layoutMax, layoutMediaController, layoutParent, layoutPitch, layoutRatio, layoutSpeed,
          loading, seekBar, tvPitch, tvRatio, tvSpeed);
    }
    // Only a break reaches this line, so the message always names exactly one field, the first
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
