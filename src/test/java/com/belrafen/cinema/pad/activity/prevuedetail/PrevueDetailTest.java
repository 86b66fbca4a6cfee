/*
 * Robolectric tests that open the coming-soon screen the way a push notification does, then tap
 * its reserve button and check the label, the toast and Alice's reservations on the server.
 * openFromPush builds the push payload for a prevue id and follows the intent the main screen
 * starts. It then launches the screen from that intent and waits until its entities load.
 * reserveButton finds the button in the list row at currentIndex. Two of the tests cancel what
 * they reserve, so those reservations don't reach other tests' checks of the server.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.BrowseSupport;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.receiver.NotificationBarEvent;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coming-soon films, opened from a push about one of them, and reserving it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PrevueDetailTest {

    @BeforeClass
    public static void startServer() {
        BrowseSupport.server();
    }

    /** The screen as the push for a coming-soon film opens it, on Wi-Fi. */
    private static PrevueDetailActivity openFromPush(String prevueId) {
        MainActivity main = BrowseSupport.main();
        BrowseSupport.network(main, true);
        // The push body is JSON whose jump_value is itself a JSON string, hence the doubled
        // escaping; jump_type 2 with extend_type 4 and the prevue id as extend_info leads to
        // PrevueDetailActivity.
        new NotificationBarEvent().openNotification(main, "",
                "{\"jump_type\":\"2\",\"jump_value\":\"{\\\"extend_type\\\":\\\"4\\\",\\\"extend_info\\\":\\\"" + prevueId
                        + "\\\",\\\"extend_title\\\":\\\"-26\\\"}\"}");
        Intent intent = BrowseSupport.started(main, 3000);
        assertEquals(PrevueDetailActivity.class.getName(), intent.getComponent().getClassName());
        PrevueDetailActivity prevue = AppDriver.launch(PrevueDetailActivity.class, intent);
        // The connectivity broadcast tells the freshly launched screen the network state that was
        // set above.
        prevue.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // entities is set once the screen's film list has loaded; until then reserveButton has no
        // row to look in.
        assertTrue(AppDriver.idleUntil(() -> prevue.entities != null, 10000));
        return prevue;
    }

    private static Button reserveButton(PrevueDetailActivity prevue) {
        RecyclerView list = prevue.findViewById(R.id.recycler_prevue_detail);
        // A short settle lets the list lay out, because findViewHolderForAdapterPosition has no
        // holder for a row that isn't laid out yet.
        AppDriver.settle(100);
        return list.findViewHolderForAdapterPosition(prevue.currentIndex).itemView.findViewById(R.id.btn_order_prevue);
    }

    @Test
    public void pushOpensTheComingFilmAndReservingIsStoredOnTheServer() {
        PrevueDetailActivity prevue = openFromPush("p2002");
        // p2002 is the second film of the loaded list, so the screen lands at index 1.
        assertEquals(1, prevue.currentIndex);
        assertTrue(AppDriver.visibleTexts(prevue.findViewById(R.id.recycler_prevue_detail)).contains("南方的岛"));
        assertTrue(AppDriver.idleUntil(() -> prevue.videoView != null && shadowOf(prevue.videoView).getVideoURIString() != null, 10000));
        // The trailer's URI carries the film's numeric id, 2002 for p2002.
        assertTrue(shadowOf(prevue.videoView).getVideoURIString().contains("/media/video/2002-prevue"));

        Button reserve = reserveButton(prevue);
        assertEquals("预约", reserve.getText().toString());
        reserve.performClick();
        assertTrue(AppDriver.idleUntil(() -> "已预约".contentEquals(reserve.getText()), 10000));
        assertEquals("预约成功，上映时会通知你", ShadowToast.getTextOfLatestToast());
        // Exactly one reservation is expected: 2002, the one this test made.
        assertEquals(Collections.singletonList(2002), AppDriver.server().reservationsOf(BrowseSupport.ALICE));
    }

    @Test
    public void aReservationShowsOnReturnAndCancellingRemovesIt() {
        PrevueDetailActivity first = openFromPush("p2001");
        reserveButton(first).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().reservationsOf(BrowseSupport.ALICE).contains(2001), 10000));

        // A second screen reads the reservation back from the server, so it opens already labelled
        // 已预约.
        PrevueDetailActivity again = openFromPush("p2001");
        Button reserve = reserveButton(again);
        assertEquals("已预约", reserve.getText().toString());
        reserve.performClick();
        assertTrue(AppDriver.idleUntil(() -> "预约".contentEquals(reserve.getText()), 10000));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppDriver.server().reservationsOf(BrowseSupport.ALICE).contains(2001));
    }

    @Test
    public void aReservationThatFailedOfflineIsMadeByTheNextTapOnline() {
        PrevueDetailActivity prevue = openFromPush("p2001");
        Button reserve = reserveButton(prevue);
        assertEquals("预约", reserve.getText().toString());
        BrowseSupport.network(prevue, false);
        try {
            reserve.performClick();
            assertTrue(AppDriver.idleUntil(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            // Done in finally, so the network is back for the retry below and for later tests even
            // if the offline check fails.
            BrowseSupport.network(prevue, true);
        }
        // The failed tap left the label as it was.
        assertEquals("预约", reserve.getText().toString());

        reserve.performClick();
        assertTrue(AppDriver.idleUntil(() -> "已预约".contentEquals(reserve.getText()), 10000));
        assertTrue(AppDriver.server().reservationsOf(BrowseSupport.ALICE).contains(2001));
        // Cancelling again leaves no reservation of 2001 on the server.
        reserve.performClick();
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.server().reservationsOf(BrowseSupport.ALICE).contains(2001), 10000));
    }
}
