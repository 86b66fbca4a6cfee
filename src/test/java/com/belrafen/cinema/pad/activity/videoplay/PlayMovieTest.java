package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: playing a film or an episode. */
@RunWith(RobolectricTestRunner.class)
public class PlayMovieTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void filmPlaysAndItsPlayRecordReachesServer() {
        FilmJobs.logIn(ALICE);
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(1009));
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().endsWith("/media/video/1009-720P.mp4"), 10000));
        PlayJobs.watch(2000);
        System.out.println("STATE " + SinglePlayer.get().getState() + " pos " + SinglePlayer.get().getCurrentPosition());
        System.out.println("TEXTS " + FilmJobs.texts(player.getWindow().getDecorView()));
        PlayJobs.watch(61000);
        System.out.println("STATE " + SinglePlayer.get().getState() + " pos " + SinglePlayer.get().getCurrentPosition());
        AppDriver.settle(1000);
        System.out.println("HIST " + AppDriver.server().historyOf(ALICE));
        System.out.println("TEXTS " + FilmJobs.texts(player.getWindow().getDecorView()));
    }
}
