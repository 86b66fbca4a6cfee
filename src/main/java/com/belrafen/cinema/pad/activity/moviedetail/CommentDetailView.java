/*
 * Renders a single comment as a scrolling page: a header view with the author, text, pictures,
 * counts and movie card sits above a paged list of replies, all inside one LRecyclerView. A host
 * calls initData, which fires two requests, one for the comment header and one for the first reply
 * page, each with its own callback object that receives this view; bindData then fills the header
 * from headEntity. Clicks on the back arrow, the reply bar and the movie card are routed through
 * onClick, while the reply adapter reports likes through onClickLike. Replies typed elsewhere
 * arrive through sendCommentResponse, which validates them before posting.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.CommentDetailAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.CommentPicAdapter;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailHeadEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommitAddOrDelReviewBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentDetailHeadBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetCommentLikeBody;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailView extends LinearLayout implements View.OnClickListener, CommentDetailAdapter.OnCommentDetailClickListener {

    /**
     * Page size sent with both the header request and the reply-list request.
     */
    private static final int PAGE_COUNT = 30;
    private ImageView userHeadImage;
    private TextView userNameText;
    private TextView dateText;
    private TextView contentText;
    private RecyclerView picRecycler;
    private TextView replyNumText;
    private TextView praiseText;
    private RelativeLayout movieLayout;
    private TextView movieNameText;
    private TextView directorText;
    private TextView actorText;
    private ImageView moviePoster;
    /**
     * Package-private fields such as these, headEntity, pageNumber and commentList can be reached
     * by the same-package callback and listener classes that are built with this view.
     */
    LRecyclerView recyclerView;
    CommentDetailAdapter adapter;
    LinearLayout responseLayout;

    private RelativeLayout titleLayout;
    private TextView responseText;
    private ImageView backButton;

    /**
     * Header data, null until it is stored from outside this class. Every click path that reads it
     * checks for null first, but bindData does not, so bindData must only run after this is set.
     */
    CommentDetailHeadEntity headEntity;
    /**
     * Reset to 0 by every initData call, so a reload always restarts from the first page.
     */
    int pageNumber;
    boolean isLoadingMore;
    private boolean praised;
    private String praiseCountStr;
    List<CommentDetailEntity> commentList = new ArrayList<>();
    /**
     * Defaults to left-aligned reply-bar text; setShowReply(false) centres it on the next
     * bindData.
     */
    private boolean showReply = true;
    CommentDetailView.OnCommentEmptyListener emptyListener;
    private OnCommentDetailViewClickListener clickListener;

    String commentId;
    /**
     * Sent in the header request and as MOVIE_ID when the movie card is tapped.
     */
    int movieId;
    String userName;
    Context context;
    String pageCode;
    private boolean showMovieInfo;
    int movieType;
    boolean isRefreshing = false;
    boolean isLoadingMoreFlag = false;

    /**
     * Implemented by the host: onBack for the back arrow, and sendResponse with the name of the
     * person being answered when the reply bar is tapped.
     */
    public interface OnCommentDetailViewClickListener {
        void onBack();

        void sendResponse(String name);
    }


    public interface OnCommentEmptyListener {
        void onEmpty();
    }

    /**
     * All three constructors keep the context for inflation, Glide and resources, then build the
     * view tree, so XML and code creation behave the same.
     */
    public CommentDetailView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CommentDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates the page layout into this LinearLayout and the header layout separately; the header
     * has no parent at inflation and is attached through addHeaderView, so it scrolls together
     * with the replies.
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_detail, this);
        backButton = rootView.findViewById(R.id.image_comment_detail_back);
        backButton.setOnClickListener(this);
        titleLayout = findViewById(R.id.rl_comment_detail_title);
        responseLayout = rootView.findViewById(R.id.layout_comment_response);
        responseLayout.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.recycler_comment_detail);
        responseText = rootView.findViewById(R.id.tv_comment_response);

        View view = LayoutInflater.from(context).inflate(R.layout.view_comment_detail_head, null);
        userHeadCircle = view.findViewById(R.id.item_circle_comment_detail_user_head);
        userHeadImage = view.findViewById(R.id.image_comment_detail_user_head);
        userHeadImage.setOnClickListener(this);
        userNameText = view.findViewById(R.id.text_comment_detail_user_name);
        dateText = view.findViewById(R.id.text_comment_detail_date);
        contentText = view.findViewById(R.id.text_comment_detail_content);
        picRecycler = view.findViewById(R.id.comment_detail_pic_recycler);
        replyNumText = view.findViewById(R.id.comment_detail_num);
        praiseText = view.findViewById(R.id.comment_detail_support);
        movieLayout = view.findViewById(R.id.layout_comment_movie_detail);
        movieLayout.setOnClickListener(this);
        movieNameText = view.findViewById(R.id.comment_detail_movie_name);
        directorText = view.findViewById(R.id.comment_detail_movie_doctor);
        actorText = view.findViewById(R.id.comment_detail_movie_actor);
        moviePoster = view.findViewById(R.id.comment_detail_movie_poster);

        // The reply adapter is wrapped in LRecyclerViewAdapter, which carries the header and
        // load-more support; this view listens for like and item clicks from the inner adapter.
        adapter = new CommentDetailAdapter(context);
        adapter.setOnCommentDetailClickListener(this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off, so new data comes only from initData and from the load-more
        // listener, which is given both this view and the wrapper adapter.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.smoothScrollToPosition(0);
        mLRecyclerViewAdapter.addHeaderView(view);
        recyclerView.setOnLoadMoreListener(new CommentDetailLoadMoreListener(this,mLRecyclerViewAdapter));
    }

    public RelativeLayout getCommentDetailTitleLayout() {
        return titleLayout;
    }

    /**
     * 获取userName
     * @return userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Stores the ids and display mode, then, if online, resets paging and sends the header request
     * and the first reply-page request one after the other. Offline it only shows a toast and
     * leaves the current content in place. Both requests carry the current user id and page 0 of
     * size 30.
     */
    public void initData(int movieId, String commentId, boolean showMovieInfo) {
        this.commentId = commentId;
        this.movieId = movieId;
        this.showMovieInfo = showMovieInfo;
        if (NetworkUtil.isConnectNetwork(context)) {
            pageNumber = 0;
            // The header request takes the movie id as a list of strings, so 0 becomes ["0"].
            List<String> movie_id = new ArrayList<>();
            movie_id.add(String.valueOf(this.movieId));
            GetCommentDetailHeadBody getCommentDetailHeadBody = new GetCommentDetailHeadBody();
            getCommentDetailHeadBody.user_id = UserInfoGlobal.getInstance().getUserId();
            getCommentDetailHeadBody.movie_id = movie_id;
            getCommentDetailHeadBody.page_number = pageNumber;
            getCommentDetailHeadBody.page_count = PAGE_COUNT;
            getCommentDetailHeadBody.comment_id = this.commentId;

            GetCommentDetailHeadBody.SortBean giveResponseSort = new GetCommentDetailHeadBody.SortBean();
            giveResponseSort.create_date = -1;
            getCommentDetailHeadBody.sort = giveResponseSort;

            loadHeadData(getCommentDetailHeadBody);


            GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
            getCommentDetailBody.comment_id = this.commentId;
            getCommentDetailBody.page_count = PAGE_COUNT;
            getCommentDetailBody.page_number = pageNumber;
            getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
            loadDetailData(getCommentDetailBody);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_comment_detail_back:
                if (clickListener != null) {
                    clickListener.onBack();
                }
                break;
            case R.id.layout_comment_response:
                if (clickListener != null) {
                    // Does nothing until the header has loaded; a comment whose author status is
                    // not 1 is answered under the written-off placeholder name instead of a user
                    // name.
                    if (headEntity != null) {
                        if (headEntity.status == 1) {
                            clickListener.sendResponse(headEntity.userNameStr);
                        } else {
                            clickListener.sendResponse(context.getResources().getString(R.string.have_written_off));
                        }
                    }
                }
                break;
            case R.id.layout_comment_movie_detail:
                // Opens the movie page only when online, passing this view's movieId and movieType
                // plus the fixed source code X3; the no-animation flag makes the transition
                // instant.
                if (NetworkUtil.isConnectNetwork(context)) {
                    Intent intent = new Intent(context, NewMovieDetailActivity.class);
                    intent.putExtra("MOVIE_ID", movieId);
                    intent.putExtra("MOVIE_TYPE", movieType);
                    intent.putExtra("FROM_PAGE_CODE", "X3");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
        }
    }

    @Override
    public void onClickHead(int id) {

    }

    @Override
    public void onClickMore(int id, String fromPageCode, String fromEventCode, String fromId, int otherFromId,
                            int movieType) {

    }

    @Override
    public void onClickLike(String comment_response_id, int comment_response_user_id, boolean praised, String pageCode) {
        // Logs the like tap before any check; when the header is not loaded yet, string
        // concatenation writes the literal text null in the colour slot.
        VCLogGlobal.getInstance().setActionLog("XY12", comment_response_id + "|" + this.pageCode+"|"+(headEntity == null ? null : headEntity.commentColorPrivilege));

        // Already-liked replies are refused locally with a toast, so no second request is sent.
        if (praised) {
            ToastUtil.showToast(R.string.already_like_comment, 2000);
        } else {
            GetCommentLikeBody getCommentLikeBody = new GetCommentLikeBody();
            getCommentLikeBody.comment_response_id = comment_response_id;
            getCommentLikeBody.type = 2;
            getCommentLikeBody.comment_response_user_id = comment_response_user_id;
            getCommentLikeBody.praise_user_id = UserInfoGlobal.getInstance().getUserId();
            likeComment(getCommentLikeBody);
        }
    }

    /**
     * Validates reply text, posts it against the loaded comment and closes the dialog.
     * response_content must be non-null, as trim is called on it directly. Checks run in this
     * order: blank after trimming, fewer than 5 characters, more than 2000 characters. Length is
     * measured on the untrimmed text, so "  ab  " (6 chars) passes both length checks. The dialog
     * stays open on any rejection or when the header is not loaded yet, and is dismissed right
     * after the request is sent, before its result is known.
     */
    public void sendCommentResponse(String response_content, Dialog dialog) {
        VCLogGlobal.getInstance().setActionLog("XY9", (headEntity == null ? null : headEntity._id) + "|" + pageCode+"|"+(headEntity == null ? null : headEntity.commentColorPrivilege));
        if (NetworkUtil.isConnectNetwork(context)) {
            if (TextUtils.isEmpty(response_content.trim())) {
                ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                return;
            }
            if (response_content.length() < 5) {
                ToastUtil.showToast(R.string.comment_response_no_content, 2000);
                return;
            }
            if (response_content.length() > 2000) {
                ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
                return;
            }
            if (headEntity != null) {
                // The loaded comment's id fills both _id and comment_id, comment_user_id carries
                // its author's id, and type 1 is the value this view sends when adding.
                String commentId = headEntity._id;
                CommitAddOrDelReviewBody commitAddOrDelReviewBody = new CommitAddOrDelReviewBody();
                commitAddOrDelReviewBody._id = headEntity._id;
                commitAddOrDelReviewBody.comment_user_id = headEntity.userId;
                commitAddOrDelReviewBody.comment_id = commentId;
                commitAddOrDelReviewBody.response_content = response_content;
                commitAddOrDelReviewBody.type = 1;
                commitAddOrDelReviewBody.user_id = UserInfoGlobal.getInstance().getUserId();
                addOrDelReview(commitAddOrDelReviewBody);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    public void setOnCommentDetailViewClickListener(CommentDetailView.OnCommentDetailViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnCommentEmptyListener(CommentDetailView.OnCommentEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Within this class, pageCode is only used in the XY9 and XY12 action logs.
     */
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    /**
     * 设置回复文字是否靠左显示（否则居中）
     * @param showReply 是否靠左
     */
    public void setShowReply(boolean showReply){
        this.showReply = showReply;
    }

    /**
     * Both loaders post to the same source path and pass a new callback object holding this view.
     */
    void loadHeadData(GetCommentDetailHeadBody getCommentDetailHeadBody) {
        RequestManager.get_comment_by_comment_id("app://media.example/source/movie", getCommentDetailHeadBody, new CommentDetailHeadCallback(this));
    }

    void loadDetailData(GetCommentDetailBody getCommentDetailBody) {
        RequestManager.get_criticism_detail("app://media.example/source/movie", getCommentDetailBody, new CommentDetailListCallback(this));
    }

    /**
     * Fills the header from headEntity, which must be non-null. Several text fields are only set
     * when the server value is non-empty, so they otherwise keep whatever the header already
     * showed; the praise count falls back to "0" instead.
     */
    final void bindData() {
        // With the movie card visible the reply bar is hidden, and the other way round, so exactly
        // one of them shows.
        if (showMovieInfo) {
            responseLayout.setVisibility(GONE);
            movieLayout.setVisibility(VISIBLE);
        } else {
            responseLayout.setVisibility(VISIBLE);
            movieLayout.setVisibility(GONE);
        }
        // A gender ring is drawn only for a non-empty value other than "0": "1" gets a blue 4 px
        // stroke and any other value a pink one. The ring's background must be a GradientDrawable
        // or the cast fails.
        if (!TextUtils.isEmpty(headEntity.userGender) && !"0".equals(headEntity.userGender)) {
            userHeadCircle.setVisibility(View.VISIBLE);
            GradientDrawable drawable = (GradientDrawable) userHeadCircle.getBackground();
            if (headEntity.userGender.equals("1")) {
                drawable.setStroke(4, Color.parseColor("#7dbeff"));
            } else {
                drawable.setStroke(4, Color.parseColor("#ff64a2"));
            }
        } else {
            userHeadCircle.setVisibility(View.GONE);
        }
        // Status 1 means an active author; any other status shows the default avatar and the
        // written-off name, and uses that name in the reply prefix too.
        if (headEntity.status == 1) {
            String userHeadUrl = "";
            if (!TextUtils.isEmpty(headEntity.userPic)) {
                // The server URL carries <width> and <height> placeholders, filled here with 80
                // each for the avatar size.
                userHeadUrl = headEntity.userPic.replace("<width>", String.valueOf(80)).replace("<height>", String.valueOf(80));
            }
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.userphoto_login);
            options.error(R.mipmap.userphoto_login);
            options.priority(Priority.HIGH);
            options.transform(new GlideCircleTransform(context));
            // Loaded with the global context rather than this view's, with a circle crop and a
            // cross-fade; both the placeholder and the error image are the default avatar.
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(userHeadUrl)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(userHeadImage);

            userNameText.setText(headEntity.userNameStr);

            if (showReply) {
                responseText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                responseText.setGravity(Gravity.CENTER);
            }

            responseText.setText("回复 " + headEntity.userNameStr + "：");

        } else {
            userHeadImage.setImageResource(R.mipmap.userphoto_login);
            userNameText.setText(getResources().getText(R.string.have_written_off));

            if (showReply) {
                responseText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                responseText.setGravity(Gravity.CENTER);
            }
            responseText.setText("回复 " + getResources().getText(R.string.have_written_off) + "：");

        }

        dateText.setText(headEntity.createDateStr);


        if (!TextUtils.isEmpty(headEntity.commentContent)) {
            contentText.setText(headEntity.commentContent);
        }
        // An invalid colour string is caught and replaced with #cccccc; an empty one leaves the
        // current colour unchanged.
        if (!TextUtils.isEmpty(headEntity.commentColorPrivilege)) {
            try {
                contentText.setTextColor(Color.parseColor(headEntity.commentColorPrivilege));
            } catch (Exception e) {
                e.printStackTrace();
                contentText.setTextColor(Color.parseColor("#cccccc"));
            }
        }
        replyNumText.setText(headEntity.responseCount);
        if (!TextUtils.isEmpty(headEntity.praiseCount)) {
            praiseText.setText(headEntity.praiseCount);
        } else {
            praiseText.setText("0");
        }
        praised = headEntity.praise;
        praiseCountStr = headEntity.praiseCount;
        if (!TextUtils.isEmpty(headEntity.movieNameStr)) {
            movieNameText.setText(headEntity.movieNameStr);
        }
        directorText.setText(getResources().getString(R.string.video_detail_director, headEntity.movieDirector));
        actorText.setText(getResources().getString(R.string.video_detail_actor, headEntity.movieActorStr));
        String moviePosterUrl = "";
        if (!TextUtils.isEmpty(headEntity.moviePicStr)) {
            // Poster placeholders become 98 by 136.
            moviePosterUrl = headEntity.moviePicStr.replace("<width>", String.valueOf(98)).replace("<height>", String.valueOf(136));
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.picdefault);
        options.error(R.mipmap.picdefault);
        options.priority(Priority.HIGH);
        Glide.with(PumpkinGlobal.getInstance().mContext)
                .load(moviePosterUrl)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(moviePoster);

        // Picture grid columns follow the count: 1 picture gives 1 column, 2 or 4 give 2 (so 4
        // forms a 2x2 square), and 3, or 5 and up, give 3; for example, 5 pictures lay out as 3 +
        // 2.
        if (headEntity.imagesUrl != null && headEntity.imagesUrl.size() > 0) {
            picRecycler.setVisibility(View.VISIBLE);
            final CommentPicAdapter commentPicAdapter = new CommentPicAdapter(context);
            commentPicAdapter.setData(headEntity.imagesUrl);
            if (headEntity.imagesUrl.size() == 1) {
                picRecycler.setLayoutManager(new GridLayoutManager(context, 1));
                picRecycler.setAdapter(commentPicAdapter);
            } else if (headEntity.imagesUrl.size() == 2 || headEntity.imagesUrl.size() == 4) {
                picRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                picRecycler.setAdapter(commentPicAdapter);
            } else {
                picRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                picRecycler.setAdapter(commentPicAdapter);
            }
            commentPicAdapter.setOnCommentPicItemClick(new CommentPicItemClickListener(this));
        } else {
            picRecycler.setVisibility(View.GONE);
        }
        // Jumps back to the top so the freshly bound header is in view.
        recyclerView.scrollToPosition(0);

    }

    /**
     * Like and reply posts go to the same source path as the loaders, each with a callback object
     * holding this view.
     */
    private void likeComment(GetCommentLikeBody getCommentLikeBody) {
        RequestManager.like_criticism("app://media.example/source/movie", getCommentLikeBody, new CommentLikeCallback(this));
    }

    private void addOrDelReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody) {
        RequestManager.add_or_del_review("app://media.example/source/movie", commitAddOrDelReviewBody, new CommentReviewCallback(this));
    }

    /**
     * Ring drawn around the avatar; initView finds it in the header layout and bindData shows or
     * hides it.
     */
    private View userHeadCircle;
}
