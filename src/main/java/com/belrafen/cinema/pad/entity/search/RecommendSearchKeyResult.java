/*
 * Wraps one RecommendSearchKeyEntity in a public content field, which may be null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RecommendSearchKeyResult extends BaseEntity {
    public RecommendSearchKeyEntity content;
}
