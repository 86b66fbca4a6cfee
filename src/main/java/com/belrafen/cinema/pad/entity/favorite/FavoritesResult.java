/*
 * One page of favorites, where count is the total and favorites holds only this page's entries.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 一页收藏：总数与本页的收藏
 */
public class FavoritesResult extends BaseEntity {

    public int count;

    public List<Favorite> favorites;
}
