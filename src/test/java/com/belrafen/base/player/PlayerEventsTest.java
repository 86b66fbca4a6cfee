package com.belrafen.base.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.IPlayer;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.base.player.receiver.BaseCover;
import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.player.DataProviderFactory;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The player framework as the app's single player drives it: the player's events reach the covers
 * laid over the video, and a cover's requests reach the player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {

    /** A cover as the app's covers are: it hears the player and asks it to pause. */
    static final class ProbeCover extends BaseCover implements OnTimerUpdateListener {
        final List<Integer> events = new CopyOnWriteArrayList<>();
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        volatile int duration;

        ProbeCover(Context context) {
            super(context);
        }

        @Override
        protected View onCreateCoverView(Context context) {
            return new View(context);
        }

        @Override
        public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
            this.duration = duration;
        }

        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            events.add(eventCode);
        }

        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            errors.add(eventCode);
        }

        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
        }
    }

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    private ProbeCover coverOnAScreen() {
        // The app sets up its player library once the user agreed to the terms at the start.
        FoundationSupport.started();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        screen.setContentView(container);
        ProbeCover cover = new ProbeCover(screen);
        SinglePlayer.INSTANCE.addReceiver("probe", cover);
        SinglePlayer.INSTANCE.attachContainer(container, true);
        // The cover's view lies over the video in the screen's container.
        View parent = cover.getView();
        while (parent != null && parent != container) {
            parent = (View) parent.getParent();
        }
        assertSame(container, parent);
        return cover;
    }

    @After
    public void release() {
        SinglePlayer.INSTANCE.stop();
        SinglePlayer.INSTANCE.clearReceivers();
    }

    @Test
    public void providedSourcePlaysAndItsEventsReachTheCoverWhichCanPauseIt() {
        ProbeCover cover = coverOnAScreen();
        DataSourcePad source = new DataSourcePad();
        source.setData("http://127.0.0.1:" + AppDriver.server().getHttpPort() + "/media/video/1-hd.mp4");
        SinglePlayer.INSTANCE.play(source, DataProviderFactory.MOVIE_ID_TYPE);

        assertTrue(FoundationSupport.waitFor(() -> cover.duration > 0, 5000));
        assertTrue(cover.events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS));
        assertTrue(cover.events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_START));
        assertEquals(IPlayer.STATE_STARTED, SinglePlayer.INSTANCE.getState());

        cover.requestPause(null);
        assertTrue(FoundationSupport.waitFor(() -> cover.events.contains(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE), 2000));
        assertEquals(IPlayer.STATE_PAUSED, SinglePlayer.INSTANCE.getState());
    }

    @Test
    public void sourceThePlayerCannotOpenReachesTheCoverAsAnError() {
        ProbeCover cover = coverOnAScreen();
        DataSourcePad source = new DataSourcePad();
        source.setData("no-scheme/index.m3u8");
        SinglePlayer.INSTANCE.play(source, DataProviderFactory.NULL_TYPE);

        assertTrue(FoundationSupport.waitFor(() -> !cover.errors.isEmpty(), 5000));
        assertEquals(IPlayer.STATE_ERROR, SinglePlayer.INSTANCE.getState());
    }
}
