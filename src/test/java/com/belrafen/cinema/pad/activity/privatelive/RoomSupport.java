package com.belrafen.cinema.pad.activity.privatelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screening hall and room tests: a logged-in user, finding what a user sees, other users' acts. */
public final class RoomSupport {

    public static final String ALICE = "13800000001";
    public static final String BOB = "13800000002";
    public static final String CAROL = "13800000003";
    public static final String FRANK = "13800000006";
    public static final String FRANKS_ROOM = "room-10006";

    private RoomSupport() {
    }

    /**
     * The main screen of this user: logged in through the app the first time in this process;
     * later, as the app's start leads a logged-in user there (the start's own check ends the
     * process first, so it begins behind it).
     */
    public static Activity mainOf(String phone) {
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        if (user == null || user.user_id == 0) {
            return AppDriver.logIn(AppDriver.startToLoginLanding(), phone);
        }
        if (user.user_id != userIdOf(phone)) {
            throw new IllegalStateException("the pad is logged in as user " + user.user_id);
        }
        return AppDriver.launch(MainActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** The id the server's data gives the user with this phone (13800000006 is 10006). */
    public static int userIdOf(String phone) {
        return 10000 + Integer.parseInt(phone.substring(6));
    }

    /** The shown text view whose text is exactly this one, or null. */
    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView shownText(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the activity shows this text. */
    public static boolean waitForText(Activity activity, String text, long ms) {
        return AppDriver.idleUntil(() -> shownText(activity, text) != null, ms);
    }

    /** Taps the view, or the nearest of its parents that reacts to taps, as a finger on it would. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Waits until this screen starts one of these screens (others it starts on the way are passed over), without bringing it up. */
    public static Intent startedIntent(Activity from, long ms, Class<?>... wanted) {
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null
                    || (i = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
                for (Class<?> c : wanted) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                        next[0] = i;
                        return true;
                    }
                }
            }
            return false;
        }, ms);
        return next[0];
    }

    /** Waits until this screen starts that screen (others started on the way are passed over), and brings it up as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> screen, long ms) {
        Intent next = startedIntent(from, ms, screen);
        return next == null ? null : AppDriver.launch(screen, next);
    }

    /** The text of the latest toast once one with this text shows. */
    public static boolean waitForToast(String text, long ms) {
        return AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), ms);
    }

    /** What another user does from their own device, as the server answers it. */
    public static JsonObject actAs(String phone, String method, String path, String params, String jsonBody) {
        return JsonParser.parseString(AppDriver.server().callAs(phone, method, path, params, jsonBody)).getAsJsonObject();
    }

    /** The ids of the users the server has in the room now. */
    public static String membersOf(String channelId) {
        JsonObject answer = actAs(ALICE, "GET", "pumpkin_online/get_online_users_v2", "channel_id=" + channelId, null);
        StringBuilder ids = new StringBuilder();
        if (answer.has("content") && answer.get("content").isJsonObject()) {
            answer.getAsJsonObject("content").getAsJsonArray("data").forEach(u -> ids.append(u.getAsJsonObject().get("user_id").getAsString()).append(' '));
        }
        return ids.toString().trim();
    }
}
