/*
 * Forwards a click on a product row to the adapter's listener, with the product bound to that row;
 * the listener is read at click time, and a null listener makes the click do nothing.
 */
package com.belrafen.cinema.pad.activity.product;

import android.view.View;

import com.belrafen.cinema.pad.entity.product.MovieProduct;

class ProductClickListener implements View.OnClickListener {
    final  GoodListAdapter adapter;

    final MovieProduct product;

    ProductClickListener(GoodListAdapter adapter, MovieProduct product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        if(this.adapter.listener != null){
            this.adapter.listener.onProductClick(this.product);
        }
    }
}
