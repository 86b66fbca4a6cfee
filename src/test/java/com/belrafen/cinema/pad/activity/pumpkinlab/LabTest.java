/*
 * Robolectric tests that drive the lab screen's pay dialog for the playback-speed feature against
 * the test server. payDialog walks from the mine tab into PumpkinLabActivity, checks that the
 * feature is locked, opens the dialog and stores the screen in the static lab field, so each test
 * must call it before reading lab. The QR test checks that the order stays unpaid until the server
 * marks it paid, then that the success panel appears. The seed test checks that too few seeds
 * bring a ConfirmDialog and leave the latest order for Alice unchanged.
 */
package com.belrafen.cinema.pad.activity.pumpkinlab;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.mineTab;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.startedBy;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.textsOf;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.AccountDriver;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.LabPayDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alice buys the playback-speed feature in the lab: by QR code (paid only by the test), or with too few seeds. */
@RunWith(RobolectricTestRunner.class)
public class LabTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        // Called before payMembership so that the server exists when Alice's membership order is
        // paid.
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    @Test
    public void speedFeatureStaysLockedUntilTheOrderIsPaid() {
        LabPayDialog pay = payDialog();
        pay.findViewById(R.id.btn_lab_pay).performClick();
        assertTrue(pay.findViewById(R.id.rl_lab_qr).isShown());
        ImageView qr = pay.findViewById(R.id.image_qr_lab_money);
        // Waits for both the QR image and the server's order, because the order id is read on the
        // next line.
        assertTrue(waitFor(() -> qr.getDrawable() != null && AppDriver.server().lastOrderFor(ALICE) != null, 10000));
        String order = AppDriver.server().lastOrderFor(ALICE);
        // Two quiet seconds with the order still unpaid show that the lab does not unlock by
        // itself.
        AccountDriver.pass(2000);
        assertFalse(AppDriver.server().isOrderPaid(order));
        assertFalse(lab.findViewById(R.id.rl_lab_pay_success).isShown());

        // Paid on the phone that scanned the code; the server tells the pad by MQTT.
        AppDriver.server().markOrderPaid(order);
        assertTrue(waitFor(() -> lab.findViewById(R.id.rl_lab_pay_success).isShown(), 10000));
        // Once the success panel shows, the pay dialog must already be closed.
        assertFalse(pay.isShowing());
        TextView until = lab.findViewById(R.id.tv_lab_pay_success_used_date);
        // The text begins with this prefix and then gives the end date, which is not checked.
        assertTrue(waitFor(() -> until.getText().toString().startsWith("已开通，至"), 10000));
        lab.findViewById(R.id.btn_lab_pay_jump).performClick();
        // startedBy only reads the started intent, so no MainActivity is brought up here.
        assertEquals(MainActivity.class.getName(), startedBy(lab).getComponent().getClassName());
    }

    @Test
    public void seedPaymentWithTooFewSeedsOrdersNothing() {
        LabPayDialog pay = payDialog();
        // May be null when no order exists yet, and the final equality still holds in that case.
        String before = AppDriver.server().lastOrderFor(ALICE);
        // Picks the seed option before the pay button, so the pay button takes the seed path and
        // not the QR path.
        pay.findViewById(R.id.ll_seed_pay).performClick();
        pay.findViewById(R.id.btn_lab_pay).performClick();
        Dialog tip = AppDriver.shownDialog();
        assertTrue(tip instanceof ConfirmDialog);
        assertTrue(textsOf(tip).contains("南瓜籽不足"));
        // Gives any late order request a second to reach the server before the last order is
        // compared.
        AccountDriver.pass(1000);
        assertEquals(before, AppDriver.server().lastOrderFor(ALICE));
    }

    /** The lab screen the last pay dialog was opened from. */
    private static PumpkinLabActivity lab;

    /** From the mine tab into the lab, then the speed entry's pay dialog with the server's products. */
    private static LabPayDialog payDialog() {
        MainActivity main = mineTab(ALICE);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_lab).isShown(), 5000));
        main.findViewById(R.id.rl_lab).performClick();
        Intent started = startedBy(main);
        assertEquals(PumpkinLabActivity.class.getName(), started.getComponent().getClassName());
        // The screen is launched by hand with the intent the main screen started, as the system
        // would.
        lab = AppDriver.launch(PumpkinLabActivity.class, started);
        assertTrue(waitFor(() -> lab.findViewById(R.id.ll_unlock_seed).isShown(), 10000));
        assertEquals("未开通", ((TextView) lab.findViewById(R.id.tv_unlock)).getText().toString());
        lab.findViewById(R.id.ll_unlock_seed).performClick();
        assertTrue(waitFor(() -> AppDriver.shownDialog() instanceof LabPayDialog, 10000));
        LabPayDialog pay = (LabPayDialog) AppDriver.shownDialog();
        assertNotNull(pay);
        // The message prints every text in the dialog if the server's 365-day product at ¥60.0 is
        // missing.
        assertTrue(textsOf(pay).toString(), textsOf(pay).contains("倍速播放 365天 ¥60.0"));
        return pay;
    }
}
