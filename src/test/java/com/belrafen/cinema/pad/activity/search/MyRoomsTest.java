/*
 * Covers what Frank sees of his own rooms from the screening hall: the my-rooms screen, the
 * history of ended rooms, creating a room, and searching rooms. Each test reaches its screen
 * through `hall()` and `myRooms()` or `search()`, which start from Frank's main screen and follow
 * the activity each click starts. Tests also call the server directly as a user through
 * `RoomSupport.actAs` to set up gifts and rooms, or to check the server's state afterwards. Rooms
 * a test creates are dismissed in `finally`, because the server started once in `startServer` is
 * shared by every test of the class.
 */
package com.belrafen.cinema.pad.activity.search;

import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.ALICE;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANK;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANKS_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.privatelive.RoomSupport;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Frank's rooms from the screening hall: "my rooms" with the room showing now and his wallet, the
 * room history, creating a room (behind the film choice screen's integrity check), and searching
 * rooms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MyRoomsTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Frank, who opens rooms, is a member by an order the test pays.
        AppDriver.payMembership(FRANK);
    }

    @Before
    public void noTapYet() {
        // Each test starts with no tap remembered, so a tap from an earlier test cannot make the
        // app drop this test's first tap.
        AppDriver.forgetLastTap();
    }

    private static Activity hall() {
        Activity main = RoomSupport.mainOf(FRANK);
        main.findViewById(R.id.ll_main_find).performClick();
        // Gives the hall tab time to load before callers click its buttons.
        AppDriver.settle(500);
        return main;
    }

    private static MineProjectionHallActivity myRooms() {
        Activity main = hall();
        main.findViewById(R.id.frg_projectionhall_img).performClick();
        MineProjectionHallActivity mine = RoomSupport.follow(main, MineProjectionHallActivity.class, 5000);
        // Seeing "放映中" is the sign that the my-rooms screen has loaded Frank's current room. Later
        // steps tap that text or read the wallet.
        assertTrue(RoomSupport.waitForText(mine, "放映中", 10000));
        return mine;
    }

    @Test
    public void myRoomsShowsTheRoomShowingNowAndTheWallet() {
        // Alice gives a gift in Frank's room: it counts in his earnings.
        RoomSupport.actAs(ALICE, "POST", "pumpkin_online/send_emoji_v2", null, "{\"channel_id\":\"" + FRANKS_ROOM + "\",\"emoji_id\":\"g2\",\"count\":1}");
        MineProjectionHallActivity mine = myRooms();
        assertTrue(mine.findViewById(R.id.rl_wallet_info).isShown());
        // The server counts one cent of earnings per gift.
        assertEquals("0.01", ((TextView) mine.findViewById(R.id.tv_my_wallet_num)).getText().toString());
        // Tapping the row for the room showing now must open the private room screen for Frank's
        // room.
        RoomSupport.tap(RoomSupport.shownText(mine, "放映中"));
        Intent room = RoomSupport.startedIntent(mine, 2000, PrivateLiveActivity.class);
        assertEquals(FRANKS_ROOM, room.getStringExtra("CHANNEL_ID"));
    }

    @Test
    public void historyListsEndedRoomsWithTheirEndTime() {
        // The test creates a room and dismisses it at once, so the history holds an ended room
        // with a known id.
        String ended = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1002", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + ended, null);
        String endTime = null;
        // The end time is read from the server's own history rather than computed. The screen must
        // then show exactly the string the server returns. If the room were missing from the
        // history, `endTime` would stay null and the wait below would fail.
        for (JsonElement e : RoomSupport.actAs(FRANK, "GET", "pumpkin_online/get_user_history_channel", null, null)
                .getAsJsonObject("content").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("channel_id").getAsString().equals(ended)) {
                endTime = e.getAsJsonObject().get("dismiss_time").getAsString();
            }
        }
        MineProjectionHallActivity mine = myRooms();
        mine.findViewById(R.id.txt_right).performClick();
        CreateChannelHistoryActivity history = RoomSupport.follow(mine, CreateChannelHistoryActivity.class, 5000);
        assertTrue(RoomSupport.waitForText(history, endTime, 10000));
    }

    @Test
    public void creatingARoomStopsAtTheChoiceScreensCheckAndBehindItOpensTheNewRoom() {
        MineProjectionHallActivity mine = myRooms();
        mine.findViewById(R.id.mine_projectionhall_create).performClick();
        ChoiceMovieActivity choice = RoomSupport.follow(mine, ChoiceMovieActivity.class, 10000);
        assertNotNull(choice);
        // The choice screen ends the process as soon as it opens. The test then calls
        // `handleMovieSelected` directly, since no click can reach the screen past that point.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Behind the check: the user picks 山间小屋, a film free to show, which the screen takes as
        // the film of a new room.
        choice.handleMovieSelected(1003);
        Intent room = RoomSupport.startedIntent(choice, 10000, PrivateLiveActivity.class);
        String created = room.getStringExtra("CHANNEL_ID");
        try {
            JsonObject detail = RoomSupport.actAs(FRANK, "GET", "pumpkin_online/get_channel_detail_v2", "channel_id=" + created, null).getAsJsonObject("content");
            // The new room's owner must be Frank, whose user id the server gives as 10006, and its
            // film must be the one picked, 1003.
            assertEquals("10006", detail.getAsJsonObject("channel_owner").get("user_id").getAsString());
            assertEquals("山间小屋", detail.getAsJsonObject("online_play_detail").get("live_name").getAsString());
        } finally {
            // The room is dismissed even if an assertion fails, so the shared server does not keep
            // it for later tests.
            RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + created, null);
        }
    }

    private static SearchPvtLiveActivity search(String key) {
        Activity main = hall();
        main.findViewById(R.id.frg_projectionhall_search).performClick();
        SearchPvtLiveActivity search = RoomSupport.follow(main, SearchPvtLiveActivity.class, 5000);
        EditText field = search.findViewById(R.id.search_projctionhall_edit);
        field.setText(key);
        // Enter on the field submits the search. Callers then wait for the results.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return search;
    }

    @Test
    public void searchFindsARoomByNameAndOpensIt() {
        SearchPvtLiveActivity search = search("经典");
        assertTrue(RoomSupport.waitForText(search, "官方正在放映《经典放映厅》", 10000));
        // `shownText` gives null when the text is not on screen, so this checks that the "nothing
        // found" notice is absent for a real match.
        assertTrue(RoomSupport.shownText(search, "没有找到相关放映厅，为你推荐以下放映厅") == null);
        RoomSupport.tap(RoomSupport.shownText(search, "官方正在放映《经典放映厅》"));
        Intent next = RoomSupport.startedIntent(search, 5000, LiveActivityNewPlayer.class);
        // Official rooms have "ch-" ids and open in the live player rather than the private room
        // screen.
        assertEquals("ch-2", next.getStringExtra("CHANNEL_ID"));
    }

    @Test
    public void searchThatFindsNothingRecommendsRooms() {
        // A key that matches no room makes the screen show the notice and fall back to recommended
        // rooms. One of those rooms is the official 午夜影院 room.
        SearchPvtLiveActivity search = search("没有这个放映厅");
        assertTrue(RoomSupport.waitForText(search, "没有找到相关放映厅，为你推荐以下放映厅", 10000));
        View recommended = RoomSupport.shownText(search, "官方正在放映《午夜影院》");
        assertNotNull(recommended);
    }
}
