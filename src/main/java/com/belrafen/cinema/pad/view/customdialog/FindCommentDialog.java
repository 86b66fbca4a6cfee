/*
 * Shows a movie's comments in a bottom sheet that fills the longer screen side and two thirds of
 * the shorter side. setmData must run before the first show(), because onCreate builds the views
 * from the stored result, title, id and count. fillCommentList merges the splendid and normal
 * comment lists into one list for DetailCommentAdapter, splendid ones first, or shows the empty
 * view when both are empty. Adapter and CommentDetailView callbacks come back here to like a
 * comment, preview its pictures, open its detail panel or open a compose dialog. While the detail
 * panel is open, the publish bar is disabled until the back button hides the panel.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.CommentDetailView;
import com.belrafen.cinema.pad.activity.moviedetail.CommentPicPreviewActivity;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.DetailCommentAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenter;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenterImpl;
import com.belrafen.cinema.pad.activity.moviedetail.view.MovieDetailView;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentLikeBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.NormalListBean;
import com.belrafen.cinema.pad.entity.moviedetailcomment.SplendidListBean;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有评论弹框
 */
public class FindCommentDialog extends PumkinBaseDialog
        implements DetailCommentAdapter.OnCommentClickListener, CommentDetailView.OnCommentDetailViewClickListener, View.OnClickListener, MovieDetailView {
    /**
     * Tag passed to BelrafenLogUtil for the data-filling messages.
     */
    private static final String TAG = "FindCommentDialog";
    Context context;
    //评论数据
    DetailCommentResult commentResult;
    /**
     * Set from commentResult.content in initView, and read by fillCommentList; fillCommentList
     * assumes it is non-null.
     */
    DetailCommentEntity commentEntity;
    //评论区
    LRecyclerView recyclerView;
    /**
     * Receives the merged dataList together with the number of splendid items, so it knows where
     * the normal comments begin.
     */
    DetailCommentAdapter commentAdapter;
    /**
     * Rebuilt from scratch on every fillCommentList call: the splendid entries come first, then
     * the normal ones.
     */
    private List<DetailCommentSplendidAndNormalEntity> dataList = new ArrayList<>();
    /**
     * Shown in place of the recycler view when there is no result or no comment in it.
     */
    private LinearLayout emptyView;
    //评论数
    private String reviewCount;
    //影片名称
    String movieName;
    //影片id
    int movieId;
    //评论详情界面
    private LinearLayout detailLayout;
    /**
     * Overlay inside detailLayout showing one comment; its reply input is turned off in initView.
     */
    CommentDetailView commentDetailView;
    //上拉下拉参数
    int pageNumber = 0;
    /**
     * Page size sent with each request, so page 0 covers comments 0 to 9.
     */
    int pageCount = 10;
    boolean isRefreshing = false;
    boolean isDataLoaded = false;

    //当前用户id
    private int currentUserId;
    //	发布评论
    private LinearLayout publishCommentLayout;
    //mvp模式
    MovieDetailPresenter presenter;

    //用户数据
    private UserInfo userInfo;


    /**
     * Stores the context for inflating layouts, loading images and starting activities; the views
     * are built later in onCreate.
     */
    public FindCommentDialog(@NonNull Context context) {
        super(context, R.style.rate_dialog_style);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs when the dialog is first shown, so the data from setmData must already be
        // present by then.
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The presenter reports back through the MovieDetailView methods this dialog implements.
        presenter = new MovieDetailPresenterImpl(this);
        View loginView = LayoutInflater.from(context).inflate(R.layout.dialog_find_comment, null);
        emptyView = (LinearLayout) loginView.findViewById(R.id.empty_recommend_data);
        recyclerView = (LRecyclerView) loginView.findViewById(R.id.dialog_findcomment_recycler);
        TextView tvCommentNum = (TextView) loginView.findViewById(R.id.dialog_findcomment_count);
        // reviewCount is read only here, so a later setmData call does not change the header.
        tvCommentNum.setText("影评 " + reviewCount);
        ImageView ivClose = (ImageView) loginView.findViewById(R.id.dialog_findcomment_close);
        //评论详情界面
        detailLayout = (LinearLayout) loginView.findViewById(R.id.dialog_findcomment_detail);
        commentDetailView = (CommentDetailView) loginView.findViewById(R.id.view_comment_detail);
        commentDetailView.setOnCommentDetailViewClickListener(this);
        // Replies are made through sendResponse's compose dialog instead of the detail view's own
        // input.
        commentDetailView.setShowReply(false);
        /** 用户信息**/
        userInfo = LoginUserManager.getInstance().getUserInfo();
        ImageView user_image = (ImageView) loginView.findViewById(R.id.image_publish_head);
        // The avatar is loaded once, from the user info read when the view is created.
        loadUserHead(userInfo, user_image);

        ImageView back = (ImageView) loginView.findViewById(R.id.dialog_findcomment_back);
        ImageView ivDismiss = (ImageView) loginView.findViewById(R.id.dialog_findcomment_dismiss);
        //发布评论区
        publishCommentLayout = (LinearLayout) loginView.findViewById(R.id.ll_publish_comment);
        // The whole inflated tree becomes the dialog content before the list is wired up.
        setContentView(loginView);
        //评论列表
        commentAdapter = new DetailCommentAdapter(context);
        // Collapsed comments show at most three lines.
        commentAdapter.setLimitLineNumber(3);
        commentAdapter.setFind(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The wrapper adds the pull-to-refresh header and load-more footer around the plain
        // adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置下拉刷新Progress的样式
        recyclerView.setRefreshProgressStyle(0);
        // Captured once here and used later as praise_user_id when liking a comment.
        currentUserId = UserInfoGlobal.getInstance().getUserId();
        commentAdapter.setOnCommentClickListener(this);
        // Without a result, or with a result that has no content, the list is hidden and the empty
        // view is shown. fillCommentList is not called in that case.
        if (commentResult != null && commentResult.content != null) {
            commentEntity = commentResult.content;
            fillCommentList();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The refresh and load-more listeners get this dialog, so they can reach its
        // package-private state and methods.
        recyclerView.setOnRefreshListener(new FindCommentRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FindCommentLoadMoreListener(this));
        ivClose.setOnClickListener(this);
        back.setOnClickListener(this);
        ivDismiss.setOnClickListener(this);
        publishCommentLayout.setOnClickListener(this);
    }


    /**
     * 加载用户头像
     *
     */
    private void loadUserHead(UserInfo userInfo, ImageView user_image) {
        //		用户头像
        if (LoginUserManager.getInstance().headUrl != null && !("").equals(LoginUserManager.getInstance().headUrl)) {
            // A non-empty headUrl is treated as a local file path. The file is preferred when it
            // exists; otherwise the photo URL from userInfo is used.
            File file = new File(LoginUserManager.getInstance().headUrl);
            if (file.exists()) {
                // Circle-cropped; the placeholder covers loading and any load error.
                GlideApp.with(PumpkinGlobal.getInstance().mContext).load(file).placeholder(R.mipmap.userphoto_login).error(R.mipmap.userphoto_login).transform(new GlideCircleTransform(context)).into(user_image);
            } else {
                // When userInfo is null, nothing is loaded and the ImageView keeps whatever its
                // layout gives it.
                if (userInfo != null) {
                    String image = userInfo.user_photo;
                    //目前头像裁剪尺寸为固定值68
                    if (image != null && image.contains("<width>")) {
                        // Fills both size placeholders in the URL with the base_dimen_68
                        // dimension. getDimension returns a float in pixels, so the inserted text
                        // has a decimal part, such as 102.0.
                        image = image.replace("<width>", +context.getResources().getDimension(R.dimen.base_dimen_68)+"").replace("<height>", context.getResources().getDimension(R.dimen.base_dimen_68)+"");
                    }
                    GlideApp.with(PumpkinGlobal.getInstance().mContext).load(image).placeholder(R.mipmap.userphoto_login).error(R.mipmap.userphoto_login).transform(new GlideCircleTransform(context)).into(user_image);
                }
            }
        } else {
            if (userInfo != null) {
                String image = userInfo.user_photo;
                //目前头像裁剪尺寸为固定值68
                if (image != null && image.contains("<width>")) {
                    // Same placeholder substitution as in the missing-file branch above.
                    image = image.replace("<width>", +context.getResources().getDimension(R.dimen.base_dimen_68)+"").replace("<height>", context.getResources().getDimension(R.dimen.base_dimen_68)+"");
                }
                GlideApp.with(PumpkinGlobal.getInstance().mContext).load(image).placeholder(R.mipmap.userphoto_login).error(R.mipmap.userphoto_login).transform(new GlideCircleTransform(context)).into(user_image);
            }
        }
    }


    /**
     * 补充数据
     */
    final void fillCommentList() {
        // Filling from a full result starts paging over from the first page.
        pageNumber = 0;
        if (dataList != null) {
            dataList.clear();
        }
        // Passed to the adapter later as the boundary between splendid and normal items; it stays
        // 0 when there are no splendid comments.
        int splendid_size = 0;
        List<SplendidListBean> splendid_list = commentEntity.splendid_list;
        //精彩评论
        if (splendid_list != null && splendid_list.size() > 0) {
            splendid_size = splendid_list.size();
            for (int i = 0; i < splendid_list.size(); i++) {
                // Each bean is copied field by field into the shared entity type, so both kinds of
                // comment fit in one list.
                DetailCommentSplendidAndNormalEntity detailCommentEntity = new DetailCommentSplendidAndNormalEntity();
                detailCommentEntity.movieId = splendid_list.get(i).movieId;
                detailCommentEntity.userId = splendid_list.get(i).userId;
                detailCommentEntity.commentContent = splendid_list.get(i).commentContent;
                detailCommentEntity.auditType = splendid_list.get(i).auditType;
                detailCommentEntity.createDate = splendid_list.get(i).createDate;
                detailCommentEntity.createDateStr = splendid_list.get(i).createDateStr;
                detailCommentEntity.auditStatus = splendid_list.get(i).auditStatus;
                detailCommentEntity.informStatus = splendid_list.get(i).informStatus;
                detailCommentEntity.responseCount = splendid_list.get(i).responseCount;
                detailCommentEntity.auditDate = splendid_list.get(i).auditDate;
                detailCommentEntity.commentStatus = splendid_list.get(i).commentStatus;
                detailCommentEntity.praiseCount = splendid_list.get(i).praiseCount;
                detailCommentEntity.selfStatus = splendid_list.get(i).selfStatus;
                detailCommentEntity.userPic = splendid_list.get(i).userPic;
                detailCommentEntity.userGender = splendid_list.get(i).userGender;
                detailCommentEntity.contentIndex = splendid_list.get(i).contentIndex;
                detailCommentEntity.praise = splendid_list.get(i).praise;
                detailCommentEntity.follow = splendid_list.get(i).follow;
                detailCommentEntity._id = splendid_list.get(i)._id;
                detailCommentEntity.imagesUrl = splendid_list.get(i).imagesUrl;
                detailCommentEntity.responseComments = splendid_list.get(i).responseComments;
                detailCommentEntity.userNameStr = splendid_list.get(i).userNameStr;
                detailCommentEntity.shareCount = splendid_list.get(i).shareCount;
                detailCommentEntity.status = splendid_list.get(i).status;
                detailCommentEntity.movieName = movieName;
                // Only splendid entries set this flag to 1; normal entries keep the entity's
                // default value.
                detailCommentEntity.isListSplendidList = 1;
                detailCommentEntity.widgetId = splendid_list.get(i).widgetId;
                detailCommentEntity.widgetUrl = splendid_list.get(i).widgetUrl;
                detailCommentEntity.commentColorPrivilege = splendid_list.get(i).commentColorPrivilege;
                detailCommentEntity.commentColorPrivilegeName = splendid_list.get(i).commentColorPrivilegeName;
                detailCommentEntity.user_level_str = splendid_list.get(i).user_level_str;
                // With 2 splendid and 5 normal comments, dataList ends up with 7 items and
                // splendid_size is 2.
                dataList.add(detailCommentEntity);
            }
        }
        List<NormalListBean> normal_list = commentEntity.normal_list;
        //普通评论
        if (normal_list != null && normal_list.size() > 0) {
            // Normal comments are appended after the splendid ones, so their positions start at
            // splendid_size.
            for (int i = 0; i < normal_list.size(); i++) {
                DetailCommentSplendidAndNormalEntity detailCommentEntity = new DetailCommentSplendidAndNormalEntity();
                detailCommentEntity.movieId = normal_list.get(i).movieId;
                detailCommentEntity.userId = normal_list.get(i).userId;
                detailCommentEntity.commentContent = normal_list.get(i).commentContent;
                detailCommentEntity.auditType = normal_list.get(i).auditType;
                detailCommentEntity.createDate = normal_list.get(i).createDate;
                detailCommentEntity.createDateStr = normal_list.get(i).createDateStr;
                detailCommentEntity.auditStatus = normal_list.get(i).auditStatus;
                detailCommentEntity.informStatus = normal_list.get(i).informStatus;
                detailCommentEntity.responseCount = normal_list.get(i).responseCount;
                detailCommentEntity.auditDate = normal_list.get(i).auditDate;
                detailCommentEntity.commentStatus = normal_list.get(i).commentStatus;
                detailCommentEntity.praiseCount = normal_list.get(i).praiseCount;
                detailCommentEntity.selfStatus = normal_list.get(i).selfStatus;
                detailCommentEntity.userPic = normal_list.get(i).userPic;
                detailCommentEntity.userGender = normal_list.get(i).userGender;
                detailCommentEntity.contentIndex = normal_list.get(i).contentIndex;
                detailCommentEntity.praise = normal_list.get(i).praise;
                detailCommentEntity.follow = normal_list.get(i).follow;
                detailCommentEntity._id = normal_list.get(i)._id;
                detailCommentEntity.imagesUrl = normal_list.get(i).imagesUrl;
                detailCommentEntity.responseComments = normal_list.get(i).responseComments;
                detailCommentEntity.userNameStr = normal_list.get(i).userNameStr;
                detailCommentEntity.shareCount = normal_list.get(i).shareCount;
                detailCommentEntity.movieName = movieName;
                detailCommentEntity.status = normal_list.get(i).status;
                detailCommentEntity.widgetId = normal_list.get(i).widgetId;
                detailCommentEntity.widgetUrl = normal_list.get(i).widgetUrl;
                detailCommentEntity.commentColorPrivilege = normal_list.get(i).commentColorPrivilege;
                detailCommentEntity.commentColorPrivilegeName = normal_list.get(i).commentColorPrivilegeName;
                detailCommentEntity.user_level_str = normal_list.get(i).user_level_str;
                dataList.add(detailCommentEntity);
            }
        }
        // The empty view is shown only when both source lists gave nothing.
        if (dataList == null || dataList.size() == 0) {
            BelrafenLogUtil.e(TAG, "data为空");
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            BelrafenLogUtil.e(TAG, "注入数据至adapter");
            // The adapter's old contents are cleared before the new list and boundary are set, and
            // then a full redraw is requested.
            commentAdapter.clear();
            commentAdapter.setSplendidListSize(splendid_size).setDataList(dataList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求评论列表
     */
    final void requestCommentList() {
        // Asks for the page at pageNumber, pageCount items long, for this movie and the current
        // user.
        GetDetailCommentBody body = new GetDetailCommentBody();
        body.user_id = UserInfoGlobal.getInstance().getUserId();
        // The request carries the movie id as a string.
        body.movie_id = "" + movieId;
        body.page_count = pageCount;
        body.page_number = pageNumber;
        // The reply goes to a CommentListCallback that holds this dialog. The request is sent with
        // a fixed source string.
        RequestManager.get_criticism_by_movie("movieapp://app.example/source/movie", body, new CommentListCallback(this));
        // The refresh indicator is turned on as soon as the request has been sent.
        recyclerView.setRefreshing(true);
    }


    @Override
    public void show() {
        // super.show() runs first, so onCreate has built the content before the window size is
        // set.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // w is the longer screen side and h the shorter, whatever the orientation.
        int w = (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context) ? ScreenUtils.getScreenWidth(context) : ScreenUtils.getScreenHeight(context));
        int h = (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context) ? ScreenUtils.getScreenHeight(context) : ScreenUtils.getScreenWidth(context));
        params.width = w;
        // Integer division comes first: with h of 1080 the height is 720, and with h of 1000 it is
        // 333 * 2 = 666.
        params.height = h / 3 * 2;
        // The sheet sits on the bottom edge at full width.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close buttons simply dismiss the dialog.
            case R.id.dialog_findcomment_close: // 关闭
            case R.id.dialog_findcomment_dismiss:  // 关闭
                dismiss();
                break;
            case R.id.ll_publish_comment: // 发布评论
                //评论对话框
                MovieDetailCommentDialog commentDialog =
                        new MovieDetailCommentDialog(context, false);
                commentDialog.show();
                // The send listener is attached after show() and keeps both this dialog and the
                // compose dialog.
                commentDialog.setOnCommentSendClickListener(new CommentSendClickListener(this, commentDialog));
                break;
            case R.id.dialog_findcomment_back:
                //返回评论列表
                detailLayout.setVisibility(View.GONE);
                publishCommentLayout.setClickable(true);
                break;
            default:
                break;
        }
    }

    /**
     * 给评论点赞
     */
    private void likeComment(GetCommentLikeBody body) {
        // Sent with the same fixed source string as the list request; the result goes to a
        // CommentLikeCallback holding this dialog.
        RequestManager.like_criticism("movieapp://app.example/source/movie", body, new CommentLikeCallback(this));
    }

    @Override
    public void onClickLike(String commentId, int commentUserId, boolean hasLiked, int position) {
        // A comment the user has already liked only gets a toast, and no request is sent.
        if (hasLiked) {// 已点赞
            ToastUtil.showToast(R.string.already_like_comment, 2000);
        } else {//给评论点赞

            GetCommentLikeBody body = new GetCommentLikeBody();
            body.movie_comment_id = commentId;
            // The like request is sent with type 1.
            body.type = 1;
            body.movie_comment_user_id = commentUserId;
            // The liker is the user id read in initView, not the id at the time of the click.
            body.praise_user_id = currentUserId;
            likeComment(body);
        }
    }

    /**
     * Left empty: the more-options action does nothing in this dialog.
     */
    @Override
    public void onClickMore(String movieId, int fromType, String shareUrl, int commentId, String content, int userId) {

    }

    /**
     * Left empty: tapping a commenter's head does nothing here.
     */
    @Override
    public void onClickHead(int clickUserId, String name) {

    }

    @Override
    public void onClickPicItem(DetailCommentSplendidAndNormalEntity entity, int position, int viewType) {// 查看大图
        // An action log entry is written before the preview opens. It carries the comment id and
        // colour privilege joined by "|".
        VCLogGlobal.getInstance().setActionLog("A52", entity._id + "|" + entity.commentColorPrivilege);
        List<String> imageUrls = entity.imagesUrl;
        Intent intent = new Intent(context, CommentPicPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("COMMENT_PIC_POS", position);
        // The cast succeeds only if the list's runtime class implements Serializable; otherwise it
        // throws ClassCastException.
        bundle.putSerializable("PIC_IMAGE_URL", (Serializable) imageUrls);
        intent.putExtras(bundle);
        // The preview activity is started from the dialog's context and opens at the tapped
        // picture index.
        context.startActivity(intent);
    }

    @Override
    public void onClickCommentContent(int position, DetailCommentSplendidAndNormalEntity entity) {
        // Without a network connection, a toast is shown and the detail panel stays closed.
        if (NetworkUtil.isConnectNetwork(context)) {
            if (entity != null) {
                detailLayout.setVisibility(View.VISIBLE);
                // The detail view loads this comment for the movie set in setmData.
                commentDetailView.initData(movieId, entity._id, false);
                //设置点击无效
                publishCommentLayout.setClickable(false);
                VCLogGlobal.getInstance().setActionLog("F21", entity._id);
            } else {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void sendResponse(String hintText) {
        // Opens a compose dialog, created with true where the publish bar passes false, and shows
        // the hint text from the detail view.
        final MovieDetailCommentDialog movieDetailCommentDialog = new MovieDetailCommentDialog(context, true);
        movieDetailCommentDialog.setHintText(hintText);
        movieDetailCommentDialog.show();
        // A relay listener holds both this dialog and the compose dialog, so it can pass the send
        // result on.
        movieDetailCommentDialog.setOnCommentSendClickListener(new CommentSendRelay(this, movieDetailCommentDialog));
    }

    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity entity, int position) {
        // Same checks and steps as onClickCommentContent, run when the message icon is tapped.
        if (NetworkUtil.isConnectNetwork(context)) {
            if (entity != null) {
                detailLayout.setVisibility(View.VISIBLE);
                commentDetailView.initData(movieId, entity._id, false);
                //设置点击无效
                publishCommentLayout.setClickable(false);
                VCLogGlobal.getInstance().setActionLog("F21", entity._id);
            } else {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * This callback and the empty MovieDetailView callbacks below ignore their results; only
     * getAddOrDelCommentSuccess acts here.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onFailed(String error, int errorCode) {

    }

    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult data) {

    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult data) {

    }

    @Override
    public void getRecommendMoviesSuccess(MoviesResult data) {

    }

    @Override
    public void submitOrDeleteFavoriteSuccess(String status, int favoriteCount) {

    }

    @Override
    public void onMoviePersonListSuccess(MoviePersonListForDetailEntity content) {

    }

    @Override
    public void joinChannelSuccess(JoinChannelEntity data) {

    }

    @Override
    public void submitAppraiseSuccess(String status, int appraisecount) {

    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult content) {

    }

    @Override
    public void getShareQrCodeSuccess(ShareQrCodeEntity content) {

    }

    @Override
    public void getLiveByMovieSuccess(LiveByMovieResult content) {

    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult data) {
        // A response with content shows the server's message, whatever its code.
        if (data != null && data.content != null) {
            ToastUtil.showToast(data.content.message, 2000);
            // Only codes 3001 and 3000 set the list to refreshing and replace the empty view with
            // the list.
            if (data.content.code == 3001 || data.content.code == 3000) {
                recyclerView.setRefreshing(true);
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // A null response or a null content shows the generic comment-failed toast.
            ToastUtil.showToast(R.string.comment_fail, 2000);
        }
    }

    /**
     * Must be called before the dialog is first shown. onCreate reads these values once to build
     * the header and the list, so values set later are ignored by both.
     */
    public void setmData(DetailCommentResult commentResult, String movieName, int movieId, String reviewCount) {
        this.commentResult = commentResult;
        this.movieName = movieName;
        this.movieId = movieId;
        this.reviewCount = reviewCount;
    }
}
