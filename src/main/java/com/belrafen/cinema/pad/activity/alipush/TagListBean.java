/*
 * One tag entry from the server's tag list; only type is used as the tag value.
 */
package com.belrafen.cinema.pad.activity.alipush;

import java.io.Serializable;

public class TagListBean implements Serializable {

    public String name;
    public String type;
}
