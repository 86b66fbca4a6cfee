/*
 * Handler.Callback that applies the configuration results posted by ConfigResultCallBack and
 * ConfSecondObserver. MESSAGE_CONF_FIRST sets the P2P switch from pcdn_state, applies the config,
 * marks it as loaded and then tells the listener. MESSAGE_CONF_SECOND only applies the
 * second-level entity.
 */
package com.belrafen.cinema.pad.utils.singleton;

import android.os.Handler;
import android.os.Message;

import com.belrafen.cinema.pad.entity.config.ConfSecondEntity;
import com.belrafen.cinema.pad.entity.config.ConfigEntity;

/**
 * 在主线程应用配置：一级配置决定是否开启点对点服务（P2P），随后通知配置监听器；二级配置保存各地址
 */
class P2pMessageHandler implements Handler.Callback {

    final PumpkinAppGlobal global;

    P2pMessageHandler(PumpkinAppGlobal global) {
        this.global = global;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PumpkinAppGlobal.MESSAGE_CONF_FIRST:
                ConfigEntity config = (ConfigEntity) msg.obj;
                // P2P_ENABLED and isGetConfDataSuccess are set before the listener is called, so
                // onGetConfDataSuccess sees the new values.
                PumpkinAppGlobal.P2P_ENABLED = config.pcdn_state;
                global.applyConfig(config);
                PumpkinAppGlobal.isGetConfDataSuccess = true;
                if (global.onRequestConfDataListener != null) {
                    global.onRequestConfDataListener.onGetConfDataSuccess();
                }
                return true;
            case PumpkinAppGlobal.MESSAGE_CONF_SECOND:
                global.applySecondConfig((ConfSecondEntity) msg.obj);
                return true;
            default:
                // Returning false leaves other message types to the handler's own handleMessage.
                return false;
        }
    }
}
