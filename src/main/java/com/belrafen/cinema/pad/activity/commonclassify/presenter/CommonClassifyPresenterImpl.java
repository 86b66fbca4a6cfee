/*
 * Presenter that builds its own CommonClassifyModeImpl at construction and passes itself to the
 * model as the result listener. A loadClassifyList call goes to the model with its arguments
 * unchanged, and the model's callback is routed to the view: success hands the HomeResult to
 * getMovieClassifyData, and failure calls loadError. It keeps no per-request state.
 */
package com.belrafen.cinema.pad.activity.commonclassify.presenter;

import com.belrafen.cinema.pad.activity.commonclassify.mode.CommonClassifyMode;
import com.belrafen.cinema.pad.activity.commonclassify.mode.CommonClassifyModeImpl;
import com.belrafen.cinema.pad.activity.commonclassify.mode.OnCallBackCommonClassifyListener;
import com.belrafen.cinema.pad.activity.commonclassify.view.CommonClassifyView;
import com.belrafen.cinema.pad.entity.home.HomeResult;

public class CommonClassifyPresenterImpl implements CommonClassifyPresenter, OnCallBackCommonClassifyListener {

  private CommonClassifyMode model;
  private CommonClassifyView view;

  public CommonClassifyPresenterImpl(CommonClassifyView view) {
    this.model = new CommonClassifyModeImpl();
    this.view = view;
  }

  @Override
  public void loadClassifyList(String classify_id, int filterType, int order_by) {
    model.getMovieClassifyData(classify_id, filterType, order_by, this);
  }

  @Override
  public void onMovieClassifySuccess(HomeResult bean) {
    view.getMovieClassifyData(bean);
  }

  @Override
  public void onFailure() {
    view.loadError();
  }
}
