/*
 * Runs a small video player in a system overlay window that floats above other apps. onCreate
 * measures the screen and prepares the window parameters, and each start command inflates the
 * player layout and adds it to the window manager. The start extras are then handed to the player
 * view. FloatPlayerListener moves and closes the window through the package-private fields here,
 * and startIntent hands playback back to the full-screen activity. The static serviceStatus and
 * floatView let stopPlayService stop the service and log the playback position without holding an
 * instance.
 */
package com.belrafen.cinema.pad.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.player.cover.PlayerFloatCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.PlayerFloatView;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

public class FloatPlayerService extends Service {

    View floatLayout;
    //指向service_float_player xml中的view
    static PlayerFloatView floatView;
    //参数控制类，显示框
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    /**
     * Pixel sizes are read once in onCreate, and FloatPlayerListener uses them to snap the window
     * to corners.
     */
    int screenWidth ;
    int screenHeight ;
    private int movieId;
    private int movieType;
    private int seasonId;
    private String categoryId;
    private String playUrl;
    private String defaultPlayUrl;
    private int playPosition;
    private int playId;
    /**
     * True from construction and from each onStart until onDestroy; stopPlayService does nothing
     * while it is false.
     */
    public static boolean serviceStatus;

    public FloatPlayerService() {
        serviceStatus = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    PlayerFloatCover.PlayFloatListener floatListener =new FloatPlayerListener(this);

    @Override
    public void onCreate() {
        super.onCreate();

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 the overlay window type is used. Other levels use the system alert type.
        if(Build.VERSION.SDK_INT >= 26){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the drag
        // and corner-snapping arithmetic in FloatPlayerListener relies on.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        //窗口外的触摸交给下层窗口，悬浮窗不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //将MATCH_PARENT设置为具体宽高，不然会铺满全屏
        int w = AppUtil.dp2px(this,280);
        layoutParams.width = w;
        int h = AppUtil.dp2px(this,158);
        layoutParams.height = h;
        //设置该view在窗口中显示的 位置
        layoutParams.x =screenWidth - w ;
        layoutParams.y = screenHeight - h;
        Log.d("floatplayer"," 初始化X = "+layoutParams.x+" >> 初始化Y ="+layoutParams.y);

        // Registered here and unregistered in onDestroy, so each service instance holds one
        // registration.
        registerScreenReceiver();//注册广播


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceStatus = false;
        // floatLayout is already null when the window was closed through the listener or
        // startIntent, so the view is removed only if it is still attached.
        if (null != floatView){
            floatView.stop();
        }
        if (null != windowManager) {
            if (null != floatLayout) {
                windowManager.removeView(floatLayout);
            }
        }
        PlayerActionLoggerNewPlayer.isInBackGround = true;

        unregisterScreenReceiver();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        serviceStatus = true;
        // Missing extras fall back to 0, false or null. The keys, including their spellings, must
        // match what the starting component puts in the intent.
        if (intent != null) {
            playUrl = intent.getStringExtra("playUrl");
            defaultPlayUrl = intent.getStringExtra("defultPlayUrl");
            playPosition = intent.getIntExtra("playPosition", 0);
            playId = intent.getIntExtra("playId", 0);
            movieType = intent.getIntExtra("movie_type", 0);
            movieId = intent.getIntExtra("movie_id", 0);
            long sizeTime = intent.getLongExtra("mProScreenDuration", 0);
            MovieDetailEntity entity = (MovieDetailEntity) intent.getSerializableExtra("mDetailEntity");
            MovieSeasonEntity seasonEntity = (MovieSeasonEntity) intent.getSerializableExtra("mSeasonEntity");
            int mProScreenmovieId = intent.getIntExtra("mProScreenmovieId", 0);
            int teleplayNumber = intent.getIntExtra("mTeleplayNumber", 0);
            int mUserId = intent.getIntExtra("mUserId", 0);
            seasonId = intent.getIntExtra("mSeasonId", 0);
            int postion = intent.getIntExtra("playPostion", 0);
            int mCacheSize = intent.getIntExtra("mCacheSize", 0);
            int playSeasonNum = intent.getIntExtra("mCurrentPlaySeasonNumber", 0);
            long startTime = intent.getLongExtra("startTime", 0);
            long backgroundTime = intent.getLongExtra("backgroundTime", 0);
            String srtPath = intent.getStringExtra("subtitlePath");
            String mDefaultRate = intent.getStringExtra("mDefaultRate");
            categoryId = intent.getStringExtra("CATEGORY_ID");
            boolean mIsDrmMovie = intent.getBooleanExtra("mIsDrmMovie", false);
            // floatView exists only after showFloatView, which onStartCommand calls before the
            // default onStartCommand passes the intent on to this method.
            if(null != floatView){
                PlayerActionLoggerNewPlayer.isInBackGround = false ;
                floatView.initValue(movieType, movieId, sizeTime, defaultPlayUrl, entity,seasonEntity, mProScreenmovieId, teleplayNumber, mUserId, seasonId, postion, startTime, backgroundTime, srtPath,mCacheSize,playSeasonNum,mIsDrmMovie,mDefaultRate,categoryId);
                floatView.initSinglePlayer(playUrl, defaultPlayUrl, playPosition, playId);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must run before super.onStartCommand, because the default implementation calls
        // onStart, which needs floatView to exist.
        showFloatView();
        return super.onStartCommand(intent, flags, startId);
    }

    public void startIntent(){
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieId);
        bundle.putInt("MOVIE_TYPE", movieType);
        bundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId);
        bundle.putInt("VIDEO_PLAY_PLAY_NUM", floatView.getmTeleplayNumber());
        bundle.putBoolean("IS_FROM_FOLAT_PLAYER", true);
        bundle.putString("CATEGORY_ID",categoryId);
        //剧集类型
        if(movieType == 2){
            bundle.putInt("VIDEO_PLAY_SEASON_ID", floatView.getmSeasonEntity().movie_id);
        }
        intent = new Intent(getBaseContext(), PlayActivityNewPlayer.class);
        intent.putExtras(bundle);
        // A Service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        BaseApplication.getCurrentActivity().overridePendingTransition(R.anim.bottom_down_to_up_enter, 0);
        // The overlay is removed and floatLayout cleared before stopSelf, so onDestroy does not
        // remove it again.
        if (null != windowManager) {
            windowManager.removeView(floatLayout);
            floatLayout = null;
        }
        stopSelf();
    }


    private void showFloatView() {
        // Inflated with a null parent because the view is attached straight to the window manager
        // with layoutParams, not to a view hierarchy.
        floatLayout = LayoutInflater.from(this).inflate(R.layout.service_float_player, null);
        floatView = (PlayerFloatView) floatLayout.findViewById(R.id.service_float_view);
        floatView.setPlayFloatListener(floatListener);
        windowManager.addView(floatLayout, layoutParams);
    }


    private BroadcastReceiver screenOffReceiver = new AutoHideHandlerCallback(this);
    private void registerScreenReceiver() {
        IntentFilter mScreenOffFilter = new IntentFilter();
        mScreenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen-off broadcasts reach only receivers registered at runtime, as this one is.
        registerReceiver(screenOffReceiver, mScreenOffFilter);
    }

    private void unregisterScreenReceiver() {
        if (null != screenOffReceiver) {
            unregisterReceiver(screenOffReceiver);
        }
    }

    /**
     * Static entry point for other components. When the service is running, it shows a toast and,
     * if a player exists, logs a back event with the player's current position and duration. It
     * then asks the system to stop the service, which leads to onDestroy.
     */
    public static void stopPlayService(Context params){
        if (serviceStatus) {
            ToastUtil.showToast("画中画已关闭",2000);
            if (null != floatView && null != floatView.getSinglePlayer()) {
                PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, floatView.getSinglePlayer().getCurrentPosition(), floatView.getSinglePlayer().getDuration());
            }
            params.stopService(new Intent(params, FloatPlayerService.class));
        }
    }
}
