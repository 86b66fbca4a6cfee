/*
 * Runs the private live room's UI updates on the looper it is given, dispatching on msg.what and
 * reading and writing PrivateLiveActivity fields directly. Bullet messages feed the scrolling
 * bullet adapter and the chat fragment, and warnings open one dialog at a time. Welcome lines are
 * shown one after another, each ended by a delayed message 6. Message 8 ticks the red packet
 * countdown once a second and message 90011 repeats the MQTT heartbeat. Both re-post themselves,
 * so each chain keeps going until it stops posting or its messages are removed.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.UserWarnInfo;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

import java.util.List;

/**
 * desc   : 这里处理handler相关的内容
 */
class LiveUiHandler extends Handler {

    final PrivateLiveActivity activity;

    /**
     * The looper sets the thread that handleMessage runs on; the view updates below need it to be
     * the UI thread.
     */
    LiveUiHandler(PrivateLiveActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case PrivateLiveActivity.MSG_BULLET_MESSAGES:// 直接显示弹幕
                // msg.obj must hold a List of BulletDetail.BulletMessage; a null obj throws at
                // size().
                List<BulletDetail.BulletMessage> bulletMessages = (List<BulletDetail.BulletMessage>) msg.obj;
                for (int i = 0; i < bulletMessages.size(); i++) {
                    // Scrolling bullets are added only in full screen with bullets enabled, while
                    // the chat fragment gets every message in either screen mode.
                    if (!activity.isNormalScreen && activity.bulletEnabled) {
                        activity.bulletAdapter.addItem(bulletMessages.get(i));// 添加滚动弹幕
                    }
                    if (activity.chatFragment != null) {
                        activity.chatFragment.msgArrived(bulletMessages.get(i));// 显示弹幕消息
                    }
                }

                break;
            case 2:// 警告信息弹窗
                // pendingReload serves as the "warning is showing" flag. A warning that arrives
                // while it is set is dropped, not queued.
                if (activity.pendingReload) {// 如果当前有弹窗显示了则不继续显示
                    return;
                }

                final UserWarnInfo userWarnInfo = (UserWarnInfo) msg.obj;
                DialogUtils warningUtils = DialogUtils.getInstance(activity).init(2);
                warningUtils.setOnclickListener(new DismissOnClickListener(this, warningUtils));// 关闭弹窗
                // The dismiss listener clears the flag however the dialog closes, so the next
                // warning can be shown.
                warningUtils.setOnDismissListener(dialog -> activity.pendingReload = false);// 消失的时候
                activity.pendingReload = true;// 标记正在显示
                warningUtils.show("提示", userWarnInfo.warn_info, "", "确定");

                break;
            case PrivateLiveActivity.MSG_BULLET_SEND:// 单条弹幕
                BulletDetail.BulletMessage bulletMessage = (BulletDetail.BulletMessage) msg.obj;
                if (!activity.isNormalScreen && activity.bulletEnabled) {
                    activity.bulletAdapter.addItem(bulletMessage);// 添加滚动弹幕
                }
                break;
            case 7:
                activity.closeEmoji(msg);
                break;
            case 4:// 展示欢迎语
                // All four strings come from the message bundle; a missing startContent, nickname
                // or endContent throws at length(), and a nicknameColor that Color.parseColor
                // cannot read throws there.
                String startContent = msg.getData().getString("startContent");
                String nickname = msg.getData().getString("nickname");
                String endContent = msg.getData().getString("endContent");
                String nicknameColor = msg.getData().getString("nicknameColor");
                activity.welcomeTextView.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString(startContent + nickname + endContent);
                // The spans split the joined text into three parts. With startContent "Hi ",
                // nickname "Ann" and endContent "!", ranges 0–3 and 6–7 stay white and 3–6 takes
                // the nickname colour.
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, startContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(nicknameColor)), startContent.length(), startContent.length() + nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), startContent.length() + nickname.length(), startContent.length() + nickname.length() + endContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                activity.welcomeMessageView.setText(ss);
                // Any pending message 6 is dropped and a fresh one posted, so each welcome line
                // stays two seconds from when it appears.
                activity.uiHandler.removeMessages(6);
                activity.uiHandler.sendEmptyMessageDelayed(6, 2000);
                // helloUserId holds the user now being welcomed; message 6 clears it to empty.
                activity.helloUserId = msg.getData().getString("welcomeUserId");
                break;
            case 6:// 当前欢迎语展示结束
                // Treats the head of welcomeMessages as the line just shown and removes it, then
                // shows the next head or hides the view when the list is empty.
                if (activity.welcomeMessages.size() > 0) {
                    activity.welcomeMessages.remove(0);
                }
                activity.helloUserId = "";
                BelrafenLogUtil.e("PrivateLiveActivity_tag", "welcomeMsgList-->" + activity.emojiQueue.size());
                if (activity.welcomeMessages.size() == 0) {
                    activity.uiHandler.removeMessages(6);
                    activity.welcomeTextView.setVisibility(View.GONE);
                } else {
                    activity.showWelcomeMessage(!activity.isNormalScreen, activity.welcomeMessages.get(0));
                }
                break;
            case PrivateLiveActivity.MSG_EMOJI:
                String name = msg.getData().getString("name");
                String content = msg.getData().getString("content");
                String emojiUrl = msg.getData().getString("contentUrl");
                String headPortrait = msg.getData().getString("headPortrait");
                String displayName;
                // Names longer than ten characters are cut to ten plus "...", so "abcdefghijkl"
                // becomes "abcdefghij..."; a null or empty name becomes empty.
                if (TextUtils.isEmpty(name)) {
                    displayName = "";
                } else if (name.length() > 10) {
                    displayName = name.substring(0, 10) + "...";
                } else {
                    displayName = name;
                }

                activity.expressionView.addView(headPortrait, displayName, content, emojiUrl);
                break;
            case 8:
                // 红包倒计时
                activity.uiHandler.removeMessages(8);
                // The countdown drops by 1000 on each one-second tick. Starting from 3000, it
                // shows 2000, then 1000, and the third tick reaches 0 and ends it.
                activity.redPacketCountdown -= 1000;// 每次减少1秒
                if (activity.redPacketCountdown <= 0) {// 红包时间结束之后
                    activity.redPacketCounting = false;
                    // At zero no further 8 is posted. The owner sees remaining over total, so 10
                    // total with 4 received shows 6/10; other users get status "1", a claim label
                    // and a shake animation.
                    if (activity.isOwner) {
                        activity.redPacketRootLayout.setAnimation(null);// 时间到了就不抖动
                        activity.redPacketTextView.setText((activity.redPacketTotal - activity.redPacketReceived) + "/" + activity.redPacketTotal);
                        activity.redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);
                    } else {
                        // 设置可以领取
                        activity.redPacketDetail.red_packet_status = "1";
                        activity.redPacketTextView.setText("可领取");
                        activity.redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);

                        // 开始播放抖动动画
                        Animation mShakeAnim = LiveUtils.getInstance().shakeAnimation(3);
                        activity.redPacketRootLayout.setAnimation(mShakeAnim);
                    }
                } else {
                    activity.redPacketTextView.setText(TimeUtil.formatTimeToColonWithoutHour(activity.redPacketCountdown));
                    activity.redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
                    activity.uiHandler.sendEmptyMessageDelayed(8, 1000);
                    activity.redPacketRootLayout.setAnimation(null);// 时间没到就不抖动
                }

                break;
            case 90011:// 发送mqtt 心跳包
                // The heartbeat re-posts itself every mMQTTSendTime before reporting, and removing
                // first keeps only one heartbeat pending.
                activity.uiHandler.removeMessages(90011);
                activity.uiHandler.sendEmptyMessageDelayed(90011, PumpkinAppGlobal.getInstance().mMQTTSendTime);

                activity.reportPlayRecord();
                break;
            case PrivateLiveActivity.MSG_VOICE_RECEIVED:// 接收到了语音消息(这里需要更新语音聊天页面的消息展示)
                VoiceMessageInfo voiceMessageInfo = (VoiceMessageInfo) msg.obj;// 语音消息对象
                // 更新聊天界面
                if (activity.chatFragment != null) {
                    activity.chatFragment.voiceMsgArrived(voiceMessageInfo);
                }
                break;
            case PrivateLiveActivity.MSG_VOICE_UPLOAD:// 开始上传语音文件
                // Only the head of voiceFileQueue is handled, and it is not removed here; a local
                // message is built first and passed to uploadVoiceFile with the file's path and
                // length.
                if (activity.voiceFileQueue.size() > 0) {
                    String filePath = activity.voiceFileQueue.get(0).getPath(); // 语音文件地址
                    int seconds = activity.voiceFileQueue.get(0).getLength();// 时长
                    VoiceMessageInfo voiceMsgInfo = activity.buildMyVoiceMessage(seconds, filePath);// 先加一条本地消息
                    activity.uploadVoiceFile(filePath, seconds, voiceMsgInfo);// 上传文件请求
                }
                break;
        }
    }
}
