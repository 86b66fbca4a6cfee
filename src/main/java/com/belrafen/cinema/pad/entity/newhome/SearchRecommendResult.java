/*
 * Holds one SearchRecommendEntity from the search package in its public content field.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.cinema.pad.entity.search.SearchRecommendEntity;
import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SearchRecommendResult extends BaseEntity {
    public SearchRecommendEntity content;
}
