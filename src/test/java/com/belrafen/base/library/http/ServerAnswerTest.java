package com.belrafen.base.library.http;

import static com.belrafen.cinema.pad.foundation.FoundationSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrafen.base.library.http.interceptor.TokenManager;
import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.foundation.FoundationSupport.Outcome;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server answers as they reach the app's callbacks through the shared client and the SmartParse
 * converter: an error code, a token the server no longer knows, and a cached answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void startApp() {
        FoundationSupport.started();
    }

    @Test
    public void serverErrorCodeReachesTheFailureCallback() {
        // Nobody is logged in: the server answers the user's seeds with its session error.
        Outcome<?> outcome = await(HttpUtilForRetrofitKt.getApiServiceInstance().getUserSeedCount());
        assertEquals("50007", outcome.errorCode);
        assertNull(outcome.response);
    }

    @Test
    public void tokenTheServerNoLongerKnowsIsRenewedAndTheCallAnswered() {
        await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(0));
        // As after the server dropped its tokens: the app still holds the old one.
        TokenManager.INSTANCE.setVerifyInfo("forgotten-by-the-server");
        Outcome<List<HomeTitleEntity>> outcome = await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(0));
        assertNull(outcome.errorCode);
        assertTrue(outcome.response.body().size() > 0);
        assertNotNull(AppDriver.server().apiTokenFor(TokenManager.INSTANCE.getVerifyInfo()));
    }

    @Test
    public void cachedAnswerIsServedWithoutTheServerAndMarked() {
        // refresh_status 1 accepts a stored answer: once one is stored, the next comes from it.
        Outcome<List<HomeTitleEntity>> first = await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(1));
        long asked = askedForTitles();

        Outcome<List<HomeTitleEntity>> cached = await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(1));
        assertEquals("true", cached.response.headers().get("isFromCache"));
        assertEquals(first.response.body().size(), cached.response.body().size());
        assertEquals(asked, askedForTitles());

        // refresh_status 0, as the app asks again after a cached answer, goes to the server.
        Outcome<List<HomeTitleEntity>> fresh = await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(0));
        assertNull(fresh.response.headers().get("isFromCache"));
        assertEquals(asked + 1, askedForTitles());
    }

    private static long askedForTitles() {
        return AppDriver.server().requests().stream().filter(r -> r.endsWith("/get_home_catg_conf")).count();
    }
}
