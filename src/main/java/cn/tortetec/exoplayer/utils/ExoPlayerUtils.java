/*
 * Turns player integers into compact log text: one-letter state codes, discontinuity reason names
 * and elapsed session seconds. Values not listed map to "?" rather than failing, so they still
 * produce a readable log line.
 */
package cn.tortetec.exoplayer.utils;

import android.os.SystemClock;

import com.google.android.exoplayer2.Player;

import java.util.Locale;

/**
 * Short names of player states and discontinuity reasons for the play logs.
 */
public class ExoPlayerUtils {

    public static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_ENDED:
                return "E";
            case Player.STATE_IDLE:
                return "I";
            case Player.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }

    public static String getDiscontinuityReasonString(int reason) {
        switch (reason) {
            // AUTO_TRANSITION is printed as PERIOD_TRANSITION.
            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                return "PERIOD_TRANSITION";
            case Player.DISCONTINUITY_REASON_SEEK:
                return "SEEK";
            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                return "SEEK_ADJUSTMENT";
            case Player.DISCONTINUITY_REASON_SKIP:
                return "SKIP";
            case Player.DISCONTINUITY_REASON_REMOVE:
                return "REMOVE";
            case Player.DISCONTINUITY_REASON_INTERNAL:
                return "INTERNAL";
            default:
                return "?";
        }
    }

    /**
     * Seconds elapsed since startTimeMs (an elapsedRealtime value), e.g. "12.35".
     */
    public static String getSessionTimeString(long startTimeMs) {
        long elapsedMs = SystemClock.elapsedRealtime() - startTimeMs;
        // Locale.US forces a dot as the decimal separator; an elapsedMs of 1500 becomes 1.5f and
        // prints as "1.50".
        return String.format(Locale.US, "%.2f", elapsedMs / 1000f);
    }
}
