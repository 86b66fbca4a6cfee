/*
 * Wraps one SearchAllEntity in a public content field that may be null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SearchAllResult extends BaseEntity {
    public SearchAllEntity content;
}
