/*
 * Widget provider that places the detailed layout with a tap that opens SplashScreenActivity and
 * then asks AppWidgetService to fill in the battery levels. onUpdate sets the layout and tap for
 * each placed copy, then starts the service with the update action. A broadcast with ACTION_UPDATE
 * shows a toast and patches one text on every copy. Enabling the first copy shows a toast, and the
 * disable, delete and options callbacks only call the base class.
 */
package com.raldevel.bleHeadSetHelper.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.activity.SplashScreenActivity;

import unnamed.StringDecoder;

public class BleWidgetProvider extends AppWidgetProvider {

    /**
     * Custom broadcast action that onReceive checks after the base class has dispatched the
     * standard widget broadcasts.
     */
    public static final String ACTION_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class runs first, so standard widget broadcasts still reach onUpdate, onEnabled
        // and the other callbacks.
        super.onReceive(context, intent);
        if (intent == null) return;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        if (TextUtils.equals(intent.getAction(), ACTION_UPDATE)) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.gh);
            remoteViews.setTextViewText(R.id.a31, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ComponentName componentName = new ComponentName(context, BleWidgetProvider.class);
            // Only the text is added, so the widget keeps its tap, its style and its levels.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
        }
    }


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every id gets the detailed layout here, whatever style is saved, with only the tap set
        // and no levels.
        for (int appWidgetId : appWidgetIds) {
            // 创建远程视图
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.gh);
            Intent intent = new Intent();
            intent.setClass(context, SplashScreenActivity.class);
            // 由于无法直接给视图设置点击监听，那么就必须借PendingIntent的帮助了，而借用Intent对象意图就是让PendingIntent在点击时候帮我们执行一段跳转的代码逻辑。
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.d8, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);// 重新设置AppWidget
        }
        // The widget service redraws them in the style the settings chose, as the settings' own update does.
        Intent serviceIntent = new Intent(context, AppWidgetService.class);
        serviceIntent.putExtra(FloatingWindowService.PARAM_ACTION, FloatingWindowService.ACTION_UPDATE_FLOAT_WINDOW);
        try {
            // A start that throws is only printed, so the copies keep the bare layout set above
            // until another update reaches the service.
            context.startForegroundService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
