/*
 * Callbacks the view implements to receive either the model data or an error message from the
 * presenter.
 */
package com.belrafen.cinema.pad.activity.youngmodel.view;

import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;

public interface IYoungSelectModelView {

        void getYoungSelectModelSuccess(GetModelsResult getModelsResult);

        void onFail(String error);
}
