package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.activity.web.WebViewDialog;
import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;

import java.time.Duration;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 18: a pay-per-view film (t_paid). Its play button plays the trailer; the user buys the film
 * from the trailer, by a QR code paid on the phone, and then plays the film itself.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPayTest {

    private static final int FILM = 1006;
    private static final String BOB = "13800000002";
    /** A pay button ignores a tap this soon (real time) after the previous one. */
    private static final long PAY_TAP_GAP = 1100;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /** The user opens the pay-per-view film's detail and taps play: the trailer screen starts. */
    private static VodPlayActivity playTrailer(String phone) {
        FilmJobs.logIn(phone);
        FilmJobs.network(true);
        Intent intent = FilmJobs.playIntent(FilmJobs.openDetail(FILM, 1));
        assertEquals(VodPlayActivity.class.getName(), intent.getComponent().getClassName());
        VodPlayActivity vod = AppDriver.launch(VodPlayActivity.class, intent);
        ExoPlayerView view = vod.findViewById(R.id.exoplayerview);
        // the trailer's address from the server goes to the player
        assertTrue(AppDriver.idleUntil(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null
                && String.valueOf(view.getPlayer().getCurrentMediaItem().localConfiguration.uri).contains("/media/video/1006-trailer-"), 10000));
        return vod;
    }

    /** Taps the screen's buy button and waits for the pay dialog. */
    private static Dialog tapBuy(VodPlayActivity vod) {
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppDriver.idleUntil(() -> {
            vod.findViewById(R.id.btn_vod_play_tip).performClick();
            return (dialog[0] = AppDriver.shownDialog()) instanceof ShortVodPayDialog;
        }, 10000));
        return dialog[0];
    }

    @Test
    public void filmBoughtByQrCodeFromTheTrailerPlays() {
        VodPlayActivity vod = playTrailer("13800000001");
        Dialog pay = tapBuy(vod);
        View root = pay.getWindow().getDecorView();
        // Alice's 500 seeds cover the film's 100; money is offered beside them
        assertTrue(FilmJobs.texts(root).contains(vod.getString(R.string.s_vod_play_btn)));
        String before = AppDriver.server().lastOrderFor("13800000001");
        AppDriver.settle(PAY_TAP_GAP);
        pay.findViewById(R.id.txt_vod_pay_cancel).performClick();
        Dialog scan = AppDriver.shownDialog();
        assertTrue(scan instanceof ShortVodScanPayDialog);
        assertTrue(FilmJobs.texts(scan.getWindow().getDecorView()).contains(vod.getString(R.string.vod_pay_video_price, "5.0")));
        // the QR code stands for a new order on the server, unpaid until the phone pays it
        assertTrue(AppDriver.idleUntil(() -> {
            String order = AppDriver.server().lastOrderFor("13800000001");
            return order != null && !order.equals(before);
        }, 10000));
        String order = AppDriver.server().lastOrderFor("13800000001");
        AppDriver.settle(2000);
        assertFalse(vod.isFinishing());
        assertFalse(AppDriver.server().isOrderPaid(order));
        AppDriver.server().markOrderPaid(order);
        // the server's pay message reaches the pad: the film itself opens in the player
        Intent film = FilmJobs.started(vod, PlayActivityNewPlayer.class);
        assertNotNull(film);
        assertEquals(FILM, film.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0));
        assertTrue(vod.isFinishing());
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(film);
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/1006-"), 10000));
        assertNotNull(player.playingUrl);
    }

    @Test
    public void tooFewSeedsLeadToTheSeedRulesAndNoOrder() {
        VodPlayActivity vod = playTrailer(BOB);
        Dialog pay = tapBuy(vod);
        // Bob has 20 seeds, the film costs 100
        assertTrue(FilmJobs.texts(pay.getWindow().getDecorView()).contains(vod.getString(R.string.not_enough_seed_content, "100")));
        String before = AppDriver.server().lastOrderFor(BOB);
        AppDriver.settle(PAY_TAP_GAP);
        pay.findViewById(R.id.txt_vod_pay_continue).performClick();
        Dialog rules = AppDriver.shownDialog();
        assertTrue(rules instanceof WebViewDialog);
        AppDriver.settle(1000);
        assertEquals(before, AppDriver.server().lastOrderFor(BOB));
    }

    @Test
    public void moneyPriceShowsOnADeviceWithDecimalComma() {
        VodPlayActivity vod = playTrailer(BOB);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Dialog pay = tapBuy(vod);
            assertTrue(FilmJobs.texts(pay.getWindow().getDecorView()).contains(vod.getString(R.string.vod_play_complete_money_pay_tip_content, "5.0")));
            AppDriver.settle(PAY_TAP_GAP);
            pay.findViewById(R.id.txt_vod_pay_cancel).performClick();
            Dialog scan = AppDriver.shownDialog();
            assertTrue(scan instanceof ShortVodScanPayDialog);
            assertTrue(FilmJobs.texts(scan.getWindow().getDecorView()).contains(vod.getString(R.string.vod_pay_video_price, "5.0")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void trailerEndOffersTheFilmAtTheServersPrices() {
        VodPlayActivity vod = playTrailer(BOB);
        // the server's prices have come in
        assertTrue(AppDriver.idleUntil(() -> vod.seedPrice > 0, 5000));
        // the trailer ends, as the player view reports it (the stand-in media never end here)
        vod.notifyOnComplete();
        Intent next = FilmJobs.started(vod, VodShortPlayCompleteActivity.class);
        assertNotNull(next);
        VodShortPlayCompleteActivity complete = AppDriver.launch(VodShortPlayCompleteActivity.class, next);
        assertTrue(FilmJobs.shows(complete, complete.getString(R.string.not_enough_seed)));
        assertTrue(FilmJobs.shows(complete, complete.getString(R.string.vod_play_complete_money_pay_tip_content, "5.0")));
    }

    @Test
    public void trailerEndShowsTheSeedsAndTheirCostApart() {
        VodPlayActivity vod = playTrailer("13800000001");
        assertTrue(AppDriver.idleUntil(() -> vod.seedPrice > 0, 5000));
        vod.notifyOnComplete();
        VodShortPlayCompleteActivity complete = AppDriver.launch(VodShortPlayCompleteActivity.class, FilmJobs.started(vod, VodShortPlayCompleteActivity.class));
        // Alice's 500 seeds cover the film's 100: her balance and the cost read as two phrases
        assertTrue(FilmJobs.shows(complete, "我的南瓜籽：500颗 本次观看将消耗100颗南瓜籽"));
    }

    /** The trailer screen's player starts on 2.5 s of media, and after running dry waits for 5 s. */
    @Test
    public void playerStartsOnTheShortBufferAndResumesOnTheLongOne() {
        ExoPlayerView view = playTrailer(BOB).findViewById(R.id.exoplayerview);
        LoadControl control = ReflectionHelpers.getField(ReflectionHelpers.getField(view.getPlayer(), "internalPlayer"), "loadControl");
        assertTrue(control.shouldStartPlayback(3_000_000L, 1f, false, C.TIME_UNSET));
        assertFalse(control.shouldStartPlayback(3_000_000L, 1f, true, C.TIME_UNSET));
    }

    /** Each tap on skip-forward turns the icon back with the same one listener, not one more per tap. */
    @Test
    public void skipForwardTapsKeepOneListenerOnTheIconsTurnBack() {
        VodPlayActivity vod = playTrailer(BOB);
        View forward = vod.findViewById(R.id.exo_controll_forward);
        for (int i = 0; i < 3; i++) {
            forward.findViewById(R.id.iv_img).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Animator turnBack = ReflectionHelpers.getField(forward, "resetRotateAnimator");
        assertEquals(1, turnBack.getListeners().size());
    }
}
