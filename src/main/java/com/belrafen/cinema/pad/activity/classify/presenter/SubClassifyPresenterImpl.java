/*
 * Connects an ISubClassifyView to a SubClassifyModelImpl that it creates. getSubClassifyData
 * issues the request with the presenter as the callback. The presenter's own callback methods then
 * hand either the result or the failure to the view.
 */
package com.belrafen.cinema.pad.activity.classify.presenter;

import com.belrafen.cinema.pad.activity.classify.mode.ISubClassifyModel;
import com.belrafen.cinema.pad.activity.classify.mode.OnSubClassifyCallback;
import com.belrafen.cinema.pad.activity.classify.mode.SubClassifyModelImpl;
import com.belrafen.cinema.pad.activity.classify.view.ISubClassifyView;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;

public class SubClassifyPresenterImpl implements ISubClassifyPresenter, OnSubClassifyCallback {

    private ISubClassifyView view;

    private ISubClassifyModel model;

    public SubClassifyPresenterImpl(ISubClassifyView view) {
        this.view = view;
        model = new SubClassifyModelImpl();
    }

    @Override
    public void getSubClassifyData(String vv_second_category_id, String vv_flag_ids, int vn_page_index, int vn_page_size) {
        // Because the presenter itself is the callback, the outcome returns to the two methods
        // below.
        model.getSubClassifyDataSuccess(vv_second_category_id, vv_flag_ids, vn_page_index, vn_page_size, this);
    }

    @Override
    public void getSubClassifyDataSuccess(SubClassifyResult subClassifyResult) {
        view.getSubClassifyDataSuccess(subClassifyResult);
    }

    @Override
    public void onFailed() {
        // No error detail reaches the view.
        view.onFailed();
    }
}
