/*
 * Process-wide holder for a pluggable DNS resolver: callers install one with setDnsResolver, and
 * resolveUrl delegates to it, returning null while none is set.
 */
package com.ut.mini.internal;

public class CustomDNS {

    /**
     * The instance is created when this holder class is first initialized, on the first instance()
     * call.
     */
    private static class InstanceHolder {
        private static final CustomDNS instance = new CustomDNS();
    }

    public static CustomDNS instance() {
        return InstanceHolder.instance;
    }

    private CustomDNS() { }

    public void setDnsResolver(IDnsResolver resolver) {
        this.dnsResolver = resolver;
    }

    public String[] resolveUrl(String url) {
        if (dnsResolver != null)
            return dnsResolver.resolveUrl(url);
        return null;
    }

    public interface IDnsResolver {
        String[] resolveUrl(String url);
    }

    private IDnsResolver dnsResolver = null;

}
