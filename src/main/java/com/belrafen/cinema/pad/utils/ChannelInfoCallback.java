/*
 * Handles the server's reply for a share text read from the clipboard. It records whether the
 * clipboard should be cleared and parses the redirect parameters into a MsgEntity. Shares made by
 * the current user are dropped. Types "810001", "41" and "1" show a JoinInProjectionHallDialog,
 * and other types jump straight to a route with a type-specific id. Missing content, an unparsed
 * entity, type "0" and a failed request are reported through disposeMessageListener.onError.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.ChannelInfoResult;
import com.belrafen.cinema.pad.entity.MsgEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.view.customdialog.JoinInProjectionHallDialog;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.manager.MessageRouterProtocolParser;

class ChannelInfoCallback extends ObserverCallback<ChannelInfoResult> {
    final CheckClipboardUtils utils;
    final Activity activity;

    ChannelInfoCallback(CheckClipboardUtils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChannelInfoResult channelInfoResult) {
        if (channelInfoResult == null || channelInfoResult.content == null) {
            utils.disposeMessageListener.onError();
            return;
        }
        int userId;
        try {
            // Saved on the shared utils so that JoinHallDialogListener knows whether to blank the
            // clipboard once the user picks an option.
            utils.clipboardChecked = channelInfoResult.content.clear_status;
            Gson gson = new Gson();
            // When any part of the redirect path is null, an empty string is parsed instead, and a
            // null result is treated as an error below.
            MsgEntity messageEntity = gson.fromJson((channelInfoResult.content != null && channelInfoResult.content.redirect_info != null &&
                    channelInfoResult.content.redirect_info.redirect_param != null) ? channelInfoResult.content.redirect_info.redirect_param : ""
                    , MsgEntity.class);
            if (messageEntity == null) {
                utils.disposeMessageListener.onError();
                return;
            }

            userId = UserInfoGlobal.getInstance().getUserId();
            // A share made by the current user is ignored silently, with no onError call.
            if (!TextUtils.isEmpty(messageEntity.share_user_id) && messageEntity.share_user_id.equals(String.valueOf(userId))) {
                return;
            }

            String messageType = new MessageRouterProtocolParser().parseMessageType(messageEntity.share_type);
            if (messageType.equals("0")) {
                utils.disposeMessageListener.onError();
                return;
            }

            if (messageType.equals("810001") || messageType.equals("41") ||
                    messageType.equals("1")) {
                // Only one join dialog is shown at a time, so a reply that arrives while one is
                // showing is ignored.
                if (utils.joinDialog != null && utils.joinDialog.isShowing()) {
                    return;
                }
                utils.joinDialog = new JoinInProjectionHallDialog(activity, channelInfoResult.content, messageType, messageEntity);
                utils.joinDialog.setClicklistener(utils.dialogClickListener);
                utils.joinDialog.show();
                return;
            }

            String jumpId;
            if (messageType.equals("1")) {
                jumpId = messageEntity.movie_id;
            } else if (messageType.equals("77")) {
                jumpId = messageEntity.comment_id;
            } else {
                jumpId = messageEntity.movie_id;
            }
            // For any remaining type, "77" jumps with comment_id and every other type jumps with
            // movie_id.
            utils.jumpRouterListener.jumpActivity(messageType, jumpId);
        } catch (Exception e) {
            // Any exception during parsing or routing is printed and swallowed, so no error
            // callback fires.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(String msg) {
        utils.disposeMessageListener.onError();
    }
}
