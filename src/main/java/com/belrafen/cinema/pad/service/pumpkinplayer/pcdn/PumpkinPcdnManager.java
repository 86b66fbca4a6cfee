/*
 * Prepares play URLs for the player. A request stores its listener, starts a worker thread
 * (SafetyChainRunnable or PlayRepairRunnable) and returns at once. The worker posts the finished
 * URL or an error to ResultHandler, a Handler on the main looper, which calls the listener. One
 * lazily created instance holds the shared state: the current listener, the screen-cast flag and
 * P2P status used by workers and the handler, and flags for whether each PCDN vendor was started.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import android.os.Handler;
import android.os.Looper;

import cn.vbyte.p2p.VbyteP2PModule;
import cn.vbyte.p2p.VodController;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.application.PumpkinApplication;

public class PumpkinPcdnManager implements PcdnHandler {
    public interface OnHandleUrlResultListener extends OnHandleListener {
    }

    public final static String TAG = "PumpkinPcdnManager_tag";

    private static PumpkinPcdnManager instance;

    /**
     * Message what codes. ResultHandler and the runnables use the literals 0, 1 and 2 with these
     * same meanings.
     */
    private static final int MSG_URL_READY = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_REPAIR_URL = 2;


    // 本地p2p播放器自带ip地址
    private static final String LOCAL_P2P_ADDRESS = "127.0.0.1";

    /**
     * 当前P2P状态
     * 1 - 播放地址走本地P2P，0 - 否
     */
    public int p2pStatus = 0;


    /**
     * 播放url类型 P2P 播放还是直播播放
     */
    public static final String MOVIE_PLAY_URL_TYPE = "play_type";

    /**
     * 播放类型 PCDN url 地址
     */
    public static final String MOVIE_PLAY_URL = "play_url";

    /**
     * 是否为投屏播放
     */
    boolean throwScreen = false;

    /**
     * Lazily creates the single instance on the first call; every later call returns that same
     * object and its shared request state.
     */
    public static PumpkinPcdnManager getInstance(){
        if(instance == null){
            instance = new PumpkinPcdnManager();
        }

        return instance;
    }

    /**
     * Only one listener is held, and each new request replaces it, so a result still in flight
     * from an earlier request reaches the latest caller's listener.
     */
    PcdnHandler.OnHandleListener listener;

    /**
     * 请求处理SafetyChain， 用于获取 地址
     */
    Handler handler = new ResultHandler(PumpkinPcdnManager.this,Looper.getMainLooper());

    @Deprecated
    public static void stopPcdn(){

    }

    public void exitPcdn(){
        //如果不需要使用P2P模块则需要调用该接口,来关闭P2P
        PcdnManager.exit("vod");
    }
    /**
     * 处理位于PCDN中的url
     * @param url          播放地址
     * @param resultListener 获取处理过防盗链的地址
     */
    public void getHandleSafetyChainUrl(String url, boolean isScreenCast, boolean isTryNext, final long currentDuraion, PcdnHandler.OnHandleListener resultListener) {
        BelrafenLogUtil.d(TAG, "进入 getHandleSafetyChainUrl 方法");
        // The result arrives later on the main thread, so a null listener is rejected here rather
        // than letting ResultHandler silently drop the result.
        if (resultListener == null)
            throw new NullPointerException("处理播放地址是异步工作，参数 OnHandleUrlResultListener 不能为null ");
        listener = resultListener;


        // Each call starts a new thread, so several requests may run at once, and all their
        // results go to the listener stored just above.
        Thread procThread = new Thread(new SafetyChainRunnable(this, url, isTryNext));
        procThread.start();
    }

    /**
     * 重新获取播放地址，不经过PCDN
     * @param url 播放地址
     * @param onHandleUrlResultListener 获取处理过的播放地址
     */
    public void getPlayRepairUrl(String url, final PcdnHandler.OnHandleListener onHandleUrlResultListener){
        this.listener = onHandleUrlResultListener;
        new Thread(new PlayRepairRunnable(this, url)).start();
    }

    /**
     * 处理播放地址，处理防盗链，得到可用的播放地址
     * @param url     播放地址
     * @param onHandleUrlResultListener 获取处理过的播放地址
     */
    @Override
    public void handle(String url , final OnHandleListener onHandleUrlResultListener) {
        BelrafenLogUtil.d(TAG, "进入 handle 方法");
        // Passes the movie duration held in DataManager and false for both flags, so the worker
        // takes the normal, non-screen-cast path and ResultHandler applies DRM.
        getHandleSafetyChainUrl(url, false, false, DataManager.getInstance().movieDuration, onHandleUrlResultListener);
    }


    /**
     * Set by initCdn and the setters. SafetyChainRunnable reads aliStarted to start Ali PCDN on
     * the first ALI_PCDN URL. The Taiwu and Xunlei flags change only through their setters.
     */
    boolean aliStarted = false;
    private boolean tencentStarted = false;
    private boolean xunleiStarted = false;
    private boolean taiwuStarted = false;

    /**
     * 初始化pcdn
     */
    public void initCdn(int type) {
            // Runs on the caller's thread; SafetyChainRunnable calls initCdn(0) from its worker.
            // Type 0 starts Ali PCDN, type 1 starts the Vbyte module, and any other value does
            // nothing.
            switch (type){
                //阿里pcdn
                case 0:
                    BelrafenLogUtil.d(TAG,"ali cdn is not start,start now");
                    // A return code of 0 marks Ali as started and any other code as not started;
                    // the code and peer id go to the action log either way.
                    int ret = PcdnManager.start(PumpkinApplication.getInstance().getApplicationContext(), "vod", "YOUR_ALI_PCDN_TOKEN", null, null, null);
                    String peerId = PcdnManager.PCDNGet("vod", "peer-id", "default");
                    VCLogGlobal.getInstance().setActionLog("start|ali|" + ret + "｜" + peerId);
                    if (ret == 0) {
                        aliStarted = true;
                        BelrafenLogUtil.d(TAG,"ali cdn start success");
                    } else {
                        aliStarted = false;
                        BelrafenLogUtil.d(TAG,"ali cdn start failed");
                    }
                    break;
                //腾讯pcdn
                case 1:
                    BelrafenLogUtil.d(TAG,"tencent cdn is not start,start now");
                    // An exception from create or enableDebug is collected and logged as
                    // start|tencent|-1, and tencentStarted stays false.
                    try {

                        VbyteP2PModule.create(PumpkinApplication.getInstance().getApplicationContext(),
                                "YOUR_VBYTE_APP_ID",
                                "YOUR_VBYTE_APP_KEY",
                                "YOUR_VBYTE_APP_SECRET");

                        VbyteP2PModule.enableDebug();
                        VCLogGlobal.getInstance().setActionLog("start|tencent|1");
                        tencentStarted = true;
                        BelrafenLogUtil.d(TAG,"tencent cdn start success");

                    } catch (Exception e) {
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        VCLogGlobal.getInstance().setActionLog("start|tencent|-1");
                        tencentStarted = false;
                        BelrafenLogUtil.d(TAG,"tencent cdn start failed");
                    }
                    break;
                default:
                    break;
            }
    }


    public boolean isAliStart(){
        return aliStarted;
    }


    public boolean isTaiwuStart() {
        return taiwuStarted;
    }



    public boolean isTencentStart(){
        return tencentStarted;
    }


    public boolean isXunleiStart() {
        return xunleiStarted;
    }

    public void setAliStart(boolean status){
        this.aliStarted = status;
    }
    public void setTaiwuStart(boolean taiwuStart) {
        this.taiwuStarted = taiwuStart;
    }
    public void setTencentStart(boolean status){
        this.tencentStarted = status;
    }
    public void setXunleiStart(boolean status) {
        this.xunleiStarted = status;
    }




    /**
     * tencent pcdn播放地址执行方法 开始
     * @param originUrl 原始播放地址
     */
    private void startTencentLoad(String originUrl){
        // The generator and the loaded listener route the P2P result to the handler as what 0. If
        // this setup throws, the original URL is posted as ready instead, so playback falls back
        // to it.
        try {
            BelrafenLogUtil.d(TAG,"查看PCDN 准备过腾讯p2p == ");
            VodController.getInstance().setUrlGenerator(new SecurityUrlGenerator(PumpkinPcdnManager.this));
            VodController.getInstance().load(originUrl, "UHD", new TencentLoadedListener(PumpkinPcdnManager.this));
        } catch (Exception e) {
            handler.obtainMessage(MSG_URL_READY, originUrl).sendToTarget();
        }
    }


}
