package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.recommend.RecommendActivity;
import com.belrafen.cinema.pad.view.SubtitlePopupWindow;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job 15: playing a film — its address and resolution, subtitles, the play record sent to the
 * server, the end-of-play recommendations, and who may play.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMovieTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    /** Alice, at home on Wi-Fi, plays a film from its detail screen. */
    private static PlayActivityNewPlayer play(int movieId) {
        FilmJobs.logIn(ALICE);
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(movieId));
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/" + movieId + "-"), 10000));
        return player;
    }

    /** Taps the entry of a list in a dialog or popup that starts with this text. */
    private static void choose(View root, String text) {
        View item = FilmJobs.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
        assertNotNull(text, item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void filmPlaysAndItsPlayRecordReachesServer() {
        assertTrue(!AppDriver.server().historyOf(ALICE).contains(1009));
        PlayActivityNewPlayer player = play(1009);
        assertTrue(FilmJobs.shows(player, "极速追踪"));
        PlayJobs.watch(61000);
        assertEquals(3, SinglePlayer.get().getState());
        assertTrue(SinglePlayer.get().getCurrentPosition() >= 60000);
        // the player reports where the user is, once a minute, over MQTT
        assertTrue(AppDriver.idleUntil(() -> AppDriver.server().historyOf(ALICE).contains(1009), 5000));
    }

    @Test
    public void chosenResolutionIsPlayedAndKeptForTheNextFilm() {
        PlayActivityNewPlayer player = play(1010);
        PlayJobs.watch(2000);
        player.findViewById(R.id.status_cover_rate).performClick();
        Dialog rates = AppDriver.shownDialog();
        assertEquals(List.of("标清（64KB）", "高清（64KB）", "超清（64KB）"), AppDriver.visibleTexts(rates.findViewById(R.id.listView)));
        choose(rates.getWindow().getDecorView(), "超清");
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().endsWith("/media/video/1010-1080P.mp4"), 10000));
        assertEquals("超清", ((TextView) player.findViewById(R.id.status_cover_rate)).getText().toString());
        player.finish();
        play(1008);
        assertTrue(PlayJobs.playing().endsWith("/media/video/1008-1080P.mp4"));
    }

    @Test
    public void subtitleLanguagesAreOfferedAndTheChosenOneTakesOver() {
        PlayActivityNewPlayer player = play(1004);
        PlayJobs.watch(1000);
        // the server's subtitle files are fetched first
        assertTrue(AppDriver.idleUntil(() -> player.subtitleEnabled, 5000));
        player.findViewById(R.id.status_cover_subtitle).performClick();
        AppDriver.settle(300);
        PopupWindow subtitles = Shadows.shadowOf(player.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("关闭字幕", "中文", "English"), AppDriver.visibleTexts(subtitles.getContentView()));
        choose(subtitles.getContentView(), "English");
        // the player takes the English file the server serves for this film
        assertTrue(AppDriver.idleUntil(() -> "en".equals(SubtitlePopupWindow.subtitleType), 5000));
        assertTrue(AppDriver.server().requests().contains("GET /media/subtitle/1004-en.srt"));
    }

    @Test
    public void speedIsOfferedOnlyToItsOwners() {
        PlayActivityNewPlayer player = play(1011);
        PlayJobs.watch(1000);
        // Alice has not bought playback speed in the lab
        assertEquals(View.GONE, player.findViewById(R.id.status_cover_speed).getVisibility());
        player.finish();

        // She orders it in the lab and the test pays the order: her next film offers the speed.
        AppDriver.server().callAs(ALICE, "GET", "order/get_order", null, null);
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderFor(ALICE));
        PlayActivityNewPlayer owners = play(1011);
        PlayJobs.watch(1000);
        assertEquals(View.VISIBLE, owners.findViewById(R.id.status_cover_speed).getVisibility());
    }

    @Test
    public void onMobileDataThePlayerAsksBeforePlayingOn() {
        FilmJobs.logIn(ALICE);
        FilmJobs.network(false);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(1001));
        PlayJobs.watch(3000);
        assertTrue(FilmJobs.shows(player, player.getString(R.string.moblie_play_tip)));
        assertEquals(4, SinglePlayer.get().getState());
        player.findViewById(R.id.btn_continureplay).performClick();
        PlayJobs.watch(1000);
        assertEquals(3, SinglePlayer.get().getState());
        FilmJobs.network(true);
    }

    @Test
    public void filmEndOpensRecommendations() {
        PlayActivityNewPlayer player = play(1002);
        // the stand-in player's sources last ten minutes
        PlayJobs.watch(601000);
        Intent next = FilmJobs.started(player, RecommendActivity.class);
        assertNotNull(next);
        assertTrue(player.isFinishing());
        Activity recommend = AppDriver.launch(RecommendActivity.class, next);
        assertTrue(FilmJobs.shows(recommend, "晨光之城"));
    }

    @Test
    public void expiredMemberGetsNoAddressAndIsSentToRenew() {
        FilmJobs.logIn("13800000002");
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(1001));
        Intent router = FilmJobs.started(player, RouterActivity.class);
        assertNotNull(router);
        assertTrue(FilmJobs.toasted(player.getString(R.string.video_detail_search_no_result)));
        assertNull(player.playingUrl);
        // the server's membership code goes through the app's router to the renewal screen
        assertEquals("900001", router.getStringExtra("TO_KEY"));
        RouterActivity route = AppDriver.launch(RouterActivity.class, router);
        assertNotNull(FilmJobs.started(route, NewExpireActivity.class));
    }
}
