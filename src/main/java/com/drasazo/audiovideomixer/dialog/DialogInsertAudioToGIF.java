/*
 * Previews a cached video made from a GIF with its sound muted, together with a looping music
 * track, and exports the GIF with that music as an MP4 through a chain of FFmpeg jobs. The seek
 * bar and chronometers show one timeline that spans repeatCount + 1 passes of the clip, and seekTo
 * and the completion listener map that timeline onto the clip and the current pass. Saving with
 * repeats first builds a repeated video (step 11), then concatenates copies of the music (step 4),
 * then muxes them (step 12). Without repeats it starts at step 4. Each FINISH message from
 * FFmpegHandler reads ffmpegType and starts the next step, and the steps share videoPathToAddMusic
 * and videoPathFinal.
 */
package com.drasazo.audiovideomixer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.MainActivity;
import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.controller.GestureController;
import com.drasazo.audiovideomixer.databinding.DialogInsertAudioToGifBinding;
import com.drasazo.audiovideomixer.handler.FFmpegHandler;
import com.drasazo.audiovideomixer.helper.SubscriptionHelper;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.ads.AdmobAds;
import com.desasdk.ads.callback.OnLoadAdListener;
import com.desasdk.callback.picker.OnConfirmSaveFileListener;
import com.desasdk.controller.AppController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.view.HeaderViewHelper;
import com.desasdk.helper.view.ViewHelper;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;
import com.desasdk.view.popup.PopupViewFull;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view binding and the video player in static fields so that the static hideAds can
 * reach the open dialog; those fields outlive any single instance until onDestroy clears the
 * player.
 */
@SuppressLint("StaticFieldLeak")
public class DialogInsertAudioToGIF extends DialogFragment implements View.OnClickListener {
    /**
     * Captured once, when the fragment is constructed, from the activity's static field; it is
     * used as the Context for players, strings, helpers and ads throughout.
     */
    private final MainActivity activity = MainActivity.activity;
    /**
     * Replaced on every onCreateDialog; hideAds and setVideoSize read it without an instance.
     */
    private static DialogInsertAudioToGifBinding binding;

    /**
     * Stays null until the surface is first created, and onDestroy sets it back to null, so a new
     * surface then builds a fresh player and the polling loop stops.
     */
    private static MediaPlayer videoPlayer;
    /**
     * The music player, prepared and set to loop in initAudio, so the music keeps going across
     * every repeat of the clip.
     */
    private MediaPlayer audioPlayer;
    /**
     * Created only once in initVideo; it drives the 100 ms position poll.
     */
    private Handler handler;
    private PopupViewFull popupViewFull;
    private FFmpegHandler fFmpegHandler;
    private RewardedAd rewardedAd;

    private GestureDetector gestureDetector;

    /**
     * Extra plays after the first, picked from 0 to 200, so the timeline is duration *
     * (repeatCount + 1); for example, a 3000 ms clip with repeatCount 2 gives 9000 ms.
     */
    private int repeatCount = 0;
    /**
     * Zero-based index of the pass now playing, from 0 up to repeatCount; the completion listener,
     * seekTo and the repeat picker update it.
     */
    private int repeatCounter = 0;

    // Current FFmpeg step: 4 = concat audio, 11 = GIF to video, 12 = insert music into video
    private int ffmpegType;
    /**
     * The video that receives the music: the preview when there are no repeats, otherwise the
     * concatenated GIF video. It must be set before concatAudio, which reads its duration.
     */
    private String videoPathToAddMusic = "";
    /**
     * The output file chosen by the user; step 12 counts as successful only if this file exists
     * and is not empty.
     */
    private String videoPathFinal = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogInsertAudioToGifBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown before the views are wired, and onCreateDialog then returns the same
        // instance.
        dialog.show();

