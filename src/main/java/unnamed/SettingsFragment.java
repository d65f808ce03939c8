/*
 * Builds a settings screen of SwitchBlock rows and keeps each row in step with stored preferences,
 * system settings and granted permissions. onCreateView inflates the layout, and onViewCreated
 * binds every row and its handler. Then updateOverlaySwitch and setWidgetStyleSwitch rebuild the
 * rows whose text depends on current state. Preferences go through AppPrefs, and ads go through
 * the AccessController singleton, always gated by isAllowed: onResume loads a feed ad at most once
 * per two minutes, and showPrompt loads a full-screen ad. The overlay permission screen is opened
 * with request code 10001, and onActivityResult uses that code to refresh the overlay row.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.MainActivity;
import com.raldevel.bleHeadSetHelper.service.AccessibilityAliveService;
import com.raldevel.bleHeadSetHelper.service.AppWidgetService;
import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;
import com.raldevel.bleHeadSetHelper.view.SwitchBlock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * getContentView returns the inner view that onCreateView finds, and onCreateView calls
 * setHeightCollapsed(false) on it before the view is returned.
 */
public class SettingsFragment extends ResizableFragment {

    /**
     * Receives the embedded feed ad in onResume. It is assigned in onViewCreated, which runs
     * before onResume.
     */
    public ViewGroup adContainer;
    public View contentView;

    /**
     * These rows are null until onViewCreated binds them, so no method that touches them may run
     * before then.
     */
    public SwitchBlock accessibilitySwitch;
    public SwitchBlock connectionMessageSwitch;
    public SwitchBlock overlaySwitch;
    public SwitchBlock popupSettingsSwitch;
    public SwitchBlock notificationSwitch;
    public SwitchBlock addWidgetSwitch;
    public SwitchBlock widgetStyleSwitch;

    /**
     * The index in this array is the widget style stored by AppPrefs. In the picker the same index
     * also chooses the preview layout: 1 and 2 have their own layouts and sizes, and every other
     * index uses the default.
     */
    public static final String[] widgetStyleNames = {
    };

    /**
     * Used as the tag for every log line here and passed to ErrorLogger.
     */
    public String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Time in epoch milliseconds of the last feed-ad request. The value 0 means never, so the
     * first onResume always passes the two-minute check.
     */
    public AtomicLong lastAdShownTime = new AtomicLong(0);
    /**
     * Counted per fragment instance: after one unforced prompt, later unforced calls do nothing
     * until a new instance is made.
     */
    public boolean promptShown = false;

    public SettingsFragment() {
    }

