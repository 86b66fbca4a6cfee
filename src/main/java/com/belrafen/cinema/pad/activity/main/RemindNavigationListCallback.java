/*
 * Receives the remind navigation list. Success stores it on the activity and posts
 * MSG_REFRESH_NAV_NUM; failure shows the message as a toast; an error posts MSG_IDLE.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.listener.DisposeDataListener;

class RemindNavigationListCallback implements DisposeDataListener {
        final MainActivity activity;
        RemindNavigationListCallback(MainActivity a) { this.activity = a; }

        @Override
        public void onSuccess(Object data) {
            // The cast expects a GetRemindNavigationListResult; any other type throws
            // ClassCastException.
            activity.navigationResult = (GetRemindNavigationListResult) data;
            activity.messageHandler.sendEmptyMessage(MainActivity.MSG_REFRESH_NAV_NUM);
        }

        @Override
        public void onFailure(String msg) {
            ToastUtil.showToast(msg, 2000);
        }

        @Override
        public void onError(String code, String msg) {
            activity.messageHandler.sendEmptyMessage(MainActivity.MSG_IDLE);
        }
    }
