package com.belrafen.cinema.pad.activity.alipush;

import static com.belrafen.cinema.pad.activity.RouteSupport.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.RouteSupport;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped push notification: the vendor pop-up hands the notification's extras to the app, which
 * opens the film, message list or route they name. No push channel exists here (the push stand-in
 * registers nothing), so the tests deliver the tap as the push SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void trackTop() {
        AppDriver.trackTopActivity();
    }

    /** The user taps a notification with these extras; returns the pop-up that handles it. */
    private static AliPushPopupActivity tap(String type, String value) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("t", type);
        extras.put("v", value);
        extras.put("_ALIYUN_NOTIFICATION_ID_", "5001");
        // The pop-up the push SDK opens ends in its onCreate: it never shows, so the screen shown stays the current one.
        AliPushPopupActivity opened = Robolectric.buildActivity(AliPushPopupActivity.class, new Intent()).create().get();
        opened.onSysNoticeOpened("示例影院", "今晚上新", extras);
        assertTrue(opened.isFinishing());
        return RouteSupport.follow(opened, AliPushPopupActivity.class, 2000);
    }

    @Test
    public void tappedFilmNotificationOpensTheFilm() {
        RouteSupport.mainOf(ALICE);
        AliPushPopupActivity popup = tap("1", "1001");
        assertTrue(popup.isFinishing());
        NewMovieDetailActivity detail = RouteSupport.follow(popup, NewMovieDetailActivity.class, 2000);
        assertEquals(1001, detail.getIntent().getIntExtra("MOVIE_ID", 0));
        // The film's story, as the server has it.
        assertTrue(AppDriver.idleUntil(() -> RouteSupport.textsOf(detail).contains(
                "清晨的港口城市里，一位灯塔看守人和一位邮差在十年间互相寄送没有署名的信。"), 10000));
        assertTrue(PumpkinAppGlobal.getInstance().isStartupByPush);
        assertEquals("5001", PumpkinAppGlobal.getInstance().pushId);

        // A later one whose film id is no number opens the no-such-film page (one within two
        // seconds of the last is dropped).
        AppDriver.waitFor(() -> false, 2100);
        assertNotNull(RouteSupport.follow(tap("1", "abc"), NoMovieExistActivity.class, 2000));
    }

    @Test
    public void routeCodeNotificationGoesThroughTheRouter() {
        RouteSupport.mainOf(ALICE);
        RouterActivity router = RouteSupport.follow(tap("900008", ""), RouterActivity.class, 2000);
        assertEquals("900008", router.getIntent().getStringExtra("TO_KEY"));
        assertNotNull(RouteSupport.startedIntent(router, 2000, NoMovieExistActivity.class));
    }

    @Test
    public void messageNotificationOpensTheMessageListOnce() {
        RouteSupport.mainOf(ALICE);
        Activity messages = RouteSupport.follow(tap("3", ""), MessageActivity.class, 2000);
        assertNotNull(messages);
        // Already showing the list: a second message notification opens nothing more.
        assertNull(RouteSupport.startedIntent(tap("3", ""), 1000, MessageActivity.class));
    }

    @Test
    public void notificationThatStartedTheAppOpensBehindTheStart() {
        // The pop-up starts the app's start screen with the extras, which passes its intent on to
        // the main screen (the start's own check ends the process first, so this begins behind it).
        RouteSupport.mainOf(ALICE);
        Activity main = AppDriver.launch(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("extraMap", "{\"t\":\"2\",\"v\":\"1002\",\"_ALIYUN_NOTIFICATION_ID_\":\"5002\"}"));
        Intent detail = RouteSupport.startedIntent(main, 2000, NewMovieDetailActivity.class);
        assertEquals(1002, detail.getIntExtra("MOVIE_ID", 0));
    }
}
