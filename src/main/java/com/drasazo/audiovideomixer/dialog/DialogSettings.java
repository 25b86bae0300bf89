/*
 * Shows a settings list inside a dialog fragment, with one MenuInfo per row in a fixed order and
 * taps routed by row index. onCreateDialog sets the layout, sets up the header and background,
 * fills listData, attaches a MenuAdapter, then loads a banner ad. The two folder-size rows start
 * with a placeholder text, and background threads fill them in by posting back to the UI thread.
 * Editing rows save through FileController or GestureController, then update the matching listData
 * entry and notify the adapter. onItemClick and the size loaders use hard-coded indices, so the
 * row order in initData cannot change unless those indices change with it.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.controller.GestureController;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.ads.AdmobAds;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.picker.DialogFilePicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.PopupViewHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.AndroidUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.FileUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.actionsheet.ActionSheet;
import com.desasdk.view.actionsheet.ActionSheetSeekBar;
import com.desasdk.view.actionsheet.callback.OnSeekBarActionListener;
import com.desasdk.view.popup.PopupView;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives its own row taps through OnItemClickListener, so the position it is given is the index
 * into listData.
 */
public class DialogSettings extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private Dialog dialog;
    private RecyclerView rv;
    private MenuAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only changed on the UI thread, because worker
     * threads post through runOnUiThread first, and each change is followed by notifyItemChanged
     * for that index.
     */
    private final ArrayList<MenuInfo> listData = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        dialog.show();
        initUI();
        initData();
        AdmobAds.loadAdmobBannerFill(activity, dialog.findViewById(R.id.layout_ad),
                getString(R.string.ads_id_banner_settings));
        return dialog;
    }

    private void initUI() {
        rv = dialog.findViewById(R.id.rv);
        // The header's back arrow plays the click animation and then dismisses this dialog.
        HeaderHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, getString(R.string.settings));
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
    }

    private void initData() {
        // Row indices follow the order added: 0 file, 1 saved location, 2 file name format, 3
        // delete all files, 4 clear cache, 5 gesture, 6 single tap, 7 double tap, 8 skip period
        // length.
        listData.add(new MenuInfo(0, getString(R.string.file),
                "", true, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.saved_location),
                FileController.getSavedLocation(activity), false, AndroidUtils.isAndroid30(), false, false));
        listData.add(new MenuInfo(0, getString(R.string.file_name_format),
                FileController.getFileNameFormat(activity), false, false, false, false));
        // Rows 3 and 4 show the calculating text until loadAllFilesSize and loadCacheFilesSize
        // replace it with a size string.
        listData.add(new MenuInfo(0, getString(R.string.delete_all_files), getString(R.string.calculating),
                false, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.clear_cache), getString(R.string.calculating),
                false, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.gesture), "",
                true, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.gesture_single_tap),
                getString(R.string.gesture_single_tap_play_pause), false, false, true,
                GestureController.isSingleTap(activity)));
        listData.add(new MenuInfo(0, getString(R.string.gesture_double_tap),
                getString(R.string.gesture_double_tap_skip_time), false, false, true,
                GestureController.isDoubleTap(activity)));
        listData.add(new MenuInfo(0, getString(R.string.skip_period_length),
                StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)),
                false, false, false, false));

        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The indices 3 and 4 must match the delete-all and clear-cache rows added above, or the
        // size text lands on the wrong row.
        loadAllFilesSize(3);
        loadCacheFilesSize(4);
    }

    /**
     * Measures the saved-location folder on a new thread so the folder walk does not block the UI,
     * then posts the size string back to the UI thread for the given row.
     */
    private void loadAllFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = FileSizeUtils.getFolderSize(new File(FileController.getSavedLocation(activity)));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment is no longer attached when the result arrives,
                        // getContext returns null and the update is skipped rather than touching a
                        // gone dialog.
                        if (getContext() != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(size));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as loadAllFilesSize but for the cache directory. It also runs again after the
     * cache is cleared, to show the new size.
     */
    private void loadCacheFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = FileSizeUtils.getFolderSize(FileUtils.getCacheDirectory(activity));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(size));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows 0 and 5 have no case, so tapping them does nothing.
        switch (position) {
            case 1:
                // When isAndroid30 is true the tap on the saved-location row is ignored. The same
                // flag is passed into that row's MenuInfo in initData.
                if (!AndroidUtils.isAndroid30()) {
                    // The tag checked here is the same one passed to show below, so the check and
                    // the shown picker use the same fragment manager entry.
                    if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
                        new DialogFilePicker(new OnFileActionListener() {
                            @Override
                            public void onAction(File file) {
                                // A chosen path containing a space, for example "/storage/My
                                // Videos", is rejected with a message, and the stored location and
                                // row text stay as they were.
                                if (!file.getPath().contains(" ")) {
                                    FileController.updateSavedLocation(activity, file.getPath());
                                    listData.get(position).setDescription(file.getPath());
                                    adapter.notifyItemChanged(position);
                                } else {
                                    PopupViewHelper.showMessage(activity,
                                            getString(R.string.folder_name_cannot_contain_space));
                                }
                            }
                        }).show(getChildFragmentManager(), DialogFilePicker.class.getSimpleName());
                    }
                }
                break;
            case 2:
                ActionSheet actionSheet = new ActionSheet(activity);
                actionSheet.setTitle(getString(R.string.file_name_format));
                // The third argument is true for every format except the current one. If the
                // current format is yyyyMMdd_kkmmss, that action gets false and ddMMyyyy_kkmmss
                // gets true.
                actionSheet.addAction("yyyyMMdd_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileController.setFileNameFormat(activity, "yyyyMMdd_kkmmss");
                        listData.get(position).setDescription("yyyyMMdd_kkmmss");
                        adapter.notifyItemChanged(position);
                    }
                }, !FileController.getFileNameFormat(activity).equals("yyyyMMdd_kkmmss"));
                actionSheet.addAction("ddMMyyyy_kkmmss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileController.setFileNameFormat(activity, "ddMMyyyy_kkmmss");
                        listData.get(position).setDescription("ddMMyyyy_kkmmss");
                        adapter.notifyItemChanged(position);
                    }
                }, !FileController.getFileNameFormat(activity).equals("ddMMyyyy_kkmmss"));
                actionSheet.show();
                break;
            case 3:
                PopupView popupView = new PopupView(activity);
                popupView.show();
                // Deletion happens only in the OK button's listener. Cancel just closes the popup.
                popupView.setDone(getString(R.string.confirm_delete_file_all),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupView.dismiss();
                                // The row shows the deleting text first. The whole saved folder is
                                // then removed on a worker thread, and loadAllFilesSize recomputes
                                // the size once the deletion has finished.
                                listData.get(position).setDescription(getString(R.string.deleting));
                                adapter.notifyItemChanged(position);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileHelper.deleteFile(new File(FileController.getSavedLocation(activity)));
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getContext() != null) {
                                                    loadAllFilesSize(position);
                                                }
                                            }
                                        });
                                    }
                                }).start();
                            }
                        });
                break;
            case 4:
                // Unlike row 3, the cache is cleared at once without a confirmation popup.
                listData.get(position).setDescription(getString(R.string.deleting));
                adapter.notifyItemChanged(position);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileHelper.deleteFile(FileUtils.getCacheDirectory(activity));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    loadCacheFilesSize(position);
                                }
                            }
                        });
                    }
                }).start();
                break;
            case 6:
                // The checkbox is flipped locally instead of being read back from
                // GestureController, so the two stay in step only if each setSingleTap call flips
                // the stored value once.
                GestureController.setSingleTap(activity);
                listData.get(position).setIsChecked(!listData.get(position).isChecked());
                adapter.notifyItemChanged(position);
                break;
            case 7:
                // Same as row 6 for the double-tap setting: the local checked state is toggled,
                // not reloaded.
                GestureController.setDoubleTap(activity);
                listData.get(position).setIsChecked(!listData.get(position).isChecked());
                adapter.notifyItemChanged(position);
                break;
            case 8:
                ActionSheetSeekBar actionSheetSeekBar = new ActionSheetSeekBar(activity);
                actionSheetSeekBar.setTitle(getString(R.string.skip_period_length));
                // The seek bar allows 1 to 20 and starts at the stored skip length.
                actionSheetSeekBar.setMinProgress(1);
                actionSheetSeekBar.setMaxProgress(20);
                actionSheetSeekBar.setDefaultProgress(GestureController.getSkipPeriodLength(activity));
                actionSheetSeekBar.setOnSeekBarActionListener(new OnSeekBarActionListener() {
                    @Override
                    public void onProgressChanged(int progress) {

                    }

                    @Override
                    public void onPickSuccess(int progress) {
                        GestureController.setSkipPeriodLength(activity, progress);
                        // The text is rebuilt from the value read back through GestureController
                        // after saving, so the row shows what was stored rather than the raw
                        // progress.
                        listData.get(position).setDescription(StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)));
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onPickCancel(int progress) {

                    }

                    @Override
                    public void onStopTrackingTouch(int progress) {

                    }
                });
                actionSheetSeekBar.show();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
