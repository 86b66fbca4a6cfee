/*
 * Handles the results that workers post, on the main looper, so listeners are called on the main
 * thread. What 0 is a prepared URL that may go through DRM, what 1 is an error, and what 2 is a
 * repaired URL passed straight through. Each branch does nothing when the manager has no listener.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.utils.Constants;

class ResultHandler extends Handler {

    final PumpkinPcdnManager manager;

    ResultHandler(PumpkinPcdnManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://url 准备就绪
                // Drops any other ready messages still queued, so only this one reaches the
                // listener.
                manager.handler.removeMessages(0);
                String url = msg.obj.toString();
                if (manager.listener != null) {

                    //判断播放地址是否带小视频标识，如果带就略过PCDN工作流程
                    if (url.contains(Constants.SMALL_VIDEO_PATH)) {
                        BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("查看PCDN 准备播放的小视频地址 == " + url));
                        manager.listener.success(url);
                    } else {

                        //不是小视频，走pcdn 流程
                        if (url.contains("127.0.0.1")) {
                            manager.p2pStatus = 1;
                        } else {
                            manager.p2pStatus = 0;
                        }


                        // throwScreen was stored by the worker for this request; screen-cast URLs
                        // skip the DRM exchange.
                        if (!manager.throwScreen) {


                            // DRM conversion uses the token and content id from DataManager, which
                            // returns empty strings for unset values, and the URL from startVideo
                            // replaces the input URL.
                            DrmManager drmManager = new DrmManager(PumpkinApplication.getInstance(), DataManager.getInstance().getToken(), DataManager.getInstance().getContent_id());
                            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("查看PCDN 兑换drm之前的地址 == " + url));
                            url = drmManager.startVideo(url, "", "", 0);
                            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("查看PCDN 准备播放的drm地址 == " + url));
                            manager.listener.success(url);
                        } else {
                            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("查看PCDN 准备播放的正常地址 == " + url));
                            manager.listener.success(url);
                        }


                    }


                }
                break;
            case 1://出错
                manager.handler.removeMessages(1);
                if (manager.listener != null) {
                    // SafetyChainRunnable posts "-1" as the error object, so fail receives that
                    // string rather than the original URL.
                    manager.listener.fail(msg.obj.toString());
                }
                break;
            case 2://重新获取的播放地址
                manager.handler.removeMessages(2);
                if (manager.listener != null) {
                    manager.listener.success(msg.obj.toString());
                }

                break;
        }
    }
}
