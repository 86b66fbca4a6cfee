/*
 * Fetches the next page of replies when the list reaches its end. It does nothing while the footer
 * shows Loading or a refresh is running. If isLoadingMore marks the end, it shows the TheEnd
 * footer. Otherwise, with a network it raises pageNumber and requests 30 items, and without one it
 * removes the footer and shows a toast.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.app.Activity;

import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailBody;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class CommentDetailLoadMoreListener implements OnLoadMoreListener {

	final CommentDetailView view;
	final LRecyclerViewAdapter adapter;

	CommentDetailLoadMoreListener(CommentDetailView vw, LRecyclerViewAdapter adp) {
		view = vw;
		adapter = adp;
	}

	@Override
	public void onLoadMore() {
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(view.recyclerView);
		if (state == LoadingFooter.State.Loading || view.isRefreshing) {
			return;
		}
		if (!view.isLoadingMore) {
			//判断网路情况
			if (NetworkUtil.isNetworkValidate(view.context)) {
				// The footer is given the item count expected after this page; for example,
				// pageNumber 0 gives (0+1)*30 = 30.
				RecyclerViewStateUtils.setFooterViewState((Activity) view.context, view.recyclerView,
						(view.pageNumber + 1) * 30, LoadingFooter.State.Loading, null);
				// pageNumber is raised before the request is sent;
				// CommentDetailListCallback.onFailed lowers it again if the request fails.
				view.pageNumber = view.pageNumber + 1;
				GetCommentDetailBody body = new GetCommentDetailBody();
				body.comment_id = view.commentId;
				body.page_count = 30;
				body.page_number = view.pageNumber;
				body.user_id = UserInfoGlobal.getInstance().getUserId();
				view.loadDetailData(body);
			} else {
				//网络异常
				if (state == LoadingFooter.State.Loading || view.isRefreshing) {
					view.isRefreshing = false;
					view.recyclerView.refreshComplete();
					adapter.notifyDataSetChanged();
				}

				view.recyclerView.removeFooter();
				ToastUtil.showToast(R.string.net_error_check_net, 3000);

			}
		} else {
			RecyclerViewStateUtils.setFooterViewState((Activity) view.context, view.recyclerView,
					(view.pageNumber + 1) * 30, LoadingFooter.State.TheEnd, null);
		}
	}
}
