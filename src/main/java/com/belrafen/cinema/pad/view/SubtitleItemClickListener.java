/*
 * Handles clicks in the SubtitlePopupWindow list. Clicking an unselected subtitle reports it to
 * the action listener, stores its type in the static subtitleType and marks it selected; then the
 * popup closes.
 */
package com.belrafen.cinema.pad.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;

class SubtitleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SubtitlePopupWindow subtitlePopupWindow;

    SubtitleItemClickListener(SubtitlePopupWindow subtitlePopupWindow) {
        this.subtitlePopupWindow = subtitlePopupWindow;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        // When there is no action listener or pos is past the end of the list, nothing happens,
        // not even dismissal.
        if (subtitlePopupWindow.actionListener != null && subtitlePopupWindow.subtitles.size() > pos) {
            if (!((MovieUrlResult.SubtitleUrlListDTO) subtitlePopupWindow.subtitles.get(pos)).isSelected()) {
                subtitlePopupWindow.actionListener.chooseSubTitle((MovieUrlResult.SubtitleUrlListDTO) subtitlePopupWindow.subtitles.get(pos));
                // subtitleType is static, so the chosen type is shared by every
                // SubtitlePopupWindow instance.
                SubtitlePopupWindow.subtitleType = ((MovieUrlResult.SubtitleUrlListDTO) subtitlePopupWindow.subtitles.get(pos)).getSubtitleType();
                subtitlePopupWindow.selectItem(pos);
            }
            // Clicking the item that is already selected only closes the popup.
            subtitlePopupWindow.dismiss();
        }
    }
}
