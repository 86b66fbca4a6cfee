/*
 * Shows a film's comment list, seeded from data the detail activity has already loaded. Splendid
 * and normal comments are merged into one adapter list, with splendid rows first. Pull-to-refresh
 * and load-more are handled by separate listener objects. Those listeners share pageNumber,
 * isLoading, noMoreData and the views with this fragment, and call requestComments. Taps on rows
 * either open the image preview, send a like request, or are passed on to the host through
 * OnClickCommentContentListener.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.CommentPicPreviewActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.DetailCommentAdapter;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentLikeBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.NormalListBean;
import com.belrafen.cinema.pad.entity.moviedetailcomment.SplendidListBean;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click receiver; it is registered in onCreateView.
 */
public class MovieCommentFragment extends Fragment implements DetailCommentAdapter.OnCommentClickListener {


    /**
     * Rebuilt from scratch on every initData call and then handed to the adapter.
     */
    private List<DetailCommentSplendidAndNormalEntity> commentList = new ArrayList<>() ;
    LRecyclerView recyclerView ;
    DetailCommentAdapter commentAdapter ;
    //第几页
    int pageNumber = 0 ;
    /**
     * Page size sent with every comment request.
     */
    int pageCount = 10 ;

    boolean isLoading = false ;//  是否正在加载数据，控制网络
    boolean noMoreData = false ;//  不再加载更多数据
    String movieName ;
    private int movieId ;
    private int userId ;
    /**
     * Page of comments that initData reads; it must be set before initData runs.
     */
    DetailCommentEntity commentEntity ;
    /**
     * Taken from the activity in onAttach and turned into commentEntity in onCreateView.
     */
    DetailCommentResult commentResult ;


