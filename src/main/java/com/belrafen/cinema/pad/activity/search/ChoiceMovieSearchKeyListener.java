/*
 * Runs a search when Enter is pressed in the search box, at most once per 3 seconds. It records
 * whether the query matches the recommended keyword, passes it to EnvChangeUtil and hides the
 * keyboard. It then either queues MSG_SEARCH on the activity's handler or shows a toast for an
 * empty query or no network. The key event is never consumed, since the method always returns
 * false.
 */
package com.belrafen.cinema.pad.activity.search;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.EnvChangeUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.ClearEditText;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class ChoiceMovieSearchKeyListener implements View.OnKeyListener {
    final ChoiceMovieActivity activity;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.lastTimestamp = System.currentTimeMillis();
        // The 3000 ms window counts from the last accepted Enter: Enter at 10000 is accepted, at
        // 12500 ignored, at 13001 accepted. The action is not checked, so the second of the down
        // and up events of one press also falls inside the window and is dropped.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (activity.lastTimestamp - activity.lastActionTime > 3 * 1000)) {
            activity.lastActionTime = activity.lastTimestamp;
            VCLogGlobal.getInstance().setActionLog("ZY8");

            String keywords = ((ClearEditText) activity.searchEditText).getContentText()
                    .toString().trim();

            if (keywords.equals(activity.recommendKeyword)) {
                activity.isRecommendKeyword = true;
            } else {
                activity.isRecommendKeyword = false;
            }

            // Set before the network check, so it stays true even when no search is sent.
            activity.cancelPending = true;

            EnvChangeUtil.setCurEnvState(keywords);
            EnvChangeUtil.setCurLogState(keywords);

            activity.searchEditText.clearFocus();
            activity.hideKeyboard(activity.searchEditText);


            if (NetworkUtil.isNetworkValidate(activity)) {

                if (keywords != null && !keywords.equals("")) {
                    activity.showProgressDialog(activity);
                    activity.touchOffset = 0;//重置按钮点击计算器

                    // The search runs through MSG_SEARCH, with the query as obj and an empty
                    // "type" extra.
                    Message msg = activity.messageHandler.obtainMessage();
                    msg.what = ChoiceMovieActivity.MSG_SEARCH;
                    msg.obj = keywords;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "");
                    msg.setData(bundle);
                    activity.messageHandler.sendMessage(msg);
                } else {
                    // touchOffset lets the empty-query toast show only once, until a non-empty
                    // search resets it to 0.
                    if (activity.touchOffset == 0) {// 文本框为空提示
                        activity.touchOffset = 1;
                        ToastUtil.showToast(R.string.search_notnull, 2000);
                    }
                }
            } else {
                ToastUtil.showToast(R.string.text_no_network, 2000);
            }

        }

        return false;
    }

    ChoiceMovieSearchKeyListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }
}
