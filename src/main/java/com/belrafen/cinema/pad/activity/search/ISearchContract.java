/*
 * Declares what a search screen offers its helpers: resetting and returning to search, setting the
 * input text, showing or reloading history, updating hot words, retrying, and handing out its
 * editor and button views.
 */
package com.belrafen.cinema.pad.activity.search;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrafen.cinema.pad.entity.search.WordsSearchResult;

public interface ISearchContract {
    void resetSearchView();

    void backToSearch();

    void setInputBoxText(String str);

    void showOrHideHistoryExpandView(boolean isHistoryShow);

    void reloadSearchHistory();

    void updateHotWordList(@Nullable WordsSearchResult result);

    void blockGetMoviesWithCondition();

    void retryData();


    @NonNull
    EditText editor();

    @NonNull
    TextView button();

}
