/*
 * Handles the events SystemMessagesView raises for message actions. Keyed messages open
 * RouterActivity, and free-form parameters go to PumpkinHandleServiceManager. A back event closes
 * the activity, and a user-info request pushes user data into the activity's web view.
 */
package com.belrafen.cinema.pad.activity.messages;

import android.content.Intent;
import android.text.TextUtils;

import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.vcmessage.lib_message.SystemMessagesView;
import com.belrafen.vcmessage.lib_message.entity.MessageEntity;

class MessageDisposeListener implements SystemMessagesView.OnDisposeMessageListener{

    private final MessageActivity activity;

    MessageDisposeListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onResponse(String toKey, MessageEntity.ParamsJsonStrBean mParamsJsonStrBean) {
        Log.e("SystemMessagesFragment","onResponse----" + toKey);
        // RouterActivity receives this listener class's simple name, not the activity's name, as
        // the previous page name.
        String className = MessageDisposeListener.class.getSimpleName();
        Intent intent = new Intent(activity, RouterActivity.class);
        intent.putExtra("TO_KEY", toKey);
        intent.putExtra("ROUTER_BEFORE_ACTIVITY_NAME", className);
        // mParamsJsonStrBean must be non-null here; only its movie id is forwarded.
        intent.putExtra("id",mParamsJsonStrBean.getMovie_id());
        activity.startActivity(intent);
    }

    @Override
    public void onError() {
        Log.e("SystemMessagesFragment","onError----");
    }

    @Override
    public void onOtherResponse(String param) {
        Log.e("SystemMessagesFragment","onOtherResponse----" + param);
        // Null or empty parameters stop after the log line and never reach jumpPage.
        if (TextUtils.isEmpty(param)){
            return;
        }
        PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
        pumpkinHandleServiceManager.jumpPage(activity, param);
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onGetBeautifulUser() {
        ResponseJSUtils.setBeautifulSnowUser(activity.webView);
    }
}
