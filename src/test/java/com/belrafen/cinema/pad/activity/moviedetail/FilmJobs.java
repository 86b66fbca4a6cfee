package com.belrafen.cinema.pad.activity.moviedetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.DrawnText;
import com.belrafen.cinema.pad.view.LimitLineTextView;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * What the film-job tests share: a user of the server's data logged in through the app's own
 * login, the detail screen opened as its starters open it, and looking things up on screen.
 */
public final class FilmJobs {

    private static String loggedInPhone;

    private FilmJobs() {
    }

    /**
     * Logs this user in unless already: the first time in a process from the app's first start,
     * later from the login landing page that logging out leads to.
     */
    public static void logIn(String phone) {
        AppDriver.server();
        if (phone.equals(loggedInPhone) && LoginUserManager.getInstance().getUserInfo() != null) {
            return;
        }
        Activity landing = loggedInPhone == null ? AppDriver.startToLoginLanding()
                : AppDriver.launch(MultifunctionActivity.class, new Intent());
        AppDriver.logIn(landing, phone);
        loggedInPhone = phone;
    }

    /** The detail screen as the home page opens it (IntentUtil.jumpMovieDetailAndCommentActivity). */
    public static NewMovieDetailActivity openDetail(int movieId, int movieType) {
        Intent intent = new Intent();
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", "-89");
        intent.putExtra("MOVIE_POSITION", "0");
        intent.putExtra("FROM_PAGE_CODE", "X3");
        onTop(NewMovieDetailActivity.class);
        NewMovieDetailActivity detail = AppDriver.launch(NewMovieDetailActivity.class, intent);
        // the screen is ready once its tabs are laid out (or it gave up on a film it could not load)
        until(() -> detail.isFinishing() || detail.movieDetail != null && detail.commentResult != null
                && ((TabLayout) detail.findViewById(R.id.detail_tablayout)).getTabCount() > 0, 10000);
        return detail;
    }

    /**
     * Runs the main looper, with the app's clock moving on in small steps and the network threads
     * going on, until the condition holds.
     */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.interrupted();
            LockSupport.parkNanos(5_000_000L);
        }
        return true;
    }

    /**
     * The intent the detail screen's play button puts together for the film it shows once its
     * integrity check passes (NewMovieDetailActivity.onClick, R.id.rl_detail_poster).
     */
    public static Intent playIntent(NewMovieDetailActivity detail) {
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", detail.movieDetail.movie_id);
        if (detail.movieType == 2 && detail.currentSeason != null) {
            bundle.putInt("VIDEO_PLAY_SEASON_ID", detail.currentSeason.movie_id);
            bundle.putInt("VIDEO_PLAY_PLAY_NUM", detail.episodeIndex);
        }
        bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", detail.movieDetail);
        bundle.putString("CATEGORY_ID", detail.categoryId);
        bundle.putString("CATEGORY_OUTSIDE_ID", detail.categoryOutsideId);
        bundle.putString("FROM_PAGE_CODE", "X25");
        bundle.putString("GOODS_KEY", detail.movieDetail.goods_key);
        bundle.putBoolean("IS_SEED_PAY", detail.isSeedPay);
        bundle.putBoolean("IS_R_PAY", detail.isRPay);
        bundle.putString("DETAIL_TRAILLER_ID", detail.movieDetail.trailler_id);
        bundle.putString("MOVIE_NAME", detail.movieDetail.movie_name);
        Class<?> player = detail.movieDetail.seed_movie_status_int == 1 && detail.movieDetail.exchange_status_int != 1
                ? VodPlayActivity.class : PlayActivityNewPlayer.class;
        return new Intent(detail, player).putExtras(bundle);
    }

    /** The device is on Wi-Fi (true) or on mobile data (false), as a tablet at home or out is. */
    public static void network(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps the detail screen's tab that reads this title (the comments tab carries a count beside it). */
    public static void openTab(NewMovieDetailActivity detail, String title) {
        View tab = find(detail.findViewById(R.id.detail_tablayout), v -> v.getId() == R.id.detail_tab_text
                && title.equals(((TextView) v).getText().toString()));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppDriver.settle(300);
    }

    /**
     * Has the system report this activity as the top of the running task, as a device does for
     * the screen in front (the app's base screens ask before acting on a broadcast).
     */
    public static void onTop(Class<? extends Activity> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** The texts a user sees in a view tree, with those the app's views draw themselves. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText())
                : view instanceof LimitLineTextView ? DrawnText.of((LimitLineTextView) view) : null;
        if (text != null && text.trim().length() > 0) {
            texts.add(text.trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits until the texts on screen include this one. */
    public static boolean shows(View root, String text) {
        return until(() -> texts(root).contains(text), 10000);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the latest toast reads this. */
    public static boolean toasted(String text) {
        return AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The intent of the next activity of this class the app starts, waiting for it; null if none. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null
                    || (i = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /** The first view under root that passes the test, depth first. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
