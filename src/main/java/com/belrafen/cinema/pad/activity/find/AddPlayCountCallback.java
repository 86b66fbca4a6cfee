/*
 * Callback for a play-count request. On success it adds one to the cached watch count of a single
 * list item and shows the new count in the fragment's current view holder. Failures are ignored.
 */
package com.belrafen.cinema.pad.activity.find;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AddPlayCountCallback extends ObserverCallback<AddPlayCountEntity>
{

    final FindListContentFragment fragment;
    final int position;

    AddPlayCountCallback(FindListContentFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(AddPlayCountEntity model) {
        // The count is updated only if a holder exists, the selection is in range and it is still
        // the item that was played. If the user moved to another item before the response came
        // back, nothing changes.
        if (fragment.viewHolder != null && fragment.selectedPosition < fragment.list.size() && fragment.selectedPosition == position) {
            //播放量加1
            int watch_count = TextUtils.isEmpty( fragment.list.get( fragment.selectedPosition ).clip_watch_count ) ? 0 : Integer.parseInt( fragment.list.get( fragment.selectedPosition ).clip_watch_count );
            fragment.list.get( fragment.selectedPosition ).clip_watch_count = String.valueOf( watch_count + 1 );
            fragment.viewHolder.changeWatchCount( fragment.list.get( fragment.selectedPosition ).clip_watch_count );

        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
