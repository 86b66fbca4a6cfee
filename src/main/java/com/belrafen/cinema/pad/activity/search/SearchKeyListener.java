/*
 * Turns an Enter press in the search input into a search, limited to one every three seconds. The
 * trimmed keyword sets the unchanged flag and goes to the environment utilities. With a network
 * and a non-empty keyword, it is posted to the fragment's handler as message 10001 after a
 * progress dialog appears.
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

class SearchKeyListener implements View.OnKeyListener {


    final SearchFragment searchFragment;

    SearchKeyListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // now is refreshed on every key event, whether Enter or not.
        searchFragment.now = System.currentTimeMillis();
        // An Enter press within 3000 ms of the last accepted one is ignored. Take an accepted
        // press at t and another at t+2500: the second does nothing. The timestamp moves even when
        // the search then stops for empty text or no network.
        if (keyCode == KeyEvent.KEYCODE_ENTER && searchFragment.now - searchFragment.lastSearchTime > 3000) {
            searchFragment.lastSearchTime = searchFragment.now;
            // 当前文本框中的内容
            String searchKeyWord = ((ClearEditText)searchFragment.searchInput).getContentText().toString().trim();
            if (searchKeyWord.equals(searchFragment.lastSearchKey))
                searchFragment.keywordUnchanged = true;
            else
                searchFragment.keywordUnchanged = false;
            EnvChangeUtil.setCurEnvState(searchKeyWord);
            EnvChangeUtil.setCurLogState(searchKeyWord);

            //将焦点从input中清空掉
            searchFragment.searchInput.clearFocus();
            searchFragment.hideKeyboard(searchFragment.searchInput);
            //然后将关键字发起查询请求
            if (NetworkUtil.isNetworkValidate(searchFragment.getActivity())) {
                if (searchKeyWord != null && !searchKeyWord.equals("")) {
                    searchFragment.showProgressDialog(searchFragment.getActivity());
                    VCLogGlobal.getInstance().setActionLog("Q9", searchKeyWord);
                    // Re-arms the empty-keyword toast for later presses.
                    searchFragment.nullWarningShown = 0;

                    Message message = searchFragment.handler.obtainMessage();
                    message.what = 10001;
                    message.obj = searchKeyWord;

                    Bundle bundle = new Bundle();
                        bundle.putString("type", "");
                    message.setData(bundle);
                    // 搜索时同时发起请求
                    searchFragment.handler.sendMessage(message);

                } else {
                    // The empty-keyword toast shows once until a successful search or a touch
                    // resets the flag.
                    if (searchFragment.nullWarningShown == 0) {
                        searchFragment.nullWarningShown = 1;
                        ToastUtil.showToast(R.string.search_notnull, 2000);
                    }
                }
            } else {
                ToastUtil.showToast(R.string.text_no_network, 2000);
            }
        }
        // Returning false leaves the key to the view's default handling.
        return false;
    }

}
