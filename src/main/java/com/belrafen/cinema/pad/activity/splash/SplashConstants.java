/*
 * Holds a single int constant for the splash code, equal to 1.
 */
package com.belrafen.cinema.pad.activity.splash;

/**
 * Constants for [SplashActivity].
 */
public class SplashConstants {

    public static final int GET_CLIENT_ID_FAIL = 0x01;
}
