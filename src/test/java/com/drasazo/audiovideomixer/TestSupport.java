package com.drasazo.audiovideomixer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drasazo.audiovideomixer.util.PermissionUtils;
import com.desasdk.util.MetadataUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: media made by Debian's ffmpeg in the host's external storage, the host's media
 * player told each file's duration, waiting on the main looper, and finding views.
 */
public class TestSupport {

    /** Runs ffmpeg with the given arguments and returns the output file. */
    public static File ffmpeg(String output, String... args) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), output);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            fail("ffmpeg failed for " + output);
        }
        return file;
    }

    /** A test video of the given length, with or without a sound track. */
    public static File video(String output, int seconds, boolean withSound) throws Exception {
        String picture = "testsrc=duration=" + seconds + ":size=320x240:rate=10";
        return withSound
                ? ffmpeg(output, "-f", "lavfi", "-i", picture, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest")
                : ffmpeg(output, "-f", "lavfi", "-i", picture, "-pix_fmt", "yuv420p");
    }

    public static File music(String output, int seconds) throws Exception {
        return ffmpeg(output, "-f", "lavfi", "-i", "sine=frequency=880:duration=" + seconds);
    }

    public static File photo(String output) throws Exception {
        return ffmpeg(output, "-f", "lavfi", "-i", "testsrc=size=640x480", "-frames:v", "1");
    }

    /** Tells the host's MediaPlayer the real duration of each media file in these folders. */
    public static void registerMedia(File... folders) {
        for (File folder : folders) {
            File[] files = folder.isDirectory() ? folder.listFiles() : new File[]{folder};
            if (files == null) continue;
            for (File file : files) {
                if (file.isDirectory()) {
                    registerMedia(file);
                } else if (file.length() > 0) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                            new ShadowMediaPlayer.MediaInfo((int) MetadataUtils.getDuration(file.getPath()), 0));
                }
            }
        }
    }

    /**
     * Lets the host's player open a file that the app makes later (a cache copy, conversion or
     * cut at a fixed CacheUtils path), with the duration of like.
     */
    public static void playable(String path, File like) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo((int) MetadataUtils.getDuration(like.getPath()), 0));
    }

    /** ffprobe's stream types of a file, e.g. "video audio". */
    public static String probe(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", file.getPath()).redirectErrorStream(true).start();
        StringBuilder streams = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                streams.append(line.trim()).append(' ');
            }
        }
        process.waitFor();
        return streams.toString().trim();
    }

    /** Lets the main looper run until the condition holds (background work posts back to it). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** The first shown view under root whose text contains the given text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** MainActivity as the app starts it, with the pickers' permissions granted. */
    public static MainActivity launch() throws Exception {
        return controller().get();
    }

    /** The same, for a test that takes MainActivity through its lifecycle. */
    public static ActivityController<MainActivity> controller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getListPermission());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The shown view with this text, in the newest dialog that has one. */
    public static TextView dialogText(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                TextView found = findText(dialogs.get(i).getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a dialog shows this text (a picker's row, a button), then clicks it. */
    public static void clickText(String text) throws Exception {
        waitFor("\"" + text + "\" shown", () -> dialogText(text) != null);
        View view = dialogText(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of this class shown anywhere under the manager, child managers included. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Clicks the view with this id in a dialog fragment's window. */
    public static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a seek bar's thumb from one fraction of its width to another. */
    public static void drag(View bar, float from, float to) {
        touch(bar, MotionEvent.ACTION_DOWN, from * bar.getWidth());
        touch(bar, MotionEvent.ACTION_MOVE, to * bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, to * bar.getWidth());
    }

    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
