/*
 * Serializable holder for two strings, mode_name and mode_type, read and written through plain
 * accessors with no defaults, so both return null until set.
 */
package com.belrafen.cinema.pad.entity.newhome;

import java.io.Serializable;

public class HomeTitleEntity implements Serializable {
    /**
     * mode_name : 一阳一阴之谓道
     * mode_type : 3
     */

    private String mode_name;
    private String mode_type;

    public String getMode_name() {
        return mode_name;
    }

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }
}
