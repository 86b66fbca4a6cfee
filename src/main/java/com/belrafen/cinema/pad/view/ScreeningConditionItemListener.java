/*
 * Handles a click on a filter option in the screening-condition adapter by writing the choice into
 * three maps owned by ScreeningConditionView and then passing all three maps to that view's
 * listener. Nothing is recorded unless that listener is set.
 */
package com.belrafen.cinema.pad.view;

import com.belrafen.cinema.pad.activity.search.adapter.ScreeningConditionAdapter;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateEntity;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateInfo;

class ScreeningConditionItemListener implements ScreeningConditionAdapter.OnScreeningConditionItemClickListener {
    private final ScreeningConditionView screeningView;

    ScreeningConditionItemListener(ScreeningConditionView screeningConditionView) {
        this.screeningView = screeningConditionView;
    }

    @Override
    public void onClick(int type, int parentPosition, FiltrateInfo filtrateInfo) {
        if (screeningView.onScreeningConditionListener != null) {
            // The category-to-type map is updated only if it already holds entries. The key is the
            // category type of the entity at parentPosition.
            if (null != screeningView.filtrateTypeMap && screeningView.filtrateTypeMap.size() > 0) {
                screeningView.filtrateTypeMap.put(((FiltrateEntity) screeningView.filtrateEntityList.get(parentPosition)).filtrate_catg_type, filtrateInfo.filtrate_type);
            }
            if (null != screeningView.selectedNameMap && null != filtrateInfo) {
                // Records the selected option's name for this row, whatever the click type is.
                screeningView.selectedNameMap.put(parentPosition, filtrateInfo.filtrate_name);
            }
            if (null != screeningView.displayNameMap && null != filtrateInfo) {
                screeningView.displayNameMap.put(parentPosition, filtrateInfo.filtrate_name);
                // A type 0 click removes this row's display name but keeps its selected name. For
                // example, a type 0 click on row 2 leaves selectedNameMap with an entry for 2 and
                // displayNameMap without one.
                if (type == 0) {
                    screeningView.displayNameMap.remove(Integer.valueOf(parentPosition));
                }
            }
            screeningView.onScreeningConditionListener.onClick(screeningView.filtrateTypeMap, screeningView.displayNameMap, screeningView.selectedNameMap);
        }
    }
}
