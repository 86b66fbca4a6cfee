/*
 * Requests one page of products for a live id through RequestManager and passes the outcome to the
 * view as a NetworkReqCallback. A failure reaches the view as NetworkReqCallback.failed with the
 * server message. A success reaches it as a NetworkReqCallback holding the result.
 */
package com.belrafen.cinema.pad.activity.product.presenter

import com.belrafen.cinema.pad.activity.product.ILiveProductView
import com.belrafen.cinema.pad.entity.product.MovieProductResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager

class LiveProductPresenter(val view : ILiveProductView) : ILiveProductPresenter
{
    override fun loadProductList(liveId : String, pageNum : Int , pageCount: Int)
    {
        RequestManager.get_product_list_by_live(liveId ,pageCount ,pageNum, object : ObserverCallback<MovieProductResult>()
        {
            override fun onFailed(message : String?)
            {
                view.getProductListResult(NetworkReqCallback.failed(message))
            }
            override fun onSuccess(t : MovieProductResult?)
            {
                // A null body makes no call to the view, so in that case the view gets neither a
                // success nor a failure.
                t?.let {
                    view.getProductListResult(NetworkReqCallback(it))
                }
            }
        })
    }
}
