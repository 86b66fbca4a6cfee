/*
 * Callback for the short video play log request. It holds no listener and both handlers are empty,
 * so the response and any failure are ignored.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PlayShortLogCallback extends ObserverCallback<ResponseEntity> {
  private final FindModelImpl model;

  PlayShortLogCallback(FindModelImpl model) {
    this.model = model;
  }
  @Override
  public void onSuccess(ResponseEntity data) {

  }
  @Override
  public void onFailed(String msg) {

  }
}
