/*
 * View callbacks that receive either a loaded category result or a load failure.
 */
package com.belrafen.cinema.pad.activity.commonclassify.view;

import com.belrafen.cinema.pad.entity.home.HomeResult;

public interface CommonClassifyView {

  void getMovieClassifyData(HomeResult bean);


  void loadError();
}
