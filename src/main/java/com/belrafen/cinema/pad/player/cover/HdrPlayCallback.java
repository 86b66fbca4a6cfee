/*
 * Handles the response that supplies the HDR video. It copies the url, size and title onto the
 * HdrCover. It then either hands the url to the cover's listener and swaps the remind background
 * for the loading view, or shows a failure toast and sends the user back. A failed request takes
 * the same back path.
 */
package com.belrafen.cinema.pad.player.cover;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 开始播放接口回调。
 */
class HdrPlayCallback extends ObserverCallback<HdrRemindPlayEntity> {

  /** 这是这个类的所有者 */
  final HdrCover cover;

  /**
   * This value is passed unchanged to enjoyHdrNow along with the url.
   */
  final boolean autoPlay;

  HdrPlayCallback(HdrCover cover, boolean autoPlay) {
    this.cover = cover;
    this.autoPlay = autoPlay;
  }

  @Override
  public void onSuccess(HdrRemindPlayEntity playEntity) {
     cover.placeholderText = playEntity.getContent().getVideo_url();
     cover.videoSize = playEntity.getContent().getVideo_size();
     cover.titleText.setText(playEntity.getContent().getVideo_title());
     // This needs both a listener and a non-empty url. A null or empty url counts as a failure
     // even when the request itself succeeded.
     if (cover.listener != null && !TextUtils.isEmpty(cover.placeholderText)) {
       cover.listener.enjoyHdrNow(cover.placeholderText, autoPlay);
       cover.remindBackground.setVisibility(View.GONE);
       cover.loadingLayout.setVisibility(View.VISIBLE);
       cover.loadingView.showLoading();
       // The play-end reminder is fetched only after the url has been handed to the listener.
       cover.loadPlayEndRemind();
     } else {
       Toast.makeText(cover.getContext(), "播放失败", Toast.LENGTH_SHORT).show();
       if (cover.listener != null) {
         cover.listener.onBackClick();
       }
     }
  }

  @Override
  public void onFailed(String errorMsg) {
    Toast.makeText(cover.getContext(), "播放失败", Toast.LENGTH_SHORT).show();
    if (cover.listener != null) {
      cover.listener.onBackClick();
    }
  }
}
