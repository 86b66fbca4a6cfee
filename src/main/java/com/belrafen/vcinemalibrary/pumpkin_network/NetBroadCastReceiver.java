/*
 * Turns system connectivity broadcasts into calls on PumpkinNetObserved. A connection to wifi or
 * mobile data is reported at once, but only when its type differs from the last one reported. A
 * loss is reported as netChange(false) only if no connection comes back within five seconds. The
 * handler holds that delayed report, and every connected broadcast cancels it.
 */
package com.belrafen.vcinemalibrary.pumpkin_network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

public class NetBroadCastReceiver extends BroadcastReceiver {

    private static final String TAG = "NetBroadCastReceiver";
    /**
     * 记录网络状态
     **/
    private static int currentType = 999;
    Handler handler = new Handler();
    /**
     * Static gate set from outside; while it is false, every broadcast is ignored.
     */
    public static boolean isResume = false;
    private boolean isNetConnect = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        BelrafenLogUtil.d(TAG, "onReceive.........");
        if (!isResume) {//防止APP退出网络回调父组件销毁服务器
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            BelrafenLogUtil.d(TAG, "onReceive CONNECTIVITY_ACTION.........");
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //判断网络
            if (manager == null) {
                return;
            }
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null && NetworkInfo.State.CONNECTED == activeNetwork.getState() && activeNetwork.isAvailable()) {
                if (activeNetwork.isConnected()) {
                    // Cancels a pending down report. For example, if wifi drops at 0 s and mobile
                    // connects at 2 s, netChange(false) is never sent and only nowNetIsMobile
                    // fires.
                    handler.removeCallbacksAndMessages(null);
                    if (activeNetwork.getType() == currentType) {
                        return;
                    }
                    currentType = activeNetwork.getType();
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {  //连接wifi
                        BelrafenLogUtil.d("zmq_net_base", "netChange is wifi");
                        BelrafenLogUtil.d(TAG, "onReceive TYPE_MOBILE.........");
                        PumpkinNetObserved.getInstance().nowNetIsWifi();
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        BelrafenLogUtil.d("zmq_net_base", "netChange is mobile");
                        BelrafenLogUtil.d(TAG, "onReceive TYPE_MOBILE.........");
                        PumpkinNetObserved.getInstance().nowNetIsMobile();
                    }
                    // Types other than wifi and mobile still update currentType and this flag, but
                    // they notify nobody.
                    isNetConnect = true;
                } else {
                    // This path schedules the down report without clearing isNetConnect, so the
                    // delayed check sees whatever value the flag already had.
                    currentType = 999;
                    notifyNetDown();
                }
            } else {
                currentType = 999;
                BelrafenLogUtil.d("zmq_net_base", "netChange down");
                isNetConnect = false;
                notifyNetDown();
            }
        }
    }

    private void notifyNetDown() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BelrafenLogUtil.d("zmq_net_base", "netChange down run    isNetConnect:" + isNetConnect);
                if (!isNetConnect) {
                    PumpkinNetObserved.getInstance().netChange(false);
                }
            }
        }, 5000);
    }


}
