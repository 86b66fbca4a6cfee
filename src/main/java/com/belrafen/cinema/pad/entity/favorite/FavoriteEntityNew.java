/*
 * Saved movies as a flat list with a total, without the page flags FavoriteEntity carries.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/*新的收藏列表实体类*/
public class FavoriteEntityNew extends BaseEntity {

    public int total;

    public List<Favorite> data;


}
