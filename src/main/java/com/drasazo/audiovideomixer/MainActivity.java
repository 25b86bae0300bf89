/*
 * Main screen of an audio and video mixing app: five tiles, each of which asks for storage
 * permissions and then opens a dialog, while the third tile extracts audio from a picked video.
 * Extraction copies the picked file into a cache folder on a worker thread. An MP4 copy goes
 * straight to the trim picker, and any other file is first converted by FFmpeg, with the handler's
 * finish message opening the picker. After the user confirms a file name, FFmpeg writes the audio
 * to a temporary file, which is then renamed to the chosen name, media-scanned and shown in a
 * browser dialog. The steps share ffmpegType, currentVideoInfo, the static paths in
 * FilePathVariables and one progress popup. Subscription status from the billing client swaps the
 * crown icon and hides the banner, and interstitials are shown at most once per 20 seconds.
 */
package com.drasazo.audiovideomixer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drasazo.audiovideomixer.callback.OnVideoSelectListener;
import com.drasazo.audiovideomixer.constant.FfmpegConstants;
import com.drasazo.audiovideomixer.constant.TimePickerConstants;
import com.drasazo.audiovideomixer.databinding.ActivityMainBinding;
import com.drasazo.audiovideomixer.dialog.DialogPrepare;
import com.drasazo.audiovideomixer.dialog.DialogSettings;
import com.drasazo.audiovideomixer.dialog.DialogSubscription;
import com.drasazo.audiovideomixer.dialog.DialogTimePicker;
import com.drasazo.audiovideomixer.handler.FFmpegHandler;
import com.drasazo.audiovideomixer.helper.SubscriptionHelper;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.util.PermissionUtils;
import com.drasazo.audiovideomixer.util.TrimVideoUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.DesaSDK;
import com.desasdk.ads.AdmobAds;
import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.DialogLibrary;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.dialog.picker.DialogVideoPicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.AndroidUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.popup.PopupViewFull;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for all five tiles, dispatching on the view id in onClick.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance, assigned at the top of onCreate; every helper call
     * here passes it as the context.
     */
    public static MainActivity activity;
    public static boolean showInterAds;
    private ActivityMainBinding binding;
    private ImageView ivRight;

    /**
     * Wall-clock millis of the last interstitial shown by showFullAds; starting at 0 lets the
     * first call pass the 20-second check.
     */
    private long timeClickInAds = 0;
    /**
     * Stays null until the load callback fires, so showFullAds does nothing before the first ad
     * arrives.
     */
    private InterstitialAd inAds;
    /**
     * One non-cancelable popup reused for the copy step, both FFmpeg steps and their error
     * messages, and dismissed before each follow-up dialog opens.
     */
    private PopupViewFull popupViewFull;
    private FFmpegHandler fFmpegHandler;
    /**
     * Selects which branch the shared FFmpeg handler runs. VIDEO_FILE_TO_MP4 means a picked video
     * is being converted to MP4, after which the trim picker opens. MP4_TO_MP3 means audio is being
     * extracted, after which the file is renamed and shown. Set it before executeFFmpegCmd, because
     * the messages carry only what and arg1.
     */
    private int ffmpegType;
    /**
     * Set when a video is picked; timePicker later reads it to name the output file, so it must be
     * set before the trim picker can open.
     */
    private VideoInfo currentVideoInfo;
    private BillingClient billingClient;
    private DialogSubscription dialogSubscription;
    /**
     * Set to true in onStop and cleared in onResume, so the app-open ad is offered once per return
     * from the background and not on first launch.
     */
    public static boolean showOpenAds = false;

    /**
     * Handed to the dialogs so they can ask for the throttled interstitial; a failure is ignored.
     */
    public final OnAnyActionListener showFullAdsListener = new OnAnyActionListener() {
        @Override
        public void onSuccessful() {
            showFullAds();
        }

        @Override
        public void onFailure() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Open dialogs are not restored: their listeners and players can't be saved, and they
        // have no empty constructor. A rotation or restore starts again on the main screen.
        super.onCreate(null);
        activity = this;

        DesaSDK.setupScreen(activity, 1);

        // Saved files go to an AudioVideoMixer folder inside the public Downloads directory; on
        // Android 30 and up this goes through updateSavedLocation, otherwise through
        // setSavedLocation.
        if (AndroidUtils.isAndroid30()) {
            FileController.updateSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + "AudioVideoMixer");
        } else {
            FileController.setSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + "AudioVideoMixer");
        }

        // Order matters: initUI creates the binding that initTheme, initListener and the billing
        // UI update use; initData builds the popup and FFmpeg handler before any tile can be
        // clicked; initBillingClient must run before queryPurchase, which starts the connection on
        // that client.
        initUI();
        initTheme();
        initData();
        initListener();
        initBillingClient();
        queryPurchase();

        // Theme or color changes made from the side menu rerun initTheme, so the tiles and icons
        // are repainted without recreating the activity.
        DesaSDK.initMenu(activity, binding.layoutLeft, binding.header, null, new OnUpdateUIListener() {
            @Override
            public void onThemeChanged(int typeTheme) {
                initTheme();
            }

            @Override
            public void onColorChanged(int typeColor) {
                initTheme();
            }
        }, null);

        // The consent result is ignored here; the banner and interstitial loads below start right
        // away and do not wait for it.
        GoogleMobileAdsConsentManager.getInstance(activity)
                .gatherConsent(activity, consentError -> {
                });

        AdmobAds.loadAdmobBanner(activity, binding.adView);
        // Only stores the ad; it is shown later by showFullAds when the user opens the drawer,
        // requests permissions or acts in a dialog.
        AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                inAds = interstitialAd;
            }
        });
    }

    /**
     * Inflates the layout, wires the header's menu and crown buttons, and sizes the five tiles as
     * squares derived from the screen width.
     */
    private void initUI() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ivRight = binding.header.findViewById(R.id.iv_right);

        HeaderHelper.setup(activity, binding.header, R.drawable.ic_menu,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        binding.drawerLayout.openDrawer(Gravity.START);
                        // Opening the drawer also offers an interstitial, subject to the checks in
                        // showFullAds.
                        showFullAds();
                    }
                }, R.drawable.ic_crown, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        // A new subscription dialog is built for each click and kept in the field,
                        // replacing the previous one.
                        dialogSubscription = new DialogSubscription(MainActivity.this);
                        SubscriptionHelper.showDialogSubscription(activity, getSupportFragmentManager(), dialogSubscription);
                    }
                });

        // Tile height is a third of the screen width left after two main-menu paddings and two
        // normal paddings, truncated by integer division; for example, a 1080 px screen with 24 px
        // and 12 px paddings gives (1080 - 48 - 24) / 3 = 336 px.
        int width = (ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_main_menu) * 2 - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2) / 3;
        binding.layout1.getLayoutParams().height = width;
        binding.layout2.getLayoutParams().height = width;
        binding.layout3.getLayoutParams().height = width;
        binding.layout4.getLayoutParams().height = width;
        binding.layout5.getLayoutParams().height = width;
        // Editing the LayoutParams in place does not trigger a new layout pass, so each tile
        // requests one.
        binding.layout1.requestLayout();
        binding.layout2.requestLayout();
        binding.layout3.requestLayout();
        binding.layout4.requestLayout();
        binding.layout5.requestLayout();
    }

    /**
     * Also called from the menu's theme and color callbacks; layout1 gets the colored fill, which
     * sets it apart from the other four tiles.
     */
    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFillColorNoPadding(activity, binding.layout1);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layout2);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layout3);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layout4);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layout5);
        ThemeHelper.setImageViewColor(activity, binding.iv2);
        ThemeHelper.setImageViewColor(activity, binding.iv2Arrow);
        ThemeHelper.setImageViewColor(activity, binding.iv3);
        ThemeHelper.setImageViewColor(activity, binding.iv3Arrow);
        ThemeHelper.setImageViewColor(activity, binding.iv4);
        ThemeHelper.setImageViewColor(activity, binding.iv5);
        ThemeHelper.setTextViewBlack(activity, binding.tv2);
        ThemeHelper.setTextViewBlack(activity, binding.tv3);
        ThemeHelper.setTextViewBlack(activity, binding.tv4);
        ThemeHelper.setTextViewBlack(activity, binding.tv5);
    }

    private void initData() {
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();

        // Created on the main thread during onCreate, so the no-argument Handler delivers these
        // messages on that thread, where the popup and dialogs can be updated. Both message kinds
        // branch on ffmpegType; any other value is ignored.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == FFmpegHandler.MSG_FINISH) {
                    switch (ffmpegType) {
                        case FfmpegConstants.VIDEO_FILE_TO_MP4:
                            // Conversion counts as successful only if the converted file exists
                            // and is not empty; otherwise the popup switches to a terminal "file
                            // not supported" message.
                            if (new File(CacheUtils.getPathVideoConvert(activity)).exists() && new File(CacheUtils.getPathVideoConvert(activity)).length() > 0) {
                                timePicker(CacheUtils.getPathVideoConvert(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.file_not_supported));
                            }
                            break;
                        case FfmpegConstants.MP4_TO_MP3:
                            if (new File(FilePathVariables.musicPathOutputTemp).exists() && new File(FilePathVariables.musicPathOutputTemp).length() > 0) {
                                // The progress popup is closed before the rename so that the
                                // browser dialog is not opened underneath it.
                                popupViewFull.dismiss();
                                // FFmpeg wrote to the temporary path; if renaming to the name the
                                // user confirmed fails, the temporary file is scanned and shown
                                // instead, so the extracted audio is still reachable.
                                if (new File(FilePathVariables.musicPathOutputTemp).renameTo(new File(FilePathVariables.musicPathOutputFinal))) {
                                    FileHelper.scanAddedFile(activity, new File(FilePathVariables.musicPathOutputFinal));
                                    new DialogMediaBrowser(new File(FilePathVariables.musicPathOutputFinal)).show(getSupportFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                } else {
                                    FileHelper.scanAddedFile(activity, new File(FilePathVariables.musicPathOutputTemp));
                                    new DialogMediaBrowser(new File(FilePathVariables.musicPathOutputTemp)).show(getSupportFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                                }
                            } else {
                                // An empty or missing output is reported as a general error and
                                // leaves the popup showing that message.
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                    }
                } else if (msg.what == FFmpegHandler.MSG_PROGRESS) {
                    // arg1 is used as a whole-number percentage and shown as is, both in the text
                    // (for example "42%") and on the bar.
                    int percentage = msg.arg1;
                    switch (ffmpegType) {
                        case FfmpegConstants.VIDEO_FILE_TO_MP4:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), percentage + "%"));
                            popupViewFull.updateProgressBar(percentage);
                            break;
                        case FfmpegConstants.MP4_TO_MP3:
                            popupViewFull.updateMessage(String.format(getString(R.string.saving_audio_keep_app_open), percentage + "%"));
                            popupViewFull.updateProgressBar(percentage);
                            break;
                    }
                }
            }
        });
    }

    private void initListener() {
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
        binding.layout4.setOnClickListener(this);
        binding.layout5.setOnClickListener(this);
    }

    /**
     * Starts the audio extraction flow: the picker result is copied off the UI thread, and the
     * next step is chosen on the UI thread.
     */
    private void MP4ToMP3() {
        DialogVideoPicker dialogVideoPicker = new DialogVideoPicker(new OnVideoPickerListener() {
            @Override
            public void onSuccessful(VideoInfo videoInfo) {
                // Kept so that timePicker can later give the original file, not the cache copy, to
                // the save dialog.
                currentVideoInfo = videoInfo;
                popupViewFull.show();
                popupViewFull.updateMessage(getString(R.string.processing));

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes and recreates the cache video folder so that files from an
                        // earlier run do not remain next to the new copy.
                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoParent(activity)));
                        FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));
                        // Makes sure the output folder exists before timePicker creates the
                        // temporary MP3 file in it.
                        FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));

                        String filePathCopy = CacheUtils.getPathVideoCopy(activity, videoInfo.getFile());
                        boolean copied = FileHelper.copyFile(videoInfo.getFile(), new File(filePathCopy));

                        // The popup and dialogs are views, so the outcome of the copy is handled
                        // on the UI thread; a failed copy ends with a storage error.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (copied) {
                                    // MP4 files go straight to trimming. Any other extension is
                                    // converted first, and the handler opens the trim picker when
                                    // VIDEO_FILE_TO_MP4 finishes.
                                    if (FileUtils.getFileExtension(new File(filePathCopy)).equals("mp4")) {
                                        // The extension check uses exact string equality, so a
                                        // copy ending in ".MP4" takes the conversion branch.
                                        timePicker(filePathCopy);
                                    } else {
                                        // The percentage is reset to 0 before the command starts,
                                        // so values from a previous run do not show.
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), 0 + "%"));
                                        popupViewFull.updateProgressBar(0);
                                        ffmpegType = FfmpegConstants.VIDEO_FILE_TO_MP4;
                                        String[] command = FFmpegUtils.videoFileToMP4(filePathCopy, CacheUtils.getPathVideoConvert(activity));
                                        fFmpegHandler.executeFFmpegCmd(command);
                                    }
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_storage));
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onSuccessful(ArrayList<VideoInfo> videoInfoList) {

            }
        });
        dialogVideoPicker.setCheckHasSound();
        dialogVideoPicker.show(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName());
    }

    /**
     * Reached from two paths: directly with the MP4 copy, or from the handler with the converted
     * file. In both cases srcFile is the file that FFmpeg later reads.
     */
    private void timePicker(String srcFile) {
        // The trim dialog takes over from the progress popup, which is shown again only once the
        // user confirms a save location.
        popupViewFull.dismiss();
        new DialogTimePicker(TimePickerConstants.PICK_TIME_TO_EXTRACT_AUDIO, srcFile, new OnVideoSelectListener() {
            @Override
            public void onSuccessful(String videoPath, int startPosMillis, int endPosMillis) {
                // The save dialog starts from the originally picked file with an mp3 extension;
                // the path the user confirms becomes the final name applied by the handler after
                // extraction.
                new DialogConfirmSaveFile(false, currentVideoInfo.getFile(), "mp3", new OnFileActionListener() {
                    @Override
                    public void onAction(File file) {
                        FilePathVariables.musicPathOutputFinal = file.getPath();

                        popupViewFull.show();
                        popupViewFull.updateMessage(String.format(getString(R.string.saving_audio_keep_app_open), 0 + "%"));
                        popupViewFull.updateProgressBar(0);

                        ffmpegType = FfmpegConstants.MP4_TO_MP3;
                        // FFmpeg writes to a freshly created temporary MP3 in the saved location;
                        // both paths live in static fields so that the handler can find them when
                        // the finish message arrives.
                        FilePathVariables.musicPathOutputTemp = FileHelper.createFile(activity, FileController.getSavedLocation(activity), "mp3").getPath();
                        // The trim bounds come in as milliseconds and are turned into FFmpeg time
                        // strings by TrimVideoUtils before the command is built.
                        String[] command = FFmpegUtils.MP4ToMP3(srcFile, TrimVideoUtils.stringForTimeMP4ToMP3(startPosMillis), TrimVideoUtils.stringForTimeMP4ToMP3(endPosMillis),
                                FilePathVariables.musicPathOutputTemp);
                        fFmpegHandler.executeFFmpegCmd(command);
                    }
                }).show(getSupportFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
            }
        }, showFullAdsListener).show(getSupportFragmentManager(), DialogTimePicker.class.getSimpleName());
    }

    /**
     * Forwards the SDK's result to the caller's listener unchanged; the interstitial is offered
     * right after the request starts, without waiting for the user's answer.
     */
    private void requestPermissions(OnRequestPermissionsListener onRequestPermissionsListener) {
        DesaSDK.requestPermissions(activity, getSupportFragmentManager(), StringUtils.getPermissionInfoStorage(activity), true, PermissionUtils.getListPermission(), new OnRequestPermissionsListener() {
            @Override
            public void onAllPermissionGranted(boolean allPermissionGranted) {
                onRequestPermissionsListener.onAllPermissionGranted(allPermissionGranted);
            }
        });
        showFullAds();
    }

    /**
     * Shows an interstitial only when ads are enabled, an ad is loaded and more than 20000 ms have
     * passed since the last one. For example, after a show at t=100000, a call at t=115000 (a gap
     * of 15000) is skipped, and one at t=120001 (a gap of 20001) goes through.
     */
    private void showFullAds() {
        if (AppController.enableShowAds(activity)) {
            if (inAds != null) {
                if (System.currentTimeMillis() - timeClickInAds > 20000) {
                    inAds.show(activity);
                    // The next interstitial is requested right after showing, and inAds is
                    // replaced once that load completes.
                    AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            inAds = interstitialAd;
                        }
                    });
                    timeClickInAds = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * The purchase-update listener is empty, so subscription state changes only through
     * queryPurchase.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            }
        }).enablePendingPurchases().build();
    }

    /**
     * Connects to billing and, once the connection is OK, reads active subscriptions into
     * SubscriptionController; a non-OK setup or a disconnect leaves the stored flags and the UI
     * unchanged.
     */
    public void queryPurchase() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    try {
                        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build();
                        billingClient.queryPurchasesAsync(
                                queryPurchasesParams,
                                (purchasesResult, list) -> {
                                    // Only the first purchase's first product is checked:
                                    // "diamond_yearly" sets the yearly flag, and any other product
                                    // sets the monthly flag. Neither branch clears the other flag.
                                    if (list.size() > 0) {
                                        if (list.get(0).getProducts().get(0).equals("diamond_yearly")) {
                                            SubscriptionController.setPurchasedYearly(activity, true);
                                        } else {
                                            SubscriptionController.setPurchasedMonthly(activity, true);
                                        }
                                    } else {
                                        // An empty list clears both flags, which is how an expired
                                        // subscription is recorded.
                                        SubscriptionController.setPurchasedYearly(activity, false);
                                        SubscriptionController.setPurchasedMonthly(activity, false);
                                    }
                                    initPurchaseStatusUI();
                                }
                        );
                    } catch (Exception e) {
                        // Any exception while building or sending the query is only printed, and
                        // the purchase UI is not refreshed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from the billing callback. It only handles the
     * purchased case: the filled crown and hidden banner are not reverted when the flags are later
     * cleared.
     */
    public void initPurchaseStatusUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SubscriptionController.isPurchased(activity)) {
                    ivRight.setImageResource(R.drawable.ic_crown_fill);
                    if (binding.adView.getVisibility() == View.VISIBLE) {
                        binding.adView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Every tile goes through the permission request first. Tiles 1, 2, 4 and 5 open their dialog
     * whatever the result, and only when no dialog with the same tag is already showing.
     */
    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        switch (v.getId()) {
            case R.id.layout_1:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean allPermissionGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogPrepare.class.getSimpleName())) {
                            // Tiles 1 and 2 open the same dialog and differ only in the boolean
                            // passed to it.
                            new DialogPrepare(true, showFullAdsListener).show(getSupportFragmentManager(), DialogPrepare.class.getSimpleName());
                        }
                    }
                });
                break;
            case R.id.layout_2:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean allPermissionGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogPrepare.class.getSimpleName())) {
                            new DialogPrepare(false, showFullAdsListener).show(getSupportFragmentManager(), DialogPrepare.class.getSimpleName());
                        }
                    }
                });
                break;
            case R.id.layout_3:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean allPermissionGranted) {
                        // When all permissions are granted, the picker opens without the
                        // duplicate-tag check that applies in the other branch.
                        if (allPermissionGranted) {
                            MP4ToMP3();
                        } else {
                            if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogVideoPicker.class.getSimpleName())) {
                                MP4ToMP3();
                            }
                        }
                    }
                });
                break;
            case R.id.layout_4:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean allPermissionGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogLibrary.class.getSimpleName())) {
                            new DialogLibrary().show(getSupportFragmentManager(), DialogLibrary.class.getSimpleName());
                        }
                    }
                });
                break;
            case R.id.layout_5:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean allPermissionGranted) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogSettings.class.getSimpleName())) {
                            new DialogSettings().show(getSupportFragmentManager(), DialogSettings.class.getSimpleName());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it go to the SDK's
        // exit confirmation.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            DesaSDK.confirmExit(activity);
        }
    }

    @Override
    public void onResume() {
        if (AppController.enableShowAds(activity)) {
            // The flag is cleared before the ad is shown, so later resumes do not show it again
            // until onStop sets it.
            if (showOpenAds) {
                showOpenAds = false;
                Application application = getApplication();
                if (!(application instanceof MyApplication)) return;
                ((MyApplication) application).showAdIfAvailable(
                        MainActivity.this,
                        new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                            }
                        });
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Marks that the activity left the foreground, so the next onResume offers the app-open
        // ad.
        showOpenAds = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection opened by queryPurchase; the null check covers an activity
        // destroyed before initBillingClient ran.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
