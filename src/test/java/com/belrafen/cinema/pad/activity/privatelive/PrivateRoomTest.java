package com.belrafen.cinema.pad.activity.privatelive;

import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.ALICE;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.CAROL;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANK;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANKS_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A private screening room, on the pad of Frank, who owns room-10006: inviting, the viewers, and
 * what a viewer is told when the owner dissolves the room or removes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PrivateRoomTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /** The room screen as the hall and "my rooms" start it, once the user is in the room. */
    private static PrivateLiveActivity enter(String channelId) {
        RoomSupport.mainOf(FRANK);
        PrivateLiveActivity room = AppDriver.launch(PrivateLiveActivity.class,
                new Intent().putExtra("CHANNEL_ID", channelId).putExtra("LIVE_VIEW_SOURCE", "-98"));
        assertTrue(RoomSupport.waitForText(room, "和大家聊聊这部影片吧…", 10000));
        return room;
    }

    /** Carol's own room, which Frank has joined from the hall. */
    private static String carolsRoomWithFrank() {
        JsonObject created = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/create_channel_v2", "movie_id=1001", null);
        String id = created.getAsJsonObject("content").get("channel_id").getAsString();
        RoomSupport.actAs(FRANK, "POST", "pumpkin_online/join_channel", "channel_id=" + id, null);
        return id;
    }

    @Test
    public void ownerSeesHisViewersAndInvitesWithAKeyOthersCanUse() {
        RoomSupport.actAs(ALICE, "POST", "pumpkin_online/join_channel", "channel_id=" + FRANKS_ROOM, null);
        PrivateLiveActivity room = enter(FRANKS_ROOM);
        assertTrue(RoomSupport.waitForText(room, "Alice", 5000));
        assertTrue(RoomSupport.shownText(room, "房主") != null);
        room.findViewById(R.id.act_pvt_live_tv_invatation).performClick();
        Dialog share = AppDriver.shownDialog();
        share.findViewById(R.id.dlg_share_pvt_live_link).performClick();
        assertTrue(RoomSupport.waitForToast("链接已复制", 10000));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        String key = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(key, key.contains("Frank邀请你一起看Frank的放映厅"));
        // Someone who gets the key pastes it in their app, which is led to this room.
        JsonObject found = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/shear_board_surprise", "share_key=" + key, null);
        assertEquals(FRANKS_ROOM, found.getAsJsonObject("content").getAsJsonObject("redirect_info").get("redirect_param").getAsString());
    }

    @Test
    public void viewerIsToldWhenTheOwnerDissolvesTheRoomAndLeaves() {
        String carols = carolsRoomWithFrank();
        PrivateLiveActivity room = enter(carols);
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                && RoomSupport.shownText(AppDriver.shownDialog().getWindow().getDecorView(), "厅主已解散放映厅") != null, 10000));
        AppDriver.shownDialog().findViewById(R.id.tv_enter).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void viewerRemovedByTheOwnerIsToldAndCannotComeBack() {
        String carols = carolsRoomWithFrank();
        PrivateLiveActivity room = enter(carols);
        try {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/remove_user", "channel_id=" + carols + "&remove_user_id=10006", null);
            assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                    && RoomSupport.shownText(AppDriver.shownDialog().getWindow().getDecorView(), "你已被房主移出放映厅") != null, 10000));
            AppDriver.shownDialog().findViewById(R.id.tv_enter).performClick();
            assertTrue(room.isFinishing());
            assertEquals("28004", RoomSupport.actAs(FRANK, "POST", "pumpkin_online/join_channel", "channel_id=" + carols, null).get("error_code").getAsString());
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }
}
