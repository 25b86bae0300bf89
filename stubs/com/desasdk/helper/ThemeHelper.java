// Stand-in for the maker's SDK (com.desasdk): colours views from the stored theme (light/dark)
// and main colour (AppController).
package com.desasdk.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desasdk.controller.AppController;
import com.desasdk.view.LoadingView;

public class ThemeHelper {

    private static int pick(Context context, int light, int dark) {
        return AppController.isLightTheme(context) ? light : dark;
    }

    private static int textColor(Context context) {
        return pick(context, 0xFF212121, 0xFFFFFFFF);
    }

    private static int grayColor(Context context) {
        return pick(context, 0xFF757575, 0xFFB0B0B0);
    }

    private static int lineColor(Context context) {
        return pick(context, 0xFFE0E0E0, 0xFF3A3A3A);
    }

    private static int fillColor(Context context) {
        return pick(context, 0xFFF2F3F5, 0xFF1E1E1E);
    }

    public static void setBackground(Context context, View view) {
        view.setBackgroundColor(pick(context, 0xFFFFFFFF, 0xFF121212));
    }

    public static void setBackgroundFillColorNoPadding(Context context, View view) {
        view.setBackgroundColor(AppController.getAppMainColor(context));
    }

    public static void setBackgroundFillNoPadding(Context context, View view) {
        view.setBackgroundColor(fillColor(context));
    }

    public static void setBackgroundListItem(Context context, View view) {
        view.setBackgroundColor(fillColor(context));
    }

    public static void setBackgroundCream(Context context, View view) {
        view.setBackgroundColor(pick(context, 0xFFFAF7F0, 0xFF262626));
    }

    public static void setBackgroundLine(Context context, View view) {
        view.setBackgroundColor(lineColor(context));
    }

    public static void setBackgroundFooter(Context context, View view) {
        view.setBackgroundColor(pick(context, 0xFFF7F7F7, 0xFF1A1A1A));
    }

    public static void setButton(Context context, Button button) {
        button.setBackgroundColor(AppController.getAppMainColor(context));
        button.setTextColor(Color.WHITE);
    }

    public static void setImageViewColor(Context context, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setImageViewBlack(Context context, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(textColor(context)));
    }

    public static void setImageViewGray(Context context, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(grayColor(context)));
    }

    public static void setTextViewBlack(Context context, TextView textView) {
        textView.setTextColor(textColor(context));
    }

    public static void setTextViewGray(Context context, TextView textView) {
        textView.setTextColor(grayColor(context));
    }

    public static void setSeekBar(Context context, SeekBar seekBar) {
        tintSeekBar(seekBar, AppController.getAppMainColor(context), lineColor(context));
    }

    public static void setSeekBarBlack(Context context, SeekBar seekBar) {
        tintSeekBar(seekBar, textColor(context), lineColor(context));
    }

    private static void tintSeekBar(SeekBar seekBar, int color, int trackColor) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
    }

    public static void setLoadingView(Context context, LoadingView loadingView) {
        loadingView.setColor(AppController.getAppMainColor(context));
    }
}
