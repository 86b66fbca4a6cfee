/*
 * Response whose content is a single string; getContent returns "" instead of null when it is
 * unset.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class IsShowWalletEntity extends BaseEntity {

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
