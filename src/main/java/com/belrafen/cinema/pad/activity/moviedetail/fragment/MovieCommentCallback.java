/*
 * Receives one page of movie comments and merges it into MovieCommentFragment. When the fragment's
 * pageNumber is 0, the whole result replaces the fragment's cached result and content, goes to the
 * content listener, and initData rebuilds the view. Any later page has its normal comments copied
 * into display entities and appended to the adapter. Success and failure both end by completing
 * the refresh, clearing isLoading and setting the footer back to Normal, so the fragment can ask
 * for the next page.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.NormalListBean;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.ArrayList;
import java.util.List;

class MovieCommentCallback extends ObserverCallback<DetailCommentResult> {

    final MovieCommentFragment fragment;

    MovieCommentCallback(MovieCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DetailCommentResult entity) {
        // A null result or null content changes no data, but the reset steps after this block
        // still run.
        if (entity != null && entity.content != null) {
            if (fragment.pageNumber == 0) {
                fragment.commentResult = entity;
                fragment.commentEntity = entity.content;
//                回调第一个页面的数据
                if (fragment.contentListener != null)
                    fragment.contentListener.onRefreshData(fragment.commentResult);
                fragment.initData();
            } else {
                // Later pages add only normal_list; nothing else in the content is read here.
                List<NormalListBean> normal_list = entity.content.normal_list;
                List<DetailCommentSplendidAndNormalEntity> mList = new ArrayList<>();
                if (normal_list != null && normal_list.size() > 0) {
                    for (int i = 0; i < normal_list.size(); i++) {
                        // Each normal comment is copied field by field into the display type, and
                        // movieName is taken from the fragment because the list item does not
                        // carry it.
                        DetailCommentSplendidAndNormalEntity bean = new DetailCommentSplendidAndNormalEntity();
                        bean.movieId = normal_list.get(i).movieId;
                        bean.userId = normal_list.get(i).userId;
                        bean.commentContent = normal_list.get(i).commentContent;
                        bean.auditType = normal_list.get(i).auditType;
                        bean.createDate = normal_list.get(i).createDate;
                        bean.createDateStr = normal_list.get(i).createDateStr;
                        bean.auditStatus = normal_list.get(i).auditStatus;
                        bean.informStatus = normal_list.get(i).informStatus;
                        bean.responseCount = normal_list.get(i).responseCount;
                        bean.auditDate = normal_list.get(i).auditDate;
                        bean.commentStatus = normal_list.get(i).commentStatus;
                        bean.praiseCount = normal_list.get(i).praiseCount;
                        bean.selfStatus = normal_list.get(i).selfStatus;
                        bean.userPic = normal_list.get(i).userPic;
                        bean.userGender = normal_list.get(i).userGender;
                        bean.contentIndex = normal_list.get(i).contentIndex;
                        bean.praise = normal_list.get(i).praise;
                        bean.follow = normal_list.get(i).follow;
                        bean._id = normal_list.get(i)._id;
                        bean.imagesUrl = normal_list.get(i).imagesUrl;
                        bean.responseComments = normal_list.get(i).responseComments;
                        bean.userNameStr = normal_list.get(i).userNameStr;
                        bean.shareCount = normal_list.get(i).shareCount;
                        bean.movieName = fragment.movieName;

                        mList.add(bean);
                    }

                    // Appending keeps earlier pages in place, so a page of three comments adds
                    // three rows after the rows already shown.
                    fragment.commentAdapter.addAll(mList);
                } else {
                    // An empty or missing list on a later page marks the end through noMoreData;
                    // the pageNumber check repeats the outer branch and always holds here.
                    if (fragment.pageNumber != 0)
                        fragment.noMoreData = true;
                }
            }
        }

        // Runs after every success, including a null result, so the pull-to-refresh indicator and
        // the footer are not left in the loading state.
        fragment.recyclerView.refreshComplete();
        fragment.isLoading = false;
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onFailed(String errorMsg) {
        // Failure only resets the loading state; pageNumber and the comments already shown are
        // left as they are.
        fragment.recyclerView.refreshComplete();
        fragment.isLoading = false;
        RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
    }
}
