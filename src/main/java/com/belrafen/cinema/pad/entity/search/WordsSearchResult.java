/*
 * Carries the list of suggestions; content stays null unless assigned.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class WordsSearchResult extends BaseEntity {
    public List<WordsSearchEntity> content;
}
