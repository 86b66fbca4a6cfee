package com.belrafen.cinema.pad.view.customdialog;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.lastToast;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.startedBy;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.textsOf;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.AccountDriver;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.MySettingDialog;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dave is at his limit of two devices: this pad is a third one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLimitTest {

    private static final String DAVE = "13800000004";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Dave is a member by an order the test pays.
        AppDriver.payMembership(DAVE);
    }

    @Test
    public void removingADeviceBringsThePadUnderTheLimit() {
        CheckEquipmentsDialog limit = limitDialog();
        Activity main = limit.getOwnerActivity();
        TextView button = limit.findViewById(R.id.btn_remove_equipment_tip);
        assertEquals("请至少移除1台设备", button.getText().toString());
        // Home is out of reach while the account is over the limit.
        button.performClick();
        assertTrue(waitFor(() -> "请先移除1台设备".equals(lastToast()), 2000));
        assertTrue(limit.isShowing());

        RecyclerView devices = limit.findViewById(R.id.recycler_remove_equipments);
        rowWithText(devices, "卧室电视").findViewById(R.id.btn_remove_equipment).performClick();
        AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
        assertTrue(waitFor(() -> !textsOf(limit).contains("卧室电视"), 10000));
        assertTrue(textsOf(limit).contains("每个账号最多可在2台设备上使用。账号138****0004已在2台设备上登录，请移除多余的设备。"));
        assertEquals(main.getString(R.string.jump_home), button.getText().toString());
        button.performClick();
        assertFalse(limit.isShowing());

        // The server has let the TV go: the settings list Dave's devices without it.
        main.findViewById(R.id.ll_main_mine).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_setting) != null && main.findViewById(R.id.rl_setting).isShown(), 10000));
        main.findViewById(R.id.rl_setting).performClick();
        MySettingDialog settings = (MySettingDialog) AppDriver.shownDialog();
        settings.findViewById(R.id.ll_account_safe).performClick();
        settings.findViewById(R.id.ll_equipments_manager).performClick();
        assertTrue(waitFor(() -> textsOf(settings).contains("手机"), 10000));
        assertFalse(textsOf(settings).contains("卧室电视"));

        // The other test needs Dave at his limit again: he logs out, the server starts over and the
        // test pays his membership again.
        settings.findViewById(R.id.btn_exit_login).performClick();
        try {
            AppDriver.server().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppDriver.payMembership(DAVE);
    }

    @Test
    public void logoutFromTheLimitDialogForgetsTheUser() {
        CheckEquipmentsDialog limit = limitDialog();
        Activity main = limit.getOwnerActivity();
        AccountDriver.forgetStarted(main);
        limit.findViewById(R.id.ll_exit_equipment).performClick();
        AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
        assertFalse(limit.isShowing());
        assertEquals(MultifunctionActivity.class.getName(), startedBy(main).getComponent().getClassName());
        assertNull(LoginUserManager.getInstance().getUserInfo());
    }

    /** Dave is far over the limit, with more devices than a page (30) holds: he removes one that a later page brought. */
    @Test
    public void removingADeviceOfALaterPage() {
        List<String> added = AccountDriver.addDevices(DAVE);
        try {
            AccountDriver.loggedIn(DAVE, MainActivity.class);
            assertTrue(waitFor(() -> AppDriver.shownDialog() instanceof CheckEquipmentsDialog
                    && textsOf(AppDriver.shownDialog()).contains("卧室电视"), 10000));
            CheckEquipmentsDialog limit = (CheckEquipmentsDialog) AppDriver.shownDialog();
            RecyclerView devices = limit.findViewById(R.id.recycler_remove_equipments);
            AccountDriver.removeARowOfALaterPage(devices);

            // The other tests need Dave logged out and at his limit of two again.
            limit.findViewById(R.id.ll_exit_equipment).performClick();
            AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
            assertNull(LoginUserManager.getInstance().getUserInfo());
        } finally {
            AccountDriver.removeDevices(DAVE, added);
        }
    }

    /** After the login (or on a new main screen), the server reports the pad over the limit. */
    private static CheckEquipmentsDialog limitDialog() {
        Activity main = AccountDriver.loggedIn(DAVE, MainActivity.class);
        assertTrue(waitFor(() -> AppDriver.shownDialog() instanceof CheckEquipmentsDialog
                && textsOf(AppDriver.shownDialog()).contains("卧室电视"), 10000));
        Dialog dialog = AppDriver.shownDialog();
        dialog.setOwnerActivity(main);
        assertTrue(textsOf(dialog).containsAll(java.util.Arrays.asList("手机", "Android pad")));
        // The limit in the tip is the one of the configuration the start fetched.
        assertTrue(textsOf(dialog).contains("每个账号最多可在2台设备上使用。账号138****0004已在3台设备上登录，请移除多余的设备。"));
        return (CheckEquipmentsDialog) dialog;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
