/*
 * Drives the photo-plus-music flow through Robolectric and checks the MP4 it produces. openEditor
 * picks a photo and a music file in DialogPrepare, confirms the music's time picker and waits for
 * the composed preview. save then names the output and waits until the media browser lists it. The
 * tests check the result with probe, with durations read by MetadataUtils and, after a ratio
 * change, with the frame size from ffprobe. FilePathVariables and VideoVariable are static and
 * carry state between dialogs, so tearDown resets them after each test.
 */
package com.drasazo.audiovideomixer;

import static com.drasazo.audiovideomixer.TestSupport.playable;
import static com.drasazo.audiovideomixer.TestSupport.click;
import static com.drasazo.audiovideomixer.TestSupport.clickText;
import static com.drasazo.audiovideomixer.TestSupport.fragment;
import static com.drasazo.audiovideomixer.TestSupport.probe;
import static com.drasazo.audiovideomixer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.drasazo.audiovideomixer.dialog.DialogInsertAudioToPhoto;
import com.drasazo.audiovideomixer.dialog.DialogPrepare;
import com.drasazo.audiovideomixer.dialog.DialogTimePicker;
import com.drasazo.audiovideomixer.dialog.tools.DialogSeekbar;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.MethodHelper;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.drasazo.audiovideomixer.variable.VideoVariable;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.MetadataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Music onto a photo: tile 2, photo and music picked, the music's whole range chosen,
 * the composed preview, then the FFmpeg chain (video from the photo, music added; with pitch or
 * speed changed, those two first) and the saved MP4 in DialogMediaBrowser.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertAudioToPhotoTest {

    /**
     * Set by openEditor, so it is only valid once openEditor has run; the ratio test reads it to
     * compute the expected frame size.
     */
    private MainActivity activity;

    /**
     * The picked paths and videoRatio live in static fields, so without this reset one test's
     * choices would leak into the next test's run.
     */
    @After
    public void tearDown() {
        FilePathVariables.reset();
        VideoVariable.reset();
    }

    @Test
    public void savesPhotoAsVideoAsLongAsTheMusic() throws Exception {
        File music = TestSupport.music("Music/photo_music.mp3", 6);
        DialogInsertAudioToPhoto dialog = openEditor(TestSupport.photo("DCIM/photo.jpg"), music);

        File output = save(dialog, "photo_plain");

        assertEquals("video audio", probe(output));
        // The photo is held for the music's whole length, so both durations must match within 300,
        // the delta of the double overload of assertEquals.
        assertEquals(MetadataUtils.getDuration(music.getPath()), MetadataUtils.getDuration(output.getPath()), 300);
    }

    @Test
    public void changedPitchAndSpeedAndRatioReachTheOutput() throws Exception {
        File music = TestSupport.music("Music/photo_music.mp3", 6);
        DialogInsertAudioToPhoto dialog = openEditor(TestSupport.photo("DCIM/photo.jpg"), music);

        // Ratio 1:1 rebuilds the preview at the new size.
        click(dialog, R.id.layout_ratio);
        clickText("1:1");
        waitForPreview(dialog);
        // Choosing "1:1" is asserted to store 11 in videoRatio, and the size is read only after
        // the preview is rebuilt, so it reflects the new ratio.
        assertEquals(11, VideoVariable.videoRatio);
        Size size = MethodHelper.getVideoSize(activity);

        // Pitch 1.5 keeps the length; speed 2.0 halves it.
        moveSeekBar(dialog, R.id.layout_pitch, 15);
        moveSeekBar(dialog, R.id.layout_speed, 20);

        File output = save(dialog, "photo_changed");

        assertEquals("video audio", probe(output));
        // Speed 2.0 halves the expected length: a music duration of 6000 expects about 3000, with
        // a delta of 300 either way.
        assertEquals(MetadataUtils.getDuration(music.getPath()) / 2.0, MetadataUtils.getDuration(output.getPath()), 300);
        // frameSize returns text such as "720x720", so the expected size is built in the same
        // "width x height" form.
        assertEquals(size.getWidth() + "x" + size.getHeight(), frameSize(output));
    }

    /**
     * Tile 2, the photo and the music picked by name, the music's time picker confirmed with its
     * whole range, then "next": the editor once its preview is composed.
     */
    private DialogInsertAudioToPhoto openEditor(File photo, File music) throws Exception {
        // The music's cache copy path is prepared from the source file before launch, because the
        // time picker opens on that copy and not on the original.
        playable(CacheUtils.getPathMusicCopy(RuntimeEnvironment.getApplication(), music), music);
        activity = TestSupport.launch();
        activity.findViewById(R.id.layout_2).performClick();
        // Idling the main looper runs the work posted by the click, so DialogPrepare is attached
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogPrepare prepare = fragment(activity.getSupportFragmentManager(), DialogPrepare.class);

        click(prepare, R.id.layout_choose_video_photo);
        clickText(photo.getName());
        click(prepare, R.id.layout_choose_music);
        clickText(music.getName());
        // The picker opens only after the music is copied, so this waits and polls instead of
        // looking it up once.
        waitFor("time picker", () -> fragment(prepare.getChildFragmentManager(), DialogTimePicker.class) != null);
        // Confirming without moving the range keeps the whole music, and musicPath must then point
        // at the cache copy.
        click(fragment(prepare.getChildFragmentManager(), DialogTimePicker.class), R.id.iv_right);
        assertEquals(CacheUtils.getPathMusicCopy(activity, music), FilePathVariables.musicPath);

        click(prepare, R.id.bt_next_step);
        // The editor is a child of DialogPrepare, so it is only found through prepare's child
        // fragment manager.
        DialogInsertAudioToPhoto dialog = fragment(prepare.getChildFragmentManager(), DialogInsertAudioToPhoto.class);
        waitForPreview(dialog);
        return dialog;
    }

    /** Done in the header, the name typed in DialogConfirmSaveFile, then the chain's output. */
    private File save(DialogInsertAudioToPhoto dialog, String name) throws Exception {
        click(dialog, R.id.iv_right);
        // The name dialog is recognised by its ".mp4" text, and its root view gives access to the
        // name field and OK button.
        waitFor("name dialog", () -> TestSupport.dialogText(".mp4") != null);
        View nameDialog = TestSupport.dialogText(".mp4").getRootView();
        ((EditText) nameDialog.findViewById(com.desasdk.R.id.desa_et_name)).setText(name);
        nameDialog.findViewById(com.desasdk.R.id.desa_bt_ok).performClick();

        waitFor("media browser", () -> fragment(dialog.getChildFragmentManager(), DialogMediaBrowser.class) != null);
        // The output path is read only after the browser appears, by which point the chain has set
        // it.
        File output = new File(FilePathVariables.videoPathOutputFinal);
        assertEquals(name + ".mp4", output.getName());
        waitFor("browser shows the output", () -> TestSupport.dialogText(output.getName()) != null);
        return output;
    }

    /** The preview holds a bitmap and the loading view is hidden. */
    private static void waitForPreview(DialogInsertAudioToPhoto dialog) throws Exception {
        View root = dialog.getDialog().getWindow().getDecorView();
        // Both conditions are needed: a drawable can be present while the loading view is still
        // shown during a rebuild.
        waitFor("preview", () -> ((ImageView) root.findViewById(R.id.iv_base)).getDrawable() != null
                && root.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    /** Opens DialogSeekbar from the editor's button, moves its bar, and closes it. */
    private static void moveSeekBar(DialogInsertAudioToPhoto dialog, int button, int progress) {
        click(dialog, button);
        DialogSeekbar seekbar = fragment(dialog.getChildFragmentManager(), DialogSeekbar.class);
        ((SeekBar) seekbar.getDialog().findViewById(R.id.seek_bar)).setProgress(progress);
        click(seekbar, R.id.layout_parent);
    }

    /** ffprobe's width x height of the first video stream. */
    private static String frameSize(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height", "-of", "csv=p=0:s=x", file.getPath()).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line = reader.readLine();
            // The first line is read before waiting for the process; if there is no output, "" is
            // returned, which then fails the size comparison.
            process.waitFor();
            return line == null ? "" : line.trim();
        }
    }
}
