/*
 * Holds a dns string and an ip string behind plain accessors; both stay null until set.
 */
package com.belrafen.cinema.pad.entity.persioncenter;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 网络诊断
 * ================================================
 */

public class NetDiagEntity extends BaseEntity {

    private static final long serialVersionUID = 1674413059883924599L;


    /**
     * Both fields take any string, with no format check when set.
     */
    private String dns;
    private String ip;

    public String getDns() {
        return dns;
    }

    public String getIp() {
        return ip;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
