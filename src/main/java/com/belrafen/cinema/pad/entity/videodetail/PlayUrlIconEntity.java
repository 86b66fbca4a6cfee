/*
 * Icon pair for a rate option; the getters return an empty string instead of null, so callers can
 * use the values without null checks.
 */
package com.belrafen.cinema.pad.entity.videodetail;

public class PlayUrlIconEntity {
    private String default_icon;
    private String selected_icon;

    public String getDefault_icon() {
        return default_icon == null ? "" : default_icon;
    }

    public String getSelected_icon() {
        return selected_icon == null ? "" : selected_icon;
    }

    public void setDefault_icon(String default_icon) {
        this.default_icon = default_icon;
    }

    public void setSelected_icon(String selected_icon) {
        this.selected_icon = selected_icon;
    }
}
