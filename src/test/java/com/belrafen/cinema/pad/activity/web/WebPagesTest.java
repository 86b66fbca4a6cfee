package com.belrafen.cinema.pad.activity.web;

import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.lastToast;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.mineTab;
import static com.belrafen.cinema.pad.activity.persioncenter.AccountDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.persioncenter.AccountDriver;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.MySettingDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseJavaScriptInterface;
import com.belrafen.cinema.pad.utils.BaseJavaScriptInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alice's in-app H5 pages: an activity page and the pay page, with what their scripts ask of the app. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
        // Alice is a member by an order the test pays.
        AppDriver.payMembership(ALICE);
    }

    @Test
    public void activityBannerOpensItsPageWhoseScriptOpensTheRenewal() {
        MainActivity main = mineTab(ALICE);
        View banner = main.findViewById(R.id.banner_activities);
        assertTrue(waitFor(() -> banner.isShown() && firstImage(banner) != null, 5000));
        firstImage(banner).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewWebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("WEB_H5");
        assertTrue(url, url.contains("/h5/activity?id=a"));

        NewWebViewActivity page = AppDriver.launch(NewWebViewActivity.class, started);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's script asks the app for the renewal.
        String before = AppDriver.server().lastOrderFor(ALICE);
        ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).goPayWebPage();
        assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(page) instanceof RenewDialog, 5000));
        assertTrue(waitFor(() -> AppDriver.server().lastOrderFor(ALICE) != null && !AppDriver.server().lastOrderFor(ALICE).equals(before), 10000));
        assertFalse(AppDriver.server().isOrderPaid(AppDriver.server().lastOrderFor(ALICE)));

        // The user closes the renewal; the page asks for it again.
        AccountDriver.shownDialogFragment(page).getDialog().findViewById(R.id.image_close_renew).performClick();
        assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(page) == null, 5000));
        String first = AppDriver.server().lastOrderFor(ALICE);
        ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).goPayWebPage();
        assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(page) instanceof RenewDialog, 5000));
        assertTrue(waitFor(() -> !first.equals(AppDriver.server().lastOrderFor(ALICE)), 10000));

        // Closed again, the renewal leaves the page its own web calls: a submit success closes the page.
        AccountDriver.shownDialogFragment(page).getDialog().findViewById(R.id.image_close_renew).performClick();
        assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(page) == null, 5000));
        ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).submitSuccess();
        assertTrue(page.isFinishing());
    }

    /** The message centre's page asks for the renewal, the user closes it, and the page asks again; its own calls then reach it. */
    @Test
    public void messagePageOpensTheRenewalAgainAfterItClosed() {
        MainActivity main = mineTab(ALICE);
        main.findViewById(R.id.rl_message).performClick();
        MessageActivity centre = (MessageActivity) AppDriver.waitAndFollow(main, 5000);
        WebView web = centre.findViewById(R.id.webview);
        for (int i = 0; i < 2; i++) {
            ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).goPayWebPage();
            assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(centre) instanceof RenewDialog, 5000));
            AccountDriver.shownDialogFragment(centre).getDialog().findViewById(R.id.image_close_renew).performClick();
            assertTrue(waitFor(() -> AccountDriver.shownDialogFragment(centre) == null, 5000));
        }
        // Alice renames herself on her phone; the page's request for her data is answered in the page, not in the closed renewal.
        AccountDriver.pass(1000);
        AppDriver.server().callAs(ALICE, "PUT", "user/10001", null, "{\"user_nickname\":\"Alicia\"}");
        ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).getBeautifulSnowUser();
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("Alicia"), 5000));
        // The page's own submit success goes to the main screen and closes the page.
        ((PumpkinBaseJavaScriptInterface) shadowOf(web).getJavascriptInterface("jsObj")).submitSuccess();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void payPageLoadsTheUsersPayAddressAndNeedsWeChatForWeChatPay() {
        PayWebActivity pay = payPage();
        WebView web = pay.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/h5/international_pay?user_id=10001&platform=") && url.contains("&channel=official&")
                && url.endsWith("&is_expired=true") && !url.contains("<"));

        // The page hands a WeChat pay address over; this pad has no WeChat.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertTrue(waitFor(() -> pay.getString(R.string.pay_wx_check_noins_failed).equals(lastToast()), 2000));
    }

    @Test
    public void payPageHeedsItsScriptOnlyOnThePayHost() {
        PayWebActivity pay = payPage();
        WebView web = pay.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        PayWebActivity.PayJsBridge bridge = (PayWebActivity.PayJsBridge) shadowOf(web).getJavascriptInterface("jsObj");

        // A page of another host that got into the pay page's view cannot start a payment.
        client.onPageStarted(web, "https://elsewhere.example/pay", (Bitmap) null);
        bridge.wxpay("APD", "ORD1", "{}");
        AccountDriver.pass(1000);
        assertFalse(pay.waitingForPayResult);

        // The pay page itself may; here its pay parameters are incomplete.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), (Bitmap) null);
        bridge.wxpay("APD", "ORD1", "{}");
        assertTrue(waitFor(() -> "支付参数错误".equals(lastToast()), 5000));
        assertTrue(pay.waitingForPayResult);
    }

    /** The settings' guide page asks for the pay page by script, as the H5 pages do. */
    private static PayWebActivity payPage() {
        MainActivity main = mineTab(ALICE);
        main.findViewById(R.id.rl_setting).performClick();
        MySettingDialog settings = (MySettingDialog) AppDriver.shownDialog();
        settings.findViewById(R.id.ll_privacy_guide).performClick();
        WebView guide = settings.findViewById(R.id.webview_pricary_guide);
        ((BaseJavaScriptInterface) shadowOf(guide).getJavascriptInterface("jsObj")).goPayWebPage();
        Intent started = AccountDriver.startedBy(main);
        assertEquals(PayWebActivity.class.getName(), started.getComponent().getClassName());
        return AppDriver.launch(PayWebActivity.class, started);
    }

    private static ImageView firstImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
