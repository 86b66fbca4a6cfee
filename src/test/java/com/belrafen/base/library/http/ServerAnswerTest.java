package com.belrafen.base.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrafen.base.library.http.interceptor.TokenManager;
import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity;
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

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

    /** What a call's callback got: the answer, or the error code of its failure. */
    static final class Outcome<T> extends BaseRetrofitCallBack<T> {
        volatile boolean done;
        volatile Response<T> response;
        volatile String errorCode;

        @Override
        public void onSuccess(@NotNull Call<T> call, @NotNull Response<T> response, T entity) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailureWithErrorMessage(@NotNull String errorCode, @NotNull Call<T> call, @NotNull Throwable throwable) {
            this.errorCode = errorCode;
            done = true;
        }
    }

    private static <T> Outcome<T> await(Call<T> call) {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        assertTrue("no answer", AppDriver.idleUntil(() -> outcome.done, 15000));
        return outcome;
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
