/*
 * Turns a tap on a category item into a callback carrying that category's id and name, taken from
 * the entity bound to the item.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntity;

class RedSearchCategoryClickListener implements View.OnClickListener {

    final RedSearchCategoryAdapter adapter;
    final CommonClassifyEntity entity;

    RedSearchCategoryClickListener(RedSearchCategoryAdapter adapter, CommonClassifyEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Only these two fields are passed, not the entity itself, and there is no call without a
        // listener.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(entity.category_id, entity.category_name);
    }
}
