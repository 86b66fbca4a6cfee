// Stand-in for the Aliyun player SDK (com.aliyun.player.source.UrlSource), which no registry serves.
package com.aliyun.player.source;

/**
 * A source played from its address.
 */
public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
