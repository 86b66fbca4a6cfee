package com.belrafen.cinema.pad.activity.videoplay;

import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.ALICE;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.CAROL;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANKS_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.privatelive.RoomSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * A public live channel: entering it reaches the integrity check where playback starts; its chat,
 * quick emoji, products and hot list, which the screen sets up before it plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LiveChannelTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    private static Intent channel(String channelId) {
        // As the screening hall starts it for an official channel.
        return new Intent().putExtra("CHANNEL_ID", channelId).putExtra("CATEGORY_ID", "-67");
    }

    /**
     * The channel screen up to where it would play: created and shown, not resumed. Playback is
     * asked for on resume and stops at the integrity check (first test); the chat, products and
     * lists are set up before it.
     */
    private static LiveActivityNewPlayer shortOfPlayback(String channelId) {
        RoomSupport.mainOf(ALICE);
        screen = Robolectric.buildActivity(LiveActivityNewPlayer.class, channel(channelId))
                .create().start().postCreate(null).visible();
        LiveActivityNewPlayer live = screen.get();
        assertTrue(RoomSupport.waitForText(live, "和大家聊聊这部影片吧…", 10000));
        return live;
    }

    private static ActivityController<LiveActivityNewPlayer> screen;

    /** The user leaves the channel: its timers and chat stop before the next test's app starts. */
    @After
    public void leave() {
        if (screen != null) {
            screen.destroy();
            screen = null;
        }
    }

    private static View sendPanel(LiveActivityNewPlayer live) {
        return live.sendBulletDialog.getContentView();
    }

    @Test
    public void enteringTheChannelStopsAtTheIntegrityCheckWhenPlaybackStarts() {
        RoomSupport.mainOf(ALICE);
        screen = Robolectric.buildActivity(LiveActivityNewPlayer.class, channel("ch-2")).setup();
        LiveActivityNewPlayer live = screen.get();
        assertTrue(AppDriver.idleUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()), 10000));
        assertEquals("经典放映厅", live.roomNameText.getText().toString());
        assertTrue(live.isFinishing());
    }

    @Test
    public void chatShowsHistoryAndProductsAndMessageComesBackOverMqtt() {
        RoomSupport.actAs(CAROL, "POST", "bullet_screen/add_bullet_screen_for_emoji", null, "{\"channel_id\":\"ch-1\",\"content\":\"大家晚上好\"}");
        LiveActivityNewPlayer live = shortOfPlayback("ch-1");
        assertTrue(RoomSupport.waitForText(live, "影院同款爆米花桶", 5000));
        RecyclerView chat = live.findViewById(R.id.frg_live_chat_rv);
        AppDriver.idleUntil(() -> chat.getAdapter().getItemCount() >= 3, 5000);
        // The history sits above the greeting and the warning: the user scrolls up to it.
        chat.scrollToPosition(0);
        assertTrue(RoomSupport.waitForText(live, "大家晚上好", 5000));

        RoomSupport.tap(live.findViewById(R.id.frg_live_chat_tv_input_tips));
        ((EditText) sendPanel(live).findViewById(R.id.live_dialog_et_message)).setText("今晚的片子真好看");
        sendPanel(live).findViewById(R.id.tv_send_live_message).performClick();
        assertTrue(RoomSupport.waitForText(live, "今晚的片子真好看", 10000));
        assertTrue(RoomSupport.actAs(CAROL, "GET", "bullet_screen/get_bullet_list_v2/ch-1", null, null).toString().contains("今晚的片子真好看"));
    }

    @Test
    public void emptyMessageIsRefusedWithTheServersReason() {
        LiveActivityNewPlayer live = shortOfPlayback("ch-1");
        RoomSupport.tap(live.findViewById(R.id.frg_live_chat_tv_input_tips));
        sendPanel(live).findViewById(R.id.tv_send_live_message).performClick();
        assertTrue(RoomSupport.waitForToast("消息不能为空", 10000));
    }

    @Test
    public void quickEmojiGoesOutToTheChannelAndSlidesIn() {
        LiveActivityNewPlayer live = shortOfPlayback("ch-1");
        live.findViewById(R.id.frg_live_input_img).performClick();
        RecyclerView emojis = sendPanel(live).findViewById(R.id.tv_send_live_recycler);
        assertTrue(AppDriver.idleUntil(() -> emojis.getChildCount() > 0, 5000));
        RoomSupport.tap(emojis.getChildAt(0));
        assertTrue(AppDriver.idleUntil(() -> RoomSupport.shownText(live.findViewById(R.id.act_pvt_live_imgroot), "Alice") != null, 10000));
        assertTrue(RoomSupport.actAs(CAROL, "GET", "bullet_screen/get_bullet_list_v2/ch-1", null, null).toString().contains("\"EMOJI\""));
    }

    @Test
    public void tappingAUsersRoomInTheHotListJoinsItAndOpensTheRoom() {
        LiveActivityNewPlayer live = shortOfPlayback("ch-1");
        assertTrue(RoomSupport.waitForText(live, "Frank正在放映：Frank的放映厅", 5000));
        RoomSupport.tap(RoomSupport.shownText(live, "Frank正在放映：Frank的放映厅"));
        Intent next = RoomSupport.startedIntent(live, 10000, PrivateLiveActivity.class);
        assertEquals(FRANKS_ROOM, next.getStringExtra("CHANNEL_ID"));
        assertTrue(RoomSupport.membersOf(FRANKS_ROOM).contains("10001"));
        assertTrue(live.isFinishing());
    }
}
