/*
 * Drives the message centre against the shared server: each test logs a user in and opens the mine
 * tab through UserDriver, and openCentre taps the message row and checks that MessageActivity
 * follows. The checks cover the unread badge following a server notice, the notice-page URL handed
 * to the WebView, that page's HTML fetched straight from the server, a JavaScript bridge call that
 * opens a film, and the offline screen that holds until refresh is tapped.
 */
package com.belrafen.cinema.pad.activity.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.support.UserDriver;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseJavaScriptInterface;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: unread notices on the mine tab, and the server's notice page. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    static final String ALICE = "13800000001";
    static final String CAROL = "13800000003";

    @BeforeClass
    public static void startServer() {
        // Only obtains the shared server; unlike the login tests, no membership is paid
        // beforehand.
        AppDriver.server();
    }

    @Test
    public void unreadNoticesShowOnTheMineTabAndTheCentreShowsTheServersNoticePage() {
        Activity main = UserDriver.mineTab(ALICE);
        // The notice is sent after the mine tab is already open, so the badge has to update on
        // screen rather than when the tab first loads.
        AppDriver.server().sendUnreadNotice(ALICE, 2);
        TextView badge = main.findViewById(R.id.tv_mine_message_num);
        assertTrue(UserDriver.waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString()), 10000));

        WebView page = openCentre(main).findViewById(R.id.webview);
        assertTrue(UserDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        // Expected: the server's notice page on its local HTTP port, with Alice's user id 10001 as
        // the query.
        assertEquals("http://127.0.0.1:" + AppDriver.server().getHttpPort() + "/h5/notice?user_id=10001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theNoticePageShowsTheRepliesToTheUsersComments() throws Exception {
        // Alice comments on a film from her phone, and Carol replies from hers.
        String comment = JsonParser.parseString(AppDriver.server().callAs(ALICE, "POST", "criticism/add_or_del_content", null,
                "{\"type\":1,\"movie_id\":\"1002\",\"comment_content\":\"配乐很动人。\"}")).getAsJsonObject()
                .getAsJsonObject("content").getAsJsonObject("data").get("_id").getAsString();
        // The reply names the _id read from content.data of Alice's add response, so it attaches
        // to her comment.
        AppDriver.server().callAs(CAROL, "POST", "criticism/add_or_del_review", null,
                "{\"comment_id\":\"" + comment + "\",\"response_content\":\"我也这么觉得。\"}");
        WebView page = openCentre(UserDriver.mineTab(ALICE)).findViewById(R.id.webview);
        assertTrue(UserDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        // the page the centre opened: the notices, and Carol's reply
        String html;
        // The shadow WebView only records the URL, so the page's HTML is read directly from the
        // server at that address.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("欢迎使用示例影院"));
        assertTrue(html, html.contains("Carol 回复了你的评论“配乐很动人。”：我也这么觉得。"));
    }

    @Test
    public void aFilmNoticeTappedInThePageOpensTheFilm() {
        Activity centre = openCentre(UserDriver.mineTab(ALICE));
        WebView page = centre.findViewById(R.id.webview);
        // Takes the bridge object the page registered as "jsObj" and calls it as the page's script
        // would, with a movie link and movie_id "1002".
        PumpkinBaseJavaScriptInterface js = (PumpkinBaseJavaScriptInterface) shadowOf(page).getJavascriptInterface("jsObj");
        js.msgJSInterface("{\"msgType\":\"pumpkin://app.example/source/movie\",\"paramsJsonStr\":{\"movie_id\":\"1002\"}}");

        // The bridge first starts a routing screen, and that screen starts the film detail, hence
        // two follows.
        Activity router = AppDriver.waitAndFollow(centre, 5000);
        Activity film = AppDriver.waitAndFollow(router, 5000);
        assertTrue(film instanceof NewMovieDetailActivity);
        // The movie_id string "1002" from the JSON arrives at the detail screen as the int extra
        // 1002.
        assertEquals(1002, film.getIntent().getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void offlineTheCentreWaitsForTheRefreshButton() {
        Activity main = UserDriver.mineTab(ALICE);
        // Going offline before the centre opens makes it show the no-network layout instead of
        // loading.
        UserDriver.offline();
        Activity centre = openCentre(main);
        WebView page = centre.findViewById(R.id.webview);
        assertTrue(centre.findViewById(R.id.no_network_rel).isShown());
        // After a second of app time nothing has loaded, so the centre does not retry on its own.
        UserDriver.pass(1000);
        assertNull(shadowOf(page).getLastLoadedUrl());

        UserDriver.wifi();
        // Only this tap, back on Wi-Fi, makes the centre load the page and hide the no-network
        // layout.
        centre.findViewById(R.id.btn_refresh).performClick();
        assertTrue(UserDriver.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 10000));
        assertEquals(android.view.View.GONE, centre.findViewById(R.id.no_network_rel).getVisibility());
    }

    private static Activity openCentre(Activity main) {
        main.findViewById(R.id.rl_message).performClick();
        Activity centre = AppDriver.waitAndFollow(main, 5000);
        assertTrue(centre instanceof MessageActivity);
        return centre;
    }
}
