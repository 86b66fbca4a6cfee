/*
 * Applies one page of reply-detail results to the view's adapter, keyed on view.pageNumber. Page 0
 * replaces the list and later pages append. An empty later page sets isLoadingMore to true, which
 * CommentDetailLoadMoreListener reads as the end of the data. An empty page 0 shows one
 * placeholder entry instead.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CommentDetailListCallback extends ObserverCallback<CommentDetailResult> {

	final CommentDetailView view;

	CommentDetailListCallback(CommentDetailView vw) {
		view = vw;
	}

	@Override
	public void onSuccess(CommentDetailResult result) {
		if (result != null && result.content != null && result.content.size() > 0) {
			view.isLoadingMore = false;
			if (view.pageNumber == 0) {
				view.adapter.setDataList(result.content);
			} else {
				view.adapter.addAll(result.content);
			}
		} else {
			if (view.pageNumber != 0) {
				view.isLoadingMore = true;
			} else {
				//这是第一页的展示 并且什么数据都没有
				view.commentList.clear();
				view.adapter.cleanData();
				CommentDetailEntity emptyEntity = new CommentDetailEntity();
				// A lone entry with isDataEmpty set to 1 stands in for the empty first page in the
				// adapter.
				emptyEntity.isDataEmpty = 1;
				view.commentList.add(emptyEntity);
				view.adapter.addAll(view.commentList);
				view.adapter.notifyDataSetChanged();
			}
		}

		// Every success path resets the footer and clears isRefreshing. Failure does the same.
		RecyclerViewStateUtils.setFooterViewState(view.recyclerView, LoadingFooter.State.Normal);
		//刷新完成
		view.recyclerView.refreshComplete();
		view.isRefreshing = false;
	}

	@Override
	public void onFailed(String errorMsg) {
		//加载详情列表失败
		if (view.pageNumber > 0) {
			// Undoes the increment made before the request, so the next load asks for the same
			// page again; page 0 is never lowered below zero.
			view.pageNumber--;
		}
		RecyclerViewStateUtils.setFooterViewState(view.recyclerView, LoadingFooter.State.Normal);
		view.recyclerView.refreshComplete();
		view.isRefreshing = false;
	}

}
