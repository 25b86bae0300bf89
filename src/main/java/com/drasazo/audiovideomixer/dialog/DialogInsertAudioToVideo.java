/*
 * Runs a full-screen dialog that previews a chosen video together with a chosen music track, then
 * exports the mix with FFmpeg. Two MediaPlayers run side by side: the video player draws on the
 * surface and the audio player plays the music. A 100 ms poll on the main thread moves the seek
 * bar and starts or pauses the music against the video position. Seeks, taps and volume bars act
 * on both players alike. Saving runs either one or three FFmpeg steps in turn, and the shared
 * ffmpegType field tells the single message handler which step just reported progress or finished.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.constant.FfmpegConstants;
import com.drasazo.audiovideomixer.controller.GestureController;
import com.drasazo.audiovideomixer.databinding.DialogInsertAudioToVideoBinding;
import com.drasazo.audiovideomixer.handler.FFmpegHandler;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.ColorHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.view.ViewHelper;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.ScreenUtils;
import com.desasdk.util.VideoUtils;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DialogInsertAudioToVideo extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private PopupViewFull popupViewFull;
    private DialogInsertAudioToVideoBinding binding;
    private GestureDetector gestureDetector;
    /**
     * Both players are built on the first surfaceCreated and are released and nulled in onDestroy.
     * The click, seek and volume handlers use them without a null check, so they rely on the
     * surface having been created first.
     */
    private MediaPlayer videoPlayer, audioPlayer;
    private final OnAnyActionListener onAnyActionListener;
    /**
     * Drives the 100 ms position poll and is created only once; see initVideo.
     */
    private Handler handler;
    /**
     * Length of the music file in milliseconds. The poll compares it with the video position to
     * decide when the music should sound, and saveVideo divides by it to get the loop count.
     */
    private long musicDuration;
    private FFmpegHandler fFmpegHandler;
    /**
     * Holds one of the FfmpegConstants step values. It is set just before each executeFFmpegCmd
     * call, so the shared handler can tell which step a progress or finish message belongs to.
     */
    private int ffmpegType;

    /**
     * The listener's onSuccessful is called from saveVideo as soon as the save icon is pressed,
     * before any export has run.
     */
    public DialogInsertAudioToVideo(OnAnyActionListener onAnyActionListener) {
        this.onAnyActionListener = onAnyActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        // The screen stays on for the whole dialog; onDestroy clears this flag again.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DialogInsertAudioToVideoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initData creates the gesture detector, the popup and the FFmpeg handler that the
        // listeners and the save path use later.
        initUI();
        initTheme();
        initData();
        initListener();

        // A loaded banner takes space inside the layout, so on success the surface is refitted to
        // the new size of layoutMax at the next layout pass.
        AdmobAds.loadAdmobBannerFill(activity, binding.layoutAd,
                getString(R.string.ads_id_banner_insert_audio_to_video), new OnAnyActionListener() {
                    @Override
                    public void onSuccessful() {
                        binding.layoutMax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself, so the refit runs once per banner
                                // load and not on every layout.
                                binding.layoutMax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewHelper.setViewFitParent(
                                        new Size(binding.layoutMax.getWidth(), binding.layoutMax.getHeight()),
                                        new Size(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight()),
                                        binding.surfaceView);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {

                    }
                });

        return dialog;
    }

    private void initUI() {
        // The left header icon closes the dialog, and the right one starts the save flow.
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        }, R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                saveVideo();
            }
        }, getString(R.string.menu_1));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);

        ThemeHelper.setBackgroundCream(activity, binding.layoutMediaController);

        ThemeHelper.setBackgroundCream(activity, binding.ivRepeat);
        ThemeHelper.setBackgroundLine(activity, binding.line1);
        ThemeHelper.setImageViewBlack(activity, binding.ivRepeat);
        ThemeHelper.setImageViewBlack(activity, binding.ivPlay);
        ThemeHelper.setSeekBarBlack(activity, binding.seekBar);
        ThemeHelper.setTextViewBlack(activity, binding.chrCurrentTime);
        ThemeHelper.setTextViewBlack(activity, binding.chrTotalTime);

        ThemeHelper.setImageViewGray(activity, binding.ivVolumeVideo);
        ThemeHelper.setImageViewGray(activity, binding.ivVolumeMusic);
        ThemeHelper.setTextViewBlack(activity, binding.tvVolumeVideo);
        ThemeHelper.setTextViewBlack(activity, binding.tvVolumeMusic);
        ThemeHelper.setTextViewGray(activity, binding.tvNoAudio);
        ThemeHelper.setSeekBar(activity, binding.seekBarVolumeVideo);
        ThemeHelper.setSeekBar(activity, binding.seekBarVolumeMusic);
    }

    private void initData() {
        // Touches on the preview go through GestureListener: a single tap toggles play, and a
        // double tap skips.
        gestureDetector = new GestureDetector(activity, new GestureListener());

        popupViewFull = new PopupViewFull(activity);
        // The popup can't be cancelled. It stays until the finish branch of the handler dismisses
        // it or gives it an error message.
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();

        binding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // The surface can be created more than once. Only the first time builds the
                // players; later times just reattach the display to the existing video player, so
                // the playback position is kept.
                if (videoPlayer == null) {
                    videoPlayer = new MediaPlayer();
                    // initVideo posts the first poll 100 ms ahead. initAudio runs straight after
                    // on the same thread, so audioPlayer exists before that poll reads it.
                    initVideo(surfaceHolder);
                    initAudio();
                } else {
                    videoPlayer.setDisplay(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

            }
        });

        // This Handler is built on the thread running onCreateDialog, the main thread, so FFmpeg
        // messages and popup updates run there. For a video without sound the steps run
        // CONCAT_AUDIO, then ADD_AUDIO_VIDEO_NO_AUDIO, then ADD_AUDIO; for a video with sound only
        // ADD_AUDIO runs.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == FFmpegHandler.MSG_FINISH) {
                    switch (ffmpegType) {
                        case FfmpegConstants.CONCAT_AUDIO:
                            // The next step starts only if the concat produced a non-empty
                            // file. Otherwise the popup ends with the general error.
                            if (new File(CacheUtils.getPathMusicConcat(activity)).exists() && new File(CacheUtils.getPathMusicConcat(activity)).length() > 0) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The demo file is deleted before the next step for the
                                        // same reason: that step is judged by the file existing
                                        // and being non-empty.
                                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoDemoAudio(activity)));

                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                                popupViewFull.updateProgressBar(0);

                                                ffmpegType = FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO;
                                                String[] cmdAdd = FFmpegUtils.insertMusicToVideoNoAudio(FilePathVariables.videoPath,
                                                        CacheUtils.getPathMusicConcat(activity),
                                                        CacheUtils.getPathVideoDemoAudio(activity));
                                                fFmpegHandler.executeFFmpegCmd(cmdAdd);
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // If this check fails, no further step starts and the popup gets
                                // the error message.
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        case FfmpegConstants.ADD_AUDIO:
                            // The mix succeeds only if the output exists and is non-empty. The file
                            // is then scanned into the media store and opened in the browser.
                            if (new File(FilePathVariables.videoPathOutputFinal).exists() && new File(FilePathVariables.videoPathOutputFinal).length() > 0) {
                                // Successful
                                popupViewFull.dismiss();
                                FileHelper.scanAddedFile(activity, new File(FilePathVariables.videoPathOutputFinal));

                                DialogMediaBrowser dialogMediaBrowser = new DialogMediaBrowser(new File(FilePathVariables.videoPathOutputFinal));
                                dialogMediaBrowser.show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            // The demo file already carries the music, and it becomes the input to
                            // the final mix.
                            if (new File(CacheUtils.getPathVideoDemoAudio(activity)).exists() && new File(CacheUtils.getPathVideoDemoAudio(activity)).length() > 0) {
                                // Add audio to video no audio
                                addMusicVideoHasSound(CacheUtils.getPathVideoDemoAudio(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                    }
                } else if (message.what == FFmpegHandler.MSG_PROGRESS) {
                    // arg1 carries the percentage. The same number drives both the text and the
                    // bar, with a different message for each step.
                    int progress = message.arg1;
                    switch (ffmpegType) {
                        case FfmpegConstants.CONCAT_AUDIO:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                        case FfmpegConstants.ADD_AUDIO:
                            popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                        case FfmpegConstants.ADD_AUDIO_VIDEO_NO_AUDIO:
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                    }
                }
            }
        });
    }

    private void initListener() {
        // Touches on the video area are fed to the gesture detector.
        binding.layoutMax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        binding.ivPlay.setOnClickListener(this);
        binding.ivRepeat.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking waits until the finger is lifted, not every progress change, and both
            // players go to the same millisecond because the bar's max is the video duration. On
            // API 26 and above, SEEK_CLOSEST lands on the exact time rather than a nearby sync
            // frame.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    videoPlayer.seekTo(seekBar.getProgress(), MediaPlayer.SEEK_CLOSEST);
                    audioPlayer.seekTo(seekBar.getProgress(), MediaPlayer.SEEK_CLOSEST);
                } else {
                    videoPlayer.seekTo(seekBar.getProgress());
                    audioPlayer.seekTo(seekBar.getProgress());
                }
            }
        });

        binding.seekBarVolumeVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so a progress of 75 gives a gain of 0.75 on both the
                // left and right channels.
                float volume = (float) progress / 100;
                videoPlayer.setVolume(volume, volume);
                // The label shows the raw bar value, not the gain.
                binding.tvVolumeVideo.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.seekBarVolumeMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float volume = (float) progress / 100;
                // The music player uses the same mapping, which is also the value getVolumeMusic
                // passes to the export.
                audioPlayer.setVolume(volume, volume);
                binding.tvVolumeMusic.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Prepares the video player from videoPath on the given surface, muted and paused at the
     * start. It then sizes the surface, hides the video volume bar if the file has no sound, sets
     * the timers and starts the position poll. On an IOException it shows a toast, dismisses the
     * dialog and returns before any of the later setup.
     */
    private void initVideo(SurfaceHolder surfaceHolder) {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
        }

        try {
            videoPlayer.setDataSource(FilePathVariables.videoPath);
            videoPlayer.setDisplay(surfaceHolder);
            // The video's own track starts silent; its gain changes only when the video volume bar
            // fires onProgressChanged.
            videoPlayer.setVolume(0, 0);
            videoPlayer.prepare();
            // Calling start and then pause puts the player in the paused state at position zero,
            // so the first play click only needs start.
            videoPlayer.start();
            videoPlayer.pause();
            // When the video ends, the music is paused and rewound to 0, so both begin again from
            // the start on the next play.
            videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    binding.ivPlay.setImageResource(R.drawable.ic_play);
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            audioPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            audioPlayer.seekTo(0);
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.toastShort(activity, getString(R.string.file_not_supported));
            dismiss();
            return;
        }

        // The video size is known only after prepare, and the parent size only after layout, so
        // the fit waits for the next global layout and runs once.
        binding.layoutMax.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.layoutMax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewHelper.setViewFitParent(
                        new Size(binding.layoutMax.getWidth(), binding.layoutMax.getHeight()),
                        new Size(videoPlayer.getVideoWidth(), videoPlayer.getVideoHeight()),
                        binding.surfaceView);
            }
        });

        // A video without its own sound has no track to set a gain on, so its volume bar is
        // replaced by a no-audio label. The save path branches on the same check.
        if (!VideoUtils.isVideoHasAudio(new File(FilePathVariables.videoPath))) {
            binding.seekBarVolumeVideo.setVisibility(View.GONE);
            binding.tvVolumeVideo.setVisibility(View.GONE);
            binding.tvNoAudio.setVisibility(View.VISIBLE);
        }

        // Setting the base to now minus the duration makes the chronometer show the total length;
        // for example, 90000 ms reads 01:30.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - videoPlayer.getDuration());
        // Seek bar units are milliseconds of video.
        binding.seekBar.setMax(videoPlayer.getDuration());
        musicDuration = MetadataUtils.getDuration(FilePathVariables.musicPath);

        // The guard keeps a single poll loop even if this setup runs again.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayer != null) {
                        binding.seekBar.setProgress(videoPlayer.getCurrentPosition());
                        binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - videoPlayer.getCurrentPosition());

                        // With looping on, the music restarts once the video is past one music
                        // length and the music isn't playing. With looping off, the music pauses
                        // once the video passes its length and restarts only while the video is
                        // before that point. For example, with 60000 ms of music, seeking back
                        // from 80000 to 30000 during playback resumes it.
                        if (audioPlayer.isLooping()) {
                            if (videoPlayer.isPlaying()
                                    && !audioPlayer.isPlaying()
                                    && videoPlayer.getCurrentPosition() > musicDuration) {
                                audioPlayer.start();
                            }
                        } else {
                            if (audioPlayer.isPlaying()
                                    && videoPlayer.getCurrentPosition() > musicDuration) {
                                audioPlayer.pause();
                            } else if (videoPlayer.isPlaying()
                                    && !audioPlayer.isPlaying()
                                    && videoPlayer.getCurrentPosition() < musicDuration) {
                                audioPlayer.start();
                            }
                        }

                        // Rescheduling only inside the null check ends the loop once onDestroy
                        // nulls the player.
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    /**
     * Builds a fresh music player on musicPath at full gain, paused at the start, with looping on
     * by default, so the first repeat click turns looping off.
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
            audioPlayer.start();
            audioPlayer.pause();
            audioPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.toastShort(activity, getString(R.string.file_not_supported));
            dismiss();
        }
    }

    /**
     * Uses the same progress/100 mapping as the preview listeners, giving a value from 0.0 upward
     * for the export.
     */
    private float getVolumeVideo() {
        return (float) binding.seekBarVolumeVideo.getProgress() / 100;
    }

    private float getVolumeMusic() {
        return (float) binding.seekBarVolumeMusic.getProgress() / 100;
    }

    /**
     * Each player is checked first, so calling this when both are already paused only resets the
     * icon.
     */
    private void pausePlayer() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        binding.ivPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * The confirm dialog opens only if none is already showing under the same tag. Either way,
     * playback is paused and the listener is told of success at once.
     */
    private void saveVideo() {
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName())) {
            DialogConfirmSaveFile dialogConfirmSaveFile = new DialogConfirmSaveFile(false, "mp4", new OnFileActionListener() {
                @Override
                public void onAction(File file) {
                    // Create folder
                    FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));

                    // The path is kept in the static field that the ADD_AUDIO finish case checks.
                    FilePathVariables.videoPathOutputFinal = file.getPath();
                    popupViewFull.show();
                    // A video with sound needs one FFmpeg pass. A silent video first gets a music
                    // track at least as long as itself, built by concatenation.
                    if (VideoUtils.isVideoHasAudio(new File(FilePathVariables.videoPath))) {
                        // Video has audio
                        addMusicVideoHasSound(FilePathVariables.videoPath);
                    } else {
                        // No audio, process music audio same video duration
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The old concat file is deleted first because the concat counts as
                                // done when that file exists and is non-empty. A leftover file
                                // would make a failed run look successful.
                                FileHelper.deleteFile(new File(CacheUtils.getPathMusicConcat(activity)));

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                        popupViewFull.updateProgressBar(0);

                                        ffmpegType = FfmpegConstants.CONCAT_AUDIO;
                                        long videoDuration = MetadataUtils.getDuration(FilePathVariables.videoPath);
                                        // Integer division plus one makes the copies cover the
                                        // whole video. For example, 130000 ms of video over 60000
                                        // ms of music gives 2 + 1 = 3 copies, or 180000 ms of
                                        // music. An exact multiple still adds one extra copy.
                                        int loopMusic = (int) (videoDuration / musicDuration) + 1;
                                        List<String> listPath = new ArrayList<>();
                                        for (int i = 0; i < loopMusic; i++) {
                                            listPath.add(FilePathVariables.musicPath);
                                        }

                                        String[] concatAudio = FFmpegUtils.concatAudio(listPath, CacheUtils.getPathMusicConcat(activity));
                                        fFmpegHandler.executeFFmpegCmd(concatAudio);
                                    }
                                });
                            }
                        }).start();
                    }
                }
            });
            dialogConfirmSaveFile.show(getChildFragmentManager(), DialogConfirmSaveFile.class.getSimpleName());
        }
        pausePlayer();
        onAnyActionListener.onSuccessful();
    }

    /**
     * This is the last step on both paths; its finish is handled by the ADD_AUDIO case.
     */
    private void addMusicVideoHasSound(String inputVideoPath) {
        popupViewFull.updateMessage(String.format(getString(R.string.saving_video_keep_app_open), "0%"));
        popupViewFull.updateProgressBar(0);

        ffmpegType = FfmpegConstants.ADD_AUDIO;
        // The preview's looping flag and volumes go into the export, so the saved file follows
        // what was heard. The input is either the original video or the demo file with the music.
        String[] cmdAdd = FFmpegUtils.insertMusic(inputVideoPath, FilePathVariables.musicPath,
                getVolumeVideo(), getVolumeMusic(), audioPlayer.isLooping(), FilePathVariables.videoPathOutputFinal);
        fFmpegHandler.executeFFmpegCmd(cmdAdd);
    }

    /**
     * Play and pause act on both players together, and the icon shows the action the next tap will
     * take.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play) {
            if (videoPlayer.isPlaying()) {
                pausePlayer();
            } else {
                videoPlayer.start();
                // The music starts even when the video is past the music's length; if looping is
                // off, the poll pauses it again within 100 ms.
                audioPlayer.start();
                binding.ivPlay.setImageResource(R.drawable.ic_pause);
            }
        } else if (id == R.id.iv_repeat) {
            AnimationHelper.setAnimationClick(view);

            // The new flag also decides which branch of the position poll runs.
            audioPlayer.setLooping(!audioPlayer.isLooping());
            if (audioPlayer.isLooping()) {
                // A full colour marks looping on and gray marks it off, with the shade picked for
                // the light or dark theme.
                ColorHelper.setTintColor(activity, binding.ivRepeat,
                        AppController.isLightTheme(activity) ? R.color.text : R.color.white);
            } else {
                ColorHelper.setTintColor(activity, binding.ivRepeat,
                        AppController.isLightTheme(activity) ? R.color.gray : R.color.gray_dark);
            }

            ToastHelper.toastShort(activity,
                    getString(R.string.repeat) + ": " + getString(
                            audioPlayer.isLooping() ? R.string.on : R.string.off));
        }
    }

    @Override
    public void onPause() {
        // Both players stop when the fragment leaves the foreground.
        if (videoPlayer.isPlaying()) {
            pausePlayer();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the keep-screen-on flag added in onCreateDialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.reset();
            videoPlayer.release();
            // The player is nulled after release, so the poll sees it gone and stops.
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

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            // A single tap toggles play only when the setting allows it. It clicks the play icon,
            // so the same onClick logic runs.
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The setting is in seconds; multiplying by 1000 gives milliseconds to match
                // player positions.
                int skipPeriod = GestureController.getSkipPeriodLength(activity) * 1000;
                // The left half of the screen rewinds and the right half skips ahead; a tap
                // exactly at the middle does nothing. Both players always get the same position.
                if ((int) e.getX() < screenWidth / 2) {
                    // Replay
                    int seekReplay = videoPlayer.getCurrentPosition() - skipPeriod;
                    // The result is clamped to zero: at 4000 ms with a 10 s skip, 4000 - 10000 =
                    // -6000 becomes 0.
                    if (seekReplay < 0) {
                        seekReplay = 0;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoPlayer.seekTo(seekReplay, MediaPlayer.SEEK_CLOSEST);
                        audioPlayer.seekTo(seekReplay, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        videoPlayer.seekTo(seekReplay);
                        audioPlayer.seekTo(seekReplay);
                    }
                } else if ((int) e.getX() > screenWidth / 2) {
                    // Fast forward
                    int seekForward = videoPlayer.getCurrentPosition() + skipPeriod;
                    // The result is clamped to the video length, so a skip near the end lands on
                    // the end.
                    if (seekForward > videoPlayer.getDuration()) {
                        seekForward = videoPlayer.getDuration();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoPlayer.seekTo(seekForward, MediaPlayer.SEEK_CLOSEST);
                        audioPlayer.seekTo(seekForward, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        videoPlayer.seekTo(seekForward);
                        audioPlayer.seekTo(seekForward);
                    }
                }
            }
            return super.onDoubleTap(e);
        }
    }
}