    /**
     * An ad is shown only when isAllowed is true and either force is set or no prompt has been
     * shown yet while the controller is active. For example, the first unforced call with active
     * true shows the ad and sets promptShown, and a second unforced call is skipped. A call with
     * force true shows it again whatever promptShown and active hold.
     */
    public final void showPrompt(boolean force) {

        AccessController controller = AccessController.InstanceHolder.INSTANCE;

        if (controller.isAllowed()
                && ((!promptShown && controller.active) || force)
        ) {
            promptShown = true;
            controller.identifier.loadFullScreenAd(
                    ActionInfo.PROMPT, getActivity()
            );
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the code used by startActivityForResult in updateOverlaySwitch. On return from
        // the overlay permission screen, the row is rebuilt so it shows whether the permission is
        // now granted.
        if (requestCode == 10001) {
            updateOverlaySwitch();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.b0, container, false);

        contentView = view.findViewById(R.id.yq);
        // Setting this to false shows the screen expanded.
        setHeightCollapsed(false);
        // Resetting the timestamp lets a newly created view load its feed ad on the next onResume
        // rather than wait out the window of an earlier view.
        lastAdShownTime.set(0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        AccessController controller = AccessController.InstanceHolder.INSTANCE;

        // Refresh at most once every two minutes
        if (controller.isAllowed()
                && (System.currentTimeMillis() - lastAdShownTime.get() > 120000L)) {

            // The time is stored before the load is requested, so a slow or failed load still uses
            // up the two-minute window.
            lastAdShownTime.set(System.currentTimeMillis());

            controller.identifier.loadFeedAd(
                    controller.lookup(ActionInfo.EMBEDDED), getActivity(), adContainer,
                    Action.SplashSize.DEFAULT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        // These ids must exist in layout b0. findViewById returns null for a missing id, and the
        // calls below would then throw.
        accessibilitySwitch = view.findViewById(R.id.cw);
        connectionMessageSwitch = view.findViewById(R.id.dh);
        notificationSwitch = view.findViewById(R.id.dp);
        overlaySwitch = view.findViewById(R.id.yn);
        popupSettingsSwitch = view.findViewById(R.id.dm);
        adContainer = view.findViewById(R.id.a4);
        addWidgetSwitch = view.findViewById(R.id.an);
        widgetStyleSwitch = view.findViewById(R.id.a3y);

        // The row is hidden, but it still gets its texts, state and click handler.
        accessibilitySwitch.setVisibility(View.GONE);
        accessibilitySwitch.setItemWithColor(
                getString(R.string.c2),
                getString(R.string.c1),
                getString(R.string.c3),
                isAccessibilityEnabled(),
                getResources().getColor(R.color.bk),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click only opens a settings screen while the service is not enabled;
                        // once it is enabled, the click does nothing.
                        if (!isAccessibilityEnabled()) {
                            startActivity(new Intent(
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            ));
                        }
                    }
                });

        connectionMessageSwitch.setSwitchItem(
                getString(R.string.gv),
                getString(R.string.gu),
                getString(R.string.gw),
                AppPrefs.isConnectionMessageEnabled(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton compoundButton, boolean newCheckedState) {

                        // The new state is saved before the prompt check, so the preference
                        // changes even when an ad is shown.
                        AppPrefs.setConnectionMessageEnabled(newCheckedState);
                        showPrompt(false);
                    }
                });


        // This first setup uses false and placeholder texts; updateOverlaySwitch, called at the
        // end of onViewCreated, replaces it. With this handler a click only acts when the host is
        // MainActivity, where it switches to the help tab.
        overlaySwitch.setItemWithColor(
                getString(R.string.fq),
                getString(R.string.fr),
                getString(R.string.fr),
                false,
                getResources().getColor(R.color.bk),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity)getActivity()).showHelpTab();
                            showPrompt(false);
                        }
                    }
                });

        popupSettingsSwitch.setItemWithSubtitle(
                getString(R.string.c6), getString(R.string.c7), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Opens a container screen titled with the same text as the row, and
                        // passes it an empty bundle.
                        AppUtils.openFragmentContainer(
                                getActivity(),
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ),
                                getString(R.string.c6),
                                bundle);
                    }
                });

        notificationSwitch.setSwitchItem(
                getString(R.string.e6),
                getString(R.string.e5),
                getString(R.string.e7),
                AppPrefs.isNotificationEnabled(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton compoundButton,
                            boolean newCheckedState) {
                        AppPrefs.setNotificationEnabled(newCheckedState);

                        // Turning notifications off also cancels the battery notification that may
                        // already be showing.
                        if (!newCheckedState) {
                            AppNotifications.cancelBatteryNotification(getActivity());
                        }

                        // Turning them on still does nothing visible if notifications are blocked
                        // for the app at system level. In that case HostActivityRunnable is posted
                        // on the switch view and runs on the UI thread one second later.
                        if (newCheckedState) {
                            NotificationManagerCompat notificationManagerCompat =
                                    NotificationManagerCompat.from(getActivity());
                            boolean notificationsEnabled = notificationManagerCompat
                                    .areNotificationsEnabled();

                            if (!notificationsEnabled) {
                                notificationSwitch.postDelayed(new HostActivityRunnable(SettingsFragment.this), 1000L);
                            }
                        }
                    }
                });

        // Colour 0 here and in the widget style row is passed where the other rows pass
        // R.color.bk.
        addWidgetSwitch.setItemWithColor(
                getString(R.string.ar),
                getString(R.string.as),
                getString(R.string.as),
                false,
                0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.addWidgetToHome(getActivity());
                    }
                });

        // Both rows depend on state that can change while the screen is away, so they are rebuilt
        // from current values rather than fixed texts.
        setWidgetStyleSwitch();
        updateOverlaySwitch();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the id of AccessibilityAliveService as the package name, a separator and the class's
     * canonical name. It reads an int secure setting and treats only the value 1 as enabled. It
     * then walks a colon-separated secure setting and compares each entry with that id, ignoring
     * case. Example: for the list "x/A:y/B", the entries "x/A" and "y/B" are checked in turn.
     */
    public final boolean isAccessibilityEnabled() {

        String serviceToCheck = getActivity().getPackageName()
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )
                + AccessibilityAliveService.class.getCanonicalName();

        Log.i(logTag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + serviceToCheck
        );
        // The default 0 stays when the setting is missing, so a missing setting counts as
        // disabled.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    getActivity().getApplicationContext().getContentResolver(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
            Log.v(logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + e.getMessage());
        }
        TextUtils.SimpleStringSplitter colonSplitter =
                new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
            String settingValue = Settings.Secure.getString(
                    getActivity().getApplicationContext().getContentResolver(),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
            // The service list setting can be absent and read as null. In that case the method
            // falls through to false.
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    Log.v(logTag,
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + accessibilityService
                                    + " " + serviceToCheck);
                    if (accessibilityService.equalsIgnoreCase(
                            serviceToCheck)) {
                        Log.v(logTag,
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                        // Stops at the first matching entry; the rest of the list is not read.
                        return true;
                    }
                }
            }
        } else {
            Log.v(logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
        }

        return false;
    }

    /**
     * The style name is shown only for an index inside the array. Any other index, such as -1 or
     * one past the end, gives an empty name.
     */
    public final void setWidgetStyleSwitch() {
        int selectedStyle = AppPrefs.getWidgetStyle();
        String selectedStyleName = selectedStyle >= 0 && selectedStyle < widgetStyleNames.length
                ? widgetStyleNames[selectedStyle] : "";

        widgetStyleSwitch.setItemWithColor(
                getString(R.string.h9),
                selectedStyleName,
                selectedStyleName,
                false,
                0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The click can arrive after the fragment is detached from its activity,
                        // when no dialog can be built.
                        if (getActivity() == null) {
                            return;
                        }

                        // Clamps the stored style into the array's index range so a check mark is
                        // always placed. For example, 7 with three names gives min(7, 2) = 2, and
                        // -1 gives 0.
                        int lastSelected = Math.max(0, Math.min(AppPrefs.getWidgetStyle(), widgetStyleNames.length - 1));

                        Dialog dialog = new Dialog(getActivity());
                        // The title feature must be requested before setContentView. The
                        // transparent background lets the layout draw its own shape, and the
                        // window is made full width with a 40% dim behind it.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.as);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setDimAmount(0.4f);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                        ViewGroup rootContainer = dialog.findViewById(R.id.a3v);
                        // Adds one row per style name. Each row has a label, a scaled preview with
                        // sample content, a check mark and a click listener that gets the row's
                        // index.
                        for (int i = 0; i < widgetStyleNames.length; i++) {
                            View element = LayoutInflater.from(getActivity()).inflate(R.layout.b7, rootContainer, false);
                            ((TextView)element.findViewById(R.id.a3w)).setText(widgetStyleNames[i]);

                            FrameLayout widgetFrame = element.findViewById(R.id.a3x);
                            int layoutResId = R.layout.gh;
                            View widgetView;
                            FrameLayout frameLayout = null;

                            // Sizes are in dp. The default layout gh previews at 130 x 96, style 1
                            // uses gj at 180 x 44, and style 2 uses gi, where -1 means wrap
                            // content.
                            int width = 130;
                            int height = 96;

                            switch (i) {
                                case 2:
                                    layoutResId = R.layout.gi;
                                    width = -1;
                                    height = -1;
                                    break;
                                case 1:
                                    layoutResId = R.layout.gj;
                                    width = 180;
                                    height = 44;
                                    break;
                            }

                            // Inflating with no parent leaves the layout parameters to the addView
                            // call below, which sets the preview size.
                            widgetView = LayoutInflater.from(getActivity()).inflate(layoutResId, null);

                            float density = getResources().getDisplayMetrics().density;

                            frameLayout = new FrameLayout(getActivity());
                            // dp values are converted to pixels with the screen density. For
                            // example, at density 2.0 the default preview is 260 x 192 px.
                            frameLayout.addView(widgetView, new FrameLayout.LayoutParams(
                                    width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(width * density),
                                    height == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)(height * density)
                            ));

                            // Icon resources looked up with 88 and 50 are reused by the sample
                            // previews below.
                            int iconResId88 = AppWidgetService.getBatteryIconRes(88);
                            int iconResId50 = AppWidgetService.getBatteryIconRes(50);

                            // Each preview gets its own sample text and views: style 1 shows a3r,
                            // style 2 shows one icon with a caption, and the default shows two
                            // icon and text pairs, with d7 hidden.
                            if (i == 1) {
                                ((TextView)widgetView.findViewById(R.id.a3q)).setText(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                                ((TextView)widgetView.findViewById(R.id.a3p)).setText(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ));
                                widgetView.findViewById(R.id.a3r).setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                View batteryIcon = widgetView.findViewById(R.id.a3n);
                                batteryIcon.setVisibility(View.VISIBLE);
                                ((ImageView)batteryIcon).setImageResource(iconResId88);

                                ((TextView)widgetView.findViewById(R.id.a3o)).setText(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                            } else {
                                widgetView.findViewById(R.id.di).setVisibility(View.VISIBLE);
                                widgetView.findViewById(R.id.bh).setVisibility(View.VISIBLE);
                                widgetView.findViewById(R.id.d7).setVisibility(View.GONE);

                                ((ImageView)widgetView.findViewById(R.id.d9)).setImageResource(iconResId88);

                                ((TextView)widgetView.findViewById(R.id.da)).setText(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}));
                                widgetView.findViewById(R.id.da).setVisibility(View.VISIBLE);

                                ((ImageView)widgetView.findViewById(R.id.dd)).setImageResource(iconResId50);
                                ((TextView)widgetView.findViewById(R.id.de)).setText(
                                        StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}));
                                widgetView.findViewById(R.id.de).setVisibility(View.VISIBLE);
                            }

                            widgetFrame.addView(frameLayout);

                            // Only the clamped current style shows its mark. INVISIBLE keeps the
                            // mark's space, so every row keeps the same layout.
                            element.findViewById(R.id.a3t).setVisibility(i == lastSelected ? View.VISIBLE : View.INVISIBLE);
                            // ChoiceClickListener gets the fragment, the dialog and this row's
                            // index.
                            element.setOnClickListener(new ChoiceClickListener(SettingsFragment.this, dialog, i));

                            rootContainer.addView(element);

                            // Dividers go only between rows, so three rows get two. Their height
                            // is 0.5 dp cast to int: 1 px at density 3.0, but 0 px at density 1.0.
                            if (i < widgetStyleNames.length - 1) {
                                View divider = new View(getActivity());
                                rootContainer.addView(divider, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.5f * getResources().getDisplayMetrics().density)));
                                divider.setBackgroundColor(0xffeeeeee);
                            }
                        }

                        // The a3s view is given a DismissClickListener for this dialog.
                        dialog.findViewById(R.id.a3s).setOnClickListener(new DismissClickListener(SettingsFragment.this, dialog));
                        dialog.show();
                    }
                }
        );
    }

    /**
     * Sends AppWidgetService an intent that carries FloatingWindowService's update action. From
     * API 26 it must be started as a foreground service, which then has to call startForeground
     * shortly after. Any exception, including one from a null activity, is passed to ErrorLogger
     * with the log tag.
     */
    public final void startWidgetService() {
        try {
            Intent serviceIntent = new Intent(getActivity(), AppWidgetService.class);
            serviceIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(serviceIntent);
            } else {
                getActivity().startService(serviceIntent);
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, logTag);
        }
    }

    public final void updateOverlaySwitch() {
        String onString = getString(R.string.c5);
        String offString = getString(R.string.fl);
        String subString = getString(R.string.fm);

        // Before API 23 the overlay permission is granted at install, so it is treated as granted
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(getActivity())) {
            // When the permission is granted, the row shows as checked, and a click forces the
            // full-screen prompt.
            overlaySwitch.setItemWithTexts(
                    onString,
                    subString,
                    subString,
                    true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPrompt(true);
                        }
                    });
        } else {
            overlaySwitch.setItemWithColor(
                    offString,
                    subString,
                    subString,
                    false,
                    getResources().getColor(R.color.bk),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The settings action is paired with a URI that ends in this app's
                            // package name, so the permission screen for this app opens.
                            Intent intent = new Intent(
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                    Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(
                                            getActivity().getPackageName())));

                            // This code must match the check in onActivityResult, or the row would
                            // not refresh after the user returns.
                            startActivityForResult(intent, 10001);
                        }
                    });
        }
    }

    /**
     * Returns the view found in onCreateView, or null before onCreateView has run.
     */
    @Override
    public View getContentView() {
        return contentView;
    }
}
