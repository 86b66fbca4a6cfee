/*
 * Listener for system-message events built with CheckClipboardUtils and an activity.
 * onGetBeautifulUser passes null to ResponseJSUtils.setBeautifulSnowUser, and onOtherResponse
 * opens the given url through PumpkinHandleServiceManager in that activity. The response, back and
 * error events do nothing.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;

import com.belrafen.vcmessage.lib_message.SystemMessagesView;
import com.belrafen.vcmessage.lib_message.entity.MessageEntity;

class SystemMessageListener implements SystemMessagesView.OnDisposeMessageListener {
    final CheckClipboardUtils utils;
    final Activity activity;

    SystemMessageListener(CheckClipboardUtils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }


    @Override
    public void onResponse(String path, MessageEntity.ParamsJsonStrBean paramsJsonStrBean) {

    }

    @Override
    public void onGetBeautifulUser() {
        ResponseJSUtils.setBeautifulSnowUser(null);
    }

    @Override
    public void onOtherResponse(String url) {
        new PumpkinHandleServiceManager().jumpPage(activity, url);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onError() {

    }
}
