/*
 * Lets the user pick a video, or a photo when insertToVideo is false, and then a music track,
 * prepares each file in the app cache, and opens the insert dialog for that mode. A picked video
 * or track is copied on a worker thread and converted with FFmpeg when its extension is not mp4 or
 * mp3. It then goes to DialogTimePicker, and a trimmed range is cut with FFmpeg before the row
 * shows it. Every FFmpeg result comes back to one Handler that reads the shared ffmpegType field,
 * so that field must be set before each command starts. Chosen paths are kept in the static
 * FilePathVariables fields, which the Next button checks.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnVideoSelectListener;
import com.drasazo.audiovideomixer.constant.FfmpegConstants;
import com.drasazo.audiovideomixer.constant.TimePickerConstants;
import com.drasazo.audiovideomixer.databinding.DialogPrepareBinding;
import com.drasazo.audiovideomixer.handler.FFmpegHandler;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.picker.OnMusicPickerListener;
import com.desasdk.callback.picker.OnPhotoPickerListener;
import com.desasdk.callback.picker.OnVideoPickerListener;
import com.desasdk.dialog.picker.DialogMusicPicker;
import com.desasdk.dialog.picker.DialogPhotoPicker;
import com.desasdk.dialog.picker.DialogVideoPicker;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ThumbnailHelper;
import com.desasdk.model.MediaInfo;
import com.desasdk.model.picker.MusicInfo;
import com.desasdk.model.picker.VideoInfo;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.MetadataUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.popup.PopupViewFull;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles taps on its two rows and the Next button itself through onClick; the header's back arrow
 * has its own listener that dismisses the dialog.
 */
