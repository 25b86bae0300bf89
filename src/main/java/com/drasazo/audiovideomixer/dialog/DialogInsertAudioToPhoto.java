/*
 * Shows a photo with a chosen music track, lets the user preview and adjust the track and the
 * frame ratio, and renders both into an MP4 file with FFmpeg. Opening the dialog resets the shared
 * VideoVariable settings, builds the views, fits the photo to the video size on a worker thread,
 * and prepares a MediaPlayer for preview. Saving first writes the displayed bitmap into the cache
 * and clears old intermediate files. It then starts a chain of FFmpeg runs, which the handler in
 * initData advances one step per finish message, using ffmpegType as the shared step marker. The
 * static fields in VideoVariable and FilePathVariables carry the pitch, speed, ratio, music path
 * and output path between these steps.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.renderscript.RSIllegalArgumentException;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnChangeRatioListener;
import com.drasazo.audiovideomixer.constant.FfmpegConstants;
import com.drasazo.audiovideomixer.controller.GestureController;
import com.drasazo.audiovideomixer.databinding.DialogInsertAudioToPhotoBinding;
import com.drasazo.audiovideomixer.dialog.tools.DialogRatioPicker;
import com.drasazo.audiovideomixer.dialog.tools.DialogSeekbar;
import com.drasazo.audiovideomixer.handler.FFmpegHandler;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.util.MethodHelper;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.drasazo.audiovideomixer.variable.VideoVariable;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.model.MediaInfo;
import com.desasdk.util.BitmapEffectUtils;
import com.desasdk.util.BitmapUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.SizeUtils;
import com.desasdk.view.LoadingView;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.io.IOException;

/**
 * Dialog fragment that also serves as the click listener for the play button and the ratio, pitch
 * and speed rows, dispatching on view id in onClick.
 */
public class DialogInsertAudioToPhoto extends DialogFragment implements View.OnClickListener {

    private DialogInsertAudioToPhotoBinding binding;
    private Activity activity;
    /**
     * Source photo; initPhoto decodes its file again on every call, so a ratio change starts from
     * the original image rather than the last composite.
     */
    private final MediaInfo mediaInfo;
    /**
     * Preview player for FilePathVariables.musicPath; it is replaced in initAudio and released and
     * set to null in onDestroy, and that null is what stops the progress loop.
     */
    private MediaPlayer audioPlayer;
    /**
     * Created once and reused for the repeating 100 ms progress poll started in initAudio.
     */
    private Handler handler;

    private final OnAnyActionListener onAnyActionListener;
    private ImageView ivRight;
    private LoadingView loadingView;
    private PopupViewFull popupViewFull;
    private FFmpegHandler fFmpegHandler;
    /**
     * Marks which FFmpeg step is running, so that finish and progress messages from the single
     * FFmpegHandler can be routed to the right case.
     */
    private int ffmpegType;
    /**
     * Combined progress of the pitch and speed steps on one 0..100 scale, stored after truncation
     * to an int.
     */
    private float percentMusic = 0;
    /**
     * Written by the worker thread in initPhoto and then read on the UI thread after
     * runOnUiThread, so the UI only sees the finished composite.
     */
    private Bitmap bmImage;

    private GestureDetector gestureDetector;

    /**
     * Only stores the arguments; views, players and handlers are created later in onCreateDialog,
     * once an activity is attached.
     */
    public DialogInsertAudioToPhoto(MediaInfo mediaInfo, OnAnyActionListener onAnyActionListener) {
        this.mediaInfo = mediaInfo;
        this.onAnyActionListener = onAnyActionListener;

    }

