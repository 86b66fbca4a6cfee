/*
 * Handles a product tap by writing one ZB11 action log keyed by SKU and the fragment's channelId,
 * then opening the product's redirect URL in NewWebViewActivity.
 */
package com.belrafen.cinema.pad.activity.product

import android.content.Intent

import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.activity.web.NewWebViewActivity
import com.belrafen.cinema.pad.entity.product.MovieProduct

internal class ProductItemClickListener(private val mFragment: LiveProductFragment) : GoodListAdapter.OnProductClickListener {
    /**
     * 商品item点击事件
     */
    override fun onProductClick(product: MovieProduct) {
        //点位格式：商品id|channelId
        VCLogGlobal.getInstance().setActionLog("ZB11", "${product.sku_id}|${mFragment.channelId}")
        mFragment.startActivity(Intent(mFragment.context, NewWebViewActivity::class.java)
                .putExtra("WEB_H5", product.redirect_url))
    }
}
