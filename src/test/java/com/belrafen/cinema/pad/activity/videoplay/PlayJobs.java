package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;

import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.library.upnpdlna.service.ClingUpnpService;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * What the player tests share: the player opened as the detail screen opens it, and the flow
 * taken up behind the player's integrity check.
 */
public final class PlayJobs {

    private PlayJobs() {
    }

    /** The film's detail screen opened as the home page does, and the intent its play button puts together. */
    public static Intent playFilm(int movieId) {
        return FilmJobs.playIntent(FilmJobs.openDetail(movieId, 1));
    }

    /**
     * Lets this much playing time pass on the app's clock, in small steps, with the network
     * threads going on. The wall clock, which the app reads for how long the user stayed, moves on
     * a fortieth as fast.
     */
    public static void watch(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.interrupted();
            LockSupport.parkNanos(2_500_000L);
        }
        AppDriver.settle(200);
    }

    /** Plays on, up to this much time on the app's clock, until the condition holds. */
    public static boolean watchUntil(BooleanSupplier condition, long maxMs) {
        for (long t = 0; t < maxMs; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.interrupted();
            LockSupport.parkNanos(2_500_000L);
        }
        return AppDriver.idleUntil(condition, 200);
    }

    /** The address the player plays, or "" when it plays nothing. */
    public static String playing() {
        return SinglePlayer.get().getMDataSource() == null ? "" : String.valueOf(SinglePlayer.get().getMDataSource().getData());
    }

    /** The system runs the DLNA service the player binds to, and hands the player its binder. */
    static void dlnaServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ClingUpnpService.class),
                new ComponentName(app, ClingUpnpService.class), service.onBind(null));
    }

    /**
     * Opens the player with the intent its starter put together. Its integrity check compares the
     * MD5s of this build's package and certificate with the product's and stops the app: that is
     * asserted, then the flow is taken up behind the check, where a passing check goes on
     * (PlayActivityNewPlayer.loadMovie()).
     */
    public static PlayActivityNewPlayer openBehindCheck(Intent intent) {
        FilmJobs.onTop(PlayActivityNewPlayer.class);
        dlnaServiceRuns();
        PlayActivityNewPlayer player = AppDriver.launch(PlayActivityNewPlayer.class, intent);
        assertTrue(AppDriver.idleUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()), 10000));
        // the flow stopped there: the player asked for no address
        assertNull(player.movieUrlEntity);
        // behind the check: the app runs on
        ShadowProcess.clearKilledProcesses();
        player.loadMovie();
        return player;
    }
}
