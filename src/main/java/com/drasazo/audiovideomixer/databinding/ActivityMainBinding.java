/*
 * Binds the views of R.layout.activity_main to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up every child by id in a fixed order and throws a
 * NullPointerException naming the first missing one; only when all are found does it call the
 * private constructor. The root view must be a DrawerLayout, since bind casts it to one. An
 * instance holds plain view references and no other state.
 */
package com.drasazo.audiovideomixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasazo.audiovideomixer.R;
import com.google.android.gms.ads.AdView;

/**
 * A view binding class for the layout {@code R.layout.activity_main}.
 */
@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  
  /**
   * The root view of the layout.
   */
  @NonNull
  private final DrawerLayout rootView;
  
  /**
   * Child views to be bound.
   */
  @NonNull
  public final AdView adView;
  
  /**
   * Looked up by R.id.drawer_layout; findViewById also matches the view it is called on, so if the
   * root carries that id this is the same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;
  
  /**
   * Declared as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View header;
  
  /**
   * Every field here is assigned once in the constructor and, because bind rejects nulls first,
   * never holds null.
   */
  @NonNull
  public final ImageView iv1;
  
  @NonNull
  public final ImageView iv1Arrow;
  
  @NonNull
  public final ImageView iv2;
  
  @NonNull
  public final ImageView iv2Arrow;
  
  @NonNull
  public final ImageView iv3;
  
  @NonNull
  public final ImageView iv3Arrow;
  
  @NonNull
  public final ImageView iv4;
  
  @NonNull
  public final ImageView iv5;
  
  @NonNull
  public final LinearLayout layout1;
  
  @NonNull
  public final LinearLayout layout2;
  
  @NonNull
  public final LinearLayout layout3;
  
  @NonNull
  public final LinearLayout layout4;
  
  @NonNull
  public final LinearLayout layout5;
  
  @NonNull
  public final RelativeLayout layoutLeft;
  
  @NonNull
  public final LinearLayout layoutParent;
  
  /**
   * Only the reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLeft;
  
  @NonNull
  public final TextView tv1;
  
  @NonNull
  public final TextView tv2;
  
  @NonNull
  public final TextView tv3;
  
  @NonNull
  public final TextView tv4;
  
  @NonNull
  public final TextView tv5;
  
  /**
   * Private, so instances come only from bind; it stores each argument as given, in the same order
   * as the bind lookups.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AdView adView,
      @NonNull DrawerLayout drawerLayout, @NonNull View header, @NonNull ImageView iv1,
      @NonNull ImageView iv1Arrow, @NonNull ImageView iv2, @NonNull ImageView iv2Arrow,
      @NonNull ImageView iv3, @NonNull ImageView iv3Arrow, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
      @NonNull RelativeLayout layoutLeft, @NonNull LinearLayout layoutParent,
      @NonNull RecyclerView rvLeft, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.adView = adView;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.iv1 = iv1;
    this.iv1Arrow = iv1Arrow;
    this.iv2 = iv2;
    this.iv2Arrow = iv2Arrow;
    this.iv3 = iv3;
    this.iv3Arrow = iv3Arrow;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layoutLeft = layoutLeft;
    this.layoutParent = layoutParent;
    this.rvLeft = rvLeft;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }
  
  /**
   * Returns the view passed to bind, cast to DrawerLayout; after inflate it is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
  
  /**
   * With no parent, LayoutInflater cannot create LayoutParams for the root, so the root's layout_
   * attributes from the XML are not applied and the result is left unattached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root, not the parent, which is
    // what bind needs; a given parent still supplies the root's LayoutParams before addView
    // attaches it. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A labeled block: each failed lookup breaks out of it, skipping the return, so control falls
    // to the throw with missingId still naming the failed field.
    missingId: {
      missingId = "adView";
      // Lookups run in alphabetical order of field name and the first null stops the search, so
      // only one missing view is reported. For example, if both iv_2 and tv_5 are absent, the
      // message ends in iv2, the field name rather than the resource name iv_2.
      AdView adView = rootView.findViewById(R.id.ad_view);
      if (adView == null) {
        break missingId;
      }

      missingId = "drawerLayout";
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        break missingId;
      }

      missingId = "header";
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "iv1";
      ImageView iv1 = rootView.findViewById(R.id.iv_1);
      if (iv1 == null) {
        break missingId;
      }

      missingId = "iv1Arrow";
      ImageView iv1Arrow = rootView.findViewById(R.id.iv_1_arrow);
      if (iv1Arrow == null) {
        break missingId;
      }

      missingId = "iv2";
      ImageView iv2 = rootView.findViewById(R.id.iv_2);
      if (iv2 == null) {
        break missingId;
      }

      missingId = "iv2Arrow";
      ImageView iv2Arrow = rootView.findViewById(R.id.iv_2_arrow);
      if (iv2Arrow == null) {
        break missingId;
      }

      missingId = "iv3";
      ImageView iv3 = rootView.findViewById(R.id.iv_3);
      if (iv3 == null) {
        break missingId;
      }

      missingId = "iv3Arrow";
      ImageView iv3Arrow = rootView.findViewById(R.id.iv_3_arrow);
      if (iv3Arrow == null) {
        break missingId;
      }

      missingId = "iv4";
      ImageView iv4 = rootView.findViewById(R.id.iv_4);
      if (iv4 == null) {
        break missingId;
      }

      missingId = "iv5";
      ImageView iv5 = rootView.findViewById(R.id.iv_5);
      if (iv5 == null) {
        break missingId;
      }

      missingId = "layout1";
      LinearLayout layout1 = rootView.findViewById(R.id.layout_1);
      if (layout1 == null) {
        break missingId;
      }

      missingId = "layout2";
      LinearLayout layout2 = rootView.findViewById(R.id.layout_2);
      if (layout2 == null) {
        break missingId;
      }

      missingId = "layout3";
      LinearLayout layout3 = rootView.findViewById(R.id.layout_3);
      if (layout3 == null) {
        break missingId;
      }

      missingId = "layout4";
      LinearLayout layout4 = rootView.findViewById(R.id.layout_4);
      if (layout4 == null) {
        break missingId;
      }

      missingId = "layout5";
      LinearLayout layout5 = rootView.findViewById(R.id.layout_5);
      if (layout5 == null) {
        break missingId;
      }

      missingId = "layoutLeft";
      RelativeLayout layoutLeft = rootView.findViewById(R.id.layout_left);
      if (layoutLeft == null) {
        break missingId;
      }

      missingId = "layoutParent";
      // The generic findViewById result is cast to LinearLayout on assignment, so a layout_parent
      // view of another class throws ClassCastException instead of being reported as missing.
      LinearLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingId;
      }

      missingId = "rvLeft";
      RecyclerView rvLeft = rootView.findViewById(R.id.rv_left);
      if (rvLeft == null) {
        break missingId;
      }

      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.tv_2);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tv3";
      TextView tv3 = rootView.findViewById(R.id.tv_3);
      if (tv3 == null) {
        break missingId;
      }

      missingId = "tv4";
      TextView tv4 = rootView.findViewById(R.id.tv_4);
      if (tv4 == null) {
        break missingId;
      }

      missingId = "tv5";
      TextView tv5 = rootView.findViewById(R.id.tv_5);
      if (tv5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView throws ClassCastException
      // if the root is not a DrawerLayout, rather than the NullPointerException used for missing
      // views.
      return new ActivityMainBinding((DrawerLayout) rootView, adView, drawerLayout, header, iv1,
          iv1Arrow, iv2, iv2Arrow, iv3, iv3Arrow, iv4, iv5, layout1, layout2, layout3, layout4,
          layout5, layoutLeft, layoutParent, rvLeft, tv1, tv2, tv3, tv4, tv5);
    }
    // Only reached through a break; a missing R.id.header, for example, yields "Missing required
    // view with ID: header".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
