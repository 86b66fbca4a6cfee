package com.belrafen.cinema.pad.foundation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/** Shared steps of the foundation library tests. */
public final class FoundationSupport {

    private static Activity landing;

    private FoundationSupport() {
    }

    /**
     * The app started as a user starts it, up to the login landing page: its device id, cid, api
     * token and server settings are in place, as for any request the app makes after the start.
     */
    public static synchronized Activity started() {
        if (landing == null) {
            landing = AppDriver.startToLoginLanding();
        }
        return landing;
    }

    /** What a call's callback got: the answer, or the error code of its failure. */
    public static final class Outcome<T> extends BaseRetrofitCallBack<T> {
        public volatile boolean done;
        public volatile Response<T> response;
        public volatile String errorCode;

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

    /** Sends the call as the app does and waits for its callback. */
    public static <T> Outcome<T> await(Call<T> call) {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        assertTrue("no answer", AppDriver.idleUntil(() -> outcome.done, 15000));
        return outcome;
    }
}
