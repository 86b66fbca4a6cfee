/*
 * Passes the trailer play URL result to getTraillerPlayUrlSuccess on the listener. On failure it
 * calls onFailure and drops the message, the same signal the share and value list callbacks use.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class TraillerUrlCallback extends ObserverCallback<TraillerPlayUrlResult> {
  private final FindItemModelImpl model;
  private final OnCallBackFindItemListener listener;

  TraillerUrlCallback(FindItemModelImpl model, OnCallBackFindItemListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(TraillerPlayUrlResult data) {
    listener.getTraillerPlayUrlSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.onFailure();
  }
}
