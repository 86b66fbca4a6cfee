// Stand-in for the Umeng SDK (com.umeng.socialize.media.UMWeb), which no registry serves.
package com.umeng.socialize.media;

/**
 * A Umeng web card: link, title, description and thumbnail.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
