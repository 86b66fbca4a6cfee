/*
 * Supplies LiveActivity's UrlGenerator for the p2p library. Each requested URL is wrapped in a
 * SecurityUrl built from the raw string with no other processing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.lanrorex.p2p.SecurityUrl;
import com.lanrorex.p2p.UrlGenerator;

class LiveSecurityUrlGenerator implements UrlGenerator {
    final LiveActivity activity;

    LiveSecurityUrlGenerator(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    /**
     * 如非特殊处理，返回原始url
     */
    @Override
    public SecurityUrl createSecurityUrl(String rawUrl) {
        return new SecurityUrl(rawUrl);
    }
}