        // Removing the banner changes the height of the video area, so the surface is fitted again
        // once a player exists.
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_insert_audio_to_video), new OnLoadAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRemoved() {
                if (videoPlayer != null) {
                    setVideoSize();
                }
            }

            @Override
            public void onAdFailedToLoad() {

            }
        });
        // Starts loading the rewarded ad now, so it may be ready by the time the user saves.
        loadRewardedAd();

        // The init steps all use the binding that was just inflated; initData also registers the
        // surface callback, which creates the video player later, once the surface exists.
        initUI();
        initTheme();
        initData();
        initListener();
        initAudio();

        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header,
                R.drawable.ic_arrow_left,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        dismiss();
                    }
                },
                getString(R.string.avm_insert_to_gif));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutMediaController);

        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);
        ThemeHelper.setSeekBarBlack(activity, binding.seekBar);
        ThemeHelper.setTextViewBlack(activity, binding.chrCurrentTime);
        ThemeHelper.setTextViewBlack(activity, binding.chrTotalTime);

        ThemeHelper.setImageViewColor(activity, binding.ivRepeat);
        ThemeHelper.setImageViewColor(activity, binding.ivSave);

        ThemeHelper.setTextViewBlack(activity, binding.tvRepeat);
        ThemeHelper.setTextViewBlack(activity, binding.tvSave);
    }

    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();

        // The first surface creation builds the player and loads the preview; a later creation
        // only reattaches the new surface, keeping the player's position and state.
        binding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (videoPlayer == null) {
                    videoPlayer = new MediaPlayer();
                    initVideo(holder);
                    return;
                }
                videoPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            }
        });

        // The no-argument Handler binds to the thread running onCreateDialog, so the callbacks
        // below update the popup on the UI thread; ffmpegType says which step a message belongs
        // to.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == FFmpegHandler.MSG_FINISH) {
                    switch (ffmpegType) {
                        case 12:
                            // Final step: a non-empty output is added to the media scanner and
                            // opened in the media browser; otherwise the popup shows the general
                            // error.
                            if (new File(videoPathFinal).exists() && new File(videoPathFinal).length() > 0) {
                                popupViewFull.dismiss();
                                FileHelper.scanAddedFile(activity, new File(videoPathFinal));

                                DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(videoPathFinal));
                                dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }

                            break;
                        // The concatenated music is ready, so step 12 muxes it onto
                        // videoPathToAddMusic and writes videoPathFinal.
                        case 4:
                            if (new File(CacheUtils.getPathAudioConcat(activity)).exists()
                                    && new File(CacheUtils.getPathAudioConcat(activity)).length() > 0) {
                                popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), "0%"));
                                popupViewFull.updateProgressBar(0);
                                ffmpegType = 12;
                                String[] cmd = FFmpegUtils.insertMusicToVideoNoAudio(videoPathToAddMusic,
                                        CacheUtils.getPathAudioConcat(activity), videoPathFinal);
                                fFmpegHandler.executeFFmpegCmd(cmd);
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        // The repeated GIF video is ready; it becomes the target for the music
                        // before the audio step runs.
                        case 11:
                            if (new File(CacheUtils.getPathVideoGIFConcat(activity)).exists()
                                    && new File(CacheUtils.getPathVideoGIFConcat(activity)).length() > 0) {
                                videoPathToAddMusic = CacheUtils.getPathVideoGIFConcat(activity);

                                concatAudio();
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                    }
                    // Keeps a FINISH message from also being handled as progress.
                    return;
                }
                // Progress, percent in arg1
                if (msg.what == FFmpegHandler.MSG_PROGRESS) {
                    int percent = msg.arg1;
                    switch (ffmpegType) {
                        case 12:
                            popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                        case 4:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                        case 11:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                    }
                }
            }
        });
    }

    private void initListener() {
        binding.ivPlay.setOnClickListener(this);
        binding.layoutRepeat.setOnClickListener(this);
        binding.layoutSave.setOnClickListener(this);

        // Touches on the video area go only to the gesture detector, which turns them into
        // play/pause taps or skips.
        binding.layoutMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the finger lifts, so dragging the bar does not move the players on
            // every change.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * Loads the preview muted, so the only sound heard is the music player. The completion
     * listener carries out the repeats: each end of the clip either starts another pass or, after
     * the last one, rewinds both players. With repeatCount 2, the first two completions restart
     * the clip (counter 1, then 2), and the third finds counter == 2, resets it and shows the play
     * icon.
     */
    private void initVideo(SurfaceHolder holder) {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
        }

        try {
            videoPlayer.setDataSource(CacheUtils.getPathVideoGIFPreview(activity));
            videoPlayer.setDisplay(holder);
            videoPlayer.setVolume(0, 0);
            videoPlayer.prepare();
            videoPlayer.start();
            videoPlayer.pause();
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (repeatCounter == repeatCount) {
                        repeatCounter = 0;

                        binding.ivPlay.setImageResource(R.drawable.ic_play);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            videoPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            videoPlayer.seekTo(0);
                        }
                        if (audioPlayer != null && audioPlayer.isPlaying()) {
                            audioPlayer.pause();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                audioPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                audioPlayer.seekTo(0);
                            }
                        }
                    } else {
                        repeatCounter++;
                        videoPlayer.start();
                    }
                }
            });
        } catch (IOException e) {
            ToastHelper.toastShort(activity, getString(R.string.file_not_supported));
            dismiss();
            return;
        }
        setVideoSize();

        // A Chronometer whose base is now minus N ms shows N as its time, so this shows the full
        // timeline length without running.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - (videoPlayer.getDuration() + videoPlayer.getDuration() * repeatCount));
        binding.seekBar.setMax(videoPlayer.getDuration() + videoPlayer.getDuration() * repeatCount);
        // The runnable reposts itself every 100 ms while a player exists; once onDestroy nulls the
        // player it stops rescheduling.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayer != null) {
                        // Timeline position is the full passes already played plus the position in
                        // the current pass; for example, with a 3000 ms clip, pass 1 at 500 ms
                        // gives 3500.
                        int realTime = 0;
                        for (int i=0;i<repeatCounter;i++) {
                            realTime = realTime + videoPlayer.getDuration();
                        }
                        realTime = realTime + videoPlayer.getCurrentPosition();
                        binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - realTime);
                        binding.seekBar.setProgress(realTime);
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    /**
     * Any earlier music player is stopped and reset, then a new one is built from the chosen music
     * path; a failure shows a toast and closes the dialog.
     */
    private void initAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
        }

        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(FilePathVariables.musicPath);
            audioPlayer.setVolume(1, 1);
            audioPlayer.prepare();
            audioPlayer.setLooping(true);
        } catch (IOException e) {
            ToastHelper.toastShort(activity, getString(R.string.file_not_supported));
            dismiss();
        }
    }

    /**
     * Waits for the next layout pass, when layoutMax has its real size, then removes itself so it
     * runs once, and sizes the surface to the video's width and height within that area.
     */
    private static void setVideoSize() {
        binding.layoutMax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.layoutMax.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewHelper.setViewFitParent(new Size(binding.layoutMax.getWidth(), binding.layoutMax.getHeight()),
                        new Size(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight()),
                        binding.surfaceView);
            }
        });
    }

    /**
     * Converts a timeline time into a pass and a position inside the clip. With a 3000 ms clip,
     * repeatCount 2 and a seek to 7000: the running total is 3000, then 6000, then 9000 ≥ 7000, so
     * the pass is 2, the passes before it total 6000, and the video goes to 1000. A time exactly
     * on a boundary, such as 3000, lands at the end of the earlier pass.
     */
    private void seekTo(int timeToSeek) {
        // Without repeats the timeline is the clip itself, so both players take the time directly.
        if (repeatCount == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                videoPlayer.seekTo(timeToSeek, MediaPlayer.SEEK_CLOSEST);
                if (audioPlayer != null) {
                    audioPlayer.seekTo(timeToSeek, MediaPlayer.SEEK_CLOSEST);
                }
            } else {
                videoPlayer.seekTo(timeToSeek);
                if (audioPlayer != null) {
                    audioPlayer.seekTo(timeToSeek);
                }
            }
        } else {
            int duration = 0;
            // The video plays repeatCount + 1 times in total
            for (int i=0;i<=repeatCount;i++) {
                duration = duration + videoPlayer.getDuration();
                if (duration >= timeToSeek) {
                    repeatCounter = i;
                    int checkPosition = 0;
                    for (int j=0;j<repeatCounter;j++) {
                        checkPosition = checkPosition + videoPlayer.getDuration();
                    }
                    int videoPosition = timeToSeek - checkPosition;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoPlayer.seekTo(videoPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        videoPlayer.seekTo(videoPosition);
                    }
                    break;
                }
            }
        }
        // The music loops on its own over the whole preview, as it repeats in the saved video, so
        // it goes to the total timeline position within its own length.
        if (audioPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For example, 4000 ms of music and a seek to 7000 put the music at 3000.
                audioPlayer.seekTo(timeToSeek % audioPlayer.getDuration(), MediaPlayer.SEEK_CLOSEST);
            } else {
                audioPlayer.seekTo(timeToSeek % audioPlayer.getDuration());
            }
        }
    }

    /**
     * Records the output path and shows the blocking popup. Without repeats the preview already is
     * the video to score, so the chain starts at the audio step.
     */
    private void saveVideo(File videoOutput) {
        videoPathFinal = videoOutput.getPath();
        popupViewFull.show();
        if (repeatCount == 0) {
            videoPathToAddMusic = CacheUtils.getPathVideoGIFPreview(activity);

            concatAudio();
        } else {
            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
            popupViewFull.updateProgressBar(0);

            // The stale concatenated video is deleted first, so the size check when step 11
            // finishes sees only this run's output; FFmpeg is then started back on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileHelper.deleteFile(new File(CacheUtils.getPathVideoGIFConcat(activity)));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ffmpegType = 11;
                            // Builds a video from the GIF at FilePathVariables.gifPath, repeated
                            // according to repeatCount, into the cache path that step 11 checks.
                            String[] cmd = FFmpegUtils.GIFToVideo(repeatCount,
                                    FilePathVariables.gifPath,
                                    CacheUtils.getPathVideoGIFConcat(activity));
                            fFmpegHandler.executeFFmpegCmd(cmd);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Deletes the old concatenated audio off the UI thread, so the step 4 check cannot pass on a
     * leftover file, then concatenates enough copies of the music to cover the target video.
     */
    private void concatAudio() {
        popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
        popupViewFull.updateProgressBar(0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                FileHelper.deleteFile(new File(CacheUtils.getPathAudioConcat(activity)));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                        popupViewFull.updateProgressBar(0);
                        ffmpegType = 4;
                        List<String> audioPaths = new ArrayList<>();
                        // The quotient of the durations is truncated, then one copy is added; for
                        // example, 9000 ms of video and 4000 ms of music give 2 + 1 = 3 copies,
                        // 12000 ms, which is at least the video length.
                        int loopMusic = (int) (MetadataUtils.getDuration(videoPathToAddMusic) / MetadataUtils.getDuration(FilePathVariables.musicPath)) + 1;
                        for (int i=0;i<loopMusic;i++) {
                            audioPaths.add(FilePathVariables.musicPath);
                        }
                        String[] cmd = FFmpegUtils.concatAudio(audioPaths, CacheUtils.getPathAudioConcat(activity));
                        fFmpegHandler.executeFFmpegCmd(cmd);
                    }
                });
            }
        }).start();
    }

    /**
     * Pauses whichever players are running and resets the icon; the positions stay where they are.
     */
    private void pausePlayer() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }

        binding.ivPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Loads only when ads are enabled, and clears any earlier ad first. A loaded ad sets
     * MainActivity.showOpenAds to false when it is dismissed; a failed load leaves the field null,
     * and saving then goes on without the ad.
     */
    private void loadRewardedAd() {
        if (AppController.enableShowAds(activity)) {
            rewardedAd = null;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(activity, getString(R.string.ads_id_rewarded), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MainActivity.showOpenAds = false;
                            super.onAdDismissedFullScreenContent();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    rewardedAd = null;
                }
            });
        }
    }

    /**
     * Runs only after a purchase and while a dialog binding exists; it empties and collapses the
     * banner to zero height, then fits the video again to the taller area.
     */
    public static void hideAds() {
        if (SubscriptionController.isPurchased(MainActivity.activity)) {
            if (binding != null) {
                binding.layoutAd.removeAllViews();
                binding.layoutAd.getLayoutParams().height = 0;
                binding.layoutAd.requestLayout();

                if (videoPlayer != null) {
                    setVideoSize();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The play button toggles; starting resumes the video and the music together from their
        // current positions.
        if (v.getId() == R.id.iv_play) {
            if (videoPlayer.isPlaying()) {
                pausePlayer();
                return;
            }
            videoPlayer.start();
            if (audioPlayer != null) {
                audioPlayer.start();
            }

            binding.ivPlay.setImageResource(R.drawable.ic_pause);
            return;
        }
        if (v.getId() == R.id.layout_repeat) {
            AnimationHelper.setAnimationClick(v);
            // The picker offers 0 to 200 extra repeats and opens at the current value; cancelling
            // changes nothing.
            ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
            actionSheetSeekBar.setTitle(getString(R.string.repeat));
            actionSheetSeekBar.setMinProgress(0);
            actionSheetSeekBar.setMaxProgress(200);
            actionSheetSeekBar.setDefaultProgress(repeatCount);
            actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                @Override
                public void onProgressChanged(int progress) {

                }

                @Override
                public void onStopTrackingTouch(int progress) {

                }

                @Override
                public void onPickCancel(int defaultProgress) {

                }

                @Override
                public void onPickSuccess(int progress) {
                    // The label shows the count only when it is above zero. The total time and
                    // seek range are rebuilt for the new count, and both players are paused and
                    // sent back to 0 with the pass counter reset, so the timeline starts
                    // consistent.
                    repeatCount = progress;
                    binding.tvRepeat.setText(repeatCount > 0 ? (getString(R.string.repeat) + " (" + repeatCount + ")") : getString(R.string.repeat));
                    binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - (videoPlayer.getDuration() + videoPlayer.getDuration() * repeatCount));
                    binding.seekBar.setMax(videoPlayer.getDuration() + videoPlayer.getDuration() * repeatCount);
                    pausePlayer();
                    repeatCounter = 0;
                    videoPlayer.seekTo(0);
                    if (audioPlayer != null) {
                        audioPlayer.seekTo(0);
                    }
                }
            });
            actionSheetSeekBar.show();
            return;
        }
        if (v.getId() == R.id.layout_save) {
            AnimationHelper.setAnimationClick(v);
            pausePlayer();

            // Opens the save dialog only if one with that tag is not already shown in the child
            // fragment manager.
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
                DialogConfirmSaveFile dialogConfirmSaveFile = new DialogConfirmSaveFile(false, "mp4", true, new OnConfirmSaveFileListener() {
                    @Override
                    public void onSaveFile(File videoOutput) {
                        saveVideo(videoOutput);
                    }

                    @Override
                    public void onWhatAnAdAndSaveFile(File videoOutput) {
                        // With a loaded ad, saving waits until the reward is earned and another ad
                        // is loaded; without one, it saves at once and tells the activity's
                        // full-ads listener it succeeded.
                        if (rewardedAd != null) {
                            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    saveVideo(videoOutput);
                                    loadRewardedAd();
                                }
                            });
                        } else {
                            saveVideo(videoOutput);
                            activity.showFullAdsListener.onSuccessful();
                        }
                    }

                    @Override
                    public void onRemoveAds() {
                        // Opens the subscription dialog from this fragment's child fragment
                        // manager.
                        SubscriptionHelper.showDialogSubscription(activity, getChildFragmentManager(), new DialogSubscription(activity, null));
                    }
                });
                dialogConfirmSaveFile.show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses both players when the fragment pauses; the positions are kept for when it
        // resumes.
        if (videoPlayer.isPlaying()) {
            pausePlayer();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releasing and nulling the static player stops the polling runnable and lets the next
        // dialog create a new player when its surface appears.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
            videoPlayer.release();
            videoPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Single taps act as the play button when enabled in settings; double taps skip back on the
     * left half of the screen and forward on the right. A double tap exactly at the center does
     * nothing.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The setting is in seconds and the seek bar in ms; for example, a skip of 10
                // gives 10000, so a double tap on the left at 4000 ms clamps to 0.
                int skipPeriod = GestureController.getSkipPeriodLength(activity) * 1000;
                if ((int) e.getX() < screenWidth / 2) {
                    int seekPos = binding.seekBar.getProgress() - skipPeriod;
                    if (seekPos < 0) {
                        seekPos = 0;
                    }
                    seekTo(seekPos);
                } else if ((int) e.getX() > screenWidth / 2) {
                    int seekPos = binding.seekBar.getProgress() + skipPeriod;
                    // Clamped to the seek bar maximum, the end of the last repeat, so seekTo never
                    // gets a time past the timeline.
                    if (seekPos > binding.seekBar.getMax()) {
                        seekPos = binding.seekBar.getMax();
                    }
                    seekTo(seekPos);
                }
            }
            return super.onDoubleTap(e);
        }
    }
}
