/*
 * Callbacks that a list item uses to report user actions, each keyed by the item's index.
 */
package com.belrafen.cinema.pad.activity.find.listener;

public interface FindItemListener {

    void pauseOrStart(int index);

    void movieDetail(int index, int is_vip);
    void showComments(int index);
    void replayVideo(int index);
}
