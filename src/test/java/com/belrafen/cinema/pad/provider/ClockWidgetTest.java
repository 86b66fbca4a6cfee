/*
 * Tests the two clock widget providers the way a device's home screen drives them. Widgets are
 * created through Robolectric's shadow AppWidgetManager and sent the same enable, update and
 * disable broadcasts the system sends. Their views are then tapped, and the SplashActivity intent
 * each tap starts is checked. The daily-picture requests reaching the server are counted to test
 * the once-a-day refresh rule. mainFromStart replays the intent from a tap onto MainActivity to
 * check where the app goes after the start screen.
 */
package com.belrafen.cinema.pad.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.downloadmovie.DownloadFragment;
import com.belrafen.cinema.pad.activity.home.BrowseSupport;
import com.belrafen.cinema.pad.activity.home.HomeNewFragment;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-screen clock widgets: the daily picture from the server, the 24-hour refresh rule, the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {

    /**
     * Request log entries are compared with equals, so only entries logged in exactly this
     * method-and-path form are counted.
     */
    private static final String DAILY = "GET /api/home/get_daily_and_prevue";

    @BeforeClass
    public static void startServer() {
        BrowseSupport.server();
    }

    /** Sends a widget broadcast to the provider as the system does. */
    private static void systemSends(Class<? extends AppWidgetProvider> provider, String action, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // The explicit component means only this provider gets the broadcast, with the single
        // widget id as the system would list it.
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Runs what the provider posted in response to the broadcast before the caller looks at
        // the widget.
        AppDriver.settle(0);
    }

    /** A user adds the widget to the home screen: the system enables it and asks it to update. */
    private static View addWidget(Class<? extends AppWidgetProvider> provider, int layout) {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(provider, layout);
        // Enabling comes before the first update, as on a device. The refresh test shows that a
        // new enable is what permits another daily request.
        systemSends(provider, AppWidgetManager.ACTION_APPWIDGET_ENABLED, id);
        systemSends(provider, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
        // The view the provider last applied to this widget id, which the taps below act on.
        return shadowOf(manager).getViewFor(id);
    }

    private static long dailyRequests() {
        return AppDriver.server().requests().stream().filter(DAILY::equals).count();
    }

    /** Taps a widget view, once the widget shows its content, and returns the start screen intent it sends. */
    private static Intent tap(View widget, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // Click listeners only exist once the provider has set the widget's intents, so a tap made
        // earlier would start nothing.
        assertTrue(AppDriver.idleUntil(() -> widget.findViewById(id).hasOnClickListeners(), 10000));
        widget.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand out the intent. getNextStartedActivity removes
        // it from the queue as it returns it.
        AppDriver.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 3000);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The main screen as the start screen opens it with the widget's intent, behind its own check. */
    private static MainActivity mainFromStart(Intent start) {
        BrowseSupport.main();
        // Copying the intent keeps the widget's extras. setFlags replaces any flags the copied
        // intent carried with CLEAR_TOP alone.
        Intent main = new Intent(start).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return AppDriver.launch(MainActivity.class, main);
    }

    /** Alice on the main screen, its home loaded (which asks open widgets to update). */
    private static void main() {
        BrowseSupport.main();
        AppDriver.settle(500);
    }

    @Test
    public void dailyPictureFromTheServerOpensItsFilm() {
        main();
        View widget = addWidget(ClockWidgetProvider.class, R.layout.layout_widget);
        Intent start = tap(widget, R.id.widget_movieimg);
        // A picture tap carries both a shortcut index and the served film's id. MainActivity then
        // opens that film's detail screen with the same id.
        assertEquals(4, start.getIntExtra("SHORT_CUT_INDEX", 0));
        assertEquals(1001, start.getIntExtra("MOVIE_ID", 0));

        MainActivity main = mainFromStart(start);
        Intent detail = BrowseSupport.started(main, 10000);
        assertEquals(NewMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("MOVIE_ID", 0));
    }

    @Test
    public void updatesAtMostOnceADayUntilTheWidgetIsAddedAgain() {
        main();
        View widget = addWidget(ClockWidgetProvider.class, R.layout.layout_widget);
        // The first update has only finished once the picture is clickable. The extra settle lets
        // its request be logged before the baseline count is taken.
        assertTrue(AppDriver.idleUntil(() -> widget.findViewById(R.id.widget_movieimg).hasOnClickListeners(), 10000));
        AppDriver.settle(500);
        long afterFirst = dailyRequests();
        // addWidget returns only the view, so the widget id is looked up again from the manager.
        int id = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
                .getAppWidgetIds(new ComponentName(RuntimeEnvironment.getApplication(), ClockWidgetProvider.class))[0];
        systemSends(ClockWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
        AppDriver.settle(1000);
        // A second update on the same day sends no new daily request.
        assertEquals(afterFirst, dailyRequests());

        // Disabling and enabling the widget again, as when it is removed and re-added, lets the
        // next update ask the server again.
        systemSends(ClockWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED, id);
        systemSends(ClockWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED, id);
        systemSends(ClockWidgetProvider.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
        assertTrue(AppDriver.idleUntil(() -> dailyRequests() > afterFirst, 5000));
    }

    @Test
    public void withoutTheDailyPictureThePictureOpensThePlainStart() {
        main();
        // The finally block turns the network back on even if adding the widget throws, so later
        // steps and tests are online.
        BrowseSupport.network(RuntimeEnvironment.getApplication(), false);
        View widget;
        try {
            widget = addWidget(ClockWidgetProvider.class, R.layout.layout_widget);
            // Gives the failed daily request time to end, so the widget shows its fallback state
            // before it is tapped.
            AppDriver.settle(2000);
        } finally {
            BrowseSupport.network(RuntimeEnvironment.getApplication(), true);
        }
        Intent start = tap(widget, R.id.widget_movieimg);
        // Without a daily picture, the tap carries neither extra and the start screen opens
        // plainly.
        assertFalse(start.hasExtra("MOVIE_ID"));
        assertFalse(start.hasExtra("SHORT_CUT_INDEX"));
    }

    /** The history dialog it leads to is the launcher shortcut's (ShortcutsTest). */
    @Test
    public void historyShortcutAsksTheStartForTheHistory() {
        main();
        View widget = addWidget(ClockWidgetProvider.class, R.layout.layout_widget);
        Intent start = tap(widget, R.id.widget_history);
        // The history shortcut carries only its own shortcut index.
        assertEquals(5, start.getIntExtra("SHORT_CUT_INDEX", 0));
    }

    @Test
    public void noPictureWidgetDownloadShortcutOpensTheCacheTab() {
        main();
        addWidget(ClockNoImgWidgetProvider.class, R.layout.layout_widget_noimg);
        // It updates its widgets by component name, which the test's widget manager does not show:
        // the host shows the views the provider builds.
        Application app = RuntimeEnvironment.getApplication();
        // The provider's RemoteViews are applied into a FrameLayout parent, giving a real view
        // tree that can be tapped like the host's.
        View widget = new ClockNoImgWidgetProvider().buildView(app).apply(app, new android.widget.FrameLayout(app));
        Intent start = tap(widget, R.id.widget_noimg_download);
        assertEquals(8, start.getIntExtra("SHORT_CUT_INDEX", 0));

        MainActivity main = mainFromStart(start);
        AppDriver.settle(500);
        // The shortcut must leave the cache tab's DownloadFragment visible, and the home fragment
        // must not be visible at the same time.
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DownloadFragment && f.isVisible()));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof HomeNewFragment && f.isVisible()));
    }
}
