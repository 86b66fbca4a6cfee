package com.belrafen.cinema.pad.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import java.util.Collections;

/**
 * Shared steps of the error-routing, push, shortcut, share and log tests: the task's top activity
 * as the system reports it, a logged-in main screen, and the screens the app starts.
 */
public final class RouteSupport {

    public static final String ALICE = "13800000001";
    public static final String BOB = "13800000002";
    public static final String ERIN = "13800000005";

    private RouteSupport() {
    }

    /** The task's top activity as getRunningTasks reports it. */
    public static void showAtTop(Activity activity) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = activity.getComponentName();
        top.baseActivity = activity.getComponentName();
        ActivityManager manager = (ActivityManager) activity.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));
    }

    /**
     * The main screen of this user: logged in through the app the first time in this process, a
     * member by the order the test pays first; later, started as the app's start leads a logged-in
     * user there (the start's own check ends the process first, so it begins behind it).
     */
    public static Activity mainOf(String phone) {
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        if (user == null || user.user_id == 0) {
            AppDriver.payMembership(phone);
            return AppDriver.logIn(AppDriver.startToLoginLanding(), phone);
        }
        if (user.user_id != 10000 + Integer.parseInt(phone.substring(6))) {
            throw new IllegalStateException("the pad is logged in as user " + user.user_id);
        }
        return AppDriver.launch(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Waits until this screen starts one of these screens (others started on the way are passed over). */
    public static Intent startedIntent(Activity from, long ms, Class<?>... wanted) {
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null
                    || (i = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
                for (Class<?> c : wanted) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
            }
            return false;
        }, ms);
        return found[0];
    }

    /** Waits until this screen starts that screen, and brings it up as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen, long ms) {
        Intent next = startedIntent(from, ms, screen);
        return next == null ? null : AppDriver.launch(screen, next);
    }

    /** Passes over the screens started so far, so that the next one followed is a new one. */
    public static void forgetStarted(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null || shadowOf(from.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Whether a dialog showing now shows this text. */
    public static boolean dialogShows(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppDriver.visibleTexts(d.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts the activity shows. */
    public static java.util.List<String> textsOf(Activity activity) {
        return AppDriver.visibleTexts(activity.getWindow().getDecorView());
    }
}
