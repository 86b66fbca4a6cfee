/*
 * Declares the one callback through which a product-list request result reaches its view.
 */
package com.belrafen.cinema.pad.activity.product

import com.belrafen.cinema.pad.entity.product.MovieProductResult
import com.belrafen.cinema.pad.network.NetworkReqCallback

interface ILiveProductView {
    fun getProductListResult(result: NetworkReqCallback<MovieProductResult>)
}
