/*
 * Handles the reply to a comment-list request for FindCommentDialog by reading and writing the
 * dialog's fields directly. When pageNumber is 0 it replaces the dialog's stored result and
 * content and asks the dialog to rebuild its list. On a later page it copies each normal comment
 * into a DetailCommentSplendidAndNormalEntity and appends the batch to the dialog's adapter.
 * Success and failure both finish by ending the refresh, clearing isRefreshing and setting the
 * footer back to Normal.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.NormalListBean;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载评论
 */
class CommentListCallback extends ObserverCallback<DetailCommentResult> {
    /**
     * The dialog whose pageNumber, adapter, flags and recycler view this callback reads and
     * changes.
     */
    final FindCommentDialog dialog;

    CommentListCallback(FindCommentDialog findCommentDialog) {
        this.dialog = findCommentDialog;
    }

    @Override
    public void onSuccess(DetailCommentResult result) {
        // A null result or null content skips both branches but still reaches the reset at the
        // end, so the refresh indicator stops.
        if (result != null && result.content != null) {
            // Page 0 is a fresh load: the whole list is rebuilt from the new content rather than
            // appended to.
            if (dialog.pageNumber == 0) {
                //重新加载数据
                dialog.commentResult = result;
                dialog.commentEntity = result.content;
                dialog.fillCommentList();
            } else {
                // 继续加载数据
                //正常评论
                List<NormalListBean> normal_list = result.content.normal_list;
                // Later pages take only normal_list from the content; every item is converted
                // before the batch is added in one call.
                List<DetailCommentSplendidAndNormalEntity> allList = new ArrayList<>();
                if (normal_list != null && normal_list.size() > 0) {
                    for (int i = 0; i < normal_list.size(); i++) {
                        // Field-by-field copy, so a field added to NormalListBean stays empty in
                        // the list until it is copied here.
                        DetailCommentSplendidAndNormalEntity entry = new DetailCommentSplendidAndNormalEntity();
                        entry.movieId = normal_list.get(i).movieId;
                        entry.userId = normal_list.get(i).userId;
                        entry.commentContent = normal_list.get(i).commentContent;
                        entry.auditType = normal_list.get(i).auditType;
                        entry.createDate = normal_list.get(i).createDate;
                        entry.createDateStr = normal_list.get(i).createDateStr;
                        entry.auditStatus = normal_list.get(i).auditStatus;
                        entry.informStatus = normal_list.get(i).informStatus;
                        entry.responseCount = normal_list.get(i).responseCount;
                        entry.auditDate = normal_list.get(i).auditDate;
                        entry.commentStatus = normal_list.get(i).commentStatus;
                        entry.praiseCount = normal_list.get(i).praiseCount;
                        entry.selfStatus = normal_list.get(i).selfStatus;
                        entry.userPic = normal_list.get(i).userPic;
                        entry.userGender = normal_list.get(i).userGender;
                        entry.contentIndex = normal_list.get(i).contentIndex;
                        entry.praise = normal_list.get(i).praise;
                        entry.follow = normal_list.get(i).follow;
                        entry._id = normal_list.get(i)._id;
                        entry.imagesUrl = normal_list.get(i).imagesUrl;
                        entry.responseComments = normal_list.get(i).responseComments;
                        entry.userNameStr = normal_list.get(i).userNameStr;
                        entry.shareCount = normal_list.get(i).shareCount;
                        //评论页面的电影名称
                        entry.movieName = dialog.movieName;
                        allList.add(entry);
                    }
                    dialog.commentAdapter.addAll(allList);
                } else {
                    //评论的结果为空
                    if (dialog.pageNumber != 0) {
                        // An empty later page marks the list as fully loaded; for example, a page
                        // 3 reply with no comments sets isDataLoaded.
                        dialog.isDataLoaded = true;
                    }
                }

            }
        }
        dialog.recyclerView.refreshComplete();
        dialog.isRefreshing = false;
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onFailed(String error) {
        // Failure only resets the refresh state and footer, leaving the list and isDataLoaded as
        // they were.
        dialog.recyclerView.refreshComplete();
        dialog.isRefreshing = false;
        RecyclerViewStateUtils.setFooterViewState(dialog.recyclerView, LoadingFooter.State.Normal);
    }
}
