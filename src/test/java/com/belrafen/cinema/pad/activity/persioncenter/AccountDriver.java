package com.belrafen.cinema.pad.activity.persioncenter;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the account screens (mine tab, settings, renewal, expiry, young mode, lab, device limit):
 * logs a user of the server's data in, and lets the app's clock run with the wall clock, so its
 * timers, frames and delayed messages come as on a device while network answers arrive.
 */
public final class AccountDriver {

    private AccountDriver() {
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return AppDriver.waitFor(condition, timeoutMs);
    }

    /** Lets the given time pass for the app. */
    public static void pass(long ms) {
        waitFor(() -> false, ms);
    }

    /**
     * The screen a user of the server's data reaches: a real login when nobody is logged in, else
     * the screen as the login starts it. Each test class stays with one user.
     */
    public static Activity loggedIn(String phone, Class<? extends Activity> screen) {
        AppDriver.trackTopActivity();
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        if (user == null) {
            forgetStarted(null);
            return AppDriver.logIn(AppDriver.startToLoginLanding(), phone);
        }
        if (!phone.equals(user.user_phone_noscreat)) {
            throw new IllegalStateException("logged in as " + user.user_phone_noscreat);
        }
        // Answers still on their way to the screens before land first.
        pass(500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return AppDriver.launch(screen, intent);
    }

    /** The main screen of the user, with the mine tab open and filled from the server. */
    public static MainActivity mineTab(String phone) {
        MainActivity main = (MainActivity) loggedIn(phone, MainActivity.class);
        main.findViewById(R.id.ll_main_mine).performClick();
        waitFor(() -> {
            TextView vipDate = main.findViewById(R.id.text_vip_end_date);
            return vipDate != null && vipDate.length() > 0 && vipDate.isShown();
        }, 10000);
        // What the main screen started on its own (a mode prompt after the device check...) is not
        // the tab's doing.
        pass(500);
        forgetStarted(main);
        return main;
    }

    public static List<String> textsOf(Activity activity) {
        return AppDriver.visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> textsOf(Dialog dialog) {
        return AppDriver.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The dialog fragment showing on the activity, if any. */
    public static DialogFragment shownDialogFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The activity intent the screen started last, without taking it. */
    public static Intent startedBy(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent != null ? intent : shadowOf(activity.getApplication()).peekNextStartedActivity();
    }

    /** Takes the activity intents the screen has started so far. */
    public static void forgetStarted(Activity activity) {
        while (activity != null && shadowOf(activity).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // taken
        }
    }

    /** Logs 40 more devices in for the user, more than a page (30) of the device list holds. */
    public static List<String> addDevices(String phone) {
        List<String> added = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            added.add("tv-more-" + i);
            AppDriver.server().callAs(phone, "POST", "screen/screen_login", "device_id=tv-more-" + i, null);
        }
        return added;
    }

    /** Logs the given devices of the user out again. */
    public static void removeDevices(String phone, List<String> added) {
        AppDriver.server().callAs(phone, "POST", "user/del_equipments", null,
                "{\"del_type\":0,\"device_id_list\":[\"" + String.join("\",\"", added) + "\"]}");
    }

    /**
     * Scrolls a device list to its end until the pages after the first two have come, removes a
     * row near the end, and checks that the list lost that row and no failure was shown.
     */
    public static void removeARowOfALaterPage(RecyclerView devices) {
        for (int page = 1; page <= 2; page++) {
            int rows = devices.getAdapter().getItemCount();
            devices.smoothScrollToPosition(rows - 1);
            assertTrue(waitFor(() -> devices.getAdapter().getItemCount() > rows, 10000));
        }
        int rows = devices.getAdapter().getItemCount();
        devices.scrollToPosition(rows - 1);
        assertTrue(waitFor(() -> rowWithButton(devices) != null, 5000));
        rowWithButton(devices).findViewById(R.id.btn_remove_equipment).performClick();
        AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == rows - 1, 10000));
        assertNotEquals(devices.getContext().getString(R.string.remove_fail), lastToast());
    }

    /** The last row shown that offers its remove button. */
    private static View rowWithButton(RecyclerView list) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View button = list.getChildAt(i).findViewById(R.id.btn_remove_equipment);
            if (button != null && button.isShown()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
