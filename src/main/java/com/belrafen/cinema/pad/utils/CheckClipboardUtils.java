/*
 * Keeps one shared instance. Unless teenager mode is on, it posts ClipboardReadTask to the
 * activity's decor view and holds the callbacks used afterwards: a system-message listener, a
 * join-dialog click listener and an optional router listener. fetchShareChannelKey passes the
 * given text to RequestManager.getShareChannelKeyInfo, and joinChannel sends an INVITE join
 * request for the current user.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.content.ClipboardManager;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.view.customdialog.JoinInProjectionHallDialog;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.SystemMessagesView;

/**
 * 用来监控剪切板的
 */

public class CheckClipboardUtils {
    private static CheckClipboardUtils instance;
    ClipboardManager clipboardManager;
    boolean clipboardChecked = false;
    JoinInProjectionHallDialog joinDialog;
    SystemMessagesView.OnDisposeMessageListener disposeMessageListener;

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static CheckClipboardUtils getInstance(){
        if(instance == null){
            synchronized (CheckClipboardUtils.class){
                if(instance == null){
                    instance = new CheckClipboardUtils();
                }
            }
        }
        return instance;
    }

    JumpRouterActivityListener jumpRouterListener;

    public void checkClipboardContent(Activity activity) {
        if(SharedUtils.getIsTeenagerModel()){
            return;
        }

        // Posting to the decor view defers the task until the view's message queue runs it, after
        // this method returns.
        activity.getWindow().getDecorView().post(new ClipboardReadTask(this,activity));

        //数据处理回调
        disposeMessageListener=new SystemMessageListener(this,activity);
    }
    public void setJumpRouterActivityListener(JumpRouterActivityListener jumpRouterActivityListener){
        this.jumpRouterListener = jumpRouterActivityListener;
    }

    public interface JumpRouterActivityListener{
        void jumpActivity(String actionRouter, String proName);
    }

    final void fetchShareChannelKey(Activity activity,String dataStr,ClipboardManager clipboardManager){
        RequestManager.getShareChannelKeyInfo(dataStr,new ChannelInfoCallback(this,activity));
    }

    JoinInProjectionHallDialog.ClickListenerInterface dialogClickListener = new JoinHallDialogListener(this);
    /**
     * 加入频道
     * @param type
     */
    final void joinChannel(String type, String channel_code){
        int userId = UserInfoGlobal.getInstance().getUserId();
        // A user id of 0 ends here without a request; the code treats it as no logged-in user.
        if(userId == 0){
            return;
        }
        JoinChannelBody body = new JoinChannelBody(userId,channel_code, "INVITE");
        RequestManager.join_channel(body,new JoinChannelCallback(this,type,channel_code));
    }
}
