/*
 * Runs a home-screen widget that shows a daily recommended movie image above four shortcut
 * buttons. An update broadcast, unless AppWidgetCheckUtil.checkTag reports the daily window, asks
 * a HomePresenter for daily data. This class is the presenter's HomeView, so the answer comes back
 * through getDailyAndPrevueData or getError, and each posts a message to MovieImgHandler. The
 * handler picks the entry with category_type 6 and loads its first image with Glide at screen
 * width by 9/16 height. It then calls updateWidget, which uses buildView to apply the bitmap, or a
 * default image when there is none, to every instance. Button taps come back as broadcasts that
 * start SplashActivity with a SHORT_CUT_INDEX, and a tap on the image opens the recommended movie.
 */
package com.belrafen.cinema.pad.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenter;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenterImpl;
import com.belrafen.cinema.pad.activity.home.view.HomeView;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueEntity;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.utils.AppWidgetCheckUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockWidgetProvider extends AppWidgetProvider implements HomeView {
    private String TAG = "-------------ClockWidgetProvider-----";
    /**
     * mHandler and presenter are created lazily on the first update broadcast that gets past
     * checkTag; the callbacks below assume mHandler already exists.
     */
    private MovieImgHandler mHandler;
    private HomePresenter presenter;
    /**
     * homeDailyAndPrevueEntity is the chosen daily entry; buildView reads it to decide where a tap
     * on the image leads, so it must be set before updateWidget runs.
     */
    private HomeDailyAndPrevueEntity homeDailyAndPrevueEntity;
    private List<HomeDailyAndPrevueEntity> homeDailyAndPrevueEntityList = new ArrayList<>();
    private List<HomeDailyRecommendEntity> homeDailyRecommendEntityList;
    /**
     * These are the message codes MovieImgHandler switches on: data arrived, or the request
     * failed.
     */
    private final int GET_BANNER_DATA = 10;
    private final int GET_BANNER_DATA_FAILED = 11;
    /**
     * These action strings have no suffix, unlike ClockNoImgWidgetProvider's, and each must match
     * its case in onReceive.
     */
    final String actionCollect = "actionCollect";//收藏
    final String actionHistory = "actionHistory";//历史
    final String actionScan = "actionScan";//扫码
    final String actionDownload = "actionDownload";//下载

    public ClockWidgetProvider() {
        super();
    }

    /**
     * 设置点击监听
     */
    private PendingIntent getIntent(Context context, int shortCutIndex) {
        BelrafenLogUtil.d(TAG, "setIntent：" + shortCutIndex);
        // The mapping is 6 collect, 5 history, 7 scan, 8 download; any other index leaves no
        // action. Request code 0 is shared, and the actions keep the PendingIntents apart under
        // Intent.filterEquals.
        Intent intent = new Intent(context, ClockWidgetProvider.class);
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


    public RemoteViews buildView(Context context, Bitmap menuBitmap) {
        String pkg = PumpkinApplication.getInstance().getBaseContext().getPackageName();
        RemoteViews view = new RemoteViews(pkg, R.layout.layout_widget);
        view.setOnClickPendingIntent(R.id.widget_fav, getIntent(context, 6));
        view.setOnClickPendingIntent(R.id.widget_history, getIntent(context, 5));
        view.setOnClickPendingIntent(R.id.widget_scan, getIntent(context, 7));
        view.setOnClickPendingIntent(R.id.widget_download, getIntent(context, 8));
        // A loaded bitmap is paired with one play icon, and a null bitmap with the widget_bg
        // default and another icon, so the two always change together.
        if (menuBitmap != null) {
            BelrafenLogUtil.d(TAG, "设置每日推荐图片");
            view.setImageViewBitmap(R.id.widget_movieimg, menuBitmap);
            view.setImageViewBitmap(R.id.iv_play_icon, BitmapFactory.decodeResource(PumpkinApplication.getInstance().getResources(), R.drawable.short_video_wifi_icon));
        } else {
            BelrafenLogUtil.d(TAG, "设置默认图片");
            view.setImageViewResource(R.id.widget_movieimg, R.drawable.widget_bg);
            view.setImageViewBitmap(R.id.iv_play_icon, BitmapFactory.decodeResource(PumpkinApplication.getInstance().getResources(), R.drawable.play_short_icon_no_color));
        }

        // Without a daily entry, or with an empty contents list, tapping the image just opens
        // SplashActivity. Otherwise the first content's movie_id and movie_type, the entry's
        // category_id and SHORT_CUT_INDEX 4 are passed along.
        if (homeDailyAndPrevueEntity == null || homeDailyAndPrevueEntity.contents == null || homeDailyAndPrevueEntity.contents.size() <= 0) {
            view.setOnClickPendingIntent(R.id.widget_movieimg, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("MOVIE_ID", homeDailyAndPrevueEntity.contents.get(0).movie_id);
            intent.putExtra("MOVIE_TYPE", homeDailyAndPrevueEntity.contents.get(0).movie_type);
            intent.putExtra("CATEGORY_ID", homeDailyAndPrevueEntity.category_id);
            intent.putExtra("SHORT_CUT_INDEX", 4);
            // A timestamp action makes this intent differ from earlier ones under
            // Intent.filterEquals, so a new PendingIntent carrying the current movie extras is
            // made instead of reusing a stored one.
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            view.setOnClickPendingIntent(R.id.widget_movieimg, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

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

        AppWidgetCheckUtil.clearTag();
        SPUtils.getInstance().saveBoolean("APP_WIDGET_IS_OPEN", false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i(TAG, "小部件启用");

        AppWidgetCheckUtil.clearTag();
        SPUtils.getInstance().saveBoolean("APP_WIDGET_IS_OPEN", true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.i(TAG, "小部件提供程序接收到广播:" + intent.getAction());

        switch (String.valueOf(intent.getAction())) {
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                // The window is 86,400,000 ms, one day; when checkTag returns true, no data is
                // requested and the widget keeps its current views.
                if (AppWidgetCheckUtil.checkTag("ClockWidgetProvider", 1000 * 60 * 60 * 24)) {
                    Log.i(TAG, "小部件提供程序接收到广播 return");
                    return;
                }
                Log.i(TAG, "小部件提供程序接收到广播 继续");
                // Handler() binds to the looper of the thread calling onReceive, the main thread,
                // so handleMessage later runs there as well.
                if (mHandler == null) {
                    mHandler = new MovieImgHandler(context);
                }
                if (presenter == null) {
                    presenter = new HomePresenterImpl(this);
                }
                // This call only starts the request; the widget changes later, when the presenter
                // calls getDailyAndPrevueData or getError.
                presenter.getDailyAndPrevueData("app://video.example/epg/home/index");
                break;
            case actionCollect:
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

    private class MovieImgHandler extends Handler {
        int[] appWidgetIds;
        AppWidgetManager appWidgetManager;
        Context context;

        MovieImgHandler(Context context) {
            this.context = context;
            appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, ClockWidgetProvider.class);
            // The ids are read once here, so later redraws from this handler reach only the
            // instances present at that moment.
            appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BANNER_DATA:
                    // Pending GET_BANNER_DATA messages are dropped, so results that arrive in a
                    // burst are handled once.
                    mHandler.removeMessages(GET_BANNER_DATA);
                    if (homeDailyAndPrevueEntityList != null && homeDailyAndPrevueEntityList.size() != 0) {
                        // Every entry is scanned without a break, so if several have category_type
                        // 6, the last one sets both the list and homeDailyAndPrevueEntity. An
                        // empty list skips the whole block and no redraw happens.
                        for (int i = 0; i < homeDailyAndPrevueEntityList.size(); i++) {
                            Log.e(TAG, homeDailyAndPrevueEntityList.get(i).category_type + "");
                            Log.e(TAG, 6 + "");
                            Log.e(TAG, (6 == homeDailyAndPrevueEntityList.get(i).category_type) + "");
                            // category type 6 is the daily recommendation
                            if (6 == homeDailyAndPrevueEntityList.get(i).category_type) {
                                homeDailyRecommendEntityList = homeDailyAndPrevueEntityList.get(i).contents;
                                ClockWidgetProvider.this.homeDailyAndPrevueEntity = homeDailyAndPrevueEntityList.get(i);
                            }
                        }

                        // With no recommendation, or a blank image URL, the widget is redrawn with
                        // the default image.
                        if (homeDailyRecommendEntityList != null && homeDailyRecommendEntityList.size() > 0) {
                            String menuUrl = homeDailyRecommendEntityList.get(0).movie_image_url;
                            // Example: a screen width of 1080 gives height 1080 * 9 / 16 = 607
                            // after integer division, and these values replace the <width> and
                            // <height> placeholders in the URL.
                            int widget_width = ScreenUtils.getScreenWidth(context), widget_height = widget_width * 9 / 16;
                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
                            if (!TextUtils.isEmpty(menuUrl)) {
                                menuUrl = menuUrl.replace("<width>", String.valueOf(widget_width)).replace("<height>", String.valueOf(widget_height));
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.widget_bg)
                                        .error(R.drawable.widget_bg);
                                BelrafenLogUtil.i(TAG, "推荐图：" + menuUrl);
                                String finalMenuUrl = menuUrl;
                                // Only onResourceReady redraws the widget, so if the load fails,
                                // the views already on screen stay as they are.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(finalMenuUrl)
                                        .apply(options)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                updateWidget(context, appWidgetIds, appWidgetManager, resource);
                                            }
                                        });
                            } else {
                                updateWidget(context, appWidgetIds, appWidgetManager, null);
                            }
                        } else {
                            updateWidget(context, appWidgetIds, appWidgetManager, null);
                        }
                    }
                    break;
                case GET_BANNER_DATA_FAILED:
                    // A failed request still redraws the widget, with the default image and the
                    // plain SplashActivity tap target.
                    updateWidget(context, appWidgetIds, appWidgetManager, null);
                    break;
            }
        }
    }

    /**
     * 更新Widget
     */
    public void updateWidget(Context context, int[] appWidgetIds, AppWidgetManager appWidgetManager, Bitmap bitmap) {
        // Each id gets its own freshly built RemoteViews; an empty array sends nothing.
        BelrafenLogUtil.d(TAG, "lenth:" + appWidgetIds.length);
        for (int i = 0; i < appWidgetIds.length; ++i) {
            RemoteViews remoteViews = buildView(context, bitmap);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }


    /**
     * These HomeView callbacks are left empty; only getDailyAndPrevueData and getError drive this
     * widget.
     */
    @Override
    public void onGetEquipmentCount(EquipmentStatusResult equipmentStatusResult) {

    }

    @Override
    public void getBannerDate(BannerResult bannerResult) {

    }

    @Override
    public void getAutoRedirectStatus(AutoRedirectResult autoRedirectResult) {

    }

    @Override
    public void getHomeData(HomeResult homeResult) {

    }

    @Override
    public void getCollectMovies(FavoriteResult result) {

    }

    @Override
    public void getHistoryMovies(HistoryResult result) {

    }

    @Override
    public void getDailyAndPrevueData(HomeDailyAndPrevueResult result) {
        // A null result or null content sends no message, so the widget keeps its current views.
        if (result != null && result.content != null) {
            homeDailyAndPrevueEntityList = result.content;
            mHandler.sendEmptyMessage(GET_BANNER_DATA);
        }
    }

    @Override
    public void getDailyAndPrevueV2(HomeResult homeResult) {

    }

    @Override
    public void getError() {
        // The failure message leads the handler to redraw with the default image.
        mHandler.sendEmptyMessage(GET_BANNER_DATA_FAILED);
    }


}
