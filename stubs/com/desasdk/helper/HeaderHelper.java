// Stand-in for the maker's SDK (com.desasdk): fills the shared header (layout_header: iv_left,
// tv_title, iv_right) and colours it from the theme.
package com.desasdk.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.desasdk.R;

public class HeaderHelper {

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                             int rightIcon, View.OnClickListener rightListener) {
        setup(activity, header, leftIcon, leftListener, rightIcon, rightListener, null);
    }

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                             String title) {
        setup(activity, header, leftIcon, leftListener, 0, null, title);
    }

    /**
     * A side without icon (0) and a missing title are hidden, keeping their space.
     */
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener,
                             int rightIcon, View.OnClickListener rightListener, String title) {
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        ImageView ivRight = header.findViewById(R.id.iv_right);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        setIcon(ivLeft, leftIcon, leftListener);
        setIcon(ivRight, rightIcon, rightListener);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? View.INVISIBLE : View.VISIBLE);

        ThemeHelper.setBackground(activity, header);
        ThemeHelper.setImageViewBlack(activity, ivLeft);
        ThemeHelper.setImageViewBlack(activity, ivRight);
        ThemeHelper.setTextViewBlack(activity, tvTitle);
    }

    private static void setIcon(ImageView imageView, int icon, View.OnClickListener listener) {
        if (icon == 0) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        imageView.setImageResource(icon);
        imageView.setOnClickListener(listener);
        imageView.setVisibility(View.VISIBLE);
    }
}
