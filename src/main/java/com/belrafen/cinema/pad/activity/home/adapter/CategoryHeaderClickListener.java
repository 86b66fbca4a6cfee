/*
 * Opens MovieClassifyActivity for a home category when its view is clicked, then logs the click.
 * The intent carries the entry's category id and name, the section's category id from the
 * adapter's homeEntity as the outside id, and fixed page codes.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Intent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;

class CategoryHeaderClickListener implements View.OnClickListener {
    final HomeEntity.HomeDetailEntity entity;
    final HomeProductsRecyclerAdapter adapter;

    CategoryHeaderClickListener(HomeProductsRecyclerAdapter adapter, HomeEntity.HomeDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MovieClassifyActivity.class);
        intent.putExtra("CATEGORY_ID", entity.category_id);
        intent.putExtra("CATEGORY_OUTSIDE_ID", adapter.homeEntity.category_id);
        intent.putExtra("CATEGORY_NAME", entity.category_name);
        intent.putExtra("FROM_PAGE_CODE", "X3");
        intent.putExtra("TO_PAGE_CODE", "X7");
        adapter.context.startActivity(intent);

        // The outer and inner category ids are joined with '|' and passed along with the entry's
        // category and movie indexes.
        VCLogGlobal.getInstance().setActionLog("H47", adapter.homeEntity.category_id + "|" + entity.category_id, entity.category_index, entity.movie_index);
    }
}
