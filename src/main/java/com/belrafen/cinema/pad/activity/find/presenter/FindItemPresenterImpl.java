/*
 * Connects a FindItemView to a FindItemModelImpl in both directions. Request methods forward to
 * the model and pass this presenter as the listener. Every model result therefore comes back to
 * the matching OnCallBackFindItemListener method here, which forwards it unchanged to the view.
 * The view is set once in the constructor and never cleared, so a response that arrives later
 * still calls into it.
 */
package com.belrafen.cinema.pad.activity.find.presenter;

import com.belrafen.cinema.pad.activity.find.model.FindItemModel;
import com.belrafen.cinema.pad.activity.find.model.FindItemModelImpl;
import com.belrafen.cinema.pad.activity.find.model.OnCallBackFindItemListener;
import com.belrafen.cinema.pad.activity.find.view.FindItemView;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.CommitCommentShareBody;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public class FindItemPresenterImpl implements FindItemPresenter, OnCallBackFindItemListener {

    /**
     * Set only by the constructor and dereferenced by every result method, so a null view makes
     * any returned result throw a NullPointerException.
     */
    private FindItemView view;
    private FindItemModel model = new FindItemModelImpl();

    public FindItemPresenterImpl(FindItemView view) {
        this.view = view;
    }

    @Override
    public void getMovieDetailCommentData(String fileId, GetDetailCommentBody getDetailCommentBody) {
        model.getMovieDetailCommentData(fileId, getDetailCommentBody, this);
    }

    @Override
    public void addShareRecord(CommitCommentShareBody commitCommentShareBody) {
        model.addShareRecord(commitCommentShareBody, this);
    }

    @Override
    public void loadValueByTypeList(String startRecord, String value,int type, int pageSize, int key) {
        model.loadValueByTypeList(startRecord, value,type, pageSize, key, this);
    }

    @Override
    public void getTraillerPlayUrl(String movieId, String userId) {
        // The model method with this name starts the request. Its result comes back through
        // getTraillerPlayUrlSuccess below.
        model.getTraillerPlayUrlSuccess(movieId, userId, this);
    }


    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult) {
        view.getMovieDetailCommentDataSuccess(detailCommentResult);
    }

    @Override
    public void getValueByTypeSuccess(RenewCategoryDetailEntity renewCategoryDetailEntity) {
        view.getValueByTypeSuccess(renewCategoryDetailEntity);
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult traillerPlayUrlResult) {
        view.getTraillerPlayUrlSuccess(traillerPlayUrlResult);
    }

    @Override
    public void getMovieDetailCommentDataFailed() {
        view.getMovieDetailCommentDataFailed();
    }

    @Override
    public void addShareRecordSuccess(CommentShareResult commentShareResult) {
        view.addShareRecordSuccess(commentShareResult);
    }

    /**
     * Reached by share, value list and trailer URL failures alike. Comment failures go to
     * getMovieDetailCommentDataFailed instead.
     */
    @Override
    public void onFailure() {
        view.onFailure();
    }
}
