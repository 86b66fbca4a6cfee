/*
 * Maps each string code carried in an incoming MQTT JSON message to a constant. Each constant's
 * perform parses the payload with Gson and calls the matching BulletMsgObserver method. codeOf
 * finds the constant for a code; MQTTClient.messageRouting uses it and passes the constant and raw
 * payload to LiveMQTTMsgObserved. Most constants parse a BaseMqttMsgBean wrapper and hand over its
 * content, some hand over the whole wrapper, some parse a flat bean, and some ignore the payload.
 */
package com.belrafen.vcinemalibrary.mqtt;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrafen.cinema.pad.entity.ChangeVoiceStatusBean;
import com.belrafen.cinema.pad.entity.GiftNumBean;
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean;
import com.belrafen.cinema.pad.entity.PopularNumBean;
import com.belrafen.cinema.pad.entity.RecallMessageBean;
import com.belrafen.cinema.pad.entity.ReceiveRedPacketBean;
import com.belrafen.cinema.pad.entity.ReceiveVoiceMessageBean;
import com.belrafen.cinema.pad.entity.RedPacketHaveReceivedBean;
import com.belrafen.vcinemalibrary.entity.AudienceNumBean;
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean;
import com.belrafen.vcinemalibrary.entity.BulletResultBean;
import com.belrafen.vcinemalibrary.entity.DissolveMsg;
import com.belrafen.vcinemalibrary.entity.DoubleTapNumBean;
import com.belrafen.vcinemalibrary.entity.EmojiResultBean;
import com.belrafen.vcinemalibrary.entity.PositionMsg;
import com.belrafen.vcinemalibrary.entity.RemoveUserMsg;
import com.belrafen.vcinemalibrary.entity.RestartUrl;
import com.belrafen.vcinemalibrary.entity.UserWarnInfo;
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean;
import com.belrafen.vcinemalibrary.notice.observer.BulletMsgObserver;
import com.belrafen.vcinemalibrary.utils.JsonUtils;

import java.lang.reflect.Type;

/**
 * MQTT 消息类型枚举
 */

