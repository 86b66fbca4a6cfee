/*
 * Gives VodController a security URL for each Tencent P2P request by passing the requested URL
 * straight to a new SecurityUrl after logging.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.lanrorex.p2p.SecurityUrl;
import com.lanrorex.p2p.UrlGenerator;

class SecurityUrlGenerator implements UrlGenerator {

    final PumpkinPcdnManager manager;

    SecurityUrlGenerator(PumpkinPcdnManager manager) {
        this.manager = manager;
    }

    /**
     * 创建腾讯安全url
     * @param url     腾讯播放地址
     */
    @Override
    public SecurityUrl createSecurityUrl(String url) {
        BelrafenLogUtil.d(PumpkinPcdnManager.TAG,(" 准备过腾讯p2p createSecurityUrl == "));
        return new SecurityUrl(url);
    }


}
