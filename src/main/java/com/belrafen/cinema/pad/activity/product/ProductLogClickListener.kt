/*
 * Handles a product tap like ProductItemClickListener but also writes an FY79 log with only the
 * SKU before opening the redirect URL. The fragment attaches it to adapters built in
 * updateAdapter.
 */
package com.belrafen.cinema.pad.activity.product

import android.content.Intent

import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.activity.web.NewWebViewActivity
import com.belrafen.cinema.pad.entity.product.MovieProduct

internal class ProductLogClickListener(private val mFragment: LiveProductFragment) : GoodListAdapter.OnProductClickListener {
    /**
     * 商品item点击事件
     */
    override fun onProductClick(product: MovieProduct) {
        //点位格式：商品id|channelId
        VCLogGlobal.getInstance().setActionLog("ZB11", "${product.sku_id}|${mFragment.channelId}")

        VCLogGlobal.getInstance().setActionLog("FY79", "${product.sku_id}")
        mFragment.startActivity(Intent(mFragment.context, NewWebViewActivity::class.java)
                .putExtra("WEB_H5", product.redirect_url))
    }
}
