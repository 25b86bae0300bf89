/*
 * Shows a splash with the app logo and a time-based progress bar while an app-open ad is
 * requested, then closes itself and tells the listener. onCreateDialog starts a progress ticker,
 * the ad load and a 10-second timeout, and the latter two can each dismiss. The shared handler
 * field is also the ticker's stop signal, and each dismiss path sets it to null first. The timeout
 * dismisses only if no ad reached the show step, so an ad that is showing closes the splash when
 * it completes.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.MainActivity;
import com.drasazo.audiovideomixer.MyApplication;
import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.databinding.DialogSplashBinding;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.util.ColorUtils;
import com.desasdk.util.DialogUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class DialogSplash extends DialogFragment {
    private Activity activity;
    private DialogSplashBinding binding;
    private Dialog dialog;
    /**
     * Called from onDismiss, so it runs on each dismissal, whichever path caused it.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Handler handler;
    /**
     * Set once an ad has loaded and is about to be shown; the timeout checks it so it does not
     * close the splash under a showing ad.
     */
    private boolean adShowed = false;

    public DialogSplash(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // Keeps the screen awake while the splash waits; onDestroy clears the flag.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DialogSplashBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Consuming Back's key-up, where Dialog runs its back handling, stops Back from closing
        // the splash; other keys and the key-down pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
        dialog.show();
        initUI();
        initTheme();
        Application application = activity.getApplication();
        // Only MyApplication can load the app-open ad; with any other Application the splash waits
        // for the timeout.
        if (application instanceof MyApplication) {
            ((MyApplication) application).loadAppOpenAd(activity, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    Application application = activity.getApplication();
                    // Rechecked at callback time before casting; if it fails, the splash closes
                    // without showing the ad.
                    if (!(application instanceof MyApplication)) {
                        handler = null;
                        dismissAllowingStateLoss();
                        return;
                    }
                    // Set before the show request, so a timeout firing meanwhile leaves the ad in
                    // control.
                    adShowed = true;
                    ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {

                        @Override
                        public void onShowAdComplete() {
                            handler = null;
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clears a static flag on MainActivity when the ad's full-screen
                            // content is dismissed.
                            MainActivity.showInterAds = false;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load closes the splash at once instead of waiting out the timeout.
                    handler = null;
                    dismissAllowingStateLoss();
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }
        // Fallback after 10000 ms, the point where the progress value reaches 100.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!adShowed) {
                    handler = null;
                    dismissAllowingStateLoss();
                }
            }
        }, 10000);

        return dialog;
    }

    private void initUI() {
        PhotoLoadHelper.loadPhoto(activity, R.drawable.ic_launcher_365, binding.ivAppLogo, false);
        AnimationHelper.startAnimation(activity, binding.ivAppLogo, R.anim.zoom_enter);

        long firstTime = System.currentTimeMillis();
        // The ticker starts only when no handler exists yet.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null handler is the stop signal: each dismiss path nulls it, and the next
                    // tick then ends without rescheduling. Example: 4,250 ms after firstTime the
                    // bar is set to 42.
                    if (handler != null) {
                        // one progress step per 100 ms elapsed
                        long timerPercent = (System.currentTimeMillis() - firstTime) / 100;
                        binding.progressBar.setProgress((int) timerPercent);
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setTextViewBlack(activity, binding.tvAppName);
        ThemeHelper.setTextViewGray(activity, binding.tvDescription);
        // The track is tinted for light or dark mode, while the progress fill takes the app's main
        // color.
        binding.progressBar.getProgressDrawable().setTint(
                ColorUtils.getColor(activity,
                        AppController.isLightMode(activity) ? R.color.border : R.color.border_dark));
        binding.progressBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(activity)));
    }

    @Override
    public void onDestroy() {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
