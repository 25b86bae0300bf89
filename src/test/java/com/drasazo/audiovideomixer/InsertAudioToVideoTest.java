package com.drasazo.audiovideomixer;

import static com.drasazo.audiovideomixer.TestSupport.playable;
import static com.drasazo.audiovideomixer.TestSupport.drag;
import static com.drasazo.audiovideomixer.TestSupport.click;
import static com.drasazo.audiovideomixer.TestSupport.clickText;
import static com.drasazo.audiovideomixer.TestSupport.dialogText;
import static com.drasazo.audiovideomixer.TestSupport.fragment;
import static com.drasazo.audiovideomixer.TestSupport.probe;
import static com.drasazo.audiovideomixer.TestSupport.registerMedia;
import static com.drasazo.audiovideomixer.TestSupport.string;
import static com.drasazo.audiovideomixer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.drasazo.audiovideomixer.dialog.DialogInsertAudioToVideo;
import com.drasazo.audiovideomixer.dialog.DialogPrepare;
import com.drasazo.audiovideomixer.dialog.DialogTimePicker;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.MetadataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

/**
 * Music into a video (tile 1, DialogPrepare, the time pickers, DialogInsertAudioToVideo),
 * and the rules it rests on: the time picker's selection, the conversion of a non-mp4 video, the
 * chain for a video without sound and a failed FFmpeg step.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertAudioToVideoTest {
    private MainActivity activity;
    private DialogPrepare prepare;

    @After
    public void tearDown() {
        FilePathVariables.reset();
    }

    @Test
    public void insertsMusicIntoVideo() throws Exception {
        File video = TestSupport.video("Movies/holiday.mp4", 10, true);
        File music = TestSupport.music("Music/song.mp3", 4);

        File output = save(openMixer(video, music), "holiday_mix");

        waitFor("the saved video in the browser", () -> dialogText("holiday_mix.mp4") != null);
        assertEquals("video audio", probe(output));
        assertEquals(duration(video), duration(output), 300);
    }

    @Test
    public void timePickerRejectsShortSelectionAndCutsDraggedPart() throws Exception {
        File video = TestSupport.video("Movies/walk.mp4", 10, true);
        openPrepare();
        DialogTimePicker picker = pickVideo(video);
        View bar = picker.getDialog().findViewById(R.id.range_seek_bar);

        // 2 s to 2.8 s: too short for a video, the picker stays open.
        drag(bar, 0, 0.2f);
        drag(bar, 1, 0.28f);
        done(picker);
        assertNotNull(dialogText(string(R.string.time_is_too_short)));
        assertTrue(picker.getDialog().isShowing());
        assertNull(FilePathVariables.videoPath);

        // 2 s to 7 s: DialogPrepare cuts those 5 s.
        drag(bar, 0.28f, 0.7f);
        done(picker);
        waitFor("the cut video", () -> FilePathVariables.videoPath != null);
        assertEquals(CacheUtils.getPathVideoCut(activity), FilePathVariables.videoPath);
        assertEquals(5000, duration(new File(FilePathVariables.videoPath)), 300);
    }

    @Test
    public void nonMp4VideoIsConvertedBeforeItsTimePicker() throws Exception {
        File video = TestSupport.video("Movies/old.avi", 4, true);
        openPrepare();
        playable(CacheUtils.getPathVideoConvert(activity), video);

        done(pickVideo(video));

        // The whole range of the picker's file is taken as it is.
        assertEquals(CacheUtils.getPathVideoConvert(activity), FilePathVariables.videoPath);
        assertEquals("video audio", probe(new File(FilePathVariables.videoPath)));
    }

    @Test
    public void silentVideoGetsMusicThroughConcatThenMix() throws Exception {
        File video = TestSupport.video("Movies/silent.mp4", 10, false);
        File music = TestSupport.music("Music/tune.mp3", 4);

        File output = save(openMixer(video, music), "silent_mix");

        waitFor("the saved video in the browser", () -> dialogText("silent_mix.mp4") != null);
        // The concat repeats the music past the video's end, then it is put under the video.
        assertTrue(duration(new File(CacheUtils.getPathMusicConcat(activity))) >= duration(video));
        assertEquals("video audio", probe(new File(CacheUtils.getPathVideoDemoAudio(activity))));
        assertEquals("video audio", probe(output));
        assertEquals(duration(video), duration(output), 300);
    }

    @Test
    public void failedStepEndsInErrorMessage() throws Exception {
        File video = TestSupport.video("Movies/beach.mp4", 4, true);
        File music = TestSupport.music("Music/wave.mp3", 2);
        DialogInsertAudioToVideo mixer = openMixer(video, music);
        Files.write(new File(FilePathVariables.musicPath).toPath(), "not music".getBytes());

        save(mixer, "broken");

        waitFor("the error message", () -> dialogText(string(R.string.error_general)) != null);
        assertNull(fragment(activity.getSupportFragmentManager(), DialogMediaBrowser.class));
    }

    /** A new pick deletes the cached copy of the last one: cancelled, it leaves no path to that missing file. */
    @Test
    public void cancelledNewPickLeavesNoPathToDeletedCopy() throws Exception {
        File video = TestSupport.video("Movies/first.mp4", 4, true);
        File music = TestSupport.music("Music/first.mp3", 2);
        openPrepare();
        done(pickVideo(video));
        done(pickMusic(music));

        click(pickMusic(TestSupport.music("Music/second.mp3", 2)), R.id.iv_left);
        assertNull(FilePathVariables.musicPath);
        click(pickVideo(TestSupport.video("Movies/second.mp4", 4, true)), R.id.iv_left);
        assertNull(FilePathVariables.videoPath);

        click(prepare, R.id.bt_next_step);
        assertNull(fragment(prepare.getChildFragmentManager(), DialogInsertAudioToVideo.class));
    }

    /** Rotated or restored with DialogPrepare open: the main screen comes back without the dialog, whose listener can't be saved. */
    @Test
    public void recreatedActivityDropsOpenDialogs() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.controller();
        controller.get().findViewById(R.id.layout_1).performClick();
        idle();
        assertNotNull(fragment(controller.get().getSupportFragmentManager(), DialogPrepare.class));

        controller.recreate();
        idle();
        assertNull(fragment(controller.get().getSupportFragmentManager(), DialogPrepare.class));
        assertTrue(controller.get().findViewById(R.id.layout_1).isShown());
    }

    private void openPrepare() throws Exception {
        activity = TestSupport.launch();
        activity.findViewById(R.id.layout_1).performClick();
        idle();
        prepare = fragment(activity.getSupportFragmentManager(), DialogPrepare.class);
    }

    /** Picks the video in DialogPrepare and returns the time picker that opens on its copy. */
    private DialogTimePicker pickVideo(File video) throws Exception {
        playable(CacheUtils.getPathVideoCopy(activity, video), video);
        click(prepare, R.id.layout_choose_video_photo);
        clickText(video.getName());
        return timePicker();
    }

    /** Picks the music in DialogPrepare and returns the time picker that opens on its copy. */
    private DialogTimePicker pickMusic(File music) throws Exception {
        playable(CacheUtils.getPathMusicCopy(activity, music), music);
        click(prepare, R.id.layout_choose_music);
        clickText(music.getName());
        return timePicker();
    }

    /** Tile 1 with the whole video and the whole music, then next: the mixer, its players built. */
    private DialogInsertAudioToVideo openMixer(File video, File music) throws Exception {
        openPrepare();
        done(pickVideo(video));
        done(pickMusic(music));
        click(prepare, R.id.bt_next_step);

        DialogInsertAudioToVideo mixer = fragment(prepare.getChildFragmentManager(), DialogInsertAudioToVideo.class);
        registerMedia(new File(CacheUtils.getPathVideoParent(activity)), new File(CacheUtils.getPathMusicParent(activity)));
        SurfaceView surfaceView = mixer.getDialog().findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return mixer;
    }

    /** Clicks save in the mixer and names the output; returns the file it will be. */
    private File save(DialogInsertAudioToVideo mixer, String name) throws Exception {
        done(mixer);
        DialogConfirmSaveFile confirm = fragment(mixer.getChildFragmentManager(), DialogConfirmSaveFile.class);
        ((EditText) confirm.getDialog().findViewById(com.desasdk.R.id.desa_et_name)).setText(name);
        click(confirm, com.desasdk.R.id.desa_bt_ok);
        return new File(FileController.getSavedLocation(activity), name + ".mp4");
    }

    private DialogTimePicker timePicker() throws Exception {
        waitFor("the time picker", () -> {
            DialogTimePicker picker = fragment(prepare.getChildFragmentManager(), DialogTimePicker.class);
            return picker != null && picker.getDialog() != null && picker.getDialog().isShowing();
        });
        return fragment(prepare.getChildFragmentManager(), DialogTimePicker.class);
    }

    /** The header's done button of a dialog. */
    private static void done(DialogFragment dialog) {
        click(dialog, R.id.iv_right);
    }

    private static long duration(File file) {
        return MetadataUtils.getDuration(file.getPath());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
