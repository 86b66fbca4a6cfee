package com.belrafen.cinema.pad.activity;

import static com.belrafen.cinema.pad.activity.RouteSupport.ALICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.collect.MovieCollectActivity;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseEntity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Server-driven error handling and routing: an error code in a server answer becomes a broadcast
 * that the screen on top turns into a route, a dialog or a jump; RouterActivity maps each route
 * code to its screen; a film the server no longer has ends on the "no longer available" page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRoutingTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void trackTop() {
        AppDriver.trackTopActivity();
    }

    /** The app handles one error every few seconds at most: a test provoking one waits for that window. */
    private static void errorWindowPassed() {
        AppDriver.idleUntil(() -> System.currentTimeMillis() - PumpkinGlobal.getInstance().mCallbackLastTime > 5500, 7000);
        // Screens count their own jump window on the time since boot, which the looper clock
        // stands for here.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
    }

    /** RouterActivity as a screen's jumpRouterActivity starts it. */
    private static RouterActivity route(String key, String id, String from) {
        Intent intent = new Intent().putExtra("TO_KEY", key).putExtra("ROUTER_BEFORE_ACTIVITY_NAME", from);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return AppDriver.launch(RouterActivity.class, intent);
    }

    /** A server answer with this code, as the app's converter hands it to the request's callback. */
    private static void answer(String json) {
        answer(json, BaseEntity.class);
    }

    private static <T extends BaseEntity> void answer(String json, Class<T> entity) {
        new ObserverCallback<T>() {
            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onSuccess(T result) {
            }
        }.onNext(new Gson().fromJson(json, entity));
    }

    @Test
    public void sessionTheServerForgotSendsTheUserBackToLogin() throws Exception {
        RouteSupport.mainOf(ALICE);
        errorWindowPassed();
        // The server forgets every session; the next main screen's requests carry a dead one.
        AppDriver.server().reset();
        Activity main = AppDriver.launch(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        Intent landing = RouteSupport.startedIntent(main, 10000, MultifunctionActivity.class);
        assertNotNull(landing);
        assertTrue(landing.getBooleanExtra("SESSION_ERROR", false));
        assertTrue(main.isFinishing());
        Activity page = AppDriver.launch(MultifunctionActivity.class, landing);
        assertTrue(AppDriver.idleUntil(() -> page.getString(R.string.session_error).equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Logging in again gives the pad a session the server knows (the server that started over
        // has Alice's membership only once the test pays it again).
        RouteSupport.forgetStarted(page);
        AppDriver.payMembership(ALICE);
        assertTrue(AppDriver.logIn(page, ALICE) instanceof MainActivity);
    }

    @Test
    public void routeCodesOpenTheirScreens() {
        RouteSupport.mainOf(ALICE);
        Intent detail = RouteSupport.startedIntent(route("2", "1001", "MainActivity"), 2000, NewMovieDetailActivity.class);
        assertEquals(1001, detail.getIntExtra("MOVIE_ID", 0));
        assertNotNull(RouteSupport.startedIntent(route("3", null, "MainActivity"), 2000, MessageActivity.class));
        assertNotNull(RouteSupport.startedIntent(route("69", null, "MainActivity"), 2000, MovieCollectActivity.class));
        assertEquals(3, RouteSupport.startedIntent(route("63", null, "MainActivity"), 2000, MainActivity.class).getIntExtra("TO_KEY", -1));
        assertNotNull(RouteSupport.startedIntent(route("900001", null, "MainActivity"), 2000, NewExpireActivity.class));
        assertNotNull(RouteSupport.startedIntent(route("900010", null, "MainActivity"), 2000, AlreadyWrittenOffActivity.class));
        String page = AppDriver.server().apiBaseUrl().replace("/v5.0/", "/h5/activity?id=1");
        assertEquals(page, RouteSupport.startedIntent(route("41", page, "MainActivity"), 2000, NewWebViewActivity.class).getStringExtra("WEB_H5"));
        // A code the app does not know opens the error-code page, and so does a route with nothing to open.
        RouterActivity unknown = route("123456", null, "MainActivity");
        assertNotNull(RouteSupport.startedIntent(unknown, 2000, WebViewActivity.class));
        RouterActivity nothing = route("730004", null, "MainActivity");
        assertEquals(PumpkinBaseActivity.DEAL_ERROR_RESULT_CODE_INT, shadowOf(nothing).getResultCode());
        assertNull(RouteSupport.startedIntent(nothing, 500, Activity.class));
    }

    @Test
    public void mainPageRouteOpensItsTab() {
        RouteSupport.mainOf(ALICE);
        Intent toCache = RouteSupport.startedIntent(route("63", null, "MainActivity"), 2000, MainActivity.class);
        MainActivity main = AppDriver.launch(MainActivity.class, toCache);
        assertTrue(main.findViewById(R.id.ll_main_cache).isShown());
        assertTrue(AppDriver.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("DownloadFragment") && f.isVisible()), 5000));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f.getClass().getSimpleName().equals("HomeNewFragment") && f.isVisible()));
    }

    @Test
    public void dialogCodeShowsTheServersMessageAndLogsOutOnConfirm() {
        Activity main = RouteSupport.mainOf(ALICE);
        errorWindowPassed();
        // Handling "03": a one-button dialog with the server's text, then log out.
        answer("{\"error_code\":\"131503000000\",\"error_info\":\"账号存在风险，请重新登录\"}");
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null, 3000));
        Dialog dialog = AppDriver.shownDialog();
        assertTrue(AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("账号存在风险，请重新登录"));
        dialog.findViewById(R.id.tv_enter_one_button).performClick();
        assertNotNull(RouteSupport.startedIntent(main, 3000, MultifunctionActivity.class));
        assertNull(LoginUserManager.getInstance().getUserInfo());
    }

    @Test
    public void loginJumpCodesLeadToLoginOrRenewal() {
        Activity main = RouteSupport.mainOf(ALICE);
        errorWindowPassed();
        // 25009 on the user's own data: the account must log in again.
        answer("{\"error_code\":\"25009\",\"error_info\":\"请重新登录\"}");
        assertNull("only a user answer carries 25009's jump", RouteSupport.startedIntent(main, 1000, MultifunctionActivity.class));
        answer("{\"error_code\":\"25009\",\"error_info\":\"请重新登录\"}", UserResult.class);
        assertNotNull(RouteSupport.startedIntent(main, 3000, MultifunctionActivity.class));
        errorWindowPassed();
        // 99999 on any other answer: the membership has run out.
        answer("{\"error_code\":\"99999\",\"error_info\":\"会员已过期\"}");
        assertNotNull(RouteSupport.startedIntent(main, 3000, NewExpireActivity.class));
    }

    @Test
    public void filmTheServerNoLongerHasShowsItsPage() {
        RouteSupport.mainOf(ALICE);
        errorWindowPassed();
        NewMovieDetailActivity detail = RouteSupport.follow(route("1", "999", "MainActivity"), NewMovieDetailActivity.class, 2000);
        NoMovieExistActivity gone = RouteSupport.follow(detail, NoMovieExistActivity.class, 10000);
        assertNotNull(gone);
        assertTrue(detail.isFinishing());
        assertTrue(RouteSupport.textsOf(gone).contains(gone.getString(R.string.movie_not_exist)));
        gone.findViewById(R.id.close_image_view).performClick();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void filmGoneRouteClosesTheScreenThatAsked() {
        RouteSupport.mainOf(ALICE);
        NewMovieDetailActivity detail = AppDriver.launch(NewMovieDetailActivity.class, new Intent().putExtra("MOVIE_ID", 1001));
        RouterActivity router = route("900008", null, "NewMovieDetailActivity");
        assertNotNull(RouteSupport.startedIntent(router, 2000, NoMovieExistActivity.class));
        assertTrue(AppDriver.idleUntil(detail::isFinishing, 2000));
    }
}
