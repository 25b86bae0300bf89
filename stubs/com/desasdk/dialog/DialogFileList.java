// Stand-in for the maker's SDK (com.desasdk): a list of files, found off the main thread and
// shown newest first with their sizes; the library and the pickers are made of it.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.R;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class DialogFileList extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private Dialog dialog;
    private TextView tvEmpty;
    private MenuAdapter adapter;
    private final ArrayList<File> listFile = new ArrayList<>();
    private final ArrayList<MenuInfo> listData = new ArrayList<>();

    /** String resource of the title. */
    protected abstract int getTitleRes();

    /** The files to list; runs off the main thread. */
    protected abstract List<File> findFiles(Context context);

    /** Acts on the tapped file. */
    protected abstract void onPicked(File file, int index);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.desa_dialog_list);
        dialog.show();
        initUI();
        initData();
        return dialog;
    }

    private void initUI() {
        TextView tvTitle = dialog.findViewById(R.id.desa_tv_title);
        tvTitle.setText(getTitleRes());
        tvEmpty = dialog.findViewById(R.id.desa_tv_empty);
        tvEmpty.setText(R.string.desa_loading);
        tvEmpty.setVisibility(View.VISIBLE);
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        ThemeHelper.setTextViewBlack(activity, tvEmpty);
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        RecyclerView rv = dialog.findViewById(R.id.desa_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> found = findFiles(activity);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return Long.compare(f2.lastModified(), f1.lastModified());
                    }
                });
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The picker may have been closed while the walk ran.
                        if (getContext() == null) {
                            return;
                        }
                        for (File file : found) {
                            listFile.add(file);
                            listData.add(new MenuInfo(0, file.getName(), FileSizeUtils.getFileSizeString(file),
                                    false, false, false, false));
                        }
                        adapter.notifyDataSetChanged();
                        if (listFile.isEmpty()) {
                            tvEmpty.setText(R.string.desa_no_files);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(View view, int position) {
        onPicked(listFile.get(position), position);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