public class DialogPrepare extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateDialog and used as the context for every helper, cache path and UI-thread
     * hand-off; it is null before that call.
     */
    private Activity activity;
    private DialogPrepareBinding binding;

    /**
     * Fixed for the life of the dialog: true means a video is picked, copied, converted and cut,
     * while false means a photo is picked and used as it is.
     */
    private final boolean insertToVideo;
    /**
     * Never called here; it is handed on to whichever insert dialog Next opens.
     */
    private final OnAnyActionListener onAnyActionListener;

    private FFmpegHandler fFmpegHandler;
    /**
     * Says which FFmpeg job is running, and handleMessage switches on it for both progress and
     * finish messages. Starting a second job before the first finishes would overwrite it, and the
     * first job's messages would then be handled under the wrong case.
     */
    private int ffmpegType;
    /**
     * One shared popup that cannot be cancelled, used for copying, converting and cutting. Each
     * path either dismisses it on success or leaves it open showing an error through setDone.
     */
    private PopupViewFull popupViewFull;

    /**
     * The most recent picks. The rows take their names and thumbnails from these rather than from
     * the path given to the init methods, so each must be set before its init method runs.
     */
    private VideoInfo currentVideoInfo;
    private MediaInfo currentPhotoInfo;
    private MusicInfo currentMusicInfo;

    public DialogPrepare(boolean insertToVideo, OnAnyActionListener onAnyActionListener) {
        this.insertToVideo = insertToVideo;
        this.onAnyActionListener = onAnyActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogPrepareBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown first, and the setup calls below then fill the views that are
        // already on screen.
        dialog.show();

        // Resets the shared path fields before any pick stores into them, so the Next check starts
        // from this dialog's own picks.
        FilePathVariables.reset();

        // Order matters: initData creates the handler and popup that the click paths use, so
        // initListener runs last and no tap can reach them while they are still null.
        initUI();
        initTheme();
        initData();
        initListener();

        AdmobAds.loadAdmobBanner(activity, binding.adView);
        return dialog;
    }

    /**
     * Puts both rows into their nothing-chosen state. It runs again on every new video pick, which
     * also disables the music row until initVideoInfo enables it.
     */
    private void initUI() {
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                DialogPrepare.this.dismiss();
            }
        }, getString(R.string.choose_file));

        binding.ivThumbnailVideoPhoto.setImageResource(insertToVideo ? R.drawable.no_thumbnail_video : R.drawable.no_thumbnail_image);
        binding.tvVideoPhotoName.setText(getString(insertToVideo ? R.string.choose_video : R.string.choose_photo));
        // In photo mode the secondary text starts empty; initPhotoInfo later fills it with the
        // file size instead of a duration.
        if (!insertToVideo) binding.chrVideo.setText("");

        // Music can't be picked until the video or photo row is ready. AlphaHelper is called after
        // each setEnabled change on this row, so its look follows its enabled state.
        binding.layoutChooseMusic.setEnabled(false);
        AlphaHelper.setAlpha(binding.layoutChooseMusic);
    }

    /**
     * Applies theme colours only and keeps no state.
     */
    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutChooseVideoPhoto);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutChooseMusic);

        ThemeHelper.setTextViewBlack(activity, binding.tvVideoPhotoName);
        ThemeHelper.setTextViewBlack(activity, binding.tvMusicName);

        ThemeHelper.setTextViewGray(activity, binding.chrVideo);
        ThemeHelper.setTextViewGray(activity, binding.chrMusic);

        ThemeHelper.setButton(activity, binding.btNextStep);
    }

    private void initData() {
        // The Handler is created on the UI thread, so handleMessage runs there and can touch
        // views. Each message is read through ffmpegType, which must be set before its command
        // starts.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // On finish, each case checks that the expected cache output exists and is not
                // empty before moving on. Otherwise the popup stays open and shows an error text.
                if (msg.what == FFmpegHandler.MSG_FINISH) {
                    switch (ffmpegType) {
                        // A converted video goes to the time picker, the same as an mp4 copy does.
                        case FfmpegConstants.VIDEO_FILE_TO_MP4:
                            //Video File to MP4
                            if (new File(CacheUtils.getPathVideoConvert(activity)).exists() && new File(CacheUtils.getPathVideoConvert(activity)).length() > 0) {
                                popupViewFull.dismiss();
                                timePickerVideo(CacheUtils.getPathVideoConvert(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.file_not_supported));
                            }
                            break;
                        // The cut output becomes the chosen video. A failure here reports a
                        // general error rather than an unsupported file.
                        case FfmpegConstants.CUT_VIDEO:
                            //Cut video
                            if (new File(CacheUtils.getPathVideoCut(activity)).exists() && new File(CacheUtils.getPathVideoCut(activity)).length() > 0) {
                                popupViewFull.dismiss();
                                initVideoInfo(CacheUtils.getPathVideoCut(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        // A converted track goes to the music time picker, the same as an mp3 copy
                        // does.
                        case FfmpegConstants.AUDIO_FILE_TO_MP3:
                            //Audio File to MP3
                            if (new File(CacheUtils.getPathMusicConvert(activity)).exists() && new File(CacheUtils.getPathMusicConvert(activity)).length() > 0) {
                                popupViewFull.dismiss();
                                timePickerMusic(CacheUtils.getPathMusicConvert(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.file_not_supported));
                            }
                            break;
                        // The cut track becomes the chosen music.
                        case FfmpegConstants.CUT_AUDIO:
                            //Cut music
                            if (new File(CacheUtils.getPathMusicCut(activity)).exists() && new File(CacheUtils.getPathMusicCut(activity)).length() > 0) {
                                popupViewFull.dismiss();
                                initMusicInfo(CacheUtils.getPathMusicCut(activity));
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        default:
                    }

                } else if (msg.what == FFmpegHandler.MSG_PROGRESS) {
                    int progress = msg.arg1;
                    switch (ffmpegType) {
                        case FfmpegConstants.VIDEO_FILE_TO_MP4:
                        case FfmpegConstants.CUT_VIDEO:
                            //Video File to MP4 or Cut video
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                        case FfmpegConstants.AUDIO_FILE_TO_MP3:
                        case FfmpegConstants.CUT_AUDIO:
                            //Audio File to MP3 or cut music
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                            break;
                        default:
                    }
                }
            }
        });

        // Created after the handler; both must exist before any pick can start a job.
        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        // The screen is kept on during the long FFmpeg runs that this popup tracks.
        popupViewFull.setKeepScreenOn();
    }

    private void initListener() {
        binding.layoutChooseVideoPhoto.setOnClickListener(this);
        binding.layoutChooseMusic.setOnClickListener(this);
        binding.btNextStep.setOnClickListener(this);
    }

    /**
     * Offers a range to keep from srcFile. The callback either uses the whole file or starts an
     * FFmpeg cut into the video cut cache path, which the handler's CUT_VIDEO case then reads.
     */
    private void timePickerVideo(String srcFile) {
        DialogTimePicker dialogTimePicker = new DialogTimePicker(TimePickerConstants.PICK_TIME_TO_CUT_VIDEO, srcFile, new OnVideoSelectListener() {
            @Override
            public void onSuccessful(String path, int startMs, int endMs) {
                // The duration is read again from srcFile. A start of 0 with an end within 100 ms
                // of the duration counts as the full clip: with a duration of 60000 and an endMs
                // of 59950, the file is kept uncut.
                int duration = (int) MetadataUtils.getDuration(srcFile);
                if (startMs == 0 && Math.abs(endMs - duration) < 100) {
                    //Not cut
                    initVideoInfo(srcFile);
                } else {
                    //cut
                    popupViewFull.show();
                    // The popup restarts at 0% here because it may still show text from an earlier
                    // copy or conversion.
                    popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                    popupViewFull.updateProgressBar(0);

                    // Set before the command runs, so its progress and finish messages go to the
                    // cut cases.
                    ffmpegType = FfmpegConstants.CUT_VIDEO;

                    float start = startMs;
                    float end = endMs;

                    // Start and length are rounded to whole seconds through floats: a startMs of
                    // 1500 and an endMs of 10400 give a start of 2 and a length of 9, since 8.9
                    // rounds up.
                    String cmd[] = FFmpegUtils.cutVideo(srcFile, Math.round(start / 1000), Math.round((end - start) / 1000), CacheUtils.getPathVideoCut(activity));
                    fFmpegHandler.executeFFmpegCmd(cmd);
                }
            }
        });

        dialogTimePicker.show(getChildFragmentManager(), DialogTimePicker.class.getSimpleName());
    }

    /**
     * Follows the same flow as timePickerVideo for music. In video mode, the third argument is the
     * duration read from FilePathVariables.videoPath, which is set because the music row is
     * enabled only after initVideoInfo. In photo mode, a fixed value is passed instead.
     */
    private void timePickerMusic(String srcFile) {
        DialogTimePicker dialogTimePicker = new DialogTimePicker(TimePickerConstants.PICK_TIME_TO_CUT_MUSIC,
                srcFile,
                insertToVideo ? (int) MetadataUtils.getDuration(FilePathVariables.videoPath) : 2000 * 1000000,
                new OnVideoSelectListener() {
                    @Override
                    public void onSuccessful(String path, int startMs, int endMs) {
                        // Uses the same 100 ms full-length test as the video picker to decide
                        // whether to skip the cut.
                        int duration = (int) MetadataUtils.getDuration(srcFile);
                        if (startMs == 0 && Math.abs(endMs - duration) < 100) {
                            //Not cut
                            initMusicInfo(srcFile);
                        } else {
                            //Cut
                            popupViewFull.show();
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                            popupViewFull.updateProgressBar(0);

                            // Set before the command runs, so the handler treats its messages as
                            // CUT_AUDIO.
                            ffmpegType = FfmpegConstants.CUT_AUDIO;

                            float start = startMs;
                            float end = endMs;

                            // Uses the same whole-second rounding as the video cut, and writes to
                            // the music cut path.
                            String cmd[] = FFmpegUtils.cutAudio(srcFile, Math.round(start / 1000), Math.round((end - start) / 1000), CacheUtils.getPathMusicCut(activity));
                            fFmpegHandler.executeFFmpegCmd(cmd);
                        }
                    }
                });

        dialogTimePicker.show(getChildFragmentManager(), DialogTimePicker.class.getSimpleName());
    }

    /**
     * Stores path as the chosen video and fills the row. The path may be a copy, a converted file
     * or a cut, while the name and thumbnail come from currentVideoInfo, the original pick.
     */
    private void initVideoInfo(String path) {
        FilePathVariables.videoPath = path;

        ThumbnailHelper.loadThumbnailVideo(activity, DPIUtils.dpToPx(activity, 60), currentVideoInfo.getFileId(), currentVideoInfo.getFile().getPath(), binding.ivThumbnailVideoPhoto);
        binding.tvVideoPhotoName.setText(currentVideoInfo.getFile().getName());
        // The base is set to now minus the duration of the stored file, so a time counted from
        // this base equals the clip length.
        binding.chrVideo.setBase(SystemClock.elapsedRealtime() - MetadataUtils.getDuration(FilePathVariables.videoPath));

        // Only a prepared video enables the music row, which timePickerMusic relies on for the
        // video duration.
        binding.layoutChooseMusic.setEnabled(true);
        AlphaHelper.setAlpha(binding.layoutChooseMusic);
    }

    /**
     * The photo is used from its own location, with no copy or FFmpeg step, so choosing a photo
     * finishes at once.
     */
    private void initPhotoInfo() {
        FilePathVariables.photoPath = currentPhotoInfo.getFile().getPath();

        ThumbnailHelper.loadThumbnailPhoto(activity, DPIUtils.dpToPx(activity, 60), currentPhotoInfo.getFileId(), currentPhotoInfo.getFile().getPath(), binding.ivThumbnailVideoPhoto);
        binding.tvVideoPhotoName.setText(currentPhotoInfo.getFile().getName());
        // Photo mode shows the file size in the slot where video mode shows a duration.
        binding.chrVideo.setText(FileSizeUtils.getFileSizeString(currentPhotoInfo.getFile()));

        binding.layoutChooseMusic.setEnabled(true);
        AlphaHelper.setAlpha(binding.layoutChooseMusic);
    }

    /**
     * Works like initVideoInfo for music, but leaves the enabled state of every control unchanged.
     */
    private void initMusicInfo(String path) {
        FilePathVariables.musicPath = path;

        ThumbnailHelper.loadThumbnailAudio(activity, DPIUtils.dpToPx(activity, 60), currentMusicInfo.getFileId(), currentMusicInfo.getFile().getPath(), binding.ivThumbnailMusic);
        binding.tvMusicName.setText(currentMusicInfo.getFile().getName());
        // The same base arithmetic as the video row, so the displayed time equals the track
        // length.
        binding.chrMusic.setBase(SystemClock.elapsedRealtime() - MetadataUtils.getDuration(FilePathVariables.musicPath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next_step:
                // Blocks Next until both the media for this mode and the music are stored, and
                // shakes the first missing row. For example, in video mode with a video ready but
                // no music, the music row shakes.
                if ((StringUtils.isStringNull(FilePathVariables.videoPath) && StringUtils.isStringNull(FilePathVariables.photoPath)) || StringUtils.isStringNull(FilePathVariables.musicPath)) {
                    //Chua chon file
                    if (insertToVideo && StringUtils.isStringNull(FilePathVariables.videoPath)
                            || !insertToVideo && StringUtils.isStringNull(FilePathVariables.photoPath)) {
                        AnimationHelper.startAnimation(activity, binding.layoutChooseVideoPhoto, R.anim.shake);
                    } else {
                        AnimationHelper.startAnimation(activity, binding.layoutChooseMusic, R.anim.shake);
                    }

                } else {
                    if (insertToVideo) {
                        // The tag checked here is the one passed to show, so the check and the
                        // shown dialog refer to the same fragment.
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogInsertAudioToVideo.class.getSimpleName())) {
                            DialogInsertAudioToVideo dialogInsertAudioToVideo = new DialogInsertAudioToVideo(onAnyActionListener);
                            dialogInsertAudioToVideo.show(getChildFragmentManager(), DialogInsertAudioToVideo.class.getSimpleName());
                        }
                    } else {
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogInsertAudioToPhoto.class.getSimpleName())) {
                            // The photo dialog also receives currentPhotoInfo, the last photo
                            // picked.
                            DialogInsertAudioToPhoto dialogInsertAudioToPhoto = new DialogInsertAudioToPhoto(currentPhotoInfo, onAnyActionListener);
                            dialogInsertAudioToPhoto.show(getChildFragmentManager(), DialogInsertAudioToPhoto.class.getSimpleName());
                        }
                    }

                }
                break;

            case R.id.layout_choose_music:
                // Music picking follows the same path as video: copy, convert if needed, then the
                // time picker and an optional cut.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName())) {
                    DialogMusicPicker dialogAudioPicker = new DialogMusicPicker(new OnMusicPickerListener() {
                        @Override
                        public void onSuccessful(MusicInfo musicInfo) {
                            //chon audio tu thu vien
                            currentMusicInfo = musicInfo;
                            // The last copy is deleted below, so the row is emptied until this
                            // pick is ready.
                            FilePathVariables.musicPath = null;
                            binding.ivThumbnailMusic.setImageResource(R.drawable.ic_music);
                            binding.tvMusicName.setText(getString(R.string.choose_music));
                            // Resets the music time display to zero while the new pick is
                            // prepared.
                            binding.chrMusic.setBase(SystemClock.elapsedRealtime());

                            popupViewFull.show();
                            popupViewFull.updateMessage(getString(R.string.processing));

                            // Copying runs off the UI thread. Its result comes back through
                            // runOnUiThread because the popup, the handler and the dialogs must be
                            // touched there.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Deletes and recreates the music cache folder, so earlier
                                    // contents are gone before this copy is written.
                                    FileHelper.deleteFile(new File(CacheUtils.getPathMusicParent(activity)));
                                    FileHelper.createFolder(new File(CacheUtils.getPathMusicParent(activity)));

                                    //Copy sang thu muc cache de xu ly
                                    String filePathCopy = CacheUtils.getPathMusicCopy(activity, musicInfo.getFile());
                                    // The boolean from copyFile decides below between continuing
                                    // and showing a storage error.
                                    boolean isCopy = FileHelper.copyFile(musicInfo.getFile(), new File(filePathCopy));

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isCopy) {
                                                // Only an extension equal to "mp3" skips FFmpeg;
                                                // every other extension is converted first.
                                                if (FileUtils.getFileExtension(new File(filePathCopy)).equals("mp3")) {
                                                    //Khong can convert
                                                    popupViewFull.dismiss();
                                                    timePickerMusic(filePathCopy);
                                                } else {
                                                    popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                                                    popupViewFull.updateProgressBar(0);
                                                    // The type is set before the command starts, so the
                                                    // first progress message is read as a conversion.
                                                    ffmpegType = FfmpegConstants.AUDIO_FILE_TO_MP3;
                                                    // Conversion output goes to the convert path, where
                                                    // handleMessage's AUDIO_FILE_TO_MP3 case picks it up.
                                                    String cmd[] = FFmpegUtils.audioFileToMP3(filePathCopy, CacheUtils.getPathMusicConvert(activity));
                                                    fFmpegHandler.executeFFmpegCmd(cmd);
                                                }

                                            } else {
                                                //Loi khong copy dc
                                                popupViewFull.setDone(getString(R.string.error_storage));
                                            }

                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onSuccessful(ArrayList<MusicInfo> list) {
                        }
                    });
                    dialogAudioPicker.show(getChildFragmentManager(), DialogMusicPicker.class.getSimpleName());
                }
                break;

            case R.id.layout_choose_video_photo:
                if (insertToVideo) {
                    if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogVideoPicker.class.getSimpleName())) {
                        DialogVideoPicker dialogVideoPicker = new DialogVideoPicker(new OnVideoPickerListener() {
                            @Override
                            public void onSuccessful(VideoInfo videoInfo) {
                                //chon video tu thu vien
                                currentVideoInfo = videoInfo;
                                // The last copy is deleted below, so the row is emptied, and
                                // music disabled, until this pick is ready.
                                FilePathVariables.videoPath = null;
                                // Rerunning initUI resets both rows, including the music row's
                                // enabled state, for the new video.
                                initUI();
                                // Resets the video time display to zero until a prepared file sets
                                // its real length.
                                binding.chrVideo.setBase(SystemClock.elapsedRealtime());

                                popupViewFull.show();
                                popupViewFull.updateMessage(getString(R.string.processing));
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears the video cache folder before the new copy, the
                                        // same as the music branch does.
                                        FileHelper.deleteFile(new File(CacheUtils.getPathVideoParent(activity)));
                                        FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));

                                        //Copy sang thu muc cache de xu ly
                                        String filePathCopy = CacheUtils.getPathVideoCopy(activity, videoInfo.getFile());
                                        // If the copy fails, the popup shows a storage error and
                                        // videoPath stays null, so Next keeps shaking the video
                                        // row.
                                        boolean isCopy = FileHelper.copyFile(videoInfo.getFile(), new File(filePathCopy));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isCopy) {
                                                    // Only an extension equal to "mp4" goes straight to
                                                    // the time picker; every other extension is
                                                    // converted by FFmpeg first.
                                                    if (FileUtils.getFileExtension(new File(filePathCopy)).equals("mp4")) {
                                                        //Khong can convert
                                                        popupViewFull.dismiss();
                                                        timePickerVideo(filePathCopy);
                                                    } else {
                                                        popupViewFull.updateMessage(String.format(getString(R.string.processing_video_keep_app_open), "0%"));
                                                        popupViewFull.updateProgressBar(0);
                                                        ffmpegType = FfmpegConstants.VIDEO_FILE_TO_MP4;
                                                        // Conversion output goes to the convert path, where
                                                        // handleMessage's VIDEO_FILE_TO_MP4 case picks it up.
                                                        String cmd[] = FFmpegUtils.videoFileToMP4(filePathCopy, CacheUtils.getPathVideoConvert(activity));
                                                        fFmpegHandler.executeFFmpegCmd(cmd);
                                                    }

                                                } else {
                                                    //Loi khong copy dc
                                                    popupViewFull.setDone(getString(R.string.error_storage));
                                                }

                                            }
                                        });

                                    }
                                }).start();

                            }

                            @Override
                            public void onSuccessful(ArrayList<VideoInfo> list) {
                            }
                        });

                        dialogVideoPicker.show(getChildFragmentManager(), DialogVideoPicker.class.getSimpleName());
                    }

                } else {
                    // Photo mode opens the photo picker. The picked photo is stored and shown
                    // directly, without going through the popup or FFmpeg.
                    if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName())) {
                        DialogPhotoPicker dialogPhotoPicker = new DialogPhotoPicker(new OnPhotoPickerListener() {
                            @Override
                            public void onSuccessful(MediaInfo photoInfo) {
                                currentPhotoInfo = photoInfo;
                                initPhotoInfo();
                            }

                            @Override
                            public void onSuccessful(ArrayList<MediaInfo> list) {

                            }
                        });

                        dialogPhotoPicker.show(getChildFragmentManager(), DialogPhotoPicker.class.getSimpleName());
                    }
                }
                break;

            default:
        }
    }
}
