/*
 * Wraps a list of SearchNewResult items in a public field that may be null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SearchNewEntity extends BaseEntity {

    public List<SearchNewResult> content;
}
