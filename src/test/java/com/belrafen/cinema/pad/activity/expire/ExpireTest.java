/*
 * Drives the expired-member page under Robolectric against the test server, which AppDriver starts
 * once per class, and checks four things: Bob's trailer list, the renewal dialog through to
 * payment, logout, and refreshing after an offline start. Each test reaches the page through
 * expirePage, which logs Bob in if needed and broadcasts a connectivity change so the page's
 * receiver reads the network that network() has set. onWifi puts the pad on Wi-Fi before each
 * test; the offline tests cut the network afterwards and launch a fresh page. The renewal test
 * makes Bob a member on the server and then undoes that by logging out and resetting the server.
 */
package com.belrafen.cinema.pad.activity.expire;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.startedBy;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.textsOf;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.persioncenter.AccountDriver;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Bob, whose membership has expired: the trailer wall, renewal, logout and refresh. */
@RunWith(RobolectricTestRunner.class)
public class ExpireTest {

    /**
     * Bob's phone number keys the server's order and state lookups, and the page shows it masked
     * as 138****0002.
     */
    private static final String BOB = "13800000002";

    @BeforeClass
    public static void startServer() {
        // This runs in @BeforeClass so the server is up before Robolectric creates the application
        // for each test.
        AppDriver.server();
    }

    /** The pad is on Wi-Fi. */
    @Before
    public void onWifi() {
        // Each test starts on Wi-Fi whatever network the previous test left set.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void expiredMemberLandsOnTheTrailerWall() {
        NewExpireActivity page = expirePage();
        // The trailers arrive asynchronously, so the adapter count is polled for up to 10 s;
        // trailers() reports 0 while no adapter is set.
        assertTrue(waitFor(() -> trailers(page) > 0, 10000));
        assertTrue(textsOf(page).contains("Bob"));
        assertTrue(textsOf(page).contains("138****0002"));
        // On Wi-Fi no dialog comes up, unlike the mobile-data case, which asks first.
        assertNull(AppDriver.shownDialog());
    }

    @Test
    public void renewalStaysUnpaidUntilTheOrderIsPaidThenTheMemberGoesHome() {
        NewExpireActivity page = expirePage();
        page.findViewById(R.id.btn_expire_pay).performClick();
        waitFor(() -> AccountDriver.shownDialogFragment(page) != null, 5000);
        DialogFragment renew = AccountDriver.shownDialogFragment(page);
        assertTrue(renew instanceof RenewDialog);
        Dialog window = renew.getDialog();
        // The dialog creates the order itself, so the test polls the server for Bob's latest order
        // before it can act on it.
        assertTrue(waitFor(() -> AppDriver.server().lastOrderFor(BOB) != null, 10000));
        String order = AppDriver.server().lastOrderFor(BOB);
        // Two seconds pass untouched to show the dialog does not report success by itself: the
        // order stays unpaid, the server state stays 3 and the success layout stays hidden.
        AccountDriver.pass(2000);
        assertFalse(AppDriver.server().isOrderPaid(order));
        assertEquals(3, AppDriver.server().vipStateOf(BOB));
        assertFalse(window.findViewById(R.id.layout_pay_success).isShown());

        // Paying on the server alone, with no click in the app, must bring up the success layout
        // within 10 s and move the server state to 2.
        AppDriver.server().markOrderPaid(order);
        assertTrue(waitFor(() -> window.findViewById(R.id.layout_pay_success).isShown(), 10000));
        assertEquals(2, AppDriver.server().vipStateOf(BOB));
        // Cleared just before the click, so that the start checked below is the one the confirm
        // button makes.
        AccountDriver.forgetStarted(page);
        window.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), startedBy(page).getComponent().getClassName());

        // Bob's membership is taken back for the other tests: he logs out, the server starts over.
        logOut(expirePage());
        resetServer();
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToTheLandingPage() {
        NewExpireActivity page = expirePage();
        // Logout goes through the exit button and its confirm dialog; the landing page must start,
        // this page must finish and the stored user must be gone.
        logOut(page);
        assertEquals(MultifunctionActivity.class.getName(), startedBy(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertNull(LoginUserManager.getInstance().getUserInfo());
    }

    @Test
    public void refreshLoadsTheTrailersOnceTheNetworkIsBack() {
        expirePage();
        // The network is cut only after Bob is logged in, so the launch below opens his page
        // straight away, without a login.
        network(-1);
        // A fresh page is needed so that its first load runs offline; the page opened above has
        // already loaded its trailers.
        NewExpireActivity page = AppDriver.launch(NewExpireActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewExpireActivity.class));
        assertTrue(page.findViewById(R.id.no_net_expire).isShown());
        // A second passes offline to show that nothing loads without a network.
        AccountDriver.pass(1000);
        assertEquals(0, trailers(page));

        network(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is back, but the trailers load only after this click.
        page.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> trailers(page) > 0, 10000));
        assertFalse(page.findViewById(R.id.no_net_expire).isShown());
    }

    @Test
    public void refreshOnMobileDataAfterAnOfflineStartAsksBeforePlaying() {
        expirePage();
        network(-1);
        NewExpireActivity page = AppDriver.launch(NewExpireActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewExpireActivity.class));
        assertTrue(page.findViewById(R.id.no_net_expire).isShown());

        network(ConnectivityManager.TYPE_MOBILE);
        // The static flag is set to false before the click, since this test expects the
        // mobile-data dialog to show.
        ExoPlayerControl.isShowMobileTip = false;
        page.findViewById(R.id.btn_refresh).performClick();
        // On mobile data the refresh asks through this dialog instead of loading straight away.
        assertTrue(AppDriver.shownDialog() instanceof SplendidPreviewMobileNetDialog);
    }

    /** Bob's page: after a login, or as the login starts it when he is logged in already. */
    private static NewExpireActivity expirePage() {
        Activity page = AccountDriver.loggedIn(BOB, NewExpireActivity.class);
        // loggedIn may hand back a different screen; the assertion message prints which one it
        // was.
        assertTrue(String.valueOf(page), page instanceof NewExpireActivity);
        // The system tells the page's receiver what network the pad is on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A filled-in name field shows that the user info has reached the page.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_expire_user_name)).length() > 0, 10000);
        return (NewExpireActivity) page;
    }

    private static void logOut(NewExpireActivity page) {
        page.findViewById(R.id.image_expire_exit).performClick();
        // The exit button opens a confirm dialog whose text_retry button confirms the logout.
        AppDriver.shownDialog().findViewById(R.id.text_retry).performClick();
        waitFor(page::isFinishing, 5000);
    }

    private static void resetServer() {
        try {
            // reset throws a checked exception; wrapping it keeps the test methods free of a
            // throws clause.
            AppDriver.server().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int trailers(NewExpireActivity page) {
        RecyclerView list = page.findViewById(R.id.recycler_expire);
        // Returns 0 until an adapter is set, so callers can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Makes the given network type (or none, for -1) the pad's connection. */
    private static void network(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Any negative type gives null info, which the shadow ConnectivityManager reports as no
        // active network.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }
}
