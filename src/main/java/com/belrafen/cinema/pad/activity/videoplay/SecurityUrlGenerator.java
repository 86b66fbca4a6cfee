/*
 * UrlGenerator for the p2p library that wraps each given URL in a SecurityUrl as is; the method
 * does not use the held PlayActivity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.lanrorex.p2p.SecurityUrl;
import com.lanrorex.p2p.UrlGenerator;

class SecurityUrlGenerator implements UrlGenerator {
    final PlayActivity activity;

    SecurityUrlGenerator(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public SecurityUrl createSecurityUrl(String url) {
        return new SecurityUrl(url);
    }
}
