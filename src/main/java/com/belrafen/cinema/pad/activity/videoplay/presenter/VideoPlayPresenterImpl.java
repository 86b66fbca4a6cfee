/*
 * Connects a VideoPlayView to the network model in both directions. Each request method calls the
 * matching VideoPlayModel method with this presenter as the VideoPlayCallback, and each callback
 * method passes its result unchanged to the same-named view method. Data thus flows from a request
 * through RequestManager and an ObserverCallback adapter to this presenter and on to the view. No
 * request state is kept here, so overlapping requests of the same kind report back independently
 * in whatever order they finish.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter;

import com.belrafen.cinema.pad.activity.videoplay.model.VideoPlayCallback;
import com.belrafen.cinema.pad.activity.videoplay.model.VideoPlayModel;
import com.belrafen.cinema.pad.activity.videoplay.model.VideoPlayModelImpl;
import com.belrafen.cinema.pad.activity.videoplay.view.VideoPlayView;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;

public class VideoPlayPresenterImpl implements VideoPlayPresenter,VideoPlayCallback{


    /**
     * Receives every result and error; set once in the constructor.
     */
    private VideoPlayView view;

    /**
     * Created in the constructor rather than passed in, so each presenter has its own
     * VideoPlayModelImpl.
     */
    private VideoPlayModel model ;

    public VideoPlayPresenterImpl(VideoPlayView view) {
        this.view = view;
        model = new VideoPlayModelImpl();
    }

    @Override
    public void getExchangeMsg(String movie_id, String is_play_end, String last_video_msg_key) {
        // Passing this makes this object's getExchangeMsgSuccess or onFailed the receiver of the
        // outcome.
        model.getExchangeMsg(movie_id, is_play_end, last_video_msg_key, this);
    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult data) {
        // data may be null, since ExchangeMsgCallback forwards the result without checking it.
        view.getExchangeMsgSuccess(data);
    }

    @Override
    public void getMovieDetailData(String keyword, int page, int page_size) {
        model.getMovieDetailData(keyword, page, page_size, this);
    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult status) {
        // status is non-null here, because VideoPlayMovieDetailCallback reports a null result
        // through onFailed.
        view.getMovieDetailSuccess(status);
    }

    @Override
    public void getMovieSeasonData(String current_movie_id, int direction) {
        model.getMovieSeasonData(current_movie_id, direction, this);
    }

    @Override
    public void getMovieSeasonSuccess(MovieSeasonResult data) {
        // data and its content are non-null, as MovieSeasonCallback checks both before calling
        // this.
        view.getMovieSeasonSuccess(data);
    }

    @Override
    public void getMovieUrlData(String movie_id, int type) {
        model.getMovieUrlData(movie_id, type, this);
    }

    @Override
    public void getMovieUrlSuccess(MovieUrlResult status) {
        // status is non-null, as MovieUrlCallback sends a null result to onFailed instead.
        view.getMovieUrlSuccess(status);
    }

    @Override
    public void getRecommendMovieData(String movie_id, int profile) {
        model.getRecommendMovieData(movie_id, profile, this);
    }

    @Override
    public void getRecommendMovieSuccess(RecommendMovieList data) {
        view.getRecommendMovieSuccess(data);
    }

    @Override
    public void getTraillerPlayUrl(String movie_id_trailer_type, String resolusion) {
        model.getTraillerPlayUrl(movie_id_trailer_type, resolusion, this);
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult data) {
        // data may be null, since TraillerPlayUrlCallback forwards the result unchecked.
        view.getTraillerPlayUrlSuccess(data);
    }

    @Override
    public void onFailed(String error) {
        // One onFailed serves every request, so the view gets only the message, which is empty
        // when a request succeeded but returned no usable data.
        view.onFailed(error);
    }

}
