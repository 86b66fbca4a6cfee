/*
 * Runs the emoji message banner of the private chat on the looper it is given. Message 2 fills the
 * banner from its bundle and schedules message 4 two seconds later. Message 4 removes the head of
 * the live activity's emoji list, then either hides the banner when the list is empty or hands the
 * next entry to the fragment's showEmojiMsg.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.BaseLiveActivity;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.vcinemalibrary.entity.EmojiMsg;

import java.util.List;

final class EmojiMessageHandler extends Handler {
    final PvtLiveChatFragment fragment;

    EmojiMessageHandler(PvtLiveChatFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                String name = msg.getData().getString("name");
                String title = msg.getData().getString("content");
                String imageUrl = msg.getData().getString("contentUrl");
                String headImageUrl = msg.getData().getString("headPortrait");
                fragment.chatImageLayout.setVisibility(View.VISIBLE);
                LiveUtils.getInstance().leftToRight(fragment.chatImageLayout);
                // Names are capped at 10 characters plus an ellipsis; for example, a 12-character
                // name keeps its first 10 characters followed by "...". A null or empty name
                // becomes empty text.
                if (TextUtils.isEmpty(name)) {
                    name = "";
                } else if (name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
                fragment.chatUsername.setText(name);
                fragment.chatImageCue.setText(title);

                // Both images cache only the decoded resource on disk and skip animation. Each
                // shows a default drawable while loading and on error: a preview for the emoji and
                // the user photo for the head.
                GlideApp.with(fragment.getContext())
                        .load(imageUrl)
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(R.drawable.default_splendid_preview)
                        .error(R.drawable.default_splendid_preview)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(fragment.expressionImage);

                GlideApp.with(fragment.getContext())
                        .load(headImageUrl)
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(fragment.userIcon);

                // Removing any pending 4 first restarts the two-second timer, so a message that
                // arrives while one is showing gets its full display time instead of being cut
                // short by the earlier timer.
                fragment.emojiHandler.removeMessages(4);
                fragment.emojiHandler.sendEmptyMessageDelayed(4, 2000);
                break;
            case 4:
                BaseLiveActivity activity = fragment.getLiveActivity();
                if(activity == null){
                    return;
                }
                // The activity's list is changed in place, with index 0 removed on each tick. A
                // missing activity or list ends the tick without hiding the banner.
                List<EmojiMsg> list = activity.getEmojiMsg();
                if(list == null){
                    return;
                }
                if (list.size() > 0) {
                    list.remove(0);
                }
                if (list.size() == 0) {
                    fragment.emojiHandler.removeMessages(4);
                    fragment.chatImageLayout.setVisibility(View.GONE);
                } else {
                    fragment.showEmojiMsg(true, list.get(0));
                }
                break;
        }
    }
}
