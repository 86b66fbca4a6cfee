/*
 * Contract for asking a presenter to load one category listing with a filter and sort order.
 */
package com.belrafen.cinema.pad.activity.commonclassify.presenter;

public interface CommonClassifyPresenter {

  void loadClassifyList(String classify_id, int filterType, int order_by);
}
