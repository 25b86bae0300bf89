// Stand-in for the maker's SDK (com.desasdk): lists the files in the saved location, newest first;
// tapping one opens it in DialogMediaBrowser.
package com.desasdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.R;
import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DialogLibrary extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private Dialog dialog;
    private final ArrayList<File> listFile = new ArrayList<>();
    private final ArrayList<MenuInfo> listData = new ArrayList<>();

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
        tvTitle.setText(R.string.desa_library);
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.desa_layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.desa_tv_empty));
        dialog.findViewById(R.id.desa_bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        File[] files = new File(FileController.getSavedLocation(activity)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    listFile.add(file);
                }
            }
        }
        Collections.sort(listFile, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        for (File file : listFile) {
            listData.add(new MenuInfo(0, file.getName(), FileSizeUtils.getFileSizeString(file),
                    false, false, false, false));
        }

        MenuAdapter adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);
        RecyclerView rv = dialog.findViewById(R.id.desa_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        if (listFile.isEmpty()) {
            TextView tvEmpty = dialog.findViewById(R.id.desa_tv_empty);
            tvEmpty.setText(R.string.desa_no_files);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        new DialogMediaBrowser(listFile.get(position)).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
