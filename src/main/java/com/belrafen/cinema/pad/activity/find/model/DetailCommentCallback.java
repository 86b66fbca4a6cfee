/*
 * Relays the outcome of the movie comment request to an OnCallBackFindItemListener. On success the
 * DetailCommentResult is passed through unchanged. On failure it calls the comment-specific
 * failure method and drops the message.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class DetailCommentCallback extends ObserverCallback<DetailCommentResult> {
  private final FindItemModelImpl model;
  private final OnCallBackFindItemListener listener;

  DetailCommentCallback(FindItemModelImpl model, OnCallBackFindItemListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(DetailCommentResult data) {
    listener.getMovieDetailCommentDataSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.getMovieDetailCommentDataFailed();
  }
}
