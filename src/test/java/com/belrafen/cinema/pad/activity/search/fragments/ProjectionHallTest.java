/*
 * Drives the screening hall tab as Alice against the room server, with Carol's rooms created
 * through direct calls to the server. `hallOf` opens the tab and waits for Frank's room to be
 * listed. Each test taps a room or button, then checks through `RoomSupport.startedIntent` which
 * of the two room screens starts, with which channel. It also checks through `membersOf` whether
 * the server added Alice to the room. The last test instead finds the newest-rooms fragment in the
 * screen's fragment tree and drives its paging footer. Rooms the tests open are dismissed in
 * `finally` so the shared server returns to its data.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.ALICE;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.CAROL;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANKS_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.privatelive.RoomSupport;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screening hall tab: rooms listed from the server, joining one, the official channel, a random room, a refused join. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionHallTest {

    /**
     * A tapped room opens one of these two screens: private rooms open `PrivateLiveActivity`, and
     * official "ch-" channels open `LiveActivityNewPlayer`. `startedIntent` waits for either one.
     */
    private static final Class<?>[] ROOM_SCREENS = {PrivateLiveActivity.class, LiveActivityNewPlayer.class};
    /**
     * The row text of Frank's room. `hallOf` waits for it as proof that the hall list has loaded.
     */
    private static final String FRANKS_ITEM = "Frank正在放映：Frank的放映厅";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice and Carol (who opens a room) are members by orders the test pays.
        AppDriver.payMembership(ALICE);
        AppDriver.payMembership(CAROL);
    }

    private static Activity hallOf(String phone) {
        Activity main = RoomSupport.mainOf(phone);
        main.findViewById(R.id.ll_main_find).performClick();
        assertTrue(RoomSupport.waitForText(main, FRANKS_ITEM, 10000));
        // The hall drops a tap within 700 ms of the last one (an earlier test's).
        AppDriver.settle(800);
        return main;
    }

    @Test
    public void hallListsRoomsAndTappingAnotherUsersRoomJoinsIt() {
        Activity main = hallOf(ALICE);
        assertTrue(RoomSupport.shownText(main, "午夜影院") != null && RoomSupport.shownText(main, "经典放映厅") != null);
        RoomSupport.tap(RoomSupport.shownText(main, FRANKS_ITEM));
        Intent next = RoomSupport.startedIntent(main, 10000, ROOM_SCREENS);
        assertEquals(PrivateLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FRANKS_ROOM, next.getStringExtra("CHANNEL_ID"));
        // Members come back as space-separated ids. Owner Frank (10006) comes first, then Alice
        // (10001), whom the tap has added.
        assertEquals("10006 10001", RoomSupport.membersOf(FRANKS_ROOM));
    }

    @Test
    public void officialChannelOpensLivePlayerWithoutJoining() {
        Activity main = hallOf(ALICE);
        RoomSupport.tap(RoomSupport.shownText(main, "午夜影院"));
        Intent next = RoomSupport.startedIntent(main, 5000, ROOM_SCREENS);
        assertEquals(LiveActivityNewPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("ch-1", next.getStringExtra("CHANNEL_ID"));
        // Only the existing member 10003 remains, so opening an official channel did not add
        // Alice.
        assertEquals("10003", RoomSupport.membersOf("ch-1"));
    }

    @Test
    public void randomRoomOpensTheRoomTheServerPicked() {
        Activity main = hallOf(ALICE);
        main.findViewById(R.id.frg_projectionhall_random).performClick();
        Intent next = RoomSupport.startedIntent(main, 10000, ROOM_SCREENS);
        String channel = next.getStringExtra("CHANNEL_ID");
        // The server picks the room, so the test accepts either kind. A "ch-" id must open the
        // live player. Any other room must open the private room screen with Alice (10001) added
        // as a member.
        if (channel.startsWith("ch-")) {
            assertEquals(LiveActivityNewPlayer.class.getName(), next.getComponent().getClassName());
        } else {
            assertEquals(PrivateLiveActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(RoomSupport.membersOf(channel).contains("10001"));
        }
    }

    @Test
    public void userRemovedByTheOwnerIsRefusedWithTheServersReason() {
        String carolsRoom = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/create_channel_v2", "movie_id=1001", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        // The room is made public so it appears in the hall. Alice (10001) is then removed before
        // she has ever joined.
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/update_channel", "channel_id=" + carolsRoom + "&channel_type=PUBLIC_CREATE_BY_USER", null);
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/remove_user", "channel_id=" + carolsRoom + "&remove_user_id=10001", null);
        try {
            Activity main = hallOf(ALICE);
            assertTrue(RoomSupport.waitForText(main, "Carol正在放映：Carol的放映厅", 5000));
            RoomSupport.tap(RoomSupport.shownText(main, "Carol正在放映：Carol的放映厅"));
            assertTrue(RoomSupport.waitForToast("您已被厅主移出该放映厅", 10000));
            // After the toast, no room screen may start within 1 s, and the server must still
            // leave Alice out of the room.
            assertNull(RoomSupport.startedIntent(main, 1000, ROOM_SCREENS));
            assertFalse(RoomSupport.membersOf(carolsRoom).contains("10001"));
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carolsRoom, null);
        }
    }

    /** Alice's main screen, past the viewing mode the app asks her for once after her login. */
    private static Activity aliceMain() {
        Activity main = RoomSupport.mainOf(ALICE);
        // A false flag means the viewing-mode chooser has not been answered yet. If the next
        // screen is that chooser, standard mode is picked, and the screen it leads to becomes the
        // main screen. Otherwise the first main screen is kept.
        if (!SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL")) {
            Activity shown = AppDriver.waitAndFollow(main, 10000);
            if (shown instanceof YoungSelectModelActivity) {
                shown.findViewById(R.id.ll_standard_model).performClick();
                // The flag check keeps the test from waiting for a chooser that has already been
                // answered.
                main = AppDriver.waitAndFollow(shown, 5000);
            }
        }
        return main;
    }

    /** A public room Carol opens. */
    private static String carolOpensARoom() {
        String room = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/create_channel_v2", "movie_id=1001", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        // Each room is made public so the hall's lists include it.
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/update_channel", "channel_id=" + room + "&channel_type=PUBLIC_CREATE_BY_USER", null);
        return room;
    }

    /** The hall's list of the newest rooms, found among the fragments the screen holds. */
    private static HotOrNewFragment newestRooms(FragmentManager fragments) {
        // Searches depth first through each fragment and its child fragments for a
        // `HotOrNewFragment` whose `type` is 1. It returns null when no fragment in the tree
        // matches.
        for (Fragment f : fragments.getFragments()) {
            HotOrNewFragment found = f instanceof HotOrNewFragment && ((HotOrNewFragment) f).type == 1
                    ? (HotOrNewFragment) f : newestRooms(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static LoadingFooter footer(HotOrNewFragment rooms) {
        // The loading footer sits among the adapter's footer views. Null means the list has no
        // footer yet.
        for (View v : ((LRecyclerViewAdapter) rooms.recyclerView.getAdapter()).getFooterViews()) {
            if (v instanceof LoadingFooter) {
                return (LoadingFooter) v;
            }
        }
        return null;
    }

    @Test
    public void aSecondPageThatCameBackEmptyIsAskedForAgainFromTheFooter() {
        List<String> carols = new ArrayList<>();
        // `carols` holds only the rooms still open. A room leaves the list when it is dismissed,
        // so `finally` dismisses each remaining room exactly once.
        try {
            // With Carol's 30 rooms the newest-first list holds only hers on page 1 and the three
            // rooms of the data on page 2.
            for (int i = 0; i < 30; i++) {
                carols.add(carolOpensARoom());
            }
            Activity main = aliceMain();
            main.findViewById(R.id.ll_main_find).performClick();
            HotOrNewFragment[] rooms = new HotOrNewFragment[1];
            // A one-slot array lets the lambda keep the fragment it finds. The wait ends once page
            // 1 has loaded 30 rooms.
            assertTrue(AppDriver.idleUntil(() -> (rooms[0] = newestRooms(((FragmentActivity) main).getSupportFragmentManager())) != null
                    && rooms[0].loadedCount == 30, 10000));
            // Three of her rooms close before Alice reaches the end: page 2 comes back empty.
            for (int i = 0; i < 3; i++) {
                // `remove(0)` dismisses Carol's three oldest rooms, which leaves 27 of hers plus
                // the three rooms of the data: 30 in all, which page 1 already covers.
                RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols.remove(0), null);
            }
            // Scrolling to the last item makes the list ask for page 2. An empty page 2 must leave
            // the footer in its error state, which can be retried.
            rooms[0].recyclerView.smoothScrollToPosition(rooms[0].recyclerView.getAdapter().getItemCount() - 1);
            assertTrue(AppDriver.idleUntil(() -> footer(rooms[0]) != null && footer(rooms[0]).getState() == LoadingFooter.State.NetWorkError, 10000));

            // She opens three again, so page 2 holds the data's rooms once more; Alice taps the footer.
            for (int i = 0; i < 3; i++) {
                carols.add(carolOpensARoom());
            }
            // Back at 30 of Carol's rooms plus 3 others, page 2 again holds 3 rooms. A tap on the
            // footer loads them, for 30 + 3 = 33, and returns the footer to normal.
            footer(rooms[0]).performClick();
            assertTrue(AppDriver.idleUntil(() -> rooms[0].loadedCount == 33, 10000));
            assertEquals(LoadingFooter.State.Normal, footer(rooms[0]).getState());
        } finally {
            // Dismisses every room still recorded, including the three reopened ones.
            for (String room : carols) {
                RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + room, null);
            }
        }
    }
}
