// Stand-in for the maker's SDK (com.desasdk): picks a folder. It lists the sub-folders of the
// current folder (starting at the external storage root); a tap enters one, ".." goes up, and
// "select" hands the current folder to the listener.
package com.desasdk.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.R;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnFileActionListener;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DialogFilePicker extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private Dialog dialog;
    private TextView tvTitle;
    private MenuAdapter adapter;
    private final OnFileActionListener onFileActionListener;
    private final File rootFolder = Environment.getExternalStorageDirectory();
    private File currentFolder = rootFolder;
    private final ArrayList<File> listFolder = new ArrayList<>();
    private final ArrayList<MenuInfo> listData = new ArrayList<>();

    public DialogFilePicker(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.desa_dialog_list);
        dialog.show();
        initUI();
        initData();
        initListener();
        return dialog;
    }

    private void initUI() {
        tvTitle = dialog.findViewById(R.id.desa_tv_title);
        dialog.findViewById(R.id.desa_bt_ok).setVisibility(View.VISIBLE);
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
    }

    private void initData() {
        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        RecyclerView rv = dialog.findViewById(R.id.desa_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        loadFolder(rootFolder);
    }

    private void initListener() {
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.findViewById(R.id.desa_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onFileActionListener.onAction(currentFolder);
            }
        });
    }

    /**
     * Shows folder's path as the title and its non-hidden sub-folders by name, after a ".." row
     * when folder is below the root.
     */
    private void loadFolder(File folder) {
        currentFolder = folder;
        tvTitle.setText(folder.getPath());
        listFolder.clear();
        listData.clear();
        if (!folder.equals(rootFolder)) {
            listFolder.add(folder.getParentFile());
            listData.add(new MenuInfo(0, "..", "", false, false, false, false));
        }
        ArrayList<File> subFolders = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    subFolders.add(file);
                }
            }
        }
        Collections.sort(subFolders);
        for (File subFolder : subFolders) {
            listFolder.add(subFolder);
            listData.add(new MenuInfo(0, subFolder.getName(), "", false, false, false, false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        loadFolder(listFolder.get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
