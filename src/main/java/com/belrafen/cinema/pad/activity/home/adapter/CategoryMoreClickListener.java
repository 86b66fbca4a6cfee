/*
 * Opens MovieClassifyActivity for one home category entry when its view is clicked, then logs the
 * click. Its intent and log call match CategoryHeaderClickListener except for the action code
 * passed to setActionLog.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Intent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;

class CategoryMoreClickListener implements View.OnClickListener {
    final HomeEntity.HomeDetailEntity entity;
    final HomeProductsRecyclerAdapter adapter;

    CategoryMoreClickListener(HomeProductsRecyclerAdapter adapter, HomeEntity.HomeDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MovieClassifyActivity.class);
        intent.putExtra("CATEGORY_ID", entity.category_id);
        // The outside id comes from the section the adapter is showing, while CATEGORY_ID is the
        // entry's own category.
        intent.putExtra("CATEGORY_OUTSIDE_ID", adapter.homeEntity.category_id);
        intent.putExtra("CATEGORY_NAME", entity.category_name);
        intent.putExtra("FROM_PAGE_CODE", "X3");
        intent.putExtra("TO_PAGE_CODE", "X7");
        adapter.context.startActivity(intent);

        VCLogGlobal.getInstance().setActionLog("H10", adapter.homeEntity.category_id + "|" + entity.category_id, entity.category_index, entity.movie_index);
    }
}
