/*
 * Handles a click on one search-history row: it logs the word, clears focus and the soft keyboard
 * from the fragment's input field, and then hands the word and its data to searchFragment if one
 * is attached.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;
import android.widget.EditText;

import cn.belrafen.vclog.VCLogGlobal;

final class HistoryItemClickListener implements View.OnClickListener {

    final SearchMainFragment fragment;

    /**
     * The word and its data are fixed when the listener is built, so each history row needs its
     * own instance.
     */
    final String historyWord;

    final String historyData;

    HistoryItemClickListener(SearchMainFragment searchMainFragment, String word, String data) {
        this.fragment = searchMainFragment;
        this.historyWord = word;
        this.historyData = data;
    }

    @Override
    public final void onClick(View view) {
        VCLogGlobal.getInstance().setActionLog("Q11", this.historyWord);
        EditText editText = this.fragment.mEtInputText;
        editText.clearFocus();
        this.fragment.hideKeyboard(editText);
        SearchFragment searchFragment = this.fragment.searchFragment;
        if (searchFragment != null) {
            searchFragment.historyClicked(this.historyWord, this.historyData);
        }
    }
}
