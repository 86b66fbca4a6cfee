/*
 * Draws a home-screen widget with four shortcut buttons and no picture, and turns button taps into
 * app launches. Each button is bound to a broadcast aimed back at this provider, and each
 * broadcast carries its own action string. onReceive matches the action and starts SplashActivity
 * with a SHORT_CUT_INDEX extra. An update broadcast redraws every instance unless
 * AppWidgetNoImageCheckUtil.checkTag reports the daily window. onEnabled and onDisabled reset that
 * tag and store the shared APP_WIDGET_IS_OPEN flag.
 */
package com.belrafen.cinema.pad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.AppWidgetNoImageCheckUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

public class ClockNoImgWidgetProvider extends AppWidgetProvider {
    public static String TAG = "-------------ClockNoImgWidgetProvider-----";
    /**
     * These action strings are the only link between getIntent and the onReceive switch, so a
     * value must change in both places at once; the "_no_img" suffix keeps them apart from
     * ClockWidgetProvider's actions.
     */
    final String actionCollect = "actionCollect_no_img";//收藏
    final String actionHistory = "actionHistory_no_img";//历史
    final String actionScan = "actionScan_no_img";//扫码
    final String actionDownload = "actionDownload_no_img";//下载

    public ClockNoImgWidgetProvider() {
        super();
    }

    /**
     * 设置点击监听
     */
    private PendingIntent getIntent(Context context, int shortCutIndex) {
        BelrafenLogUtil.d(TAG, "setIntent：" + shortCutIndex);
        // Index to action: 6 collect, 5 history, 7 scan, 8 download; any other index leaves the
        // intent without an action, and onReceive then matches no case. All four use request code
        // 0 but stay separate PendingIntents, because Intent.filterEquals compares the action, and
        // FLAG_UPDATE_CURRENT refreshes an existing match instead of adding a new one.
        Intent intent = new Intent(context, ClockNoImgWidgetProvider.class);
        switch (shortCutIndex) {
            case 6:
                intent.setAction(actionCollect);
                break;
            case 5:
                intent.setAction(actionHistory);
                break;
            case 7:
                intent.setAction(actionScan);
                break;
            case 8:
                intent.setAction(actionDownload);
                break;
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public RemoteViews buildView(Context context) {
        // The layout's package name is read from the application instance, not from the context
        // argument.
        String pkg = PumpkinApplication.getInstance().getBaseContext().getPackageName();
        RemoteViews view = new RemoteViews(pkg, R.layout.layout_widget_noimg);
        view.setOnClickPendingIntent(R.id.widget_noimg_fav, getIntent(context, 6));
        view.setOnClickPendingIntent(R.id.widget_noimg_history, getIntent(context, 5));
        view.setOnClickPendingIntent(R.id.widget_noimg_scan, getIntent(context, 7));
        view.setOnClickPendingIntent(R.id.widget_noimg_download, getIntent(context, 8));
        return view;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.i(TAG, "$appWidgetId 小部件选项更新");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int it : appWidgetIds) {
            Log.i(TAG, "$it 小部件被删除" + it);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i(TAG, "小部件禁用");

        // Disable (last instance removed) and enable (first instance added) both reset the check
        // tag and write the same APP_WIDGET_IS_OPEN key that ClockWidgetProvider also writes.
        AppWidgetNoImageCheckUtil.clearTag();
        SPUtils.getInstance().saveBoolean("APP_WIDGET_IS_OPEN", false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i(TAG, "小部件启用");

        AppWidgetNoImageCheckUtil.clearTag();
        SPUtils.getInstance().saveBoolean("APP_WIDGET_IS_OPEN", true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so AppWidgetProvider can still dispatch lifecycle broadcasts
        // to onUpdate, onEnabled and the rest; String.valueOf turns a null action into "null", so
        // the switch never receives null.
        super.onReceive(context, intent);
        Log.i(TAG, "没图小部件提供程序接收到广播:" + intent.getAction());

        switch (String.valueOf(intent.getAction())) {
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day; when checkTag returns true for
                // this tag and window, the redraw is skipped.
                if (AppWidgetNoImageCheckUtil.checkTag("ClockNoImgWidgetProvider", 1000 * 60 * 60 * 24)) {
                    return;
                }
                updateWidget(context);
                break;
            case actionCollect:
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no activity
                // task; the SHORT_CUT_INDEX sent matches the index the button was built with.
                Intent collectIntent = new Intent(context, SplashActivity.class);
                collectIntent.putExtra("SHORT_CUT_INDEX", 6);
                collectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(collectIntent);
                break;

            case actionHistory:
                Intent historyIntent = new Intent(context, SplashActivity.class);
                historyIntent.putExtra("SHORT_CUT_INDEX", 5);
                historyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(historyIntent);
                break;

            case actionScan:
                Intent scanIntent = new Intent(context, SplashActivity.class);
                scanIntent.putExtra("SHORT_CUT_INDEX", 7);
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(scanIntent);
                break;

            case actionDownload:
                Intent downloadIntent = new Intent(context, SplashActivity.class);
                downloadIntent.putExtra("SHORT_CUT_INDEX", 8);
                downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(downloadIntent);
                break;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i(TAG, "小部件更新");
    }

    /**
     * 更新Widget
     */
    public void updateWidget(Context context) {
        // Each pass builds fresh views and pushes them through the ComponentName, which applies
        // them to every instance of this provider; with no instances the loop never runs and
        // nothing is sent.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, ClockNoImgWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int i = 0; i < appWidgetIds.length; ++i) {
            RemoteViews remoteViews = buildView(context);
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);
        }
    }
}
