/*
 * Robolectric tests of a film's detail screen, run against the test server. A server-side order,
 * paid once per class, makes Alice a member. Each test logs in, opens a detail screen by film id
 * (a second argument of 2 is used for the series 1005), then checks what the screen shows, how its
 * views are laid out, or what a tap leads to. A tap's result is read from the server's stored
 * state, from intents recorded by Robolectric (FilmJobs.started), from popups taken from the
 * application's shadow, from toasts, or from whether the process was killed. The last test cuts
 * the network in a lifecycle callback while the detail loads, and restores it afterwards.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;

import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Job 12: a film's detail screen, and what the user does there. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        // Starts the shared server before any test. The membership order is paid once for the
        // whole class; only the expired-member test logs in as a different user.
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    @Test
    public void detailShowsFilmCastSimilarFilmsCommentsAndLiveRoom() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        for (String text : List.of("清晨的港口城市里，一位灯塔看守人和一位邮差在十年间互相寄送没有署名的信。", "苏青", "陈默",
                // a similar film (same category) and the comments, as the server has them
                "相似推荐", "中国   2016   剧情", "评论", "节奏稍慢，但值得一看。",
                // the official room now showing this film
                "经典放映厅")) {
            // Each text is its own failure message, so a failed check names the missing piece.
            assertTrue(text, FilmJobs.shows(detail, text));
        }
    }

    @Test
    public void vodBadgeOfAPaidFilmIsClearOfTheBackButton() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1006, 1);
        View vod = detail.findViewById(R.id.text_detail_vod);
        assertTrue(FilmJobs.shows(detail, "点播影片"));
        // Positions and sizes are only final once no layout is pending, so the test waits for that
        // before measuring.
        assertTrue(FilmJobs.until(() -> !vod.isLayoutRequested(), 5000));
        // the back button lies over the screen's top left corner: the badge, laid out with its text, is not under it
        View backView = detail.findViewById(R.id.image_detail_back);
        // Both rectangles are built from window coordinates, so they can be compared even though
        // the views have different parents.
        int[] at = new int[2];
        vod.getLocationInWindow(at);
        Rect badge = new Rect(at[0], at[1], at[0] + vod.getWidth(), at[1] + vod.getHeight());
        backView.getLocationInWindow(at);
        Rect back = new Rect(at[0], at[1], at[0] + backView.getWidth(), at[1] + backView.getHeight());
        // Both rectangles go into the message, so a failure shows where the overlap is.
        assertTrue(badge + " " + back, !Rect.intersects(badge, back));
    }

    @Test
    public void favouriteAndLikeAreStoredOnServer() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1004, 1);
        // The test does not assume a starting state: it reads whether 1004 is already a favourite
        // and then waits for the server to flip that value.
        boolean wasFavourite = AppDriver.server().favoritesOf(ALICE).contains(1004);
        detail.findViewById(R.id.ll_collect).performClick();
        // Works for adding or removing the favourite, since only a change from wasFavourite is
        // awaited.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().favoritesOf(ALICE).contains(1004) != wasFavourite, 10000));

        String before = ((TextView) detail.findViewById(R.id.text_detail_apprise)).getText().toString();
        // "评价" is the label for no rating given; any other label means a rating is stored, and
        // that rating must be cleared before dislike can be chosen.
        if (!"评价".equals(before)) {
            // a rating already given is taken back by a tap
            detail.findViewById(R.id.ll_appraise).performClick();
            AppDriver.settle(1000);
        }
        detail.findViewById(R.id.ll_appraise).performClick();
        AppDriver.settle(300);
        // The rating choice opens as a popup window; the latest popup the application's shadow
        // recorded is that one.
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.image_tread).performClick();
        AppDriver.settle(500);
        // Choosing the tread icon sets the label to "不喜欢" straight away.
        assertEquals("不喜欢", ((TextView) detail.findViewById(R.id.text_detail_apprise)).getText().toString());
        // opened again, the screen shows what the server stored
        AppDriver.settle(1000);
        // A new detail screen loads the rating only from the server, so matching labels prove the
        // dislike was stored.
        NewMovieDetailActivity again = FilmJobs.openDetail(1004, 1);
        assertEquals("不喜欢", ((TextView) again.findViewById(R.id.text_detail_apprise)).getText().toString());
    }

    @Test
    public void episodeOfTeleplayOpensPlayerAtThatEpisode() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1005, 2);
        assertTrue(FilmJobs.shows(detail, "第2集 ：旧案"));
        View episode = FilmJobs.find(detail.getWindow().getDecorView(),
                v -> v instanceof TextView && "第2集 ：旧案".equals(((TextView) v).getText().toString()));
        AppDriver.settle(2100); // a second tap on play within 2 s is ignored
        // The listener may sit on a container of the label, so the climb goes up to the first
        // ancestor that has one.
        while (!episode.hasOnClickListeners()) {
            episode = (View) episode.getParent();
        }
        episode.performClick();
        Intent play = FilmJobs.started(detail, PlayActivityNewPlayer.class);
        assertNotNull(play);
        assertEquals(1005, play.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0));
        // The series' season id and the episode travel as separate extras; the episode labelled
        // 第2集 is sent as play number 1.
        assertEquals(20051, play.getIntExtra("VIDEO_PLAY_SEASON_ID", 0));
        assertEquals(1, play.getIntExtra("VIDEO_PLAY_PLAY_NUM", -1));
    }

    @Test
    public void shareOffersChannelsAndTellsWhenWeChatIsMissing() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        detail.findViewById(R.id.ll_share).performClick();
        // One-element array, so the lambda below can keep the popup it finds for the asserts that
        // follow.
        PopupWindow[] share = new PopupWindow[1];
        // Waits up to 10 s until the latest popup is the share popup, identified by its WeChat
        // button, and is showing.
        assertTrue(AppDriver.idleUntil(() -> (share[0] = shadowOf(detail.getApplication()).getLatestPopupWindow()) != null
                && share[0].getContentView().findViewById(R.id.movie_share_wx) != null && share[0].isShowing(), 10000));
        // Only visible texts count, and their order is part of the check.
        assertEquals(List.of("微信好友", "朋友圈", "微信收藏", "微博"), AppDriver.visibleTexts(share[0].getContentView()));
        share[0].getContentView().findViewById(R.id.movie_share_wx).performClick();
        // No WeChat app is installed in the test environment, so the WeChat choice only shows the
        // not-installed toast.
        assertTrue(FilmJobs.toasted(detail.getString(R.string.pay_wx_check_noins_failed)));
    }

    @Test
    public void liveRoomShowingTheFilmIsJoined() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        assertTrue(FilmJobs.shows(detail, "经典放映厅"));
        detail.findViewById(R.id.detail_live_root).performClick();
        Intent room = FilmJobs.started(detail, PrivateLiveActivity.class);
        assertNotNull(room);
        // The room is identified by its channel id; the server gives "ch-2" for the room now
        // showing film 1001.
        assertEquals("ch-2", room.getStringExtra("CHANNEL_ID"));
    }

    @Test
    public void downloadOffersTheServersResolutions() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        detail.findViewById(R.id.ll_download).performClick();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null, 5000));
        Dialog choice = AppDriver.shownDialog();
        List<String> texts = AppDriver.visibleTexts(choice.getWindow().getDecorView());
        // containsAll leaves room for other texts in the dialog, such as a title.
        assertTrue(texts.containsAll(List.of("超清", "高清", "标清")));
        choice.dismiss();
    }

    @Test
    public void playingStopsAtTheIntegrityCheck() {
        FilmJobs.logIn(ALICE);
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        AppDriver.settle(2100); // a second tap on play within 2 s is ignored
        detail.findViewById(R.id.rl_detail_poster).performClick();
        // the MD5s of this build's package and certificate are not the product's: the app ends
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(detail.isFinishing());
        // No player was started, so playback did not begin before the app ended.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Clears the recorded kill, so tests that assert the process was not killed start clean.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void filmGoneOpensNoFilmScreen() {
        FilmJobs.logIn(ALICE);
        // Film 9999 is unknown to the server, so the detail hands over to the no-film screen and
        // closes itself.
        NewMovieDetailActivity detail = FilmJobs.openDetail(9999, 1);
        assertNotNull(FilmJobs.started(detail, NoMovieExistActivity.class));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void expiredMemberIsSentToRenewInsteadOfPlaying() {
        // A second user of the server's data whose membership has ended.
        FilmJobs.logIn("13800000002");
        NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
        AppDriver.settle(2100); // a second tap on play within 2 s is ignored
        detail.findViewById(R.id.rl_detail_poster).performClick();
        assertNotNull(FilmJobs.started(detail, NewExpireActivity.class));
        // On this path the expiry screen comes first and the process is not killed, unlike the
        // member's path in playingStopsAtTheIntegrityCheck.
        assertTrue(!ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** The network drops once the detail has asked for the film and its comments: no similar films are asked for, yet the tabs are laid out. */
    @Test
    public void tabsAreLaidOutWhenTheNetworkDropsAsTheDetailOpens() {
        FilmJobs.logIn(ALICE);
        Application app = RuntimeEnvironment.getApplication();
        // Request count before the detail opens, so the wait below counts only requests this test
        // causes.
        int before = AppDriver.server().requests().size();
        // onActivityPostCreated runs after each activity's onCreate while this is registered, here
        // the detail screen.
        Application.ActivityLifecycleCallbacks drop = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                // the main thread waits here, so no answer reaches the app before the network is gone
                long end = System.currentTimeMillis() + 5000;
                // Waits up to 5 s, in 10 ms steps, until the server has logged both the film-info
                // and the comment requests. Only then is the network switched off, so the
                // similar-films request is the one that finds no network.
                while (System.currentTimeMillis() < end && AppDriver.server().requests().subList(before, AppDriver.server().requests().size())
                        .stream().filter(r -> r.contains("get_movie_info_by_id") || r.contains("get_criticism_by_movie")).count() < 2) {
                    LockSupport.parkNanos(10_000_000L);
                }
                // A null active network makes the app's connectivity checks see no connection.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }

            // These callbacks are abstract in the interface and must have bodies; they do nothing
            // here.
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        };
        app.registerActivityLifecycleCallbacks(drop);
        try {
            NewMovieDetailActivity detail = FilmJobs.openDetail(1001, 1);
            // The tabs must exist even though similar films never loaded; "评论" is among them.
            assertTrue(((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabCount() > 0);
            assertTrue(FilmJobs.texts(detail.findViewById(R.id.detail_tablayout)).contains("评论"));
        } finally {
            // Unregisters the callback and turns the network back on even when an assertion fails,
            // so later tests are not left offline.
            app.unregisterActivityLifecycleCallbacks(drop);
            FilmJobs.network(true);
        }
    }
}
