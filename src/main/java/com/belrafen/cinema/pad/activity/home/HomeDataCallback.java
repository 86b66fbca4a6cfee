/*
 * Handles one page of the home feed response, filtering it to movies, series and specials. Page 0
 * is also cached through SPUtils and posted as MSG_LOAD_HOME_DATA. Later pages are posted as
 * MSG_LOAD_MORE_DATA, and an empty page marks the feed as ended. On failure it rolls pageIndex
 * back, so the next load-more asks for the same page again.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;

class HomeDataCallback extends ObserverCallback<HomeResult> {

    final YoungModelHomeActivity activity;

    HomeDataCallback(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeResult result) {
        // A null result only resets the footer; isLoadEnd and pageIndex stay unchanged.
        if (result == null) {
            activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_FOOTER_RESET);
            return;
        }

        List<HomeEntity> list = DataUtils.onlyShowMovieAndSerialAndSpecial(result.content);
        if (list != null && list.size() > 0) {
            //0 第一页
            if (activity.pageIndex == 0) {
                try {
                    // A failed save is only printed, so the first page is still shown.
                    SPUtils.getInstance().saveObject("HOME_LISTVIEW_DATE", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.homeEntities = list;
                activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_LOAD_HOME_DATA);
            } else if (list != null && list.size() > 0) {
                activity.homeEntities = list;
                activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_LOAD_MORE_DATA);
            }
        } else {
            // Once isLoadEnd is set, HomeLoadMoreListener shows the end footer instead of
            // requesting more until a refresh clears the flag.
            activity.isLoadEnd = true;
            activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_LOAD_END);
        }
    }

    @Override
    public void onFailed(String message) {
        // Example: a failed request for page 3 sets pageIndex back to 2, while a failed page 0
        // stays at 0.
        if (activity.pageIndex > 0) {
            activity.pageIndex--;
        }

        // With the static device limit flag set, the equipment dialog takes the place of the
        // refresh-failed message. The isShowing check keeps repeated failures from showing it
        // again.
        if (YoungModelHomeActivity.isDeviceLimit) {
            if (!activity.checkEquipmentsDialog.isShowing()) {
                activity.checkEquipmentsDialog.show();
            }
        } else {
            activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_REFRESH_FAILED);
        }
    }
}
