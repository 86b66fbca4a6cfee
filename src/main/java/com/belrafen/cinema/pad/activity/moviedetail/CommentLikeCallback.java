/*
 * Handles the like or unlike response. It walks result, content and data, returning quietly at the
 * first null, and shows content's codeDesc as a two-second toast only when data's privilege_status
 * is 1. Failures are ignored.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeInfo;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentLikeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class CommentLikeCallback extends ObserverCallback<CommentLikeResult> {

	final CommentDetailView view;

	CommentLikeCallback(CommentDetailView vw) {
		view = vw;
	}

	@Override
	public void onSuccess(CommentLikeResult result) {
		if (result == null) {
			return;
		}

		CommentLikeEntity likeEntity = result.content;
		if (likeEntity == null) {
			return;
		}
		CommentLikeInfo info = likeEntity.data;
		if (info == null) {
			return;
		}
		if (info.privilege_status == 1) {
			ToastUtil.showToast(likeEntity.codeDesc, 2000);
		}
	}

	@Override
	public void onFailed(String errorMsg) {
		//点赞或者取消点赞失败了
	}
}
