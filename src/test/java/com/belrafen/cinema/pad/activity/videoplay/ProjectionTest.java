package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.view.customdialog.ProScreenDevicesDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: projecting from the player. No DLNA renderer answers on this network: the search shows
 * no device, while the account's own TV is offered and takes the film over MQTT.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    /** Alice plays, taps the projection button, and picks her living-room TV once it is offered. */
    private static PlayActivityNewPlayer projectToTv(java.util.function.Supplier<PlayActivityNewPlayer> play) {
        PlayActivityNewPlayer player = play.get();
        player.findViewById(R.id.status_cover_dlna).performClick();
        Dialog devices = AppDriver.shownDialog();
        assertTrue(devices instanceof ProScreenDevicesDialog);
        View root = devices.getWindow().getDecorView();
        // the server tells the app over MQTT which TVs the account has
        assertTrue(FilmJobs.until(() -> FilmJobs.texts(root).contains("客厅电视"), 10000));
        // the DLNA search gives up after four rounds without an answer
        assertTrue(FilmJobs.until(() -> FilmJobs.texts(root).contains(player.getString(R.string.projection_no_device)), 15000));
        View tv = FilmJobs.find(root, v -> v instanceof TextView && "客厅电视".equals(((TextView) v).getText().toString()));
        while (!tv.hasOnClickListeners()) {
            tv = (View) tv.getParent();
        }
        tv.performClick();
        return player;
    }

    private static PlayActivityNewPlayer play(int movieId, String address) {
        FilmJobs.logIn(ALICE);
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(movieId));
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains(address), 10000));
        return player;
    }

    @Test
    public void noDlnaDeviceIsFoundAndTheAccountsTvTakesTheFilm() {
        PlayActivityNewPlayer player = projectToTv(() -> play(1009, "/media/video/1009-"));
        assertTrue(FilmJobs.shows(player, player.getString(R.string.projection_screen_success)));
        assertTrue(FilmJobs.texts(player.getWindow().getDecorView()).contains("客厅电视"));
        assertTrue(player.isProjecting);
        // the TV was asked to play this film
        assertTrue(AppDriver.server().mqttReceived().stream().anyMatch(m -> String.join(" ", m).contains("start_tv_screen")
                && String.join(" ", m).contains("1009")));
    }

    @Test
    public void whileProjectingTheNextEpisodeFetchesItsScreenAddress() {
        PlayActivityNewPlayer player = projectToTv(() -> {
            FilmJobs.logIn(ALICE);
            FilmJobs.network(true);
            return PlayJobs.openBehindCheck(FilmJobs.playIntent(FilmJobs.openDetail(1005, 2)));
        });
        assertTrue(FilmJobs.shows(player, player.getString(R.string.projection_screen_success)));
        player.onProScreenNextEpisode();
        // the server's projection addresses of episode 2, in the resolution it marks as default
        assertTrue(AppDriver.idleUntil(() -> player.proPlayUrl != null && player.proPlayUrl.contains("/media/video/300512-"), 10000));
        assertEquals("高清", player.rateName);
        assertEquals(1, player.episodeIndex);
    }

    @Test
    public void offlineTheSearchDoesNotStart() {
        PlayActivityNewPlayer player = play(1009, "/media/video/1009-");
        ConnectivityManager manager = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            player.findViewById(R.id.status_cover_dlna).performClick();
            assertTrue(FilmJobs.toasted(player.getString(R.string.net_error_check_net)));
            assertFalse(AppDriver.shownDialog() instanceof ProScreenDevicesDialog);
            assertFalse(player.isProjecting);
        } finally {
            FilmJobs.network(true);
        }
    }
}
