/*
 * Handles the reply-detail header response. When the result carries non-empty comment text, it
 * shows the reply layout and list, copies the header entity and its movie id, movie type and user
 * name onto the view, and then calls bindData. Otherwise it notifies any empty listener and hides
 * both views.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailHeadResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CommentDetailHeadCallback extends ObserverCallback<CommentDetailHeadResult> {

	final CommentDetailView view;

	CommentDetailHeadCallback(CommentDetailView vw) {
		view = vw;
	}

	@Override
	public void onSuccess(CommentDetailHeadResult result) {
		if (result != null && result.content != null && !TextUtils.isEmpty(result.content.commentContent)) {
			view.responseLayout.setVisibility(View.VISIBLE);
			view.recyclerView.setVisibility(View.VISIBLE);
			view.headEntity = result.content;
			view.movieId = view.headEntity.movieId;
			view.movieType = view.headEntity.movieType;
			view.userName = view.headEntity.userNameStr;
			view.bindData();
		} else {

			// The empty listener is optional; when it is null the call is skipped and the views
			// are still hidden.
			if (view.emptyListener != null) {
				view.emptyListener.onEmpty();
			}
			//异常数据,全部设置GoneUI
			view.responseLayout.setVisibility(View.GONE);
			view.recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailed(String errorMsg) {
		//加载头部信息失败
	}
}
