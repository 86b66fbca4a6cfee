/*
 * Handles the answer to posting a comment on the comment detail view. A content code of 3000 or
 * 3001 counts as success: paging goes back to page 0, isRefreshing is set, and both the head
 * comment and its reply list are requested again, 30 items a page, for the view's comment id. Any
 * other code shows the server's message; a missing result or content shows the comment_fail
 * string.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelReviewResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailHeadBody;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

class CommentReviewCallback extends ObserverCallback<AddOrDelReviewResult> {


    final CommentDetailView commentDetailView;

    CommentReviewCallback(CommentDetailView commentDetailView) {
        this.commentDetailView = commentDetailView;
    }

    @Override
    public void onSuccess(AddOrDelReviewResult result) {
        if (result != null && result.content != null) {
            // 3000、3001 为提交成功，其余显示服务器返回的信息
            if (result.content.code != 3000 && result.content.code != 3001) {
                // A non-success code shows the top-level result.message, not content.message.
                ToastUtil.showToast(result.message, 2000);
                return;
            }
            // Page 0 has to be set before the two request bodies are built, because both copy
            // pageNumber.
            commentDetailView.pageNumber = 0;
            ToastUtil.showToast(R.string.comment_success, 2000);
            // 提交评论成功，重新获取评论列表
            commentDetailView.isRefreshing = true;

            // The movie id goes to the server as a one-item string list made from the view's int
            // id.
            List<String> movie_id = new ArrayList<>();
            movie_id.add("" + commentDetailView.movieId);

            GetCommentDetailHeadBody commentDetailHeadBody = new GetCommentDetailHeadBody();
            commentDetailHeadBody.user_id = UserInfoGlobal.getInstance().getUserId();
            commentDetailHeadBody.movie_id = movie_id;
            commentDetailHeadBody.page_number = commentDetailView.pageNumber;
            commentDetailHeadBody.page_count = 30;
            commentDetailHeadBody.comment_id = commentDetailView.commentId;
            GetCommentDetailHeadBody.SortBean sort = new GetCommentDetailHeadBody.SortBean();
            sort.create_date = -1;
            commentDetailHeadBody.sort = sort;
            commentDetailView.loadHeadData(commentDetailHeadBody);

            // The reply list request reuses the comment id, page 0 and page size of the head
            // request.
            GetCommentDetailBody body = new GetCommentDetailBody();
            body.comment_id = commentDetailView.commentId;
            body.page_count = 30;
            body.page_number = commentDetailView.pageNumber;
            body.user_id = UserInfoGlobal.getInstance().getUserId();
            commentDetailView.loadDetailData(body);
            return;
        }
        // 显示失败信息
        if (result == null || result.content == null || TextUtils.isEmpty(result.content.message)) {
            ToastUtil.showToast(R.string.comment_fail, 2000);
        } else {
            ToastUtil.showToast(result.content.message, 2000);
        }
    }

    @Override
    public void onFailed(String e) {

    }


}
