/*
 * Drives MainActivity's library and settings tiles in Robolectric, with real audio files that
 * ffmpeg writes into the app's saved-files folder. Each test launches the activity and clicks a
 * tile. It then reaches into the dialog fragments that appear to click rows and buttons and read
 * their texts. The settings tests find rows by adapter position, so they depend on the list order
 * the assertions show: 2 is the file name format, 3 the saved files' size, 6 the tap gesture and 8
 * the skip period. Any click that posts work is followed by idling or waiting on the main looper
 * before a value is read.
 */
package com.drasazo.audiovideomixer;

import static com.drasazo.audiovideomixer.TestSupport.clickText;
import static com.drasazo.audiovideomixer.TestSupport.fragment;
import static com.drasazo.audiovideomixer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.audiovideomixer.controller.GestureController;
import com.drasazo.audiovideomixer.dialog.DialogSettings;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.helper.FileHelper;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library (tile 4) lists the saved files and opens one; the settings (tile 5).
 */
@RunWith(RobolectricTestRunner.class)
public class LibrarySettingsTest {

    @Test
    public void libraryListsSavedFileAndOpensIt() throws Exception {
        MainActivity activity = TestSupport.launch();
        // The song goes into the saved-files folder because the library lists that folder. music
        // takes a path relative to external storage, hence inExternalStorage.
        TestSupport.music(inExternalStorage(FileController.getSavedLocation(activity), "song.mp3"), 2);

        activity.findViewById(R.id.layout_4).performClick();
        // clickText polls until a dialog shows the row, so the library list may fill in the
        // background.
        clickText("song.mp3");

        DialogMediaBrowser browser = fragment(activity.getSupportFragmentManager(), DialogMediaBrowser.class);
        TextView name = browser.getDialog().findViewById(com.desasdk.R.id.desa_tv_name);
        assertEquals("song.mp3", name.getText().toString());
    }

    @Test
    public void settingsStoreGesturesAndDeleteAllSavedFiles() throws Exception {
        MainActivity activity = TestSupport.launch();
        File saved = new File(FileController.getSavedLocation(activity));
        File song = TestSupport.music(inExternalStorage(saved.getPath(), "song.mp3"), 2);
        RecyclerView rv = openSettings(activity);

        // The starting value is read first so the test holds whichever way the setting starts; one
        // click must flip both the stored value and the row's check box.
        boolean singleTap = GestureController.isSingleTap(activity);
        row(rv, 6).performClick();
        assertEquals(!singleTap, GestureController.isSingleTap(activity));
        assertEquals(!singleTap, ((CheckBox) row(rv, 6).findViewById(com.desasdk.R.id.desa_cb_check)).isChecked());

        row(rv, 8).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SeekBar) sheet.findViewById(com.desasdk.R.id.desa_seek_bar)).setProgress(4);
        sheet.findViewById(com.desasdk.R.id.desa_bt_ok).performClick();
        // Idling lets the OK click's posted work save the value and rebind the row before either
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, GestureController.getSkipPeriodLength(activity));
        assertEquals(StringUtils.getSecFormat(activity, 5), description(rv, 8));

        String songSize = FileSizeUtils.getFileSizeString(song.length());
        // The folder size is worked out after the dialog opens, so the row is polled until it
        // shows the 2-second song's size.
        waitFor("saved files' size", () -> description(rv, 3).equals(songSize));
        row(rv, 3).performClick();
        // Confirming the delete removes the files. The size row is then polled until it reads the
        // text for zero bytes, and the disk is checked as well.
        ShadowDialog.getLatestDialog().findViewById(com.desasdk.R.id.desa_bt_ok).performClick();
        waitFor("size after deleting", () -> description(rv, 3).equals(FileSizeUtils.getFileSizeString(0)));
        assertFalse(song.exists());
        assertEquals(0, FileSizeUtils.getFolderSize(saved));
    }

    @Test
    public void fileNameFormatPickedInSettingsNamesNewFiles() throws Exception {
        MainActivity activity = TestSupport.launch();
        RecyclerView rv = openSettings(activity);

        row(rv, 2).performClick();
        clickText("ddMMyyyy_kkmmss");

        assertEquals("ddMMyyyy_kkmmss", description(rv, 2));
        // With the chosen format, createFile gives 8 digits, an underscore, 6 digits and the
        // extension.
        String name = FileHelper.createFile(activity, FileController.getSavedLocation(activity), "mp3").getName();
        assertTrue(name, name.matches("\\d{8}_\\d{6}\\.mp3"));
        // The first 8 digits must be today's date in the same pattern.
        assertTrue(name, name.startsWith(new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date())));
    }

    /** The path of a file in folder, relative to external storage as TestSupport.ffmpeg takes it. */
    private static String inExternalStorage(String folder, String name) {
        // For example, with external storage at /sd and folder /sd/App, this returns App/song.mp3.
        return Environment.getExternalStorageDirectory().toPath().relativize(new File(folder, name).toPath()).toString();
    }

    private static RecyclerView openSettings(MainActivity activity) {
        activity.findViewById(R.id.layout_5).performClick();
        // Idling lets the click add and show DialogSettings before its list is looked up by id.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        return fragment(fm, DialogSettings.class).getDialog().findViewById(R.id.rv);
    }

    /** The settings row at this position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout. Idling runs it, so a view holder exists for the
        // position; otherwise findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String description(RecyclerView rv, int position) {
        // The description text is where each settings row shows its current value.
        return ((TextView) row(rv, position).findViewById(com.desasdk.R.id.desa_tv_description)).getText().toString();
    }
}
