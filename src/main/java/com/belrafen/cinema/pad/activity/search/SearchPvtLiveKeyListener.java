/*
 * Starts a channel search when Enter is pressed down in the search field, at most once per 3000
 * ms. An accepted press resets page to 1, shows the progress dialog and asks the presenter for the
 * first page. It then posts MSG_HIDE_INPUT so the keyboard closes 300 ms later. Missing network or
 * empty text shows a toast and consumes the key.
 */
package com.belrafen.cinema.pad.activity.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class SearchPvtLiveKeyListener implements View.OnKeyListener {
    final SearchPvtLiveActivity activity;

    SearchPvtLiveKeyListener(SearchPvtLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // currentTime is updated on every key event, but lastSearchTime changes only when an Enter
        // press passes the time check.
        activity.currentTime = System.currentTimeMillis();
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            //防止重复点击
            if (activity.currentTime - activity.lastSearchTime > 3000) {
                // The time is stored before the network and text checks, so a rejected press also
                // starts the 3000 ms window. Example: Enter at t with empty text, then again at
                // t+2000, means the second press is ignored.
                activity.lastSearchTime = activity.currentTime;
                if (!NetworkUtil.isNetworkValidate(activity)) {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                    return true;
                }
                String value = activity.searchEdit.getTextValue();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showToast(R.string.search_movie_emptycue, 2000);
                    return true;
                }
                VCLogGlobal.getInstance().setActionLog("YU18", value);
                activity.page = 1;
                activity.showProgressDialog(activity);
                activity.presenter.getChannelByType(Constants.TYPE_CHANNEL_SEARCH, value, activity.page, SearchPvtLiveActivity.PAGE_SIZE);
                activity.handler.sendEmptyMessageDelayed(SearchPvtLiveActivity.MSG_HIDE_INPUT, 300);
            }
        }
        // Other keys, key-ups and throttled Enter presses return false so the field still handles
        // them.
        return false;
    }
}
