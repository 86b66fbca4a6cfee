/*
 * Robolectric tests of Alice's person centre, run against the test server. A membership order is
 * paid once per class. AccountDriver reaches the screens: mineTab logs in (or relaunches
 * MainActivity) and waits for the mine tab to fill. openProfile and openSettings open the profile
 * screen and the settings dialog from there. Each test acts through clicks and checks the server's
 * records, toasts, visible texts and recorded intents. Tests that change the nickname or devices
 * put them back, because later tests expect "Alice" and her original device list.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.lastToast;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.mineTab;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.startedBy;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.textsOf;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.FeedbackDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.MySettingDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.activity.youngmodel.NoOpenYoungModelActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.zxing.app.CaptureActivity;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.common.view.library.wheelview.WheelView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The person centre of Alice (a member by an order the test pays): the mine tab, profile, settings, feedback, about us, renewal. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {

    /**
     * Phone number of the server's user Alice, whose user id is 10001.
     */
    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        // Starts the shared server; the membership order is paid once for all tests of the class.
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    @Before
    public void noTapYet() {
        // Runs before each test, so no tap recorded by an earlier test can make the app ignore the
        // first click of this one.
        AppDriver.forgetLastTap();
    }

    @Test
    public void mineTabShowsTheAccountFromTheServer() {
        MainActivity main = mineTab(ALICE);
        // Masked phone, level and points as the server returns them; the current texts become the
        // failure message.
        assertTrue(textsOf(main).toString(), waitFor(() -> textsOf(main).containsAll(Arrays.asList("138****0001", "LV5", "500")), 5000));
        // Alice is a member for the month the test paid (or longer, once renewed).
        String vipDate = ((TextView) main.findViewById(R.id.text_vip_end_date)).getText().toString();
        // Both values start with an ISO yyyy-MM-dd date, so string order equals date order. The "
        // 到期" suffix makes a date equal to today plus 31 days compare greater, so it passes.
        assertTrue(vipDate, vipDate.endsWith(" 到期") && vipDate.compareTo(LocalDate.now().plusDays(31).toString()) >= 0);
        // The activities banner and the lab entry are switched on by the server.
        assertTrue(waitFor(() -> main.findViewById(R.id.layout_activity).isShown() && main.findViewById(R.id.rl_lab).isShown(), 5000));
    }

    @Test
    public void profileEditStoresTheNicknameOnTheServer() {
        Activity profile = openProfile();
        // The gender label shows what the server stores for Alice.
        assertEquals("女", ((TextView) profile.findViewById(R.id.txt_gender)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("Alicia");
        // txt_right is the save action; the profile only finishes once the server accepts the new
        // name.
        profile.findViewById(R.id.txt_right).performClick();
        assertTrue(waitFor(profile::isFinishing, 10000));
        // The mine tab reads the account again from the server.
        MainActivity main = mineTab(ALICE);
        assertTrue(waitFor(() -> "Alicia".equals(((TextView) main.findViewById(R.id.text_user_name)).getText().toString()), 5000));

        // The mine tab's own profile dialog (the user's name) saves it back.
        main.findViewById(R.id.ll_user_info).performClick();
        Dialog dialog = AppDriver.shownDialog();
        // The dialog's save is filtered like the profile's: a click within 500 ms of the last one
        // is dropped.
        AccountDriver.pass(600);
        ((EditText) dialog.findViewById(R.id.edit_update_nickname)).setText("Alice");
        dialog.findViewById(R.id.btn_save_personal_info).performClick();
        assertTrue(waitFor(() -> !dialog.isShowing(), 10000));
        // Setting the name back to "Alice" keeps the tests that expect it valid, whatever order
        // they run in.
        assertTrue(waitFor(() -> "Alice".equals(((TextView) main.findViewById(R.id.text_user_name)).getText().toString()), 5000));
    }

    @Test
    public void birthdayWheelOffersTheTwentyNinthOfFebruaryInALeapYear() {
        Activity profile = openProfile();
        TextView birthday = profile.findViewById(R.id.txt_birthday);
        // Alice was born on 1992-04-01, and 1992 is a leap year.
        assertTrue(waitFor(() -> "1992-04-01".equals(birthday.getText().toString()), 5000));
        birthday.performClick();
        // The wheel items count from zero: month item 1 is "02" and day item 28 is "29", giving
        // 1992-02-29.
        Dialog wheel = AppDriver.shownDialog();
        ((WheelView) wheel.findViewById(R.id.month)).setCurrentItem(1);
        ((WheelView) wheel.findViewById(R.id.day)).setCurrentItem(28);
        wheel.findViewById(R.id.txt_confirm).performClick();
        // The date is only set in the field, not saved; the profile is left unsaved.
        assertEquals("1992-02-29", birthday.getText().toString());
    }

    @Test
    public void profileKeepsTheEditOpenWhenTheServerRefusesTheNickname() {
        Activity profile = openProfile();
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("Alice的一个非常非常非常长的昵称");
        // The name is longer than 16 characters, so the server refuses it and the app shows the
        // server's own message.
        profile.findViewById(R.id.txt_right).performClick();
        assertTrue(lastToast(), waitFor(() -> "昵称需为1到16个字".equals(lastToast()), 10000));
        // On refusal the profile stays open with the edit in place.
        assertFalse(profile.isFinishing());
        // The server kept the old nickname.
        MainActivity main = mineTab(ALICE);
        // A fresh load from the server still shows the old name.
        assertTrue(waitFor(() -> "Alice".equals(((TextView) main.findViewById(R.id.text_user_name)).getText().toString()), 5000));
    }

    @Test
    public void pointsMallOpensTheUsersPointsPage() {
        MainActivity main = mineTab(ALICE);
        main.findViewById(R.id.rl_user_points).performClick();
        Intent web = startedBy(main);
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The points page is addressed by Alice's server user id.
        assertTrue(web.getStringExtra("WEB_H5").endsWith("points?user_id=10001"));
    }

    @Test
    public void scanningATvCodeLogsTheTvIn() {
        MainActivity main = mineTab(ALICE);
        // With camera permission already granted, the scan button starts the scanner for a result
        // instead of asking for permission.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.rl_scan).performClick();
        // Robolectric records the request but runs no scanner; the result is fed back below with
        // receiveResult.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner returns what the camera read from the TV's code.
        int before = AppDriver.server().tvLogins().size();
        // A fresh login code, as the server would put it on a TV.
        String code = AppDriver.server().tvLoginQr(0);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertTrue(waitFor(() -> AppDriver.server().tvLogins().size() == before + 1, 10000));
        // The new TV login belongs to user 10001, Alice.
        assertEquals("10001", AppDriver.server().tvLogins().get(before)[0]);
        // The same code again is used up: the server refuses it, and the app says why.
        main.findViewById(R.id.rl_scan).performClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertTrue(lastToast(), waitFor(() -> "二维码已失效，请在电视上刷新后重新扫码".equals(lastToast()), 10000));
        // A code the TV has shown longer than a login code lives (ten minutes) is refused as well:
        // the app says so, and the TV stays logged out.
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.rl_scan).performClick();
        Intent late = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(late, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", AppDriver.server().tvLoginQr(11)));
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        // Either refusal message is accepted for the outdated code.
        assertTrue(lastToast(), Arrays.asList("扫码登录失败，请重试", "二维码已失效，请在电视上刷新后重新扫码").contains(lastToast()));
        // Neither refused code created a TV login.
        assertEquals(before + 1, AppDriver.server().tvLogins().size());
    }

    @Test
    public void settingsListAndRemoveTheAccountsDevices() {
        MySettingDialog settings = openSettings();
        settings.findViewById(R.id.ll_account_safe).performClick();
        settings.findViewById(R.id.ll_equipments_manager).performClick();
        RecyclerView devices = settings.findViewById(R.id.recycler_equipments);
        // The list loads from the server, so the test waits for the TV's row to appear.
        assertTrue(waitFor(() -> textsOf(settings).contains("客厅电视"), 10000));
        // The TV is removed; this pad (the current device) cannot be.
        View tvRow = rowWithText(devices, "客厅电视");
        tvRow.findViewById(R.id.btn_remove_equipment).performClick();
        // text_retry is the confirm button of the removal dialog.
        AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
        assertTrue(waitFor(() -> !textsOf(settings).contains("客厅电视"), 10000));
        // Reopened, the list comes from the server again, without the TV.
        MySettingDialog again = openSettings();
        again.findViewById(R.id.ll_account_safe).performClick();
        again.findViewById(R.id.ll_equipments_manager).performClick();
        // "本机" marks this device's row; once it shows, the list has loaded, and the TV must be
        // absent.
        assertTrue(waitFor(() -> textsOf(again).contains("本机"), 10000));
        assertFalse(textsOf(again).contains("客厅电视"));
    }

    /** Alice has more devices than a page (30) holds: she removes one that a later page brought. */
    @Test
    public void settingsRemoveADeviceOfALaterPage() {
        MySettingDialog settings = openSettings();
        // The 40 extra devices are logged in through the server API, so the list needs more than
        // one page.
        List<String> added = AccountDriver.addDevices(ALICE);
        try {
            settings.findViewById(R.id.ll_account_safe).performClick();
            settings.findViewById(R.id.ll_equipments_manager).performClick();
            RecyclerView devices = settings.findViewById(R.id.recycler_equipments);
            assertTrue(waitFor(() -> textsOf(settings).contains("本机"), 10000));
            AccountDriver.removeARowOfALaterPage(devices);
        } finally {
            // The extra devices are logged out even if the test fails, so later tests see Alice's
            // usual list.
            AccountDriver.removeDevices(ALICE, added);
        }
    }

    @Test
    public void settingsCheckTheVersionClearTheCacheAndOpenThePrivacyPagesAndYoungMode() {
        MySettingDialog settings = openSettings();
        // The server's report reasons are added below the logout button, each row as tall as its layout (52dp).
        ViewGroup rows = settings.findViewById(R.id.ll_setting_scroll_child);
        // Converts 52dp to pixels with the screen density, the same rounding that layout uses.
        int rowHeight = Math.round(52 * settings.getContext().getResources().getDisplayMetrics().density);
        // The last child of the scroll content must be a report-reason row at full height, which
        // shows the rows were added and laid out.
        assertTrue(waitFor(() -> textsOf(settings).contains("其他") && rows.getChildAt(rows.getChildCount() - 1).getHeight() == rowHeight, 10000));
        settings.findViewById(R.id.ll_version_info).performClick();
        assertTrue(waitFor(() -> "已是最新,无需更新".equals(lastToast()), 10000));

        settings.findViewById(R.id.ll_clear_cache).performClick();
        // The in-progress toast comes within 1 s and the finished toast within 6 s.
        assertTrue(waitFor(() -> settings.getContext().getString(R.string.clear_cache_doing).equals(lastToast()), 1000));
        assertTrue(waitFor(() -> settings.getContext().getString(R.string.clear_cache_finish).equals(lastToast()), 6000));

        settings.findViewById(R.id.ll_account_safe).performClick();
        settings.findViewById(R.id.ll_privacy_rules).performClick();
        RecyclerView rules = settings.findViewById(R.id.recycler_setting_privacy_rule);
        // Not asserted: if no rule rows come, the tap on the first row below fails instead.
        waitFor(() -> rules.getChildCount() > 0, 2000);
        rules.getChildAt(0).findViewById(R.id.text_privacy_rule_msg).performClick();
        WebView page = settings.findViewById(R.id.webview_pricary_rules);
        // The first privacy rule loads its page inside the settings dialog's own WebView.
        assertEquals("https://h5-common.app.example/common/camera_privacy.html", shadowOf(page).getLastLoadedUrl());

        // A new settings dialog on a fresh main screen; settingsHost now refers to that screen.
        MySettingDialog other = openSettings();
        other.findViewById(R.id.ll_young_model).performClick();
        // The young-mode screen is started by the dialog's host activity, not by the dialog.
        assertEquals(NoOpenYoungModelActivity.class.getName(), startedBy(settingsHost).getComponent().getClassName());
        // The dialog closes itself when it hands over to young mode.
        assertFalse(other.isShowing());
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToTheLandingPage() {
        MySettingDialog settings = openSettings();
        // The host is kept before logout, since the landing-page intent is recorded on it.
        Activity main = settingsHost;
        settings.findViewById(R.id.btn_exit_login).performClick();
        assertEquals(MultifunctionActivity.class.getName(), startedBy(main).getComponent().getClassName());
        assertNull(LoginUserManager.getInstance().getUserInfo());
        // The user is cleared from memory and from stored preferences.
        assertNull(SPUtils.getInstance().readObject("USERINFO"));
        // The user can log in again.
        assertTrue(mineTab(ALICE) instanceof MainActivity);
    }

    @Test
    public void feedbackOpensTheServersFeedbackPage() {
        MainActivity main = mineTab(ALICE);
        main.findViewById(R.id.rl_feedback).performClick();
        // The feedback dialog may open only after a server answer, so the test waits for it.
        assertTrue(waitFor(() -> AppDriver.shownDialog() instanceof FeedbackDialog, 10000));
        WebView page = AppDriver.shownDialog().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/feedback"));
    }

    @Test
    public void aboutUsOpensTheCustomerServicePage() {
        MainActivity main = mineTab(ALICE);
        main.findViewById(R.id.rl_about_me).performClick();
        assertTrue(waitFor(() -> startedBy(main) != null, 10000));
        Intent web = startedBy(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("WEB_H5").endsWith("/h5/customer_service"));
        // The intent is launched by hand to check that the page loads exactly the URL it carried.
        Activity page = AppDriver.launch(WebViewActivity.class, web);
        assertEquals(web.getStringExtra("WEB_H5"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * A member renews from the mine tab: the membership runs on from its end, and she stays on the
     * tab, which shows the new end (ExpireTest holds the order that stays unpaid until paid).
     */
    @Test
    public void renewalOfAMemberRunsOnFromItsEndAndTheMineTabShowsIt() {
        MainActivity main = mineTab(ALICE);
        TextView vipDate = main.findViewById(R.id.text_vip_end_date);
        // The first product (a month, 31 days) is paid for.
        String renewedEnd = LocalDate.parse(vipDate.getText().toString().replace(" 到期", "")).plusDays(31).toString();
        // The order id before renewal, so the wait below can spot the new order the dialog
        // creates.
        String before = AppDriver.server().lastOrderFor(ALICE);
        main.findViewById(R.id.rl_renew).performClick();
        waitFor(() -> AccountDriver.shownDialogFragment(main) != null, 5000);
        DialogFragment renew = AccountDriver.shownDialogFragment(main);
        assertTrue(renew instanceof RenewDialog);
        Dialog window = renew.getDialog();
        // The dialog shows the products and, on opening, has the server create a new order.
        assertTrue(waitFor(() -> textsOf(window).contains("月度会员") && !before.equals(AppDriver.server().lastOrderFor(ALICE)), 10000));
        assertTrue(textsOf(window).contains("续费账号为：138****0001，扫码即续费"));
        // The QR code is drawn only once the order exists.
        assertTrue(waitFor(() -> ((ImageView) window.findViewById(R.id.image_pay_QR_code)).getDrawable() != null, 5000));

        // The user pays on the phone that scanned the code; the server tells the pad by MQTT.
        AppDriver.server().markOrderPaid(AppDriver.server().lastOrderFor(ALICE));
        assertTrue(waitFor(() -> window.findViewById(R.id.layout_pay_success).isShown(), 10000));
        assertTrue(textsOf(window).contains("到期时间：" + renewedEnd));
        // Clears intents recorded so far, so the check below sees only what the sure button
        // starts.
        AccountDriver.forgetStarted(main);
        window.findViewById(R.id.btn_sure).performClick();
        // The same label on the tab shows the new end after the dialog closes.
        assertTrue(waitFor(() -> vipDate.getText().toString().equals(renewedEnd + " 到期"), 10000));
        // Confirming keeps the user on the mine tab: no screen was started.
        assertNull(startedBy(main));
    }

    private static Activity openProfile() {
        // Makes sure Alice is logged in; the main screen is used as the context of the intent.
        Activity main = AccountDriver.loggedIn(ALICE, MainActivity.class);
        // As the router (key 640001) starts it.
        Intent intent = new Intent(main, PersonalInformationActivity.class);
        Activity profile = AppDriver.launch(PersonalInformationActivity.class, intent);
        // The user looks at the page before saving (a save within 500 ms of the last click is dropped).
        AccountDriver.pass(600);
        return profile;
    }

    /**
     * Main screen of the last openSettings call; the settings dialog's intents are recorded on it.
     */
    private static MainActivity settingsHost;

    private static MySettingDialog openSettings() {
        // Goes through the mine tab each time, so every dialog is opened fresh and its data is
        // loaded again from the server.
        MainActivity main = mineTab(ALICE);
        settingsHost = main;
        main.findViewById(R.id.rl_setting).performClick();
        // The settings dialog is the dialog showing right after the tap.
        return (MySettingDialog) AppDriver.shownDialog();
    }

    private static View rowWithText(RecyclerView list, String text) {
        // Only rows attached to the list are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with the text named.
        throw new AssertionError("no row " + text);
    }
}
