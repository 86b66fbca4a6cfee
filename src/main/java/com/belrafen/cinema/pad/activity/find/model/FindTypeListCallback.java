/*
 * Relays the category type list response. A RenewCategoryTypeEntity goes to
 * getFindTypeListSuccess. A failure calls the same onFailure that FindListCallback uses, so a
 * shared listener gets one failure signal for both requests.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class FindTypeListCallback extends ObserverCallback<RenewCategoryTypeEntity> {
  private final FindModelImpl model;
  private final OnCallBackFindListener listener;

  FindTypeListCallback(FindModelImpl model, OnCallBackFindListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(RenewCategoryTypeEntity data) {
    listener.getFindTypeListSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.onFailure();
  }
}
