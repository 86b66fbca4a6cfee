/*
 * Tests the pad's young (parental) mode end to end in Robolectric, against a test server started
 * once for the class where the CAROL account is a member: the mode choice after login, opening
 * young mode from the mine tab's settings, leaving it with the password the server holds, and
 * changing that password. The screen helpers build on each other: youngHome reaches the young
 * home, exitScreen goes on from there to the exit password screen, and updateScreen goes on to the
 * change-password screen. follow turns whatever intent a screen started into the next running
 * activity. Each test then checks the IS_YOUNG_MODEL flag in SPUtils.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.forgetStarted;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.lastToast;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.mineTab;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.pass;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.startedBy;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.textsOf;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.YoungModelHomeNewActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.AccountDriver;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Carol's young (parental) mode: her password 1234 is kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class YoungModeTest {

    private static final String CAROL = "13800000003";

    /**
     * Runs once for the class, so the server and the paid membership are shared by every test
     * below.
     */
    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Carol is a member by an order the test pays.
        AppDriver.payMembership(CAROL);
    }

    @Test
    public void thePadOffersTheModesAndTheStandardOneKeepsTheMainScreen() {
        Activity main = AccountDriver.loggedIn(CAROL, MainActivity.class);
        // Clearing the reminder flag first means the true value read at the end can only come from
        // the standard-mode tap.
        SPUtils.getInstance().saveBoolean("REMINDER_YOUNG_MODEL", false);
        // Once the account's devices are checked, the pad asks which mode to use.
        assertTrue(waitFor(() -> startedBy(main) != null
                && startedBy(main).getComponent().getClassName().equals(YoungSelectModelActivity.class.getName()), 10000));
        // The choice screen is brought up with the exact intent the main screen started, as the
        // system would.
        Activity select = AppDriver.launch(YoungSelectModelActivity.class, startedBy(main));
        assertTrue(waitFor(() -> textsOf(select).contains("青少年模式：只看适合儿童的内容，需设置家长密码"), 10000));
        // Choosing standard mode sends the pad back to MainActivity with young mode off and the
        // reminder flag set.
        select.findViewById(R.id.ll_standard_model).performClick();
        assertEquals(MainActivity.class.getName(), startedBy(select).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"));
        assertTrue(SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL"));
    }

    @Test
    public void openingYoungModeLeadsToTheYoungHome() {
        Activity youngHome = youngHome();
        assertTrue(youngHome instanceof YoungModelHomeNewActivity);
        assertTrue(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"));
    }

    @Test
    public void leavingYoungModeNeedsTheServersPassword() {
        Activity exit = exitScreen();
        // type only sets the text, so the screen must check four digits as they are entered; no
        // confirm button is tapped.
        type(exit, "0000");
        assertTrue(waitFor(() -> "密码错误，请重新输入".equals(lastToast()), 10000));
        // A wrong password keeps the exit screen open and young mode on.
        assertFalse(exit.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"));

        // The same screen is reused: entering the correct digits now finishes it and turns young
        // mode off.
        type(exit, "1234");
        assertTrue(waitFor(exit::isFinishing, 10000));
        assertEquals(MainActivity.class.getName(), startedBy(exit).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndTwoMatchingEntries() {
        Activity update = updateScreen();
        // The old password is checked first, and 4321 is refused like the wrong 0000 in the exit
        // test.
        type(update, "4321");
        assertTrue(waitFor(() -> "密码错误，请重新输入".equals(lastToast()), 10000));
        type(update, "1234");
        Activity setting = follow(update);
        type(setting, "5678");
        Activity sure = follow(setting);
        type(sure, "5679");
        // The mismatch message is read without waiting, so comparing the two new entries happens
        // on the screen itself, before any answer from the server.
        assertTrue(sure.findViewById(R.id.tv_pwd_diff).isShown());
        type(sure, "5678");
        // The new password is stored, and the pad leaves young mode for the main screen.
        assertTrue(waitFor(sure::isFinishing, 10000));
        // Confirming a new password also leaves young mode, like a successful exit.
        assertEquals(MainActivity.class.getName(), startedBy(sure).getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"));

        // The server now takes 5678 as the old password (and the password goes back to 1234).
        Activity again = updateScreen();
        // Changing back to 1234 restores the value that the exit test types, so the tests do not
        // depend on their order.
        type(again, "5678");
        Activity newSetting = follow(again);
        type(newSetting, "1234");
        Activity newSure = follow(newSetting);
        type(newSure, "1234");
        assertTrue(waitFor(newSure::isFinishing, 10000));
    }

    /** Settings of the mine tab, young-mode entry, open: the server knows Carol's password, so the young home opens. */
    private static Activity youngHome() {
        MainActivity main = mineTab(CAROL);
        main.findViewById(R.id.rl_setting).performClick();
        AppDriver.shownDialog().findViewById(R.id.ll_young_model).performClick();
        Activity entry = follow(main);
        // Opening young mode goes through the same entry screen that the exit path reaches below,
        // using the same button.
        assertTrue(entry instanceof NoOpenYoungModelActivity);
        entry.findViewById(R.id.btn_open_young_model).performClick();
        return follow(entry);
    }

    /** From the young home's exit button to the password screen. */
    private static Activity exitScreen() {
        Activity home = youngHome();
        // The exit button can appear after the home has loaded, so the test waits for it to exist
        // and be shown.
        assertTrue(waitFor(() -> home.findViewById(R.id.view_home_title_exit_teenager) != null
                && home.findViewById(R.id.view_home_title_exit_teenager).isShown(), 10000));
        home.findViewById(R.id.view_home_title_exit_teenager).performClick();
        Activity entry = follow(home);
        // If the wrong screen opens, the message lists its texts.
        assertTrue(textsOf(entry).toString(), entry instanceof NoOpenYoungModelActivity);
        entry.findViewById(R.id.btn_open_young_model).performClick();
        Activity exit = follow(entry);
        assertTrue(exit instanceof ExitYoungModelSurePwdActivity);
        return exit;
    }

    private static Activity updateScreen() {
        Activity exit = exitScreen();
        exit.findViewById(R.id.tv_exit_update_pwd).performClick();
        Activity update = follow(exit);
        assertTrue(update instanceof UpdatePwdActivity);
        return update;
    }

    /** The screen the activity starts next, as the system brings it up. */
    private static Activity follow(Activity from) {
        // The result of the wait is not checked. If nothing has started within 10 s, next is null
        // and reading its component throws.
        waitFor(() -> startedBy(from) != null, 10000);
        Intent next = startedBy(from);
        // Forgetting the intent makes a later follow on the same screen wait for a new start
        // instead of returning this one again.
        forgetStarted(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity screen = AppDriver.launch(type, next);
            // The user reads the screen before tapping (taps within a second of the last are dropped).
            pass(1100);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every password screen here uses the same field id, so this one helper types on all of them.
     */
    private static void type(Activity screen, String digits) {
        ((EditText) screen.findViewById(R.id.et_teenager_pwd)).setText(digits);
    }
}
