/*
 * Supplies the p2p layer with a SecurityUrl built from each requested path, passed in unchanged
 * with no further parameters.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.lanrorex.p2p.SecurityUrl;
import com.lanrorex.p2p.UrlGenerator;

// URL生成器
class NewPlayerSecurityUrlGenerator implements UrlGenerator {
    final com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer player;

    NewPlayerSecurityUrlGenerator(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public SecurityUrl createSecurityUrl(String path) {
        return new SecurityUrl(path);
    }
}
