package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.recommend.RecommendActivity;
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

    private static PlayActivityNewPlayer play(int movieId) {
        FilmJobs.logIn(ALICE);
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(movieId));
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/" + movieId + "-"), 10000));
        return player;
    }

    @Test
    public void filmPlaysAndItsPlayRecordReachesServer() {
        PlayActivityNewPlayer player = play(1009);
        PlayJobs.watch(61000);
        System.out.println("HIST " + AppDriver.server().historyOf(ALICE));
        System.out.println("TEXTS " + FilmJobs.texts(player.getWindow().getDecorView()));
    }

    @Test
    public void rate() {
        PlayActivityNewPlayer player = play(1010);
        PlayJobs.watch(2000);
        player.findViewById(R.id.status_cover_rate).performClick();
        AppDriver.settle(500);
        Dialog d = AppDriver.shownDialog();
        System.out.println("RATE " + d + " " + (d == null ? "" : FilmJobs.texts(d.getWindow().getDecorView())));
        View item = FilmJobs.find(d.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("超清"));
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        PlayJobs.watch(2000);
        System.out.println("NOW " + PlayJobs.playing() + " " + FilmJobs.texts(player.getWindow().getDecorView()));
    }

    @Test
    public void subtitle() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        cn.belrafen.vclog.utils.BelrafenLogUtil.setDEBUG(true);
        PlayActivityNewPlayer player = play(1004);
        PlayJobs.watch(1500);
        System.out.println("SUB0 " + FilmJobs.texts(player.getWindow().getDecorView()) + " enabled " + player.subtitleEnabled + " files " + java.util.Arrays.toString(player.getExternalFilesDir(null).list()) + " list " + player.movieUrlEntity.subtitle_url_list.size() + " " + player.movieUrlEntity.subtitle_url_list.get(0).getSubtitleUrl());
        player.findViewById(R.id.status_cover_subtitle).performClick();
        AppDriver.settle(500);
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(player.getApplication()).getLatestPopupWindow();
        System.out.println("SUBPOP " + (p == null ? null : FilmJobs.texts(p.getContentView())));
        View en = FilmJobs.find(p.getContentView(), v -> v instanceof TextView && "English".equals(((TextView) v).getText().toString()));
        while (!en.hasOnClickListeners()) en = (View) en.getParent();
        en.performClick();
        PlayJobs.watch(1500);
        View sv = FilmJobs.find(player.getWindow().getDecorView(), v -> v instanceof com.belrafen.base.player.subtitles.SubtitlesSignView);
        System.out.println("SUB1 " + FilmJobs.texts(player.getWindow().getDecorView()) + " sv " + sv + " " + (sv == null ? "" : ((TextView) sv).getText() + " vis " + sv.isShown()));
        AppDriver.settle(3000);
        System.out.println("SUB2 " + (sv == null ? "" : ((TextView) sv).getText()));
    }

    @Test
    public void end() {
        PlayActivityNewPlayer player = play(1002);
        PlayJobs.watch(601000);
        Intent next = FilmJobs.started(player, RecommendActivity.class);
        System.out.println("END " + next + " fin " + player.isFinishing());
        if (next != null) {
            RecommendActivity r = AppDriver.launch(RecommendActivity.class, next);
            AppDriver.settle(2000);
            System.out.println("REC " + FilmJobs.texts(r.getWindow().getDecorView()));
        }
    }

    @Test
    public void expired() {
        FilmJobs.logIn("13800000002");
        FilmJobs.network(true);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(1001));
        AppDriver.settle(3000);
        System.out.println("EXP " + PlayJobs.playing() + " fin " + player.isFinishing() + " texts " + FilmJobs.texts(player.getWindow().getDecorView())
          + " dlg " + AppDriver.shownDialog() + " next " + org.robolectric.Shadows.shadowOf(player).peekNextStartedActivity()
          + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
