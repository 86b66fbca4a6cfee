/*
 * Adapts the products adapter's two-argument item callback to the sub-classify adapter's
 * three-argument one. It adds the category_id of the sub-category whose row created it, and it
 * does nothing while no listener is set on the sub-classify adapter.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import com.belrafen.cinema.pad.entity.subclassify.SubClassifyEntity;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyInfo;

/**
 * Desc: 把剧集条目点击连同所属二级分类的id转发给适配器的回调
 */
class SubClassifyProductClickListener implements ClassifyProductsRecyclerAdapter.OnClassifyProductsItemClickListener {
    final SubClassifyAdapter adapter;
    final SubClassifyEntity entity;
    SubClassifyProductClickListener(SubClassifyAdapter adapter,SubClassifyEntity classifyEntity) {
        this.adapter = adapter;
        this.entity = classifyEntity;
    }
    @Override
    public void onItemClick(int position, SubClassifyInfo item) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, item,entity.category_id);
        }
    }
}
