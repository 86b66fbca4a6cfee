/*
 * Logs action YU17 each time ClearEditText calls onCancle on this listener for the search field.
 */
package com.belrafen.cinema.pad.activity.search;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.ClearEditText;

class SearchPvtLiveClearListener implements ClearEditText.OnClearEditTextContentListener {
    final SearchPvtLiveActivity activity;

    SearchPvtLiveClearListener(SearchPvtLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancle() {
        VCLogGlobal.getInstance().setActionLog("YU17");
    }
}
