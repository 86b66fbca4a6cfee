/*
 * Relays the share record response to an OnCallBackFindItemListener. A CommentShareResult goes to
 * addShareRecordSuccess. A failure calls the general onFailure and drops the message, so it looks
 * the same as a failed trailer or value list request.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ShareRecordCallback extends ObserverCallback<CommentShareResult> {
  private final FindItemModelImpl model;
  private final OnCallBackFindItemListener listener;

  ShareRecordCallback(FindItemModelImpl model, OnCallBackFindItemListener listener) {
    this.model = model;
    this.listener = listener;
  }
  @Override
  public void onSuccess(CommentShareResult data) {
    listener.addShareRecordSuccess(data);
  }
  @Override
  public void onFailed(String msg) {
    listener.onFailure();
  }
}
