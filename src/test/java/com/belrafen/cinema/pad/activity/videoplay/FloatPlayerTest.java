package com.belrafen.cinema.pad.activity.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.FilmJobs;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Job 17: the floating mini player. The player asks for the overlay permission, hands what it
 * plays to FloatPlayerService, whose window plays on and leads back to the full player.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership("13800000001");
    }

    /**
     * Alice plays a film, taps picture-in-picture, agrees to open the system's overlay setting,
     * and comes back from it (having allowed the overlay or not).
     */
    private static PlayActivityNewPlayer tapPictureInPicture(boolean allow) {
        FilmJobs.logIn("13800000001");
        FilmJobs.network(true);
        ShadowSettings.setCanDrawOverlays(false);
        PlayActivityNewPlayer player = PlayJobs.openBehindCheck(PlayJobs.playFilm(1009));
        assertTrue(AppDriver.idleUntil(() -> PlayJobs.playing().contains("/media/video/1009-"), 10000));
        PlayJobs.watch(5000);
        player.findViewById(R.id.status_cover_pic_in_pic).performClick();
        Dialog ask = AppDriver.shownDialog();
        assertTrue(FilmJobs.texts(ask.getWindow().getDecorView()).contains(player.getString(R.string.float_permission_tip)));
        ask.findViewById(R.id.txt_continue).performClick();
        Intent settings = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + player.getPackageName(), settings.getDataString());
        // the system's setting screen: the user switches the overlay on (or not) and goes back
        ShadowSettings.setCanDrawOverlays(allow);
        shadowOf(player).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppDriver.settle(200);
        return player;
    }

    @Test
    public void allowedOverlayPlaysOnInTheFloatingWindowAndLeadsBack() {
        PlayActivityNewPlayer player = tapPictureInPicture(true);
        Intent start = floatServiceStarted();
        assertNotNull(start);
        assertTrue(player.isFinishing());
        // the film's detail shows again (behind the check it is opened anew) and the system
        // destroys the finished player: its own controls leave the player it handed on
        FilmJobs.openDetail(1009, 1);
        Instrumentation system = ShadowInstrumentation.getInstrumentation();
        system.callActivityOnPause(player);
        system.callActivityOnStop(player);
        system.callActivityOnDestroy(player);
        String address = start.getStringExtra("playUrl");
        assertTrue(address.contains("/media/video/1009-"));
        assertTrue(start.getIntExtra("playPosition", 0) >= 4000);
        // the system starts the service: its window plays the same address from where the user was
        ServiceController<FloatPlayerService> service = Robolectric.buildService(FloatPlayerService.class, start).create().startCommand(0, 1);
        View window = floatingWindow();
        assertNotNull(window);
        assertTrue(AppDriver.idleUntil(() -> address.equals(PlayJobs.playing()), 5000));
        assertTrue(PlayJobs.watchUntil(() -> SinglePlayer.get().getState() == 3 && SinglePlayer.get().getCurrentPosition() >= 4000, 3000));
        // back to the full player, for the same film
        window.findViewById(R.id.service_float_player_picinpic).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivityNewPlayer.class.getName(), back.getComponent().getClassName());
        assertEquals(1009, back.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0));
        assertTrue(back.getBooleanExtra("IS_FROM_FOLAT_PLAYER", false));
        assertNull(floatingWindow());
        // the system destroys the service that stopped itself
        service.destroy();
    }

    @Test
    public void withoutOverlayPermissionThePlayerStays() {
        PlayActivityNewPlayer player = tapPictureInPicture(false);
        assertNull(floatServiceStarted());
        assertFalse(player.isFinishing());
        assertTrue(PlayJobs.playing().contains("/media/video/1009-"));
    }

    @Test
    public void aCachedEpisodeEndingWithoutSeasonDataGoesOnToTheNextCachedEpisode() throws Exception {
        FilmJobs.logIn("13800000001");
        FilmJobs.network(true);
        String first = cachedEpisode(1, 300711);
        String second = cachedEpisode(2, 300712);
        // the player hands over episode 1 of the cached series as it does with no season data loaded
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FloatPlayerService.class)
                .putExtra("playUrl", first).putExtra("defultPlayUrl", first).putExtra("playId", 300711)
                .putExtra("movie_type", 2).putExtra("movie_id", 1007).putExtra("mSeasonId", 20071)
                .putExtra("mTeleplayNumber", 0).putExtra("mCacheSize", 2);
        Robolectric.buildService(FloatPlayerService.class, start).create().startCommand(0, 1);
        assertTrue(PlayJobs.watchUntil(() -> first.equals(PlayJobs.playing()) && SinglePlayer.get().getState() == 3, 3000));
        // the episode plays to its end, and the window goes on to the cached episode 2
        SinglePlayer.get().seekTo((int) SinglePlayer.get().getDuration() - 1000);
        assertTrue(PlayJobs.watchUntil(() -> second.equals(PlayJobs.playing()), 5000));
        assertEquals(300712, SinglePlayer.get().getMDataSource().getPlayId());
    }

    /** An episode of the series 1007 (season 20071) cached on the device, as its address to play. */
    private static String cachedEpisode(int number, int episodeId) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), episodeId + "-480P.mp4");
        Files.write(file.toPath(), new byte[64 * 1024]);
        VideoDownloadInfo episode = new VideoDownloadInfo();
        episode.video_id = 1007;
        episode.is_type = 2;
        episode.season_id = 20071;
        episode.teleplayIndex = number;
        episode.teleplay_episode_id = episodeId;
        episode.downloadUrl = "http://127.0.0.1/media/video/" + episodeId + "-480P.mp4";
        episode.setFullDir(file.getPath());
        episode.fileSize = episode.downloadSize = file.length();
        episode.state = 4;
        assertTrue(PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(episode, true));
        return "file://" + file.getPath();
    }

    /** The intent that started the floating player's service, or null. */
    private static Intent floatServiceStarted() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (FloatPlayerService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The floating window added to the window manager, or null. */
    private static View floatingWindow() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.service_float_view) != null) {
                return view;
            }
        }
        return null;
    }
}
