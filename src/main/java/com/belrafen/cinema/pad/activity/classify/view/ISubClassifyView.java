/*
 * Receives sub-category data from SubClassifyPresenterImpl, or a failure with no detail about its
 * cause.
 */
package com.belrafen.cinema.pad.activity.classify.view;

import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;

public interface ISubClassifyView {

    /**
     * 获取二级分类的数据成功
     * @param subClassifyResult
     */
    void getSubClassifyDataSuccess(SubClassifyResult subClassifyResult);

    /**
     * 数据失败
     */
    void onFailed();
}