public enum MsgType {
    MQTT_TYPE_BULLET_MESSAGE("101") {
        //弹幕消息
        @Override
        public void perform(BulletMsgObserver observer, String data) {
            // Parses the whole payload as a flat BulletResultBean, not as a BaseMqttMsgBean
            // wrapper.
            observer.actionBulletMessage(gson.fromJson(data, BulletResultBean.class));
        }
    }, MQTT_TYPE_RESTART_URL("100") {
        @Override
        public void perform(BulletMsgObserver observer, String data) {
            // The anonymous TypeToken subclass keeps the generic argument at runtime; without it
            // Gson would fill content with a generic map instead of a RestartUrl.
            Type type = new TypeToken<BaseMqttMsgBean<RestartUrl>>() {
            }.getType();
            BaseMqttMsgBean<RestartUrl> baseMqttMsgBean = gson.fromJson(data, type);
            // If the JSON has no content field, Gson leaves it null and the observer receives
            // null.
            RestartUrl restartUrl = baseMqttMsgBean.getContent();
            observer.actionRestart(restartUrl);
        }
    }, MQTT_TYPE_USER_WARN_INFO("102") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            //警告信息
            Type type = new TypeToken<BaseMqttMsgBean<UserWarnInfo>>() {
            }.getType();
            BaseMqttMsgBean<UserWarnInfo> baseMqttMsgBean = gson.fromJson(data, type);
            UserWarnInfo userWarnInfo = baseMqttMsgBean.getContent();
            observer.actionUserWarnInfo(userWarnInfo);
        }
    }, MQTT_TYPE_USER_WELCOME("103") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            //欢迎消息
            observer.actionWelcomeMsg(gson.fromJson(data, WelcomeResultBean.class));
        }
    }, MQTT_TYPE_QUICK_BULLET("104") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // Parsed through JsonUtils.parseJson instead of the constant's Gson instance.
            observer.actionEmojiMsg(JsonUtils.parseJson(data, EmojiResultBean.class));
        }
    }, LIVE_BROADCAST_DISSOLUTION("105") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 直播间解散
            Type type = new TypeToken<BaseMqttMsgBean<DissolveMsg>>() {
            }.getType();
            BaseMqttMsgBean<DissolveMsg> baseMqttMsgBean = gson.fromJson(data, type);
            DissolveMsg dissolveMsg = baseMqttMsgBean.getContent();
            observer.actionRoomDissolve(dissolveMsg);
        }
    }, LIVE_BROADCAST_FAST_FORWARD_PLAY("106") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            Type type = new TypeToken<BaseMqttMsgBean<PositionMsg>>() {
            }.getType();
            BaseMqttMsgBean<PositionMsg> baseMqttMsgBean = gson.fromJson(data, type);
            // Codes 106 and 107 share the PositionMsg payload and differ only in the observer
            // method called.
            PositionMsg positionMsg = baseMqttMsgBean.getContent();
            observer.actionPlayerForward(positionMsg);
        }
    }, LIVE_BROADCAST_GO_BACK_PLAY("107") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            Type type = new TypeToken<BaseMqttMsgBean<PositionMsg>>() {
            }.getType();
            BaseMqttMsgBean<PositionMsg> baseMqttMsgBean = gson.fromJson(data, type);
            PositionMsg positionMsg = baseMqttMsgBean.getContent();
            observer.actionPlayerBackward(positionMsg);
        }
    }, LIVE_BROADCAST_SUSPEND_PLAY("108") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // Codes 108, 109 and 110 carry no data the client reads; the code alone triggers the
            // action.
            observer.actionPlayerPause();
        }
    }, LIVE_BROADCAST_REPLAY("109") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            observer.actionPlayerResume();
        }
    }, LIVE_BROADCAST_CHANGE_MOVIE("110") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            observer.actionChangedMovie();
        }
    }, LIVE_BROADCAST_REMOVE_USER_NOTICE_TO_USER("111") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            Type type = new TypeToken<BaseMqttMsgBean<RemoveUserMsg>>() {
            }.getType();
            BaseMqttMsgBean<RemoveUserMsg> baseMqttMsgBean = gson.fromJson(data, type);
            RemoveUserMsg removeUserMsg = baseMqttMsgBean.getContent();
            observer.actionUserRemoved(removeUserMsg);
        }
    }, LIVE_BROADCAST_REPORT_NOTICE_TO_USER("112") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // The payload of code 112 is ignored.
            observer.actionLiveReportedByOther();
        }
    }, LIVE_BROADCAST_REFRESH_AUDIENCE_NUM("122") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 人数
            Type type = new TypeToken<BaseMqttMsgBean<AudienceNumBean>>() {
            }.getType();
            // Code 122 is listed before 121; codeOf does not depend on order because every code
            // here is distinct.
            BaseMqttMsgBean<AudienceNumBean> baseMqttMsgBean = gson.fromJson(data, type);
            AudienceNumBean num = baseMqttMsgBean.getContent();
            observer.refreshAudienceNum(num);
        }
    }, LIVE_BROADCAST_REFRESH_POPULAR_NUM("121") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 人气
            Type type = new TypeToken<BaseMqttMsgBean<PopularNumBean>>() {
            }.getType();
            BaseMqttMsgBean<PopularNumBean> baseMqttMsgBean = gson.fromJson(data, type);
            PopularNumBean num = baseMqttMsgBean.getContent();
            observer.refreshPopularNum(num);
        }
    }, LIVE_BROADCAST_RECEIVE_RED_PACKET("123") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 接收红包
            Type type = new TypeToken<BaseMqttMsgBean<ReceiveRedPacketBean>>() {
            }.getType();
            BaseMqttMsgBean<ReceiveRedPacketBean> baseMqttMsgBean = gson.fromJson(data, type);
            ReceiveRedPacketBean receiveRedPacketBean = baseMqttMsgBean.getContent();
            observer.receiveRedPacket(receiveRedPacketBean);
        }
    }, LIVE_BROADCAST_PEOPLE_HAVE_RECEIVED_RED_PACKET("124") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 该红包已经被领取
            Type type = new TypeToken<BaseMqttMsgBean<RedPacketHaveReceivedBean>>() {
            }.getType();
            // Code 124 parses into RedPacketHaveReceivedBean, a different type from the 123
            // red-packet payload.
            BaseMqttMsgBean<RedPacketHaveReceivedBean> baseMqttMsgBean = gson.fromJson(data, type);
            RedPacketHaveReceivedBean receiveRedPacketBean = baseMqttMsgBean.getContent();
            observer.peopleHaveReceivedRedPacket(receiveRedPacketBean);
        }
    }, LIVE_BROADCAST_RECEIVE_DOUBLE_TAP("125") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 接收画面双击
            Type type = new TypeToken<BaseMqttMsgBean<DoubleTapNumBean>>() {
            }.getType();
            BaseMqttMsgBean<DoubleTapNumBean> baseMqttMsgBean = gson.fromJson(data, type);
            DoubleTapNumBean doubleTapNumBean = baseMqttMsgBean.getContent();
            observer.refreshDoubleTapNum(doubleTapNumBean);
        }
    }, LIVE_BROADCAST_REFRESH_GIFTS_NUM("127") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 礼物数
            Type type = new TypeToken<BaseMqttMsgBean<GiftNumBean>>() {
            }.getType();
            BaseMqttMsgBean<GiftNumBean> baseMqttMsgBean = gson.fromJson(data, type);
            GiftNumBean giftNumBean = baseMqttMsgBean.getContent();
            observer.refreshGiftNum(giftNumBean);
        }
    }, LIVE_BROADCAST_FOCUS_STATUS_CHANGE("130") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 关注状态改变
            Type type = new TypeToken<BaseMqttMsgBean<LiveFocusChangeBean>>() {
            }.getType();
            BaseMqttMsgBean<LiveFocusChangeBean> baseMqttMsgBean = gson.fromJson(data, type);
            // Codes 130 to 133 pass the whole wrapper, not just its content, to the observer.
            observer.onFocusChanged(baseMqttMsgBean);
        }
    }, LIVE_BROADCAST_RECEIVE_VOICE_MESSAGE("131") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 广播收到语音消息
            Type type = new TypeToken<BaseMqttMsgBean<ReceiveVoiceMessageBean>>() {
            }.getType();
            BaseMqttMsgBean<ReceiveVoiceMessageBean> baseMqttMsgBean = gson.fromJson(data, type);
            observer.receiveVoiceMessage(baseMqttMsgBean);
        }
    }, LIVE_BROADCAST_RECALL_MESSAGE("132") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 撤回消息
            Type type = new TypeToken<BaseMqttMsgBean<RecallMessageBean>>() {
            }.getType();
            BaseMqttMsgBean<RecallMessageBean> baseMqttMsgBean = gson.fromJson(data, type);
            observer.recallMessage(baseMqttMsgBean);
        }
    }, LIVE_BROADCAST_CHANGE_VOICE_MESSAGE("133") {
        @Override
        public void perform(BulletMsgObserver observer, String data) throws Exception {
            // 开始，停止语音播放
            Type type = new TypeToken<BaseMqttMsgBean<ChangeVoiceStatusBean>>() {
            }.getType();
            BaseMqttMsgBean<ChangeVoiceStatusBean> baseMqttMsgBean = gson.fromJson(data, type);
            observer.changeVoiceStatusMessage(baseMqttMsgBean);
        }
    };

    /**
     * Matched exactly against the string codeOf receives; codes absent from this list, such as 113
     * or 126, have no constant.
     */
    private String code;
    /**
     * Each constant gets its own Gson instance; Gson instances may be shared across threads.
     */
    protected Gson gson = new Gson();

    /**
     * Default that does nothing; every constant above overrides it.
     */
    public void perform(BulletMsgObserver observer, String data) throws Exception {
    }

    /**
     * Linear scan over values(), which copies the constant array on each call. A null or empty
     * code returns null, as does a code with extra characters: "101" matches the bullet constant,
     * but " 101" and "0101" do not.
     */
    public static MsgType codeOf(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (MsgType msgType : values()) {
                if (msgType.getCode().equals(code)) {
                    return msgType;
                }
            }
        }
        return null;
    }

    MsgType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
