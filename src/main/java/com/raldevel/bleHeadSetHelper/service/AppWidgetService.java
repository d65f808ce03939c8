/*
 * A started service that redraws every placed copy of the BleWidgetProvider home-screen widget
 * with headset battery levels. onStartCommand reads an action extra and the main, left, right and
 * case level extras, then passes them to refreshWidget. refreshWidget checks a connected state
 * against the Bluetooth adapter's headset and A2DP profiles, then picks one of three layouts from
 * the saved widget style. Each layout method builds a RemoteViews whose tap opens
 * SplashScreenActivity and pushes it through AppWidgetManager. getBatteryIconRes maps a level to
 * the icon that the layouts share.
 */
package com.raldevel.bleHeadSetHelper.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

import unnamed.AppPrefs;
import unnamed.ErrorLogger;
import unnamed.ReceiverService;
import unnamed.StringDecoder;

public class AppWidgetService extends ReceiverService {

    /**
     * Log tag shared by every log call and error report in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onDestroy() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDestroy();
    }

    /**
     * Show and update carry the same battery extras and both ask for a connected refresh, while
     * hide asks for a disconnected refresh with no levels. Missing earbud and case levels default
     * to -1 and a missing main level to 0, so the layout methods' > 0 checks treat them as absent.
     * A null intent throws inside the try, and the exception goes to ErrorLogger before the base
     * class result is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent.getStringExtra(FloatingWindowService.PARAM_ACTION);
            Log.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(startId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(action).toString());

            // An empty or missing action is only logged, and an action matching none of the three
            // branches changes nothing.
            if (TextUtils.isEmpty(action)) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (TextUtils.equals(action, FloatingWindowService.ACTION_SHOW_FLOAT_WINDOW)) {
                int battery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
                int leftBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_LEFT, -1);
                int rightBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_RIGHT, -1);
                int caseBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_CASE, -1);
                refreshWidget(getApplicationContext(), true, battery, leftBattery, rightBattery, caseBattery);
            } else if (TextUtils.equals(action, FloatingWindowService.ACTION_HIDE_FLOAT_WINDOW)) {
                refreshWidget(getApplicationContext(), false, 0, -1, -1, -1);
            } else if (TextUtils.equals(action, FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW)) {
                int battery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_MAIN, 0);
                int leftBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_LEFT, -1);
                int rightBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_RIGHT, -1);
                int caseBattery = intent.getIntExtra(FloatingWindowService.PARAM_BATTERY_LEVEL_CASE, -1);
                refreshWidget(getApplicationContext(), true, battery, leftBattery, rightBattery, caseBattery);
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
        }
        // The value that tells the system how to treat a killed service comes from the base class.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A true isConnect is only a request and is checked against the system, while false is kept as
     * given. The chosen layout method then draws the levels, and any exception is passed to
     * ErrorLogger.
     */
    public final void refreshWidget(Context context, boolean isConnect, int battery, int leftBattery, int rightBattery, int caseBattery) {
        try {
            //判断是否有连接中的耳机
            if (isConnect) {
                // Start from disconnected, so a missing or disabled adapter leaves the widget
                // showing no headset.
                isConnect = false;
                try {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                        int hfpState = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                        int a2dpState = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.A2DP);
                        // Either profile is enough: a headset connected for media (A2DP) but not
                        // for calls (HFP) still counts as connected.
                        isConnect = hfpState == BluetoothAdapter.STATE_CONNECTED || a2dpState == BluetoothAdapter.STATE_CONNECTED;
                    }
                } catch (Exception ignored) {
                    // If the profile query throws, the widget falls back to the connected state
                    // the caller asked for instead of hiding the levels.
                    isConnect = true;
                }
                if (!isConnect) {//经检查没有任何耳机连接
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Style 2 selects the simple layout, 1 the compact layout, and any other value the
            // detailed layout.
            switch (AppPrefs.getWidgetStyle()) {
                case 2:
                    updateSimpleWidget(context, isConnect, battery, leftBattery, rightBattery, caseBattery);
                    break;
                case 1:
                    updateCompactWidget(context, isConnect, battery, leftBattery, rightBattery, caseBattery);
                    break;
                default:
                    updateDetailWidget(context, isConnect, battery, leftBattery, rightBattery, caseBattery);
                    break;
            }

        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);

        }
    }

    /**
     * Simple layout with one icon and one line of text.
     */
    public final void updateSimpleWidget(Context context, boolean isConnect, int battery, int leftBattery, int rightBattery, int caseBattery) {
        try {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);// 获取AppWidget管理者实例
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.gi);
            Intent intent = new Intent();
            intent.setClass(context, SplashScreenActivity.class);

            // 由于无法直接给视图设置点击监听，那么就必须借PendingIntent的帮助了，而借用Intent对象意图就是让PendingIntent在点击时候帮我们执行一段跳转的代码逻辑。
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // All three layouts and the provider use this same view id and an identical intent
            // with request code 0, so they share one PendingIntent, which FLAG_UPDATE_CURRENT
            // updates in place.
            remoteViews.setOnClickPendingIntent(R.id.d8, pendingIntent);

            // With both earbuds reporting, the weaker one decides: left 80 and right 60 gives 60,
            // which gets the icon for the 50 to 79 band.
            if (leftBattery > 0 && rightBattery > 0) {
                battery = Math.min(leftBattery, rightBattery);
            }
            // A headset that is connected but has no positive level is treated like a disconnected
            // one for the icon, but its status text is different.
            if (!isConnect || battery <= 0) {
                remoteViews.setViewVisibility(R.id.a3n, View.GONE);
                remoteViews.setViewVisibility(R.id.a3o, View.VISIBLE);
                String status;
                if (isConnect) {
                    status = StringDecoder.decode(new byte[]{-72, 24, -29, 126, -52, 34, -75, 47, -30, 112, -17, 6, -74, 22, -11}, new byte[]{});
                } else {
                    status = StringDecoder.decode(new byte[]{-95, -83, -6, -53, -43, -105, -81, -79, -29, -59, -10, -77, -81, -93, -20}, new byte[]{});
                }
                remoteViews.setTextViewText(R.id.a3o, status);
            } else {
                remoteViews.setViewVisibility(R.id.a3n, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.a3n, AppWidgetService.getBatteryIconRes(battery));
                StringBuilder text = new StringBuilder();
                text.append(battery).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The case level is added only when both earbuds and the case report, so a headset
                // that gives only a main level shows that number alone.
                if (leftBattery > 0 && rightBattery > 0 && caseBattery > 0) {
                    text.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(caseBattery).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                remoteViews.setTextViewText(R.id.a3o, text.toString());
            }

            // Addressing the provider class rather than widget ids gives every placed copy the
            // same views.
            ComponentName componentName = new ComponentName(context, BleWidgetProvider.class);
            widgetManager.updateAppWidget(componentName, remoteViews);// 重新设置AppWidget

        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
        }


    }

    /**
     * Maps a level to one of seven icons by bands: below 1, 1 to 19, 20 to 49, 50 to 79, 80 to 89,
     * 90 to 99, and 100 or more. For example 85 falls in the 80 to 89 band, and the -1 default
     * shares the lowest band with 0.
     */
    public static int getBatteryIconRes(int battery) {
        if (battery < 1) {
            return R.drawable.hi;
        } else if (battery < 20) {
            return R.drawable.hk;
        } else if (battery < 50) {
            return R.drawable.hl;
        } else if (battery < 80) {
            return R.drawable.hm;
        } else if (battery < 90) {
            return R.drawable.hn;
        } else if (battery < 100) {
            return R.drawable.ho;
        } else {
            return R.drawable.hj;
        }
    }

    /**
     * Detailed layout: when connected it shows two views and hides a third, and when disconnected
     * it does the reverse.
     */
    public final void updateDetailWidget(Context context, boolean isConnect, int battery, int leftBattery, int rightBattery, int caseBattery) {
        try {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);// 获取AppWidget管理者实例
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.gh);
            Intent intent = new Intent();
            intent.setClass(context, SplashScreenActivity.class);
            // 由于无法直接给视图设置点击监听，那么就必须借PendingIntent的帮助了，而借用Intent对象意图就是让PendingIntent在点击时候帮我们执行一段跳转的代码逻辑。
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.d8, pendingIntent);

            if (!isConnect) {
                remoteViews.setViewVisibility(R.id.di, View.GONE);
                remoteViews.setViewVisibility(R.id.bh, View.GONE);
                remoteViews.setViewVisibility(R.id.d7, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.di, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.bh, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.d7, View.GONE);
                // The case text and icon are set only for a positive case level. Otherwise the
                // text is made INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (caseBattery > 0) {
                    remoteViews.setViewVisibility(R.id.de, View.VISIBLE);

                    remoteViews.setTextViewText(R.id.de, StringDecoder.decode(new byte[]{}, new byte[]{}) + caseBattery + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    remoteViews.setImageViewResource(R.id.dd, AppWidgetService.getBatteryIconRes(caseBattery));
                } else {
                    remoteViews.setViewVisibility(R.id.de, View.INVISIBLE);
                }
                // Two earbud levels show both numbers with the icon of the weaker one, for example
                // left 40 and right 90 gives the 20 to 49 icon. A single positive main level shows
                // just that level. With no level, the text is hidden but keeps its space.
                if (leftBattery > 0 && rightBattery > 0) {
                    battery = Math.min(leftBattery, rightBattery);
                    remoteViews.setTextViewText(R.id.da, StringDecoder.decode(new byte[]{}, new byte[]{}) + leftBattery
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + rightBattery + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    remoteViews.setViewVisibility(R.id.da, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.d9, AppWidgetService.getBatteryIconRes(battery));
                } else if (battery > 0) {
                    remoteViews.setTextViewText(R.id.da, battery + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    remoteViews.setViewVisibility(R.id.da, View.VISIBLE);
                    remoteViews.setImageViewResource(R.id.d9, AppWidgetService.getBatteryIconRes(battery));
                } else {
                    remoteViews.setViewVisibility(R.id.da, View.INVISIBLE);
                }

            }


            ComponentName componentName = new ComponentName(context, BleWidgetProvider.class);
            widgetManager.updateAppWidget(componentName, remoteViews);// 重新设置AppWidget

        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);

        }


    }

    /**
     * Text-only layout. It picks a status text and a battery text for one of four cases:
     * disconnected, both earbuds, a single main level, or connected with no level. It sets both
     * texts together at the end.
     */
    public final void updateCompactWidget(Context context, boolean isConnect, int battery, int leftBattery, int rightBattery, int caseBattery) {
        try {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);// 获取AppWidget管理者实例
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.gj);
            Intent intent = new Intent();
            intent.setClass(context, SplashScreenActivity.class);

            // 由于无法直接给视图设置点击监听，那么就必须借PendingIntent的帮助了，而借用Intent对象意图就是让PendingIntent在点击时候帮我们执行一段跳转的代码逻辑。
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.d8, pendingIntent);
            String textBattery;
            String textStatus;
            if (!isConnect) {
                textStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
                textBattery = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                if (leftBattery > 0 && rightBattery > 0) {
                    textStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringBuilder text = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    text.append(leftBattery).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(rightBattery).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The case part is appended only after an earbud pair and never after a single
                    // main level.
                    if (caseBattery > 0) {
                        text.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(caseBattery).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    textBattery = text.toString();
                } else if (battery > 0) {
                    textStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
                    textBattery = StringDecoder.decode(new byte[]{}, new byte[]{}) + battery + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    textStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
                    textBattery = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            remoteViews.setTextViewText(R.id.a3q, textStatus);
            remoteViews.setTextViewText(R.id.a3p, textBattery);

            ComponentName componentName = new ComponentName(context, BleWidgetProvider.class);
            widgetManager.updateAppWidget(componentName, remoteViews);// 重新设置AppWidget

        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);

        }


    }


    /**
     * Binding is refused, so the service is used only through start commands.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
