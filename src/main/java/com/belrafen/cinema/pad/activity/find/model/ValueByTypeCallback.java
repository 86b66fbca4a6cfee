/*
 * Delivers the value list by type as a RenewCategoryDetailEntity to getValueByTypeSuccess. A
 * failure becomes onFailure with no message, so the listener cannot tell it apart from other
 * failed item requests.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ValueByTypeCallback extends ObserverCallback<RenewCategoryDetailEntity> {
  private final FindItemModelImpl model;
  private final OnCallBackFindItemListener listener;

  ValueByTypeCallback(FindItemModelImpl model, OnCallBackFindItemListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(RenewCategoryDetailEntity data) {
    listener.getValueByTypeSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.onFailure();
  }
}
