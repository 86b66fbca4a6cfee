/*
 * Drives the message library's reminder request end to end. The app's config sets the library's
 * host, the test server holds three unread notices for Alice, initData gives the library her user
 * id 10001, and the listener passed to getRemindNavigationList gets the parsed result. The order
 * matters: the host must be set before the request, and the id from initData is what ends up in
 * the request path.
 */
package com.belrafen.vcmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.listener.DisposeDataListener;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message library's reminder request, sent to the host the app sets from its config. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void unreadCountReachesTheListenerFromTheHostTheAppSet() {
        FoundationSupport.started();
        PumpkinMessagesManager manager = PumpkinMessagesManager.getInstance();
        // The home tab fetches the config, which points the message library at the API server.
        PumpkinAppGlobal.getInstance().getConfig();
        // getConfig answers asynchronously, so the host stays empty until the config arrives.
        assertTrue(AppDriver.idleUntil(() -> !manager.getHost().isEmpty(), 10000));
        assertEquals(OkHttpRequestClient.getBaseUrl(), manager.getHost());

        AppDriver.server().sendUnreadNotice("13800000001", 3);
        // As the main screen does for Alice (user 10001) after her login.
        manager.initData("official", "1.0", "device-1", "pad", 10001, "2", "APD", "5.1.9", "", "", "13800000001");

        // A one-element array lets the anonymous listener store a result that the lambda below
        // reads. Any of the three callbacks fills it, so a failure also ends the wait and then
        // makes the cast below throw.
        Object[] got = new Object[1];
        manager.getRemindNavigationList("pumpkin://belrafen.cn/epg/home/index", System.currentTimeMillis(), "nonce", "sign",
                new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        got[0] = object;
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        got[0] = errMessage;
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        got[0] = errorCode;
                    }
                });
        assertTrue(AppDriver.idleUntil(() -> got[0] != null, 10000));
        assertEquals(3, ((GetRemindNavigationListResult) got[0]).content.total_num);
        // The path ends with the user id given to initData.
        assertTrue(AppDriver.server().requests().contains("GET /api/notice/get_remind_navigation_list/10001"));
    }
}
