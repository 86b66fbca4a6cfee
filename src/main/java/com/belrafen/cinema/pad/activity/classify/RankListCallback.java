/*
 * Turns a rank-list response into handler messages for the classify activity. A non-empty movie
 * list replaces the activity's movies field. It then posts a refresh for page 0 or a load-more for
 * later pages. Missing content or an empty list posts no-more, and a null result posts
 * request-failed.
 */
package com.belrafen.cinema.pad.activity.classify;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.search.SearchAllResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class RankListCallback extends ObserverCallback<SearchAllResult> {

    final MovieClassifyActivity activity;

    RankListCallback(MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SearchAllResult result) {
        if (null != result) {
            if (null != result.content) {
                if (null != result.content.movie_list && result.content.movie_list.size() > 0) {
                    List<Favorite> searchs = result.content.movie_list;
                    // Page 0 is a fresh load, so the old list is cleared before the field is
                    // replaced and MSG_REFRESH is posted.
                    if (activity.pageIndex == 0) {
                        if (null != activity.movies) {
                            activity.movies.clear();
                        }

                        activity.movies = searchs;
                        activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_REFRESH);
                    } else {
                        if (null != searchs && searchs.size() > 0) {
                            // For later pages the field is replaced by only this page's items, not
                            // an accumulated list, before MSG_LOAD_MORE is posted.
                            activity.movies = searchs;
                            activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_LOAD_MORE);
                        }
                    }
                } else {
                    // A null or empty movie list is treated as the end of the data, the same as
                    // missing content below.
                    activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_NO_MORE);
                }
            } else {
                activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_NO_MORE);
            }
        } else {
            activity.handler.sendEmptyMessage(MovieClassifyActivity.MSG_REQUEST_FAILED);
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
