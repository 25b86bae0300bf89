/*
 * Runs tile 3 end to end. ffmpeg makes test videos in external storage; the test picks one from a
 * list dialog, narrows the range in the time picker, confirms the save dialog, and waits for the
 * media browser that opens on the result. The app's work runs in the background and posts back to
 * the main looper, so each step waits for a dialog fragment before touching it. Robolectric's
 * MediaPlayer only knows durations it has been told, so registerVideo registers the video and the
 * picker's cache copy ahead of time. The output is checked with ffprobe and by its duration.
 */
package com.drasazo.audiovideomixer;

import static com.drasazo.audiovideomixer.TestSupport.playable;
import static com.drasazo.audiovideomixer.TestSupport.drag;
import static com.drasazo.audiovideomixer.TestSupport.clickText;
import static com.drasazo.audiovideomixer.TestSupport.dialogText;
import static com.drasazo.audiovideomixer.TestSupport.fragment;
import static com.drasazo.audiovideomixer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drasazo.audiovideomixer.dialog.DialogTimePicker;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.MetadataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Tile 3 saves the chosen part of a video's sound as an MP3 under the confirmed name.
 */
@RunWith(RobolectricTestRunner.class)
public class Mp3FromVideoTest {

    @After
    public void tearDown() {
        // FilePathVariables holds static paths, which would otherwise carry over into the next
        // test in the same JVM.
        FilePathVariables.reset();
    }

    @Test
    public void savesChosenPartOfVideoAsMp3() throws Exception {
        File video = TestSupport.video("Movies/holiday.mp4", 10, true);
        MainActivity activity = TestSupport.launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        registerVideo(activity, video);

        activity.findViewById(R.id.layout_3).performClick();
        clickText("holiday.mp4");
        View bar = openedTimePicker(fm).findViewById(R.id.range_seek_bar);
        // The left thumb moves from 0 to 20 % of the bar and the right from 100 % to 60 %, leaving
        // 0.2 to 0.6 of the video. For the 10 s video that is about 4 s, which the last assertion
        // checks as 0.4 of its duration within 300 ms.
        drag(bar, 0f, 0.2f);
        drag(bar, 1f, 0.6f);
        clickDone(fm);

        // Done starts the cut in the background. The save dialog appears once the cut ends, and OK
        // keeps the suggested name.
        waitFor("save dialog", () -> fragment(fm, DialogConfirmSaveFile.class) != null);
        fragment(fm, DialogConfirmSaveFile.class).getDialog().findViewById(com.desasdk.R.id.desa_bt_ok).performClick();

        waitFor("media browser", () -> fragment(fm, DialogMediaBrowser.class) != null);
        // The suggested name is the video's, with mp3 in place of mp4.
        File mp3 = new File(FileController.getSavedLocation(activity), "holiday.mp3");
        TextView name = fragment(fm, DialogMediaBrowser.class).getDialog().findViewById(com.desasdk.R.id.desa_tv_name);
        assertEquals("holiday.mp3", name.getText().toString());
        // probe lists stream types, so "audio" alone means no video stream was kept.
        assertEquals("audio", TestSupport.probe(mp3));
        assertEquals(0.4 * MetadataUtils.getDuration(video.getPath()), MetadataUtils.getDuration(mp3.getPath()), 300);
    }

    @Test
    public void pickerListsOnlyVideosWithSoundAndSaveDialogRefusesEmptyName() throws Exception {
        // silent.mp4 has no sound track and is never registered; the picker must leave it out.
        TestSupport.video("Movies/silent.mp4", 3, false);
        File video = TestSupport.video("Movies/party.mp4", 3, true);
        MainActivity activity = TestSupport.launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        registerVideo(activity, video);

        activity.findViewById(R.id.layout_3).performClick();
        // The list is filled at once, so with party.mp4 shown the silent one would be too.
        waitFor("picker list", () -> dialogText("party.mp4") != null);
        assertNull(dialogText("silent.mp4"));
        clickText("party.mp4");
        // The range is left whole here, because only the save dialog's name handling is under
        // test.
        openedTimePicker(fm);
        clickDone(fm);

        waitFor("save dialog", () -> fragment(fm, DialogConfirmSaveFile.class) != null);
        DialogConfirmSaveFile save = fragment(fm, DialogConfirmSaveFile.class);
        EditText name = save.getDialog().findViewById(com.desasdk.R.id.desa_et_name);
        View ok = save.getDialog().findViewById(com.desasdk.R.id.desa_bt_ok);
        // The name field starts as the video's name without its extension.
        assertEquals("party", name.getText().toString());

        // An empty name must bring up the empty-name message and keep the dialog open instead of
        // saving.
        name.setText("");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("message shown", dialogText(TestSupport.string(com.desasdk.R.string.desa_file_name_empty)));
        assertTrue("save dialog stays", save.getDialog().isShowing());

        // A valid name then saves the file under that name, with .mp3 added.
        name.setText("tune");
        ok.performClick();
        File mp3 = new File(FileController.getSavedLocation(activity), "tune.mp3");
        waitFor("tune.mp3 saved", () -> fragment(fm, DialogMediaBrowser.class) != null);
        assertEquals("audio", TestSupport.probe(mp3));
    }

    /**
     * Tells the host's MediaPlayer the duration of the video and of the cache copy that the time
     * picker plays (made later by the app, always at video/copy.mp4 for an mp4).
     */
    private static void registerVideo(MainActivity activity, File video) {
        TestSupport.registerMedia(video);
        // The copy does not exist yet. playable gives its path the video's duration so the player
        // can open it once the app makes it.
        playable(CacheUtils.getPathVideoCopy(activity, video), video);
    }

    /** Waits for the copy to end and the time picker to open; returns its dialog's root. */
    private static View openedTimePicker(FragmentManager fm) throws Exception {
        // The bar's width must be above zero, because drag turns fractions into x positions by
        // multiplying by the width. At zero width every touch would land at x = 0.
        waitFor("time picker", () -> fragment(fm, DialogTimePicker.class) != null
                && fragment(fm, DialogTimePicker.class).getDialog().findViewById(R.id.range_seek_bar).getWidth() > 0);
        // The decor view is returned so callers can find any view in the picker's window.
        return fragment(fm, DialogTimePicker.class).getDialog().getWindow().getDecorView();
    }

    private static void clickDone(FragmentManager fm) {
        // Done is the header's right icon. Idling lets its click handler run and post the next
        // step.
        fragment(fm, DialogTimePicker.class).getDialog().findViewById(R.id.header).findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
