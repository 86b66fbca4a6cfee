/*
 * Acts on the user's choice in JoinInProjectionHallDialog. Both buttons first clear the clipboard
 * when the server asked for it, and log an action with the channel id. Cancelling then calls
 * onBack. Joining routes by message type: "810001" joins the channel through CheckClipboardUtils,
 * and the other types jump directly, each passing its own field of the message entity.
 */
package com.belrafen.cinema.pad.utils;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.MsgEntity;
import com.belrafen.cinema.pad.view.customdialog.JoinInProjectionHallDialog;

class JoinHallDialogListener implements JoinInProjectionHallDialog.ClickListenerInterface {
    final CheckClipboardUtils utils;

    JoinHallDialogListener(CheckClipboardUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onCancel(MsgEntity msgEntity) {
        if (utils.clipboardChecked) {
            // Relies on clipboardManager having been set by ClipboardReadTask before the dialog
            // was shown.
            utils.clipboardManager.setText("");
        }
        VCLogGlobal.getInstance().setActionLog("YF1", msgEntity.channel_id);
        utils.disposeMessageListener.onBack();
    }

    @Override
    public void onJoinIn(String messageType, MsgEntity messageEntity) {
        if (utils.clipboardChecked) {
            utils.clipboardManager.setText("");
        }
        VCLogGlobal.getInstance().setActionLog("YF2", messageEntity.channel_id);
        //810001：加入影厅，传值为影厅id
        if (messageType.equals("810001")) {
            String channel_id = messageEntity.channel_id;
            // Unlike the other types, this one is not jumped to here; joinChannel is handed the
            // channel id instead.
            utils.joinChannel(messageType, channel_id);
        } else //41：通过剪切板活动的，传值为活动的跳转url
            if (messageType.equals("41")) {
                String web_url = messageEntity.web_url;
                utils.jumpRouterListener.jumpActivity(messageType, web_url);
            } else if (messageType.equals("1")) {//1：通过剪切板播放的，传值为电影id
                String movie_id = messageEntity.movie_id;
                utils.jumpRouterListener.jumpActivity(messageType, movie_id);
            } else if (messageType.equals("77")) {//77：通过剪切板查看影评的，传值为影评id
                String comment_id = messageEntity.comment_id;
                utils.jumpRouterListener.jumpActivity(messageType, comment_id);
            } else //其他滑向对应的路由跳转，传值为电影id
            {
                String movie_id = messageEntity.movie_id;
                utils.jumpRouterListener.jumpActivity(messageType, movie_id);
            }
    }
}
