/*
 * Contract for loading one page of products for a live id.
 */
package com.belrafen.cinema.pad.activity.product.presenter

interface ILiveProductPresenter
{
    fun loadProductList(liveId : String ,pageNum : Int ,pageCount : Int)
}