    /**
     * The cast throws ClassCastException if the host is not NewMovieDetailActivity. This has to
     * run before onCreateView, which uses commentResult for the first fill.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取DetailActivity传递过来的评论数据
        NewMovieDetailActivity activity = (NewMovieDetailActivity) context ;
        commentResult = activity.getCommentData() ;
        movieName = activity.getMovieName() ;
        movieId = activity.getMovieId() ;
    }

    /**
     * 展示评论的评论和回复数据
     */
    final void initData(){
        // Starts again at page 0, because the list below is rebuilt only from commentEntity.
        pageNumber = 0 ;
        if (commentList != null){
            commentList.clear();
        }
        //精彩列表
        int splendidSize = 0 ;
        List<SplendidListBean> splendidListBeans = commentEntity.splendid_list ;
        // An empty or null splendid list leaves splendidSize at 0.
        if (splendidListBeans != null && splendidListBeans.size() > 0){
            splendidSize = splendidListBeans.size();
            for (int i = 0 ; i < splendidListBeans.size() ; i ++){
                DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
                entity.movieId = splendidListBeans.get(i).movieId ;
                entity.userId = splendidListBeans.get(i).userId ;
                entity.commentContent = splendidListBeans.get(i).commentContent ;
                entity.auditType = splendidListBeans.get(i).auditType ;
                entity.createDate = splendidListBeans.get(i).createDate ;
                entity.createDateStr = splendidListBeans.get(i).createDateStr ;
                entity.auditStatus = splendidListBeans.get(i).auditStatus ;
                entity.informStatus = splendidListBeans.get(i).informStatus ;
                entity.responseCount = splendidListBeans.get(i).responseCount ;
                entity.auditDate = splendidListBeans.get(i).auditDate ;
                entity.commentStatus = splendidListBeans.get(i).commentStatus ;
                entity.praiseCount = splendidListBeans.get(i).praiseCount ;
                entity.selfStatus = splendidListBeans.get(i).selfStatus ;
                entity.userPic = splendidListBeans.get(i).userPic ;
                entity.userGender = splendidListBeans.get(i).userGender ;
                entity.contentIndex = splendidListBeans.get(i).contentIndex ;
                entity.praise = splendidListBeans.get(i).praise ;
                entity.follow = splendidListBeans.get(i).follow ;
                entity._id = splendidListBeans.get(i)._id ;

                entity.imagesUrl = splendidListBeans.get(i).imagesUrl ;
                entity.responseComments = splendidListBeans.get(i).responseComments ;

                entity.userNameStr = splendidListBeans.get(i).userNameStr ;

                entity.shareCount = splendidListBeans.get(i).shareCount ;

                entity.status = splendidListBeans.get(i).status ;

                // The film name comes from the activity, not the comment bean, so every row
                // carries the same value.
                entity.movieName = movieName ;

                // Only splendid rows set this marker; normal rows keep the entity's default.
                entity.isListSplendidList = 1 ;

                entity.widgetId = splendidListBeans.get(i).widgetId ;
                entity.widgetUrl = splendidListBeans.get(i).widgetUrl ;

                entity.commentColorPrivilege = splendidListBeans.get(i).commentColorPrivilege ;
                entity.commentColorPrivilegeName = splendidListBeans.get(i).commentColorPrivilegeName ;
                entity.user_level_str = splendidListBeans.get(i).user_level_str ;
                commentList.add(entity) ;
            }
        }

        //普通列表
        List<NormalListBean> normalListBeans = commentEntity.normal_list ;
        // Normal comments are appended after all splendid ones, so splendid rows always come
        // first.
        if (normalListBeans != null && normalListBeans.size() > 0){
            for (int j = 0 ; j < normalListBeans.size() ; j ++){
                DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity() ;
                entity.movieId = normalListBeans.get(j).movieId ;
                entity.userId = normalListBeans.get(j).userId ;
                entity.commentContent = normalListBeans.get(j).commentContent ;
                entity.auditType = normalListBeans.get(j).auditType ;
                entity.createDate = normalListBeans.get(j).createDate ;
                entity.createDateStr = normalListBeans.get(j).createDateStr ;
                entity.auditStatus = normalListBeans.get(j).auditStatus ;
                entity.informStatus = normalListBeans.get(j).informStatus ;
                entity.responseCount = normalListBeans.get(j).responseCount ;
                entity.auditDate = normalListBeans.get(j).auditDate ;
                entity.commentStatus = normalListBeans.get(j).commentStatus ;
                entity.praiseCount = normalListBeans.get(j).praiseCount ;
                entity.selfStatus = normalListBeans.get(j).selfStatus ;
                entity.userPic = normalListBeans.get(j).userPic ;
                entity.userGender = normalListBeans.get(j).userGender ;
                entity.contentIndex = normalListBeans.get(j).contentIndex ;
                entity.praise = normalListBeans.get(j).praise ;
                entity.follow = normalListBeans.get(j).follow ;
                entity._id = normalListBeans.get(j)._id ;

                entity.imagesUrl = normalListBeans.get(j).imagesUrl ;

                entity.responseComments = normalListBeans.get(j).responseComments ;


                entity.userNameStr = normalListBeans.get(j).userNameStr ;

                entity.shareCount = normalListBeans.get(j).shareCount ;

                entity.movieName = movieName ;

                entity.status = normalListBeans.get(j).status ;

                entity.widgetId = normalListBeans.get(j).widgetId ;
                entity.widgetUrl = normalListBeans.get(j).widgetUrl ;

                entity.commentColorPrivilege = normalListBeans.get(j).commentColorPrivilege ;
                entity.commentColorPrivilegeName = normalListBeans.get(j).commentColorPrivilegeName ;
                entity.user_level_str = normalListBeans.get(j).user_level_str ;
                commentList.add(entity) ;
            }
        }

        // When both lists are empty, only the host is told and the adapter keeps whatever it
        // showed before.
        if (commentList == null || commentList.size() == 0){
            if (contentListener != null){
                contentListener.onEmptyData();
            }
        }else{
            commentAdapter.clear();
            //当没有精彩列表的时候设置为 0
            commentAdapter.setSplendidListSize(splendidSize).setDataList(commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied from a
        // container.
        View inflate = inflater.inflate(R.layout.fragment_detail_comment, null);
        recyclerView = inflate.findViewById(R.id.movie_detail_recycler);
        commentAdapter = new DetailCommentAdapter(getActivity()) ;
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The comment adapter is wrapped in LRecyclerViewAdapter, which gives the list its refresh
        // header and load-more footer.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(0);

        // Read once here and later used as praise_user_id in like requests.
        userId = UserInfoGlobal.getInstance().getUserId() ;

        commentAdapter.setOnCommentClickListener(this);

        //首次进来数据解析
        if (commentResult != null && commentResult.content != null){
            // The first fill uses the preloaded result; a missing result or content reports empty
            // to the host instead.
            commentEntity = commentResult.content ;
            initData();
        }else{
            if (contentListener != null){
                contentListener.onEmptyData();
            }
        }

        //下拉请求数据
        recyclerView.setOnRefreshListener(new MovieCommentRefreshListener(this));
        //上滑加载
        recyclerView.setOnLoadMoreListener(new MovieCommentLoadMoreListener(this));
        return inflate ;
    }


    /**
     * Reply tap: with no network a toast is shown, a null entity shows a wrong-data toast, and
     * nothing happens while no host listener is set.
     */
    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity entity, int pos) {
        //回复
        if (NetworkUtil.isConnectNetwork(getActivity())){
            if (contentListener != null){
                if (entity != null){
                    contentListener.onClickMessage(entity);
                }else{
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                }
            }
        }else{
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    //评论点赞
    @Override
    public void onClickLike(String comment_id, int comment_user_id, boolean isLike, int pos) {
        // A comment already liked only shows a toast, so no request is sent.
        if (isLike){
            //已经点过赞了
            ToastUtil.showToast(R.string.already_like_comment, 2000);
            return;
        }

        //点赞操作
        GetCommentLikeBody body = new GetCommentLikeBody() ;
        body.movie_comment_id = comment_id ;
        body.type = 1 ;
        // Carries the author's id along with the comment id, while the liker is the user id stored
        // in onCreateView.
        body.movie_comment_user_id = comment_user_id ;
        body.praise_user_id = userId ;
        requestCommentLike(body);
    }

    //点击详情页
    @Override
    public void onClickCommentContent(int pos, DetailCommentSplendidAndNormalEntity entity) {
        //点击进入留言详情
        if (NetworkUtil.isConnectNetwork(getActivity())){
            // Same checks as onClickMessage, and it also forwards to the host's onClickMessage.
            if (contentListener != null) {
                if (entity != null) {
                    contentListener.onClickMessage(entity);
                } else {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                }
            }
        }else{
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    //点击头像
    @Override
    public void onClickHead(int pos, String user) {

    }

    //点击更多=================================================
    @Override
    public void onClickMore(String user_id, int comment_user_id, String _id, int pos, String widget_id, int type) {

    }

    /**
     * 点击图片，跳转到图片预览页
     * @param entity
     * @param pic_pos
     * @param pos
     */
    @Override
    public void onClickPicItem(DetailCommentSplendidAndNormalEntity entity, int pic_pos, int pos) {
        // Logs the comment id and colour privilege joined by "|".
        VCLogGlobal.getInstance().setActionLog("A52",entity._id+"|"+entity.commentColorPrivilege);
        List<String> imagesUrl = entity.imagesUrl;
        Intent intent = new Intent(getActivity(), CommentPicPreviewActivity.class);
        Bundle bundle = new Bundle() ;
        bundle.putInt("COMMENT_PIC_POS", pic_pos) ;
        // The tapped image index and the comment's full URL list go to the preview as extras.
        bundle.putSerializable("PIC_IMAGE_URL", (Serializable) imagesUrl) ;
        intent.putExtras(bundle) ;
        startActivity(intent);
    }

    //评论区监听回调
    OnClickCommentContentListener contentListener ;
    /**
     * The host has to set this before empty-data or message callbacks can reach it; until then
     * those events are dropped.
     */
    public void setOnClickCommentContentListener(OnClickCommentContentListener listener){
        this.contentListener = listener ;
    }
    /**
     * Callbacks to the host for opening a comment, refreshed data, an empty result and content
     * taps.
     */
    public interface OnClickCommentContentListener{
        public void onClickMessage(DetailCommentSplendidAndNormalEntity entity) ;
        public void onRefreshData(DetailCommentResult resultData) ;
        public void onEmptyData() ;
        public void onClickCommentContent(int position, DetailCommentSplendidAndNormalEntity entity) ;
    }

    /**
     * Only switches the list into its refreshing state rather than sending a request itself.
     */
    public void updateData(){
        recyclerView.setRefreshing(true);
    }

    /**
     * 对影片评论列表进行请求
     */
    final void requestComments(){
        // Builds a request for page pageNumber with pageCount items; for example, page 0 with 10
        // items.
        GetDetailCommentBody body = new GetDetailCommentBody() ;
        body.user_id = UserInfoGlobal.getInstance().getUserId() ;
        // The numeric film id is sent as a string.
        body.movie_id = movieId + "" ;
        body.page_count = pageCount ;
        body.page_number = pageNumber ;
        // The callback holds this fragment so the result can be applied to its list and paging
        // state.
        RequestManager.get_criticism_by_movie("app://movies.example/source/movie", body, new MovieCommentCallback(this));
    }

    /**
     * 评论点赞请求
     */
    private void requestCommentLike(GetCommentLikeBody body){
        // Result handling is done by MovieCommentPraiseCallback, which is given this fragment.
        RequestManager.like_criticism("app://movies.example/source/movie", body, new MovieCommentPraiseCallback(this));
    }



}
