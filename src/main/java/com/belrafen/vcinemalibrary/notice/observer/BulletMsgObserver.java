/*
 * Callbacks for the messages of a live room, one method per kind: chat and emoji messages, welcome
 * and warning notices, gift, popularity, double-tap and audience counters, playback seek, pause
 * and resume, movie change, user removal, restart, room dissolution, red packets, message recall,
 * and focus and voice changes. Implementations register with LiveMQTTMsgObserved. It calls them
 * from a runnable posted to the main looper, so UI work can be done directly inside them.
 */
package com.belrafen.vcinemalibrary.notice.observer;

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

public interface BulletMsgObserver {
    void actionWelcomeMsg(WelcomeResultBean welcomeResultBean);

    void actionLiveReportedByOther();

    void actionUserWarnInfo(UserWarnInfo userWarnInfo);

    void actionBulletMessage(BulletResultBean bulletResult);

    void actionEmojiMsg(EmojiResultBean emojiResultBean);

    void refreshGiftNum(GiftNumBean giftNum);

    void refreshPopularNum(PopularNumBean popularNum);

    void refreshDoubleTapNum(DoubleTapNumBean doubleTapNumBean);

    /**
     * Forward and backward seeks both carry a PositionMsg, so the method that is called, not the
     * payload, gives the direction.
     */
    void actionPlayerForward(PositionMsg positionMsg);

    void actionPlayerBackward(PositionMsg positionMsg);

    void actionChangedMovie();

    void actionPlayerPause();

    void actionPlayerResume();

    void actionUserRemoved(RemoveUserMsg removeUserMsg);

    void actionRestart(RestartUrl restartUrl);

    void actionRoomDissolve(DissolveMsg dissolveMsg);

    void receiveRedPacket(ReceiveRedPacketBean redPacket);

    void peopleHaveReceivedRedPacket(RedPacketHaveReceivedBean redPacket);

    /**
     * This method and the three after it receive the whole BaseMqttMsgBean wrapper instead of an
     * unwrapped bean, so implementations get the wrapper as well as its typed content.
     */
    void recallMessage(BaseMqttMsgBean<RecallMessageBean> msg);

    void onFocusChanged(BaseMqttMsgBean<LiveFocusChangeBean> msg);

    void changeVoiceStatusMessage(BaseMqttMsgBean<ChangeVoiceStatusBean> msg);

    void receiveVoiceMessage(BaseMqttMsgBean<ReceiveVoiceMessageBean> msg);
    void refreshAudienceNum(AudienceNumBean audienceNum);
}