    /**
     * The dialog is shown before the init calls, and their order matters: initUI fetches ivRight
     * and loadingView, which initTheme and the showProcessing call inside initPhoto both use.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogInsertAudioToPhotoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Clears the shared pitch, speed and ratio before anything reads them, so values left over
        // from an earlier screen do not leak into this render.
        VideoVariable.reset();
        initUI();
        initTheme();
        initData();
        initListener();
        initPhoto();
        // Runs last because it can dismiss the dialog when the music file cannot be prepared.
        initAudio();


        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd, getString(R.string.ads_id_banner_insert_audio_to_photo));
        return dialog;

    }

    /**
     * The back arrow only dismisses. The done icon (ivRight) calls saveVideo and is disabled by
     * showProcessing while the photo is being prepared.
     */
    private void initUI() {
        ivRight = binding.header.findViewById(R.id.iv_right);
        loadingView = binding.loading.findViewById(R.id.loading_view);
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        dismiss();
                    }
                }, R.drawable.ic_done,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        saveVideo();

                    }
                }, getString(R.string.menu_2));

    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setLoadingView(activity, loadingView);
        ThemeHelper.setBackgroundCream(activity, binding.layoutMediaController);

        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);

        ThemeHelper.setTextViewBlack(activity, binding.chrCurrentTime);
        ThemeHelper.setTextViewBlack(activity, binding.chrTotalTime);
        ThemeHelper.setSeekBarBlack(activity, binding.seekBar);

        ThemeHelper.setImageViewColor(activity, binding.ivRatio);
        ThemeHelper.setImageViewColor(activity, binding.ivPitch);
        ThemeHelper.setImageViewColor(activity, binding.ivSpeed);

        ThemeHelper.setTextViewBlack(activity, binding.tvRatio);
        ThemeHelper.setTextViewBlack(activity, binding.tvPitch);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpeed);

    }

    /**
     * Sets up the gesture detector, the blocking progress popup and the FFmpeg message handler; it
     * must run before any save, because saveVideo uses popupViewFull and fFmpegHandler.
     */
    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());

        popupViewFull = new PopupViewFull(activity);
        // A non-cancelable popup keeps the user from leaving while the FFmpeg chain is still
        // writing files.
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        // Drives a chain of FFmpeg runs, with ffmpegType as the current step. With pitch or speed
        // changed the order is pitch, speed, video from the photo, then the music added; otherwise
        // saveVideo starts at the video. On MSG_FINISH each case queues the next command and sets
        // ffmpegType before executing it.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Each finish message moves the chain one step forward. A failed check calls
                // setDone with the general error string, and then no further command is issued.
                if (msg.what == FFmpegHandler.MSG_FINISH) {
                    switch (ffmpegType) {
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            // Success means the final file exists and is non-empty. It is then
                            // added to the media scan and opened in DialogMediaBrowser.
                            if (new File(FilePathVariables.videoPathOutputFinal).exists() && new File(FilePathVariables.videoPathOutputFinal).length() > 0) {
                                popupViewFull.dismiss();
                                FileHelper.scanAddedFile(activity, new File(FilePathVariables.videoPathOutputFinal));
                                new DialogMediaBrowser(new File(FilePathVariables.videoPathOutputFinal)).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());

                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));

                            }

                            break;
                        case FfmpegConstants.CHANGE_PITCH:
                            // Speed is applied to the pitch output, so the pitch file must exist
                            // and be non-empty before the next step reads it.
                            if (new File(CacheUtils.getPathMusicPitch(activity)).exists() && new File(CacheUtils.getPathMusicPitch(activity)).length() > 0) {
                                ffmpegType = FfmpegConstants.CHANGE_SPEED;
                                String[] command = FFmpegUtils.changeSpeed(CacheUtils.getPathMusicPitch(activity), String.valueOf(VideoVariable.speed), CacheUtils.getPathMusicSpeed(activity));
                                fFmpegHandler.executeFFmpegCmd(command);

                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;

                        case FfmpegConstants.CHANGE_SPEED:
                            // Builds the silent video from the photo cache folder; the trailing
                            // separator marks it as a directory path for
                            // FFmpegUtils.createVideoImage.
                            ffmpegType = FfmpegConstants.CREATED_VIDEO_IMAGE;
                            String[] commandCreate = FFmpegUtils.createVideoImage(CacheUtils.getPathPhotoParent(activity) + File.separator, CacheUtils.getPathVideoCreatedNoAudio(activity));
                            fFmpegHandler.executeFFmpegCmd(commandCreate);
                            break;

                        case FfmpegConstants.CREATED_VIDEO_IMAGE:
                            ffmpegType = FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO;
                            String[] command;
                            // The audio source must match the branch saveVideo took. With pitch
                            // and speed both 1 no audio step ran, so the original music is used;
                            // otherwise the speed output is used.
                            if (VideoVariable.pitch == 1 && VideoVariable.speed == 1) {
                                command = FFmpegUtils.addMusicLonger(CacheUtils.getPathVideoCreatedNoAudio(activity), FilePathVariables.musicPath, FilePathVariables.videoPathOutputFinal);
                            } else {
                                command = FFmpegUtils.addMusicLonger(CacheUtils.getPathVideoCreatedNoAudio(activity), CacheUtils.getPathMusicSpeed(activity), FilePathVariables.videoPathOutputFinal);

                            }
                            fFmpegHandler.executeFFmpegCmd(command);
                            break;
                    }
                } else if (msg.what == FFmpegHandler.MSG_PROGRESS) {
                    // MSG_PROGRESS carries a percent in arg1 for the running step.
                    int percent = msg.arg1;
                    switch (ffmpegType) {
                        // The final mux and the photo-to-video step each report their raw percent,
                        // so the bar restarts from 0 after the 0..100 audio phase.
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                        case FfmpegConstants.CHANGE_PITCH:
                            // The two audio steps share one bar. Pitch maps 0..100 to 0..50, so
                            // 60 shows 30. Speed maps to 50..100, so 60 shows 80.
                            percentMusic = (int) (percent * 0.5f);
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), (int) percentMusic + "%"));
                            popupViewFull.updateProgressBar((int) percentMusic);
                            break;

                        case FfmpegConstants.CHANGE_SPEED:
                            percentMusic = (int) (50 + percent * 0.5f);
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), (int) percentMusic + "%"));
                            popupViewFull.updateProgressBar((int) percentMusic);
                            break;

                        case FfmpegConstants.CREATED_VIDEO_IMAGE:
                            popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), percent + "%"));
                            popupViewFull.updateProgressBar(percent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Touches on layoutMax go to the gesture detector for tap-to-play and double-tap skipping; the
     * other controls use the shared onClick.
     */
    private void initListener() {
        binding.layoutMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's return value decides whether the touch is consumed, so layoutMax
                // sees no other handling of events it accepts.
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.ivPlay.setOnClickListener(this);
        binding.layoutRatio.setOnClickListener(this);
        binding.layoutPitch.setOnClickListener(this);
        binding.layoutSpeed.setOnClickListener(this);
        // The seek bar max is the track duration in milliseconds, so progress is a position in ms;
        // the player seeks only when the drag ends.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // SEEK_CLOSEST requires API 26 (Android O); older devices fall back to the plain
                // seek.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioPlayer.seekTo(seekBar.getProgress(), MediaPlayer.SEEK_CLOSEST);
                } else {
                    audioPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }


    /**
     * Shows the loading state, then builds on a worker thread a bitmap that matches the current
     * video size, and displays it on the UI thread.
     */
    private void initPhoto() {
        showProcessing();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The decode uses twice the screen width as its size argument.
                bmImage = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), ScreenUtils.getScreenWidth(activity) * 2);
                float ratioImage = (float) bmImage.getWidth() / bmImage.getHeight();
                // The photo is only resized straight to the video size when their ratios match.
                float ratioScreen = (float) MethodHelper.getVideoSize(activity).getWidth() / MethodHelper.getVideoSize(activity).getHeight();
                // Exact float equality decides the branch. For example, a 1080x1920 photo and a
                // 720x1280 video both give 0.5625, so the photo is just resized.
                if (ratioImage == ratioScreen) {
                    //Same aspect ratio
                    bmImage = BitmapUtils.resizeBitmap(bmImage, MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight());
                } else {
                    // With different ratios, a small decode of the same photo is blurred to act as
                    // a background that fills the whole video frame.
                    Bitmap bitmapBg = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), 500);
                    try {
                        bitmapBg = BitmapEffectUtils.toBlur(activity, bitmapBg);
                    } catch (RSIllegalArgumentException e) {
                        bitmapBg = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(), 100);
                        e.printStackTrace();
                    }

                    bitmapBg = BitmapUtils.resizeBitmap(bitmapBg, MethodHelper.getVideoSize(activity).getWidth(), MethodHelper.getVideoSize(activity).getHeight());
                    // Finds the largest size with the photo's ratio that fits inside the video
                    // size, and scales the photo to that width.
                    Size sizeBase = SizeUtils.getSizeFitParent(MethodHelper.getVideoSize(activity), new Size(bmImage.getWidth(), bmImage.getHeight()));
                    bmImage = BitmapUtils.scaleBitmapKeepAspectRatio(bmImage, sizeBase.getWidth());
                    // Centers the scaled photo on the blurred background, so the result always has
                    // the video's dimensions.
                    bmImage = BitmapUtils.overlayBitmapToCenter(bitmapBg, bmImage);

                }

                // View changes must run on the UI thread. hideProcessing here re-enables the done
                // button only once ivBase holds the composite that saveVideo will read.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProcessing();
                        binding.ivBase.setImageBitmap(bmImage);
                    }
                });

            }
        }).start();


    }

    /**
     * Stops and resets any previous player, then opens the music file with a fresh one and starts
     * the position polling.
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
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    binding.ivPlay.setImageResource(R.drawable.ic_play);

                }
            });
            // Starting and then pausing leaves the player paused at the start, so the first play
            // tap resumes it with start().
            audioPlayer.start();
            audioPlayer.pause();
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.toastShort(activity, getString(R.string.file_not_supported));
            dismiss();
            return;
        }

        // A Chronometer shows the time elapsed since its base. Setting the base to now minus the
        // duration makes it show the track length, for example 1:30 for 90000 ms.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - audioPlayer.getDuration());
        // Using the duration in ms as the max lets the bar progress and seekTo share one unit.
        binding.seekBar.setMax(audioPlayer.getDuration());
        // Guards against a second polling loop when initAudio runs again.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself every 100 ms only while the player exists, so
                    // nulling the player in onDestroy ends the loop.
                    if (audioPlayer != null) {
                        binding.seekBar.setProgress(audioPlayer.getCurrentPosition());
                        binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - audioPlayer.getCurrentPosition());

                        handler.postDelayed(this, 100);
                    }

                }
            }, 100);
        }
    }

    /**
     * Asks for a destination and then starts the render chain. pausePlayer and onSuccessful run on
     * every tap, before any file is chosen and even if the confirm dialog is not shown.
     */
    private void saveVideo() {
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
            DialogConfirmSaveFile dialog = new DialogConfirmSaveFile(false, "mp4", new OnFileActionListener() {
                @Override
                public void onAction(File file) {
                    // Stored in the shared variable because the handler's final step reads it both
                    // as the mux output and for the existence check.
                    FilePathVariables.videoPathOutputFinal = file.getPath();

                    popupViewFull.show();
                    popupViewFull.updateMessage(getString(R.string.processing));
                    popupViewFull.updateProgressBar(0);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Stale files from an earlier render are removed first; otherwise the
                            // existence checks in the handler could pass on old output.
                            FileHelper.deleteFile(new File(CacheUtils.getPathMusicPitch(activity)));
                            FileHelper.deleteFile(new File(CacheUtils.getPathMusicSpeed(activity)));
                            FileHelper.deleteFile(new File(CacheUtils.getPathPhotoParent(activity)));
                            FileHelper.deleteFile(new File(CacheUtils.getPathVideoCreatedNoAudio(activity)));

                            // Re-creates the deleted photo folder along with the video cache and
                            // the save location folder, so FFmpeg has directories to write into.
                            FileHelper.createFolder(new File(CacheUtils.getPathPhotoParent(activity)));
                            FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));
                            FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));

                            // The bitmap is taken from ivBase, so what is saved is the composite
                            // currently on screen.
                            MethodHelper.savePhotoToFolder(new File(CacheUtils.getPathPhotoCopy(activity)), BitmapUtils.getBitmapFromImageView(binding.ivBase));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With pitch and speed both 1, both audio steps are skipped
                                    // and the chain starts at the photo-to-video step; otherwise
                                    // it starts at the pitch change.
                                    if (VideoVariable.pitch == 1 && VideoVariable.speed == 1) {
                                        popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                        ffmpegType = FfmpegConstants.CREATED_VIDEO_IMAGE;
                                        String[] command = FFmpegUtils.createVideoImage(CacheUtils.getPathPhotoParent(activity) + File.separator, CacheUtils.getPathVideoCreatedNoAudio(activity));
                                        fFmpegHandler.executeFFmpegCmd(command);
                                    } else {
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);
                                        ffmpegType = FfmpegConstants.CHANGE_PITCH;
                                        String[] command = FFmpegUtils.changePitch(FilePathVariables.musicPath, VideoVariable.pitch, CacheUtils.getPathMusicPitch(activity));
                                        fFmpegHandler.executeFFmpegCmd(command);
                                    }
                                }
                            });
                        }
                    }).start();


                }
            });
            dialog.show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
        }
        pausePlayer();
        onAnyActionListener.onSuccessful();
    }

    /**
     * Pauses only when playing, and always sets the play icon so the button matches a stopped
     * player.
     */
    private void pausePlayer() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }

        binding.ivPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Disables the done button and dims it through AlphaHelper while the loading view runs;
     * hideProcessing reverses each step.
     */
    private void showProcessing() {
        ivRight.setEnabled(false);
        AlphaHelper.setAlpha(ivRight);
        binding.loading.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideProcessing() {
        ivRight.setEnabled(true);
        AlphaHelper.setAlpha(ivRight);
        binding.loading.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Every tap first plays the click animation, and then the action is chosen by view id.
     */
    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        switch (view.getId()) {
            case R.id.iv_play:
                // Toggles playback and swaps the icon; the completion listener in initAudio resets
                // the icon when the track ends.
                if (audioPlayer.isPlaying()) {
                    pausePlayer();
                } else {
                    audioPlayer.start();
                    binding.ivPlay.setImageResource(R.drawable.ic_pause);
                }
                break;


            case R.id.layout_ratio:
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogRatioPicker.class.getSimpleName())) {
                    DialogRatioPicker dialog = new DialogRatioPicker(new OnChangeRatioListener() {
                        @Override
                        public void onDone(int width, int height) {

                            // The ratio is stored as the digits of width followed by height, so 16
                            // and 9 give 169 and 1 and 1 give 11.
                            VideoVariable.videoRatio = Integer.parseInt(Integer.toString(width) + height);
                            // Rebuilds the photo with the new ratio; this relies on
                            // MethodHelper.getVideoSize reflecting the value just set.
                            initPhoto();
                        }
                    });

                    dialog.show(getChildFragmentManager(), DialogRatioPicker.class.getSimpleName());

                }
                break;

            case R.id.layout_pitch:
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogSeekbar.class.getSimpleName())) {
                    // Hands the live player and its playing state to the pitch dialog; the speed
                    // row does the same with the speed step code.
                    DialogSeekbar dialog = new DialogSeekbar(FfmpegConstants.CHANGE_PITCH, audioPlayer, audioPlayer.isPlaying());
                    dialog.show(getChildFragmentManager(), DialogSeekbar.class.getSimpleName());
                }
                break;

            case R.id.layout_speed:
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogSeekbar.class.getSimpleName())) {
                    DialogSeekbar dialog = new DialogSeekbar(FfmpegConstants.CHANGE_SPEED, audioPlayer, audioPlayer.isPlaying());
                    dialog.show(getChildFragmentManager(), DialogSeekbar.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * Pausing here stops the preview from playing while the dialog is not in the foreground.
     */
    @Override
    public void onPause() {
        pausePlayer();
        super.onPause();
    }

    /**
     * Stop, reset and release free the player's resources, and the null value ends the polling
     * loop in initAudio.
     */
    @Override
    public void onDestroy() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer = null;

        }
        super.onDestroy();
    }

    /**
     * Turns taps on layoutMax into player actions, but only when GestureController enables that
     * gesture for the activity.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A confirmed single tap reuses the play button's click path, so the icon and player
            // state stay in step.
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The skip length is read in seconds and converted to ms to match the player
                // position.
                int skipPeriod = GestureController.getSkipPeriodLength(activity) * 1000;
                // The screen is split in half. For example, with a 1080-pixel screen a tap at
                // x=300 goes back, and at 3000 ms with a 10 s skip the new position is clamped
                // from -7000 to 0.
                if ((int) event.getX() < screenWidth / 2) {
                    int newPosition = audioPlayer.getCurrentPosition() - skipPeriod;
                    if (newPosition < 0) {
                        newPosition = 0;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioPlayer.seekTo(newPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        audioPlayer.seekTo(newPosition);
                    }
                } else if ((int) event.getX() > screenWidth / 2) {
                    int newPosition = audioPlayer.getCurrentPosition() + skipPeriod;
                    // Forward skips are clamped to the duration, so the seek never goes past the
                    // end of the track.
                    if (newPosition > audioPlayer.getDuration()) {
                        newPosition = audioPlayer.getDuration();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioPlayer.seekTo(newPosition, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        audioPlayer.seekTo(newPosition);
                    }
                }
            }
            return super.onDoubleTap(event);
        }
    }
}
