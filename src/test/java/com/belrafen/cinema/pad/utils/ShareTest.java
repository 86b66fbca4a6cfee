package com.belrafen.cinema.pad.utils;

import static com.belrafen.cinema.pad.activity.RouteSupport.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouteSupport;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a film from its page: the page asks the server for the film's share card, offers the
 * channels the film allows, and a share through an app the pad does not have reports why it
 * could not be done (and records no share on the server).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String SHARE_CARD = "POST /api/share/share_qr_code";
    private static final String SHARE_RECORD = "POST /api/share/add_share_record";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void trackTop() {
        AppDriver.trackTopActivity();
    }

    private static long requests(String request) {
        return AppDriver.server().requests().stream().filter(request::equals).count();
    }

    /** The share popup showing now, or null. */
    private static View sharePopup() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.findViewById(R.id.movie_share_linear) != null && root.isShown()) {
                return root;
            }
        }
        return null;
    }

    /** Alice on film 1001's page, as a link to the film opens it, with the share popup open. */
    private static NewMovieDetailActivity openSharePopup() {
        RouteSupport.mainOf(ALICE);
        Intent route = new Intent().putExtra("TO_KEY", "2").putExtra("id", "1001").putExtra("ROUTER_BEFORE_ACTIVITY_NAME", "MainActivity");
        NewMovieDetailActivity detail = RouteSupport.follow(AppDriver.launch(RouterActivity.class, route), NewMovieDetailActivity.class, 2000);
        View share = detail.findViewById(R.id.ll_share);
        assertTrue(AppDriver.idleUntil(share::isShown, 10000));
        long cards = requests(SHARE_CARD);
        share.performClick();
        assertTrue(AppDriver.idleUntil(() -> sharePopup() != null, 10000));
        assertEquals(cards + 1, requests(SHARE_CARD));
        return detail;
    }

    @Test
    public void weChatShareOfAFilmSaysWeChatIsMissing() {
        NewMovieDetailActivity detail = openSharePopup();
        View popup = sharePopup();
        // The film allows all four channels.
        for (int id : new int[]{R.id.movie_share_wx, R.id.movie_share_wxcircle, R.id.movie_share_wxfav, R.id.movie_share_sina}) {
            assertTrue(popup.findViewById(id).isShown());
        }
        long records = requests(SHARE_RECORD);
        popup.findViewById(R.id.movie_share_wx).performClick();
        String missing = detail.getString(R.string.pay_wx_check_noins_failed);
        assertTrue(AppDriver.idleUntil(() -> missing.equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(sharePopup());
        assertEquals(1.0f, detail.getWindow().getAttributes().alpha, 0f);
        assertFalse(UMShareUtils.progressDialog.isShowing());
        AppDriver.settle(500);
        assertEquals(records, requests(SHARE_RECORD));
    }

    @Test
    public void weiboShareWithoutWeiboSaysSo() {
        NewMovieDetailActivity detail = openSharePopup();
        sharePopup().findViewById(R.id.movie_share_sina).performClick();
        String missing = detail.getString(R.string.weibo_check_noins_failed);
        assertTrue(AppDriver.idleUntil(() -> missing.equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(sharePopup());
    }
}
