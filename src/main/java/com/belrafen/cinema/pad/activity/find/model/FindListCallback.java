/*
 * Forwards the short video list response to an OnCallBackFindListener. A SplendidEntityResult goes
 * to getFindListSuccess. Any failure becomes the shared onFailure call with its message discarded,
 * so the listener cannot tell which request failed.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class FindListCallback extends ObserverCallback<SplendidEntityResult> {
  private final FindModelImpl model;
  private final OnCallBackFindListener listener;

  FindListCallback(FindModelImpl model, OnCallBackFindListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(SplendidEntityResult data) {
    listener.getFindListSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.onFailure();
  }
}
