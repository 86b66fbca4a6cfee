/*
 * Supplies the P2P controller with SecurityUrl objects that wrap each URL without changing it
 * first.
 */
package com.belrafen.cinema.pad.utils;

import com.lanrorex.p2p.SecurityUrl;
import com.lanrorex.p2p.UrlGenerator;

final class SecurityUrlGenerator implements UrlGenerator {
    @Override
    public SecurityUrl createSecurityUrl(String url) {
        return new SecurityUrl(url);
    }
}
