/*
 * Network callback for a further page of a history column: on success it appends the returned
 * items to the column's products adapter, skipping a null result or content. Success and failure
 * both clear the fragment's isLoadingMore flag so paging can resume.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class HistoryCallback extends ObserverCallback<HistoryResult> {

  final HomeFragment fragment;
  final HomeProductsRecyclerAdapter adapter;

  HistoryCallback(HomeFragment fragment, HomeProductsRecyclerAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(HistoryResult data) {
    if (data != null && data.content != null) {
      this.adapter.addHistoryAll(data.content.data);
    }

    fragment.isLoadingMore = false;
  }

  @Override
  public void onFailed(String message) {
    fragment.isLoadingMore = false;
  }
}
