/*
 * Robolectric tests run against the local server that AppDriver starts. One sends a real
 * home-title request and checks that the server accepted it and that the sent request carried both
 * signature headers. The other checks which play type Play.getPlayUrl picks for two flag
 * combinations and that the address passes through unchanged.
 */
package cn.belrafen.terminal;

import static com.belrafen.cinema.pad.foundation.FoundationSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.foundation.FoundationSupport.Outcome;
import com.belrafen.cinema.pad.network.HttpUtilForRetrofitKt;

import java.util.Map;

import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terminal library's request signature as the server checks it, and the play address it hands the player. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void requestIsSignedAsTheServerChecksIt() {
        FoundationSupport.started();
        Outcome<?> outcome = await(HttpUtilForRetrofitKt.getApiServiceInstance().getHomeTitleText(0));
        // The server answers a bad signature with 190410000000; a request without one would pass.
        assertNull(outcome.errorCode);
        // networkResponse().request() is the request as it went over the wire, after interceptors
        // had added their headers, not the one the app built.
        Request sent = outcome.response.raw().networkResponse().request();
        // Both headers must be present and non-empty; a missing header makes header() return null
        // and the test errors out.
        assertFalse(sent.header("signature_secret").isEmpty());
        assertFalse(sent.header("verify_info").isEmpty());
    }

    @Test
    public void playAddressGoesThroughPcdnOnlyWhenEnabled() {
        // The cdn_type and auth_key query parameters must come back untouched in play_url for both
        // types.
        String url = "http://cdn.invalid/movie/1/index.m3u8?cdn_type=apcdn&auth_key=abc";
        // Only the flags differ between the calls: with the first flag true the result is
        // ALI_PCDN, and with it false and the second flag true it is CDN.
        Map<?, ?> pcdn = Play.getPlayUrl(url, 1000L, true, false, false);
        assertEquals(PlayType.ALI_PCDN, pcdn.get("play_type"));
        assertEquals(url, pcdn.get("play_url"));
        Map<?, ?> cdn = Play.getPlayUrl(url, 1000L, false, true, false);
        assertEquals(PlayType.CDN, cdn.get("play_type"));
        assertEquals(url, cdn.get("play_url"));
    }
}
