package com.drasazo.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.drasazo.audiovideomixer.dialog.DialogInsertAudioToGIF;
import com.drasazo.audiovideomixer.dialog.DialogSplash;
import com.drasazo.audiovideomixer.util.CacheUtils;
import com.drasazo.audiovideomixer.util.FFmpegUtils;
import com.drasazo.audiovideomixer.variable.FilePathVariables;
import com.desasdk.callback.OnAnyScreenActionListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogConfirmSaveFile;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.util.MetadataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Screens from other versions, opened over MainActivity since nothing in the app opens
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

    @After
    public void resetStatics() {
        FilePathVariables.reset();
        MainActivity.activity = null;
    }

    /** A 2 s GIF with a repeat count of 1 and 3 s music: the saved video plays the GIF twice with the music. */
    @Test
    public void insertAudioToGifSavesGifRepeatedWithMusic() throws Exception {
        MainActivity activity = TestSupport.launch();
        File gif = TestSupport.ffmpeg("gif/clip.gif", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10");
        File music = TestSupport.music("music/song.mp3", 3);
        FilePathVariables.gifPath = gif.getPath();
        FilePathVariables.musicPath = music.getPath();
        // What the screens before this one leave: the cache and output folders, and the GIF's preview.
        new File(CacheUtils.getPathMusicParent(activity)).mkdirs();
        new File(CacheUtils.getPathVideoParent(activity)).mkdirs();
        new File(FileController.getSavedLocation(activity)).mkdirs();
        File preview = new File(CacheUtils.getPathVideoGIFPreview(activity));
        assertEquals(0, new ProcessBuilder(FFmpegUtils.GIFToVideo(0, gif.getPath(), preview.getPath()))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        TestSupport.registerMedia(music, preview.getParentFile());

        DialogInsertAudioToGIF screen = new DialogInsertAudioToGIF();
        screen.show(activity.getSupportFragmentManager(), "gif");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = screen.getDialog();
        SurfaceView surfaceView = dialog.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }

        dialog.findViewById(R.id.layout_repeat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog repeatSheet = ShadowDialog.getLatestDialog();
        ((SeekBar) repeatSheet.findViewById(com.desasdk.R.id.desa_seek_bar)).setProgress(1);
        repeatSheet.findViewById(com.desasdk.R.id.desa_bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.layout_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = TestSupport.fragment(screen.getChildFragmentManager(), DialogConfirmSaveFile.class).getDialog();
        ((EditText) confirm.findViewById(com.desasdk.R.id.desa_et_name)).setText("gif_music");
        // Unpaid, so an ad is offered; no rewarded ad ever loads, so "watch an ad and save" saves at once.
        assertTrue(confirm.findViewById(com.desasdk.R.id.desa_bt_watch_ad).isShown());
        confirm.findViewById(com.desasdk.R.id.desa_bt_watch_ad).performClick();
        TestSupport.waitFor("the media browser",
                () -> TestSupport.fragment(screen.getChildFragmentManager(), DialogMediaBrowser.class) != null);

        File output = new File(FileController.getSavedLocation(activity), "gif_music.mp4");
        assertEquals("video audio", TestSupport.probe(output));
        long duration = MetadataUtils.getDuration(output.getPath());
        assertTrue("duration " + duration, Math.abs(duration - 2 * MetadataUtils.getDuration(gif.getPath())) < 300);

        // Releases the screen's static player.
        screen.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash closes as soon as the app-open ad fails to load (no ad is served), not after its 10 s fallback. */
    @Test
    public void splashClosesWhenAppOpenAdFails() throws Exception {
        MainActivity activity = TestSupport.launch();
        boolean[] dismissed = {false};
        DialogSplash splash = new DialogSplash(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        splash.show(activity.getSupportFragmentManager(), "splash");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(splash.getDialog().isShowing());
        assertFalse(dismissed[0]);

        // Runs only what is due now: the ad's failure, posted to the main looper; the clock stays put.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
        assertTrue(splash.getDialog() == null || !splash.getDialog().isShowing());
    }

    /** Sent to the background before the ad fails, the splash still closes, without a crash. */
    @Test
    public void splashClosesWhenAdFailsInBackground() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.controller();
        boolean[] dismissed = {false};
        DialogSplash splash = new DialogSplash(new OnAnyScreenActionListener() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });
        splash.show(controller.get().getSupportFragmentManager(), "splash");
        controller.get().getSupportFragmentManager().executePendingTransactions();

        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }
}
