/*
 * Main screen with a bottom bar that switches among four tab pages in one container. onCreate
 * connects DeviceManager, sets window flags, may ask for permissions, shows the device list,
 * registers a BatteryReceiver for decoded actions and categories, and schedules an update dialog
 * one second later. Tab pages are created on first selection and then kept; showFragment hides the
 * current page and shows or adds the target, so each page keeps its state. The options menu opens
 * a popup whose items depend on AccessController, and Back shows an AdDialog without calling the
 * base handler.
 */
package com.raldevel.bleHeadSetHelper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.bleHeadSetHelper.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessController;
import unnamed.AdDialog;
import unnamed.AdUtils;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BatteryReceiver;
import unnamed.DeviceManager;
import unnamed.CancelListener;
import unnamed.DeviceListFragment;
import unnamed.DialogHelper;
import unnamed.DialogHost;
import unnamed.IdleTimeoutActivity;
import unnamed.IntentStartListener;
import unnamed.PopupActionClickListener;
import unnamed.PopupCloseListener;
import unnamed.PopupHelpClickListener;
import unnamed.PopupItemClickListener;
import unnamed.SettingsFragment;
import unnamed.PageFragment;
import unnamed.StringDecoder;
import unnamed.UpdateManager;

public class MainActivity extends IdleTimeoutActivity
        implements View.OnClickListener {

    // UI Components
    public BottomNavigationView bottomNav;
    public ViewGroup adContainer;
    public View rootView;
    /**
     * The visible page; it is null until the first showFragment call, which then uses replace
     * instead of hide and add.
     */
    public Fragment currentFragment; // Track current fragment

    // Fragment Instances
    public Fragment devicesFragment;
    /**
     * These tab pages are created on first use in switchTab and reused afterwards; only
     * devicesFragment is also created in onCreate.
     */
    public Fragment helpFragment;
    public Fragment aboutFragment;
    public Fragment settingsFragment;
    /**
     * Registered in onCreate and unregistered in onDestroy, so these two calls must stay paired.
     */
    public BatteryReceiver batteryReceiver;

    public int getExpandedHeight() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results both go to UpdateManager, which is given only
        // the request code.
        UpdateManager.Holder.INSTANCE.handleActivityResult(this, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed here; the dialog is given this activity and
        // decides what follows.
        AdDialog dialog = new AdDialog(this, AppUtils.jsonConfig);
        dialog.activity = this;

        RelativeLayout clLayout = dialog.findViewById(R.id.a);
        // The result of this check is not used here
        AccessController.InstanceHolder.INSTANCE.isAllowed();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceManager.getInstance().connect(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The translucent flag is OR-ed into the existing attribute flags, so the flags already
        // set are kept.
        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Permissions are asked for only when the privacy prompt is done and more than 300000 ms
        // (five minutes) have passed since the time AppPrefs.getLongA returns; a value saved
        // 200000 ms ago skips the request this time.
        if (!AppPrefs.isPrivacyPromptPending() && System.currentTimeMillis() - AppPrefs.getLongA() > 300000L) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request, with request code 0, is made only when at least one of the four listed
            // permissions is missing.
            boolean hasAll = AdUtils.hasAllPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]));
            if (!hasAll) {
                AdUtils.requestPermissions(this, permissionList, 0);
            }
        }
        this.setContentView(R.layout.a6);
        // ----- BottomNavigationView initialization -----
        bottomNav = findViewById(R.id.b0);
        adContainer = findViewById(R.id.a4);
        rootView = findViewById(R.id.z9);

        // The device list is shown first; because currentFragment is still null, showFragment puts
        // it in with replace.
        devicesFragment = new DeviceListFragment();
        showFragment(devicesFragment);

        // Every selection returns true, so the bar marks the tapped item as selected even for ids
        // that switchTab ignores.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switchTab(item.getItemId());
                return true;
            }
        });

        // An intent reaches the receiver only if its action is one of the four added here and each
        // of its categories is one of the two added below.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addCategory(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, filter);
        DialogHelper.init(this);
        // The update dialog waits one second, posted on the root view, and any exception it throws
        // is caught so it cannot break the screen.
        rootView.postDelayed(new Runnable() {
            public void run() {
                try {
                    AppUtils.showUpdateDialog(MainActivity.this, false);
                } catch (Exception e) {
                }
            }
        }, 1000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // 传统菜单按钮 id = y5
        MenuItem item = menu.add(0, R.id.y5, 0, this.getString(R.string.bg));
        item.setIcon(R.drawable.i3);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.y5) {
            View menuView = this.findViewById(R.id.y5);
            View popupView = View.inflate(this, R.layout.gk, null);
            // The last argument makes the popup focusable, so it takes touches and the back key
            // while open; touches outside it do not close it.
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(false);
            View actionView = popupWindow.getContentView().findViewById(R.id.e8);
            View actionExtraView = popupWindow.getContentView().findViewById(R.id.ec);
            actionView.setOnClickListener(new PopupActionClickListener(this, popupWindow));

            View itemView = popupWindow.getContentView().findViewById(R.id.e_);
            View itemExtraView = popupWindow.getContentView().findViewById(R.id.ea);
            // The item row and its companion view are hidden together when access is not allowed.
            if (itemView != null) {
                if (!AccessController.InstanceHolder.INSTANCE.isAllowed()) {
                    itemView.setVisibility(View.GONE);
                    itemExtraView.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new PopupItemClickListener(this, popupWindow));
            }
            popupWindow.getContentView().findViewById(R.id.e9).setOnClickListener(
                    new PopupHelpClickListener(this, popupWindow));

            View closeView = popupWindow.getContentView().findViewById(R.id.eb);
            if (closeView != null) {
                closeView.setOnClickListener(
                        new PopupCloseListener(this, popupWindow));
            }
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
            }

            // When access is allowed, both item views and both action views are made visible,
            // overriding any hidden state from the layout.
            if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
                if (itemView != null) {
                    itemView.setVisibility(View.VISIBLE);
                }
                if (itemExtraView != null) {
                    itemExtraView.setVisibility(View.VISIBLE);
                }
                actionView.setVisibility(View.VISIBLE);
                actionExtraView.setVisibility(View.VISIBLE);
            }
            WindowManager windowManager = (WindowManager) this.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();

            int screenWidth = display.getWidth();

            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = popupView.getMeasuredWidth();
            int offset = 40;
            // The popup's right edge sits 40 px in from the screen edge: with a 1080 px screen and
            // a 300 px wide popup, x = 1080 - 300 - 40 = 740.
            int x = screenWidth - popupWidth - offset;
            int[] location = new int[2];
            menuView.getLocationInWindow(location);
            // The popup's top is 40 px above the anchor's bottom in window coordinates, so an
            // anchor at y 60 with height 112 gives y = 60 + 112 - 40 = 132.
            int y = location[1] + menuView.getMeasuredHeight() - offset;
            popupWindow.showAtLocation(menuView, Gravity.TOP | Gravity.START, x, y);
        }
        // The base result is returned for every item, including the popup item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpdateManager.Holder.INSTANCE.handleActivityResult(this, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This runs on every resume, so while there is no network the dialog comes back each time;
        // with setCancelable(false) it can only be closed through one of its two buttons.
        if (!AppUtils.isNetworkAvailable(this)) {
            if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String msg = this.getString(R.string.fp);
                builder.setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(this.getString(R.string.c4), new IntentStartListener(this))
                        .setNegativeButton(this.getString(R.string.b5), new CancelListener(this));
                builder.create().show();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }

    // ---------- Fragment 切换 ----------
    public final void showFragment(Fragment fragment) {
        // replace removes whatever the container held, so the first page starts in an empty
        // container.
        if (currentFragment == null) {
            // 第一次添加 Fragment，使用 replace
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.cv, fragment) // replace 会自动清除旧的 Fragment
                    .commit();
            currentFragment = fragment;
        } else {
            // 已经有当前 Fragment，使用显示/隐藏的方式切换
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // isAdded decides between add and show, so a page is added once and afterwards only
            // shown again.
            if (!fragment.isAdded()) {
                // 新 Fragment 尚未添加，先隐藏当前，再添加并提交
                ft.hide(currentFragment)
                        .add(R.id.cv, fragment)
                        .commit();
                System.out.println(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Fragment 已添加，直接显示并隐藏当前
                ft.hide(currentFragment)
                        .show(fragment)
                        .commit();
                System.out.println(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Updated after the commit, so the next switch hides this page.
            currentFragment = fragment;
        }
    }

    /**
     * Unknown item ids leave target null and change nothing.
     */
    public final void switchTab(int itemId) {
        Fragment target = null;
        if (itemId == R.id.a1f) {
            if (devicesFragment == null) {
                devicesFragment = new DeviceListFragment();
            }
            target = devicesFragment;
        } else if (itemId == R.id.a1g) {

            if (settingsFragment == null) {
                settingsFragment = new SettingsFragment();
            }
            target = settingsFragment;
        } else if (itemId == R.id.a1e) {
            if (aboutFragment == null) {
                aboutFragment = new PageFragment();
            }
            target = aboutFragment;
        } else if (itemId == R.id.a1h) {
            if (helpFragment == null) {
                helpFragment = new DialogHost();
            }
            target = helpFragment;
        }

        if (target != null) {
            showFragment(target);
        }
    }

    /**
     * Opens the DialogHost page the same way a tap on that tab does, but the bar's selected item
     * is not changed here.
     */
    public void showHelpTab() {
        switchTab(R.id.a1h);
    }

}
