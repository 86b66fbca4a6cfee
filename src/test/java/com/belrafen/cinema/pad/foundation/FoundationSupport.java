package com.belrafen.cinema.pad.foundation;

import android.app.Activity;

import com.belrafen.cinema.pad.AppDriver;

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
}
