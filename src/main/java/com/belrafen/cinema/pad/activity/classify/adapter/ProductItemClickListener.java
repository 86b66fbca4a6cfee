/*
 * Per-cell click handler that keeps the position and item captured at bind time. On click it hands
 * them to the adapter's item listener, which is read at click time, so a listener set after
 * binding still receives them.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.subclassify.SubClassifyInfo;

/**
 * Desc: 二级分类下剧集条目点击，转发给适配器的回调
 */
class ProductItemClickListener implements View.OnClickListener {
    final ClassifyProductsRecyclerAdapter adapter;
    final  int position;
    final SubClassifyInfo info;
    ProductItemClickListener(ClassifyProductsRecyclerAdapter adapter,int pos,SubClassifyInfo info) {
        this.adapter = adapter;
        this.position = pos;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, info);
        }
    }
}
