/*
 * Callback for the comment praise request that ignores both success and failure, so its outcome
 * never changes the fragment's state or what it shows.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 点赞评论
 */
class MovieCommentPraiseCallback extends ObserverCallback<CommentLikeResult> {
  final MovieCommentFragment fragment;

  MovieCommentPraiseCallback(MovieCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CommentLikeResult entity) {

  }

  @Override
  public void onFailed(String errorMsg) {

  }
}
