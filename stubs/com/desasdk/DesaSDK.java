// Stand-in for the maker's SDK (com.desasdk): screen setup, the drawer menu (theme and main
// colour), runtime permission requests and the exit confirmation.
package com.desasdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.desasdk.adapter.MenuAdapter;
import com.desasdk.callback.OnItemClickListener;
import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.controller.AppController;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MenuInfo;
import com.desasdk.view.popup.PopupView;

import java.util.ArrayList;

public class DesaSDK {
    /** Main colours offered in the menu, with their names. */
    public static final int[] COLORS = {0xFF2196F3, 0xFFF44336, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0};
    private static final int[] COLOR_NAMES = {R.string.desa_color_blue, R.string.desa_color_red,
            R.string.desa_color_green, R.string.desa_color_orange, R.string.desa_color_purple};

    /**
     * Called before setContentView: drops the window title and fixes the orientation
     * (an ActivityInfo.SCREEN_ORIENTATION_* value; the app passes 1, portrait).
     */
    public static void setupScreen(Activity activity, int screenOrientation) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.setRequestedOrientation(screenOrientation);
    }

    /**
     * Fills the drawer's list (rv_left inside layoutLeft) with the theme rows (light, dark) and the
     * main colour rows. A tap stores the choice in AppController, updates the check marks and the
     * drawer, and tells onUpdateUIListener: onThemeChanged(0 light / 1 dark) or
     * onColorChanged(index of the colour). header and the two trailing arguments (null in the app)
     * are not used by this stand-in.
     */
    public static void initMenu(Activity activity, RelativeLayout layoutLeft, View header, Object unused,
                                OnUpdateUIListener onUpdateUIListener, Object unused2) {
        ArrayList<MenuInfo> listData = new ArrayList<>();
        listData.add(new MenuInfo(0, activity.getString(R.string.desa_theme), "", true, false, false, false));
        listData.add(new MenuInfo(0, activity.getString(R.string.desa_theme_light), "", false, false, true, false));
        listData.add(new MenuInfo(0, activity.getString(R.string.desa_theme_dark), "", false, false, true, false));
        listData.add(new MenuInfo(0, activity.getString(R.string.desa_main_color), "", true, false, false, false));
        for (int colorName : COLOR_NAMES) {
            listData.add(new MenuInfo(0, activity.getString(colorName), "", false, false, true, false));
        }
        // Rows: 0 theme header, 1 light, 2 dark, 3 colour header, 4.. the colours.
        final int firstColorRow = 4;

        MenuAdapter adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < firstColorRow) {
                    int typeTheme = position - 1;
                    AppController.setTheme(activity, typeTheme);
                    updateMenu(activity, layoutLeft, listData, firstColorRow);
                    adapter.notifyItemRangeChanged(0, listData.size());
                    onUpdateUIListener.onThemeChanged(typeTheme);
                } else {
                    int typeColor = position - firstColorRow;
                    AppController.setAppMainColor(activity, COLORS[typeColor]);
                    updateMenu(activity, layoutLeft, listData, firstColorRow);
                    adapter.notifyItemRangeChanged(0, listData.size());
                    onUpdateUIListener.onColorChanged(typeColor);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        updateMenu(activity, layoutLeft, listData, firstColorRow);

        RecyclerView rv = layoutLeft.findViewById(R.id.rv_left);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    /**
     * Checks the rows of the stored theme and colour and colours the drawer by the theme.
     */
    private static void updateMenu(Activity activity, View layoutLeft, ArrayList<MenuInfo> listData, int firstColorRow) {
        boolean lightTheme = AppController.isLightTheme(activity);
        listData.get(1).setIsChecked(lightTheme);
        listData.get(2).setIsChecked(!lightTheme);
        int mainColor = AppController.getAppMainColor(activity);
        for (int i = 0; i < COLORS.length; i++) {
            listData.get(firstColorRow + i).setIsChecked(COLORS[i] == mainColor);
        }
        ThemeHelper.setBackground(activity, layoutLeft);
    }

    /**
     * Tells the listener true at once when every permission is granted. Otherwise asks for the
     * missing ones through a headless fragment and tells the listener whether all were granted.
     * info and showInfo are not used by this stand-in.
     */
    public static void requestPermissions(Activity activity, FragmentManager fragmentManager, String info, boolean showInfo,
                                          String[] permissions, OnRequestPermissionsListener onRequestPermissionsListener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onRequestPermissionsListener.onAllPermissionGranted(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.onRequestPermissionsListener = onRequestPermissionsListener;
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Exits the activity after the user confirms.
     */
    public static void confirmExit(Activity activity) {
        PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone(activity.getString(R.string.desa_confirm_exit), activity.getString(R.string.desa_cancel),
                activity.getString(R.string.desa_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupView.dismiss();
                        activity.finish();
                    }
                });
    }

    /**
     * Headless fragment that asks for the permissions once and removes itself with the answer.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 1;
        private String[] permissions;
        private OnRequestPermissionsListener onRequestPermissionsListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean allPermissionGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionGranted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            onRequestPermissionsListener.onAllPermissionGranted(allPermissionGranted);
        }
    }
}
