/*
 * Shows one movie or teleplay detail page: the poster, an info line, the cast, favorite, like or
 * tread, download and share buttons, a linked live room, and a tabbed area for seasons,
 * recommendations and comments. onCreate reads the intent, builds the views and asks the presenter
 * for the detail, the live room and the first comment page. The presenter answers through the
 * MovieDetailView callbacks, which store results in fields and refresh views. A successful detail
 * triggers the recommendation and cast requests. The tab area is built only after both the comment
 * and recommendation results are in, by a task that polls those two flags. Popups, like requests,
 * download dialogs and sharing run through DetailHandler messages, and the player is opened for a
 * result so onActivityResult can sync the chosen season and episode.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.OverseasActivity;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.DetailFragmentAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.MoviePersonAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.TeleplaySeasonAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.CollectionFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.DramaFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.MovieCommentFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.NewSimilarMovieFragment;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.SeasonFragment;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenter;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenterImpl;
import com.belrafen.cinema.pad.activity.moviedetail.view.MovieDetailView;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.appraise.UserAppraise;
import com.belrafen.cinema.pad.entity.appraise.UserAppraiseEntity;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.eventbus.InvalidChannelIds;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.favorite.UserFavorite;
import com.belrafen.cinema.pad.entity.favorite.UserFavoriteEntity;
import com.belrafen.cinema.pad.entity.live.LiveByMovieData;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetDetailCommentBody;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.videodetail.GoodsPaidListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadRate;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.UMShareUtils;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.FreeRoundImageView;
import com.belrafen.cinema.pad.view.PileLayout;
import com.belrafen.cinema.pad.view.customdialog.MovieDetailCommentDialog;
import com.belrafen.cinema.pad.view.customdialog.ReminderDialog;
import com.belrafen.cinema.pad.view.customdialog.TeleplayEpisodeDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.DipUtil;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频详情的内容显示界面  - new
 */
public class NewMovieDetailActivity extends PumpkinBaseActivity implements View.OnClickListener , MovieDetailView , MovieCommentFragment.OnClickCommentContentListener , CommentDetailView.OnCommentDetailViewClickListener {

    private static final String TAG = "NewMovieDetailActivity";
    /**
     * Page size of the first comment request made in onCreate, which asks for page 0 with this
     * many items.
     */
    private final static int DEFAULT_LIMIT = 10;
    /**
     * The MSG_ codes are the what values handled by DetailHandler. Each case first removes pending
     * copies of its own code, so several sends queued before handling collapse into one run.
     */
    private final static int MSG_SHOW_APPRAISE_POPUP = 10001;   // 展示评分弹窗
    /**
     * Handled by sending the current likeState over MQTT and then queuing MSG_LIKE_REFRESH to
     * redraw the info line and the appraise button.
     */
    final static int MSG_LIKE_REQUEST = 10002;   // 请求点赞
    private final static int MSG_LIKE_REFRESH = 10003;    // 刷新点赞的状态显示
    private final static int MSG_DOWNLOAD_CHOICE = 10004;  // 显示下载弹窗
    private final static int MSG_EPISODE_DIALOG = 10005;  // 显示选集弹窗
    /**
     * Its handler only swaps the download icon to the finished image; it does not change
     * downloadState.
     */
    final static int MSG_DOWNLOAD_SUCCESS = 10006;   // 设置下载按钮
    private final static int MSG_SHOW_COVER = 10007;    // 显示 cover
    /**
     * Its handler does not build tabs itself; it posts tabSetupTask after 5 ms, and that task
     * waits for both comments and recommendations.
     */
    private final static int MSG_TAB_SETUP = 10008;     // 完成tabbar 的设置
    private final static int MSG_SHARE = 10009;   // 分享视频

    /**
     * Set in initViews from the longer screen side and substituted for <width> and <height> in the
     * poster URL template in bindMovieDetail.
     */
    private int posterWidthPx; // 视频海报宽度
    private int posterHeightPx;  // 视频海报高度

    private View emptyView; // 暂无数据显示
    private Button refreshButton; //  刷新按钮
    private ImageView posterImage; //海报图片
    private LinearLayout movieDetailLayout;  // 详情的最外层list
    private RelativeLayout posterLayout; // 视频 poster 所在的list
    private TextView scoreText; //  影片评分
    private LinearLayoutManager personLayoutManager;
    private RecyclerView personRecyclerView;  // 演员
    ViewPager recommendViewPager; // 推荐内容所在 viewpager
    private AVLoadingIndicatorView loadingIndicator;
    private TabLayout detailTabLayout; // 切换tabBar
    CommentDetailView commentDetailView;
    private TeleplaySeasonAdapter seasonAdapter;
    MovieDetailPresenter presenter;
    DetailCommentResult commentResult;
    private MoviePersonListForDetailEntity moviePersonList;
    private FreeRoundImageView liveImage; // 开播直播间图片
    private PileLayout liveUsersLayout; // 开播直播间头像
    private boolean pendingRefresh;
    private View publishHeadCircle; // 头像的性别描边
    private ImageView movieNameImage; // 影片名字
    LinearLayout posterBlurLayout; // 海报模糊背景
    private RelativeLayout recommendLayout; // tabbar  的 父 layout
    private TextView vodText; // VOD 标签
    /**
     * Set to true in bindMovieDetail when the paid-type list holds an "S" entry, and passed to the
     * player as IS_SEED_PAY; nothing in this class sets it back to false.
     */
    boolean isSeedPay; // 是否含 S 类型付费
    private ImageView collectImage; // 收藏的的image
    private LinearLayout collectLayout; //收藏 layout
    private TextView horrorRemindText; // 影片类型是恐怖片的时候使用
    boolean isRPay; // 是否含 R 类型付费
    private View coverView;
    private ImageView appraiseImage; //评价的image
    private LinearLayout appraiseLayout; //评价 layout
    private TextView infoText; //电影信息
    String categoryId;
    /**
     * When true, getMovieDetailSuccess skips the recommendation request and marks recommendations
     * as loaded, so the tabs do not wait for them.
     */
    boolean isNoRecommend;   // 是否不请求推荐内容
    private ImageView downloadImage; //下载的image
    private LinearLayout downloadLayout; //下载
    private TextView collectText;  // 收藏的文字
    String categoryOutsideId;
    /**
     * One of the two gates TabSetupTask polls. It becomes true when recommendations succeed, when
     * a code 1 failure arrives, or when no recommendation request is made.
     */
    private boolean recommendLoaded; // 推荐内容是否加载完成
    private ImageView backImage; // 后退键
    private LinearLayout shareLayout; //分享
    private TextView appraiseText; //评价的text
    /**
     * The poster tap refuses to start playback until this is true; a code 0 detail failure sets it
     * back to false.
     */
    private boolean movieDetailLoaded; //电影信息是否加载完毕
    ImageView emptyRecommendImage; //暂无数据 照片显示
    private LinearLayout recommendTitleLayout; // 推荐标题 layout
    private TextView downloadText; //下载的文字
    /**
     * The other gate TabSetupTask polls; it is set once the first comment page has arrived.
     */
    private boolean commentLoaded;  // 评论是否加载完成
    private ImageView publishHeadImage; // 发布评论 头像
    LinearLayout emptyRecommendLayout;  // 没有推荐内容显示
    private TextView descText; // 影片描述
    private String infoLine;
    boolean commentRefreshed;  // 评论数据是否刷新完成
    private ImageView liveIcon; //直播间动图
    LinearLayout publishCommentLayout; // 发评论 layout
    private TextView actorText; //演员
    private String seasonText;
    /**
     * The four share flags come from the detail entity. The share button is hidden when all four
     * are false or in young mode, and the flags are passed to the share dialog to choose which
     * targets it offers.
     */
    private boolean shareWechatEnabled; // 分享微信是否有权限
    private LinearLayout teleplayInfoLayout; // 是演员和导演区域的总区
    private TextView directorText; //导演
    private String liveCreatorId;
    private boolean shareCollectionEnabled; // 分享收藏是否有权限
    private LinearLayout liveRootLayout; // 开播直播间总界面
    TextView emptyRecommendText; // 暂无数据显示
    private String liveChannelId;
    private boolean shareCircleEnabled;   // 分享到朋友圈是否有权限
    LinearLayout coverLayout;
    private TextView hotSeasonDescText; // 季的描述
    /**
     * Comment count text from the comment result, shown as the badge on the comment tab.
     */
    private String criticismNumber; // 评论的总数
    private boolean shareWeiboEnabled;    // 分享到微博是否有权限
    /**
     * Total number of people reported by the latest cast page.
     */
    int personTotal;
    private TextView hotSeasonStatusText; // 季的情况
    private String movieName;
    /**
     * Read once from the IS_YOUNG_MODEL preference in initViews; several other places read the
     * same preference directly each time.
     */
    private boolean isYoungModel; // 是否是青少年模式
    /**
     * Compared as a string with liveCreatorId to decide whether the user owns the linked live
     * room.
     */
    private int userId; // 用户ID
    private TextView liveTitleText; //  直播标题
    int movieId; // 电影ID
    private TextView liveUserText; //直播间用户昵称
    int movieType; // 电影类型
    private TextView liveNumberText; //直播间人数
    /**
     * Size of the title logo image, derived in initViews from the longer screen side in an 800:130
     * ratio.
     */
    private int posterWidth;  // 海报logo 的宽
    private int posterHeight;  // 海报logo 的高

    MoviePersonAdapter personAdapter = null;
    /**
     * One-based page of the cast list. Page 1 replaces the adapter data; later pages are appended.
     */
    int personPageNumber = 1;  // 当前页码 - move person
    int personPageSize = 20;
    private String moviePosition = ""; // 影片位置
    private String pageCode = "XX";
    MovieDetailEntity movieDetail = null;
    MovieSeasonEntity currentSeason = null;
    int noFinishedTaskCount = 0;
    int seasonId = 0;
    /**
     * Zero-based episode index. It comes from the history store's one-based index minus one, and
     * bindMovieDetail resets it to 0 when it falls outside the season's episode list.
     */
    int episodeIndex = 0; // 即将播放的集数下标
    /**
     * Download state codes used across this class: 0 not downloadable, 1 downloadable, 2 present
     * in the download list but not finished, 3 finished with the file still on disk.
     */
    int downloadState = 0; //下载的状态
    /**
     * Set whenever a finished download with an existing file is found. The poster tap converts it
     * into the detail passed to the player when downloadState is 3.
     */
    VideoDownloadInfo cachedDownloadInfo = null;
    /**
     * 1 when the movie is in the user's favorites, 0 otherwise; it is flipped locally on each
     * collect tap.
     */
    private int favoriteState = 0;  // 用户是否收藏了
    /**
     * 1 liked, -1 trod, 0 no appraisal, matching the three branches of updateLikeState.
     */
    int likeState = 0; // 喜欢的状态
    /**
     * Holds the ViewStub content once it has been inflated. coverLayout comes from it, so
     * coverLayout stays null until the first appraise popup or MSG_SHOW_COVER message.
     */
    private View stubInflatedView = null;

    /**
     * tabTitles and fragments are kept parallel: setupTabs adds one fragment per title in the same
     * order, so tab i shows fragment i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    List<Favorite> similarMovies = new ArrayList<>();
    private List<MovieSeasonEntity> seasonList = new ArrayList<>();
    /**
     * These two fragments are created once and reused each time the tabs are rebuilt; the season
     * fragments are created fresh on every rebuild.
     */
    private NewSimilarMovieFragment similarMovieFragment = new NewSimilarMovieFragment();
    private MovieCommentFragment commentFragment = new MovieCommentFragment();

    private TeleplayEpisodeDialog episodeDialog = null;
    DetailHandler handler = new DetailHandler(this);
    /**
     * A single Runnable that reposts itself while waiting; handler.removeCallbacksAndMessages in
     * onDestroy is what stops that polling.
     */
    private TabSetupTask tabSetupTask = new TabSetupTask();

    /**
     * Only the PlayActivityNewPlayer launch uses this code, so onActivityResult reacts only to
     * results from that player.
     */
    int playRequestCode = 2; //  播放视频窗口过来的Request code
    /**
     * Tab selected after setup, applied only when there is more than one tab.
     */
    int initialTabIndex = 0;
    /**
     * -1 until bindMovieDetail matches a season or the player returns a season number.
     */
    private int seasonChoiceIndex = -1; // 记录当前电视剧 季 的选择情况
    /**
     * Kept only when the QR response carries a non-empty code. MSG_SHARE picks the QR share when
     * it is set and the URL share when it is null.
     */
    private ShareQrCodeEntity shareQrCode = null; // 分享的二维码 , 海报 ,描述等数据
    /** 设置看季的的点击事件 和 监听  */
    CollectionFragment.OnClickListener seasonClickListener = new TeleplayItemClickListener(this);
    /** mqtt 发送点赞或者收藏的回调 */
    private MQTTClient.MQTTReceiveListener mqttReceivedDataListener = new MqttOperateListener(this);

    /**
     * 更新评论的回复状态
     *
     * @param addCommentEntity
     */
    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addCommentEntity) {
        // Server codes 3000 and 3001 count as success: the comment list is reloaded and the empty
        // placeholder is hidden. Any other code only shows the server message.
        if (addCommentEntity != null && addCommentEntity.content!=null) {
            ToastUtil.showToast(addCommentEntity.content.message, 2000);
            if (addCommentEntity.content.code == 3001 || addCommentEntity.content.code == 3000) {
                commentFragment.updateData();
                emptyRecommendLayout.setVisibility(View.GONE);
            }
        } else {
            // A missing result or missing content shows the generic comment-failure toast.
            ToastUtil.showToast(R.string.comment_fail, 2000);
        }
    }

    public DetailCommentResult getCommentData() {
        return commentResult;
    }

    /**
     * 获取影片的开播详情
     *
     * @param result
     */
    @Override
    public void getLiveByMovieSuccess(LiveByMovieResult result) {
        // The response may arrive after the page started closing. Glide refuses to start loads for
        // a destroyed activity, so views are touched only while the page is alive.
        if (!isFinishing() && !isDestroyed()) {
            if (result != null && result.content != null) {
                Glide.with(this).asGif().load(R.drawable.comment_channel).into(liveIcon);
                LiveByMovieData data = result.content;
                liveCreatorId = data.create_user_id;
                liveChannelId = data.channel_id;
                // The room area is hidden when the response carries neither a channel id nor a
                // creator id.
                if (liveChannelId == null && liveCreatorId == null){
                    liveRootLayout.setVisibility(View.GONE);
                    return;
                }
                liveRootLayout.setVisibility(View.VISIBLE);
                int width = (int) getResources().getDimension(R.dimen.base_dimen_240);
                int height = (int) getResources().getDimension(R.dimen.base_dimen_135);
                // The channel image URL is a template; <width> and <height> become the pixel sizes
                // of base_dimen_240 and base_dimen_135.
                String logoUrl = result.content.channel_img;
                logoUrl = logoUrl.replace("<width>", String.valueOf(width));
                logoUrl = logoUrl.replace("<height>", String.valueOf(height));
                Glide.with(this).load(logoUrl).placeholder(R.drawable.default_detail_poster_bg).error(R.drawable.default_detail_poster_bg).into(liveImage);
                liveTitleText.setText(data.channel_name);
                String userName = getString(R.string.act_search_live_item_channel_name_text, data.create_user_name);
                String number = getString(R.string.act_search_live_item_user_watching_text, data.live_user_count);
                liveUserText.setText(userName);
                liveNumberText.setText(number);
                liveUsersLayout.removeAllViews();
                if (data.live_users != null) {
                    liveUsersLayout.setVisibility(View.VISIBLE);
                    // At most three avatars are added. For example, five live users give three
                    // avatars and two give two.
                    for (int i = 0; i < (data.live_users.size() > 3 ? 3 : data.live_users.size()); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.projectionhall_usericon_item, liveUsersLayout, false);
                        CircleImageView imageView = view.findViewById(R.id.projectionhall_item_icon);
                        View circleImage = view.findViewById(R.id.projectionhall_item_circle);
                        // Gender "1" gets a #7dbeff stroke and any other non-empty value except
                        // "0" gets #ff64a2. An empty or "0" gender makes the ring INVISIBLE, so it
                        // keeps its space and the avatars stay evenly sized.
                        if (!TextUtils.isEmpty(data.live_users.get(i).user_gender) && !"0".equals(data.live_users.get(i).user_gender)) {
                            circleImage.setVisibility(View.VISIBLE);
                            GradientDrawable drawable = (GradientDrawable) circleImage.getBackground();
                            if (data.live_users.get(i).user_gender.equals("1")) {
                                drawable.setStroke(3, Color.parseColor("#7dbeff"));
                            } else {
                                drawable.setStroke(3, Color.parseColor("#ff64a2"));
                            }
                        } else {
                            circleImage.setVisibility(View.INVISIBLE);
                        }
                        int roleIconWidth = (int) getResources().getDimension(R.dimen.base_dimen_32);
                        // Each avatar is forced to a square of base_dimen_32 before it is added to
                        // the PileLayout.
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(roleIconWidth, roleIconWidth);
                        view.setLayoutParams(layoutParams);
                        Glide.with(this).load(data.live_users.get(i).user_img).placeholder(R.mipmap.userphoto_login).error(R.mipmap.userphoto_login).into(imageView);
                        liveUsersLayout.addView(view);
                    }
                } else {
                    liveUsersLayout.setVisibility(View.GONE);
                }
            } else {
                liveRootLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult detailCommentResult) {
        // 查找评论数据成功
        commentLoaded = true;
        // Queues the tab setup; the task still waits until recommendations have loaded too.
        commentResult = detailCommentResult;
        handler.sendEmptyMessage(MSG_TAB_SETUP);
    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult) {
        // 影片详情加载成功
        movieDetailLoaded = true;
        // The hot-season texts are hidden on every detail response, including the repeat response
        // after each resume.
        dismissProgressDialog();
        hotSeasonStatusText.setVisibility(View.GONE);
        hotSeasonDescText.setVisibility(View.GONE);
        if (movieDetailResult != null && movieDetailResult.content != null) {
            // Recommendations are requested only after the detail succeeds, never when
            // isNoRecommend is set or there is no network; then none will arrive, so the tabs stop
            // waiting for them.
            if (!isNoRecommend && NetworkUtil.isNetworkAvailable(this))
                presenter.getRecommendMovies("app://movies.example/source/movie", movieId);
            else
                recommendLoaded = true;
            // The field is set before bindMovieDetail because that method reads both its parameter
            // and this field.
            movieDetail = movieDetailResult.content;
            movieType = movieDetail.movie_type;
            bindMovieDetail(movieDetail);
        } else {
            // A missing detail swaps the page for the empty view with its refresh button.
            emptyView.setVisibility(View.VISIBLE);
            movieDetailLayout.setVisibility(View.GONE);
        }
    }

    public int getMovieId() {
        return movieId;
    }
    public String getMovieName() {
        return movieName;
    }
    @Override
    public void getRecommendMoviesSuccess(MoviesResult moviesResult) {
        // 推荐影片加载成功
        recommendLoaded = true;
        // Only a non-empty list replaces similarMovies. An empty or null result keeps the previous
        // list, which starts empty, so the recommend tab shows its placeholder.
        if (moviesResult != null && moviesResult.content != null && moviesResult.content.size() > 0) {
            similarMovies = moviesResult.content;
            emptyRecommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getShareQrCodeSuccess(ShareQrCodeEntity shareQrCode) {
        // The QR entity is stored only when its code is non-empty. MSG_SHARE is sent either way,
        // and a response without a code leaves any earlier value in place.
        if (shareQrCode != null && shareQrCode.getContent() != null ){
            if (shareQrCode .getContent().getShare_qr_code() != null && !shareQrCode .getContent().getShare_qr_code().equals("")){
                this.shareQrCode = shareQrCode;
            }
        }
        handler.sendEmptyMessage(MSG_SHARE);
    }

    /**
     * Returns null rather than an empty list when there are no recommendations.
     */
    public List<Favorite> getSimilarData() {
        if (similarMovies != null && similarMovies.size() > 0){
            return similarMovies;
        }
        return null;
    }

    /**
     * 加入直播间成功
     *
     * @param entity
     */
    @Override
    public void joinChannelSuccess(JoinChannelEntity entity) {
        // After a successful join, the floating player is stopped before the live room opens;
        // "-80" is passed as the view source and the A58 action is logged with the channel id.
        if (entity != null && entity.getContent() != null) {
            FloatPlayerService.stopPlayService(this);
            VCLogGlobal.getInstance().setActionLog("A58", entity.getContent().getChannel_id());
            Intent intent = new Intent(this, PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID", entity.getContent().getChannel_id());
            intent.putExtra("LIVE_VIEW_SOURCE", "-80");
            startActivity(intent);
        }
    }

    /**
     * 播放页返回后更新季和集的选择
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to the share SDK before this page handles its own request
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        // VodPlayActivity is started without a result, so only the PlayActivityNewPlayer launch
        // reaches this branch, and only with RESULT_OK.
        if (requestCode == playRequestCode && resultCode == RESULT_OK) {
            // The player returns a one-based season number; -1 means the extra was absent.
            int index = intent.getIntExtra("CURRENT_PLAY_SEASON_NUMBER", -1);
            if (movieType == 2) { // 电视剧的播放 --------------------
                // For a teleplay, the history store gives the last watched season and its
                // one-based episode. For example, episode 5 becomes episodeIndex 4.
                seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(movieId);
                episodeIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
            }
            // currentSeason is replaced by the season sent back, or becomes null if that extra is
            // missing, even when no season number came back.
            currentSeason = (MovieSeasonEntity) intent.getSerializableExtra("DETAIL_SEASON_SERISE_DATAS");
            if (index != -1 && currentSeason != null) {
                List<MovieSeriesEntity> seriesEntities = currentSeason.movie_series_list;
                if (seasonAdapter != null) {
                    // The one-based season number becomes the adapter's zero-based choice; for
                    // example, season 2 selects index 1.
                    seasonChoiceIndex = index-1;
                    seasonAdapter.setChoiceSeason(seasonChoiceIndex);
                    seasonAdapter.notifyDataSetChanged();
                }
                // When seasons are shown through a DramaFragment in the first tab, its pager is
                // moved to the returned season.
                if (movieDetail.movie_season_is_show == 1 && fragments.get(0) instanceof  DramaFragment) {
                    ((DramaFragment) fragments.get(0)).updateViewpager(currentSeason.movie_id);
                }
            }
        }
    }

    /*
    * 点击返回键
    * */
    @Override
    public void onBack() {
        // Closes the comment detail overlay and restores the publish bar and tab title. The cover
        // tap and the back key run the same four steps.
        commentDetailView.setVisibility(View.GONE);
        publishCommentLayout.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
        recommendTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // With the comment overlay open, back closes the overlay instead of leaving the page.
        if (coverView.getVisibility() == View.VISIBLE){
            coverView.setVisibility(View.GONE);
            commentDetailView.setVisibility(View.GONE);
            publishCommentLayout.setVisibility(View.VISIBLE);
            recommendTitleLayout.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_detail_poster: {   // 视频海报点击事件  -------------------
                // Users whose VIP has expired are sent to the expiry page, or to the overseas
                // page, before any data check.
                if (PumpkinGlobal.getInstance().isUserIsVipDue()) { //是否是vip
                    if (!PumpkinGlobal.getInstance().isOverseas) { //是否是境外
                        startActivity(new Intent(this, NewExpireActivity.class));
                    } else {
                        startActivity(new Intent(this, OverseasActivity.class));
                    }
                } else {
                    // Checks run in order: detail loaded, detail present, network available, and
                    // not a repeated tap. The first failure shows its toast and stops.
                    if (movieDetailLoaded == false) {    // 数据是否加载完成
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else if (movieDetail == null) {   // 如果没有数据则提醒
                        ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    } else if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {    // 是否存在网络
                        ToastUtil.showToast(R.string.text_no_network, 2000);
                    } else if (!ResumeCheckUtil.checkTag("NewMovieDetailActivity")) { // 是否重复点击
                        // Compares the MD5 of the package name and the signing-certificate digest
                        // with fixed values. On a mismatch it releases logging, downloads, the
                        // share SDK and PCDN, waits up to 300 ms on the executor, and kills its
                        // own process.
                        String packageName = AppUtils.md5ForString(AppUtils.getPackageName(this)); // 包名验证
                        String signature = AppUtils.getAppSignatureMD5(getPackageName(), this); // 签名验证
                        if (!packageName.equals("863a103ea5686b95da7058e0b649b567") || !signature.equals("2D:19:B7:73:A0:EE:2B:D9:07:13:24:D6:14:A7:F5:C4")) {
                            VCLogGlobal.getInstance().release(this);
                            if ( DownloadManager.getInstance().isDownloading) {
                                DownloadManager.getInstance().cancel(13);
                            }
                            ToastUtil.cancelToast();
                            BaseApplication.StopAllActivity();
                            UMShareAPI.get(this).release();
                            try {
                                PumpkinAppGlobal.getInstance();
                                if (PumpkinAppGlobal.P2P_ENABLED == 1) {
                                    PcdnManager.stop("vod");
                                    PcdnManager.exit("vod");
                                }
                                MobclickAgent.onKillProcess(this);
                                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            // Builds the player arguments from the current detail, season and
                            // episode selection, and category ids.
                            Bundle bundle = new Bundle();
                            bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                            // A teleplay with a known season also passes the season id and the
                            // zero-based episode index; without a season only the movie id is
                            // sent.
                            if (movieType == 2) {
                                if (null != currentSeason) {
                                    bundle.putInt("VIDEO_PLAY_SEASON_ID", currentSeason.movie_id);
                                    bundle.putInt("VIDEO_PLAY_PLAY_NUM", episodeIndex);
                                }
                            }
                            // A finished local download is played from its cached info, flagged
                            // with VIDEO_PLAY_MOVIE_IS_CACHE 1; otherwise the server detail is
                            // passed.
                            if (downloadState == 3) {
                                bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", DataUtils.getMovieDetailEntity(cachedDownloadInfo));
                                bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                            } else {
                                bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", movieDetail);
                            }
                            bundle.putString("CATEGORY_ID", categoryId);
                            bundle.putString("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                            bundle.putString("FROM_PAGE_CODE", "X25");
                            bundle.putString("GOODS_KEY", movieDetail.goods_key);
                            //是否是S, 是否是R
                            bundle.putBoolean("IS_SEED_PAY", isSeedPay);
                            bundle.putBoolean("IS_R_PAY", isRPay);
                            bundle.putString("DETAIL_TRAILLER_ID", movieDetail.trailler_id);
                            bundle.putString("MOVIE_NAME", movieDetail.movie_name);
                            // A seed movie that has not been exchanged opens VodPlayActivity with
                            // no result. Everything else opens PlayActivityNewPlayer for a result.
                            // Both paths stop the floating player first.
                            if (movieDetail.seed_movie_status_int == 1 && movieDetail.exchange_status_int != 1) {
                                FloatPlayerService.stopPlayService(this);
                                Intent intent = new Intent(this,VodPlayActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                FloatPlayerService.stopPlayService(this);
                                Intent intent = new Intent(this,PlayActivityNewPlayer.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, playRequestCode);
                            }
                            // Builds the A1 log value. For example, categoryOutsideId "7",
                            // categoryId "3" and movie 42 give "7|3|42", and "3|42" without an
                            // outside id. For a teleplay, the chosen episode's id is appended
                            // right after the movie id; the first episode is used when
                            // episodeIndex is out of range.
                            String actionString = "" + categoryId;
                            if (!TextUtils.isEmpty(categoryOutsideId)) {
                                actionString = categoryOutsideId + "|" + categoryId;
                            }
                            if (movieType == 1) {
                                actionString = actionString + "|" + movieId;
                            } else {
                                if (currentSeason != null && currentSeason.movie_series_list != null && currentSeason.movie_series_list.size() > 0) {
                                    actionString = actionString + "|" + movieId;
                                    if (episodeIndex >= 0 && episodeIndex < currentSeason.movie_series_list.size()) {
                                        actionString = actionString + currentSeason.movie_series_list.get(episodeIndex).movie_id;
                                    } else if (currentSeason.movie_series_list.size() > 0 && currentSeason.movie_series_list.get(0) != null) {
                                        actionString = actionString + currentSeason.movie_series_list.get(0).movie_id;
                                    }
                                }
                            }
                            VCLogGlobal.getInstance().setActionLog("A1", actionString);
                        }
                    }
                }
            }
            break;
            case R.id.ll_collect: // 收藏,取消收藏
                if (movieDetail != null) {
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        PumpkinGlobal.getInstance().isClickCollect = true;
                        try {
                            // The state flips locally before any server answer. The local
                            // favorites store is written first, then an MQTT message with the new
                            // state is sent, with mqttReceivedDataListener receiving the reply.
                            if (favoriteState == 0) { // 加入收藏
                                favoriteState = 1;
                                Favorite favorite = DataUtils.getFavorite(movieDetail);
                                PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(favorite);
                                VCLogGlobal.getInstance().setActionLog("A3", "" + movieId);
                            } else { // 取消收藏
                                favoriteState = 0;
                                PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByTag(movieDetail.movie_id);
                                VCLogGlobal.getInstance().setActionLog("A4", "" + movieId);
                            }
                            // Updates the icon and writes the new state into movieDetail so the
                            // entity matches the button.
                            updateFavoriteState(favoriteState);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("CollectState", downloadState);
                            setResult(RESULT_CANCELED, resultIntent);
                            UserFavoriteEntity userFavoriteEntity = new UserFavoriteEntity();
                            UserFavorite userFavorite = new UserFavorite();
                            userFavorite.movie_id = movieDetail.movie_id;
                            userFavorite.state = favoriteState;
                            userFavorite.user_id = UserInfoGlobal.getInstance().getUserId();
                            userFavoriteEntity.content = userFavorite;
                            userFavoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            userFavoriteEntity.msg_type = "user_favorite";

                            String messageJson = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()), (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")), UserInfoGlobal.getInstance().getmDeviceId(), movieDetail.movie_id + "", favoriteState + "", AppUtil.getVersion(this));
                            PumpkinGlobal.mMQTT.sendMqttMessage(messageJson, MQTT.message_type.OPERATE, mqttReceivedDataListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This result replaces the one set inside the try block. The caller gets
                        // the movie id and the new favorite state with RESULT_OK, even if the
                        // store write or the MQTT send threw.
                        Intent resultIntent = new Intent();
                        // 电影id
                        resultIntent.putExtra("MOVIE_ID", movieId);
                        resultIntent.putExtra("SPLENDID_PREIVEW_COLLECT_STATUS", favoriteState);
                        setResult(RESULT_OK, resultIntent);
                    } else {
                        // Offline taps change nothing and only show the network toast.
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.ll_download: //下载
                if (movieDetail != null) {
                    VCLogGlobal.getInstance().setActionLog("A8");
                    if (movieDetail.movie_type == 1) { // 电影类型  ---------------
                        // For a movie, the state is recomputed from the download list at tap time
                        // rather than taken from the bind.
                        downloadState = getDownloadState(movieId);
                        if (downloadState == 3) {
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.video_detail_cache_finished, 2000);
                        } else if (downloadState == 2) {
                            if (!NetworkUtil.isConnectNetwork(this)) {
                                ToastUtil.showToast(R.string.text_no_network, 2000);
                                return;
                            }
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.video_detail_movie_downloading, 2000);
                        } else if (downloadState == 1) {
                            if (!NetworkUtil.isConnectNetwork(this)) {
                                ToastUtil.showToast(R.string.text_no_network, 2000);
                                return;
                            }
                            List<MovieDownloadEntity> downloadEntitys = movieDetail.movie_download_url_list;
                            if (downloadEntitys == null || downloadEntitys.size() == 0) { // 是否含有下载内容
                                ToastUtil.cancelToast();
                                ToastUtil.showToast(R.string.vipmovie_unable_download, 2000);
                                return;
                            } else {  // 显示下载弹窗
                                handler.sendEmptyMessage(MSG_DOWNLOAD_CHOICE);
                            }
                        } else {
                            // State 0 means the movie cannot be downloaded.
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.vipmovie_unable_download, 2000);
                        }
                    } else {   // 电视剧的类型  -------------------------------------
                        // For a teleplay, the episode dialog is opened for currentSeason. The
                        // handler shows a no-data toast when that season is null or has no
                        // episodes.
                        handler.obtainMessage(MSG_EPISODE_DIALOG, currentSeason).sendToTarget(); // 会出现episode dialog
                    }
                }
                break;
            case R.id.ll_appraise: //喜爱程度
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                } else {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        // With no appraisal yet, the like/tread popup opens. Otherwise the tap
                        // clears the appraisal at once and syncs state 0 through MSG_LIKE_REQUEST.
                        if (likeState == 0) { // 未评价 - 展示评价弹窗
                            handler.sendEmptyMessage(MSG_SHOW_APPRAISE_POPUP);
                            VCLogGlobal.getInstance().setActionLog("A13", "" + movieId);
                        } else { // 已评价 - 取消评价
                            likeState = 0;
                            handler.sendEmptyMessage(MSG_LIKE_REQUEST);
                            VCLogGlobal.getInstance().setActionLog("A14", "" + movieId);
                        }
                    }
                }
                break;
            case R.id.image_detail_back: // 回退
                finish();
                break;
            case R.id.btn_refresh: // 刷新页面
                // The detail is re-requested only with a connection; otherwise the empty view
                // stays.
                if (NetworkUtil.isConnectNetwork(this)) {
                    showProgressDialog(this);
                    presenter.getMovieDetail("app://movies.example/source/movie", movieId, seasonId);
                    emptyView.setVisibility(View.GONE);
                    movieDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    movieDetailLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_share: // 分享
                if (movieDetail == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                } else {
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        // Sharing waits for the QR response. Both its success and a code 9 failure
                        // lead to MSG_SHARE.
                        presenter.getShareQrCode(movieId);
                    }
                }
                break;
            case R.id.detail_live_root:
                // The room's creator enters directly unless the room's channel id is in the sticky
                // InvalidChannelIds event. Anyone else goes through joinChannel, and
                // joinChannelSuccess opens the room.
                if (!TextUtils.isEmpty(liveCreatorId) && liveCreatorId.equals(String.valueOf(userId))) {
                    InvalidChannelIds invalidChannelIds = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
                    if (invalidChannelIds != null && invalidChannelIds.ids != null && !invalidChannelIds.ids.isEmpty() && invalidChannelIds.ids.contains(liveChannelId)) {
                        ToastUtil.showToast(R.string.join_channel_error, 3000);
                    } else {
                        FloatPlayerService.stopPlayService(this);
                        VCLogGlobal.getInstance().setActionLog("A58", liveChannelId);
                        Intent intent = new Intent(this, PrivateLiveActivity.class);
                        intent.putExtra("CHANNEL_ID", liveChannelId);
                        intent.putExtra("LIVE_VIEW_SOURCE", "-80");
                        startActivity(intent);
                    }
                } else {
                    if (!NetworkUtil.isNetworkValidate(this)) {
                        ToastUtil.showToast(R.string.no_net_tip, 2000);
                    } else {
                        showProgressDialog(NewMovieDetailActivity.this);
                        JoinChannelBody body = new JoinChannelBody(userId, liveChannelId, "COMMON");
                        presenter.joinChannel(body);
                    }
                }
                break;
            case R.id.view_cover:
                commentDetailView.setVisibility(View.GONE);
                publishCommentLayout.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.GONE);
                recommendTitleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_publish_comment: // 发布评论
                VCLogGlobal.getInstance().setActionLog("A29" , "" + movieId);
                // A new dialog is made on every tap, and its send listener receives the dialog so
                // it can read and close it.
                MovieDetailCommentDialog mCommentDialog = new MovieDetailCommentDialog(this, false);
                mCommentDialog.show();
                mCommentDialog.setOnCommentSendClickListener(new MovieCommentSendListener(this, mCommentDialog));
                break;
            default:
                break;
        }
    }

    /*
     * 评论的详情界面
     *
     * */
    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity commentEntity) {
        // Opening a comment's detail hides the publish bar and tab title and shows the cover.
        // onBack, the cover tap and the back key reverse this.
        commentDetailView.setVisibility(View.VISIBLE);
        recommendTitleLayout.setVisibility(View.GONE);
        commentDetailView.initData(movieId, commentEntity._id, false);
        publishCommentLayout.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化界面并请求数据
     * @param isSaveInstance  保存的状态
     */
    @Override
    protected void onCreate(Bundle isSaveInstance) {
        super.onCreate(isSaveInstance);
        setContentView(R.layout.activity_new_movie_detail);
        // The presenter must exist before any request. readIntentExtras runs before initViews
        // because initViews passes pageCode to the comment detail view. The views must exist
        // before any callback arrives.
        presenter = new MovieDetailPresenterImpl(this);
        readIntentExtras();
        initViews();
        if (NetworkUtil.isNetworkAvailable(this)) {  //网络是否存在
            showProgressDialog(this);
            presenter.getMovieDetail("app://movies.example/source/movie", movieId, seasonId);
            // The live room is not requested in young mode.
            if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") == false){
                presenter.getLiveByMovie(movieId +"");
            }
            emptyView.setVisibility(View.GONE);
            movieDetailLayout.setVisibility(View.VISIBLE);
            // First comment page: page_number 0 with DEFAULT_LIMIT entries for the current user.
            GetDetailCommentBody body = new GetDetailCommentBody();
            body.user_id = UserInfoGlobal.getInstance().getUserId();
            body.movie_id = String.valueOf(movieId);
            body.page_count = DEFAULT_LIMIT;
            body.page_number = 0;
            presenter.geMovietDetailCommentData("app://movies.example/source/movie", body); // 获取评论的信息
        } else {
            // Offline start shows only the empty view; no request is made, so the tabs are not
            // built until data arrives.
            emptyView.setVisibility(View.VISIBLE);
            movieDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * activity 注销
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the page exit with the source page code. Removing all callbacks stops
        // TabSetupTask's polling and drops queued handler messages.
        VCLogGlobal.getInstance().setActionLog("A0", pageCode);
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }

    /**
     * 暂无数据显示
     */
    @Override
    public void onEmptyData() {
        // The empty comment placeholder is shown only while the current tab's fragment is the
        // comment fragment.
        if (fragments.get(recommendViewPager.getCurrentItem()) instanceof MovieCommentFragment) {
            emptyRecommendLayout.setVisibility(View.VISIBLE);
            emptyRecommendImage.setImageResource(R.drawable.no_comment);
            emptyRecommendText.setText(R.string.comment_no_content);
        }
    }

    @Override
    public void onFailed(String info, int code) {
        dismissProgressDialog();
        // Code 0 is a detail failure. The network-error message is only toasted, while any other
        // message treats the movie as missing and replaces this page with NoMovieExistActivity.
        if (code == 0) {
            movieDetailLoaded = false;
            if (info.equals("网络错误，请重试")) {
                ToastUtil.showToast(info, 2000);
            } else {
                startActivity(new Intent(this, NoMovieExistActivity.class));
                finish();
            }
        } else if (code == 9){
            // Code 9 is a failed QR request. MSG_SHARE then finds shareQrCode unset, unless an
            // earlier request stored one, and shares the movie URL instead.
            handler.sendEmptyMessage(MSG_SHARE);
        }
        else {
            // A failed recommendation request (code 1) ends the tabs' wait for it; the recommend
            // tab then shows its empty placeholder.
            if (code == 1) recommendLoaded = true;
            ToastUtil.showToast(info, 2000);
        }
    }

    @Override
    public void onMoviePersonListSuccess(MoviePersonListForDetailEntity entity) {
        //加载电影人员列表
        this.moviePersonList = entity;
        // Stores the cast page; updateMoviePersons decides from personPageNumber whether to
        // replace or append.
        dismissProgressDialog();
        updateMoviePersons();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMShareUtils.closeDialog();
    }

    @Override
    public void onRefreshData(DetailCommentResult result) {
        // 更新评论数据
        commentRefreshed = true;
        // Rebuilds the fragments and adapter from the existing tab titles without running
        // TabSetupTask again.
        commentResult = result;
        criticismNumber = commentResult.content.criticism_number_str;
        setupTabs();
    }

    /**
     * 恢复时刷新影片详情
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pauses other media players and re-checks young-mode watch time. The detail is requested
        // again on every resume, so returning from the player refreshes it; on first launch this
        // follows the request already made in onCreate.
        PumpkinApplication.getInstance().pauseOtherMediaer(true);
        if (movieId == 0) {
            ToastUtil.showToast(R.string.movie_id_no_data, 2000);
            finish();
        }
        checkYoungModelWatchTime();
        if (NetworkUtil.isNetworkAvailable(this)) {  //网络是否存在
            presenter.getMovieDetail("app://movies.example/source/movie", movieId, seasonId);
            emptyView.setVisibility(View.GONE);
            movieDetailLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            movieDetailLayout.setVisibility(View.GONE);
        }
        // For a teleplay, the season and zero-based episode are reloaded from watch history for
        // the next poster tap and rebind.
        if (movieType == 2){
            seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(movieId);
            episodeIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) -1;
        }

    }

    @Override
    public void onClickCommentContent(int index, DetailCommentSplendidAndNormalEntity commentEntity) {

    }

    /**
     * 发评论
     *
     * @param commentContent
     */
    @Override
    public void sendResponse(String commentContent) {
        // The reply dialog is pre-filled with the given text as its hint and gets its own send
        // listener.
        MovieDetailCommentDialog mCommentDialog = new MovieDetailCommentDialog(this, true);
        mCommentDialog.setHintText(commentContent);
        mCommentDialog.show();
        mCommentDialog.setOnCommentSendClickListener(new CommentResponseSendListener(this, mCommentDialog));
    }

    /**
     * 分享评论成功
     *
     * @param commentShareResult
     */
    @Override
    public void commitCommentShareSuccess(CommentShareResult commentShareResult) {
    }

    @Override
    public void submitAppraiseSuccess(String info, int state) {
    }

    @Override
    public void submitOrDeleteFavoriteSuccess(String info, int state) {
    }

    /**
     * 评论和推荐数据都加载完成后设置 tab
     */
    class TabSetupTask implements Runnable{
        @Override
        public void run() {
            // The loading indicator is hidden on the first run, even while the task keeps waiting.
            loadingIndicator.setVisibility(View.GONE);
            if (tabTitles != null){
                tabTitles.clear();
            }
            String comment = getResources().getString(R.string.video_detail_comment);
            // Tabs are built only once the comment response has arrived and the recommendation
            // response has arrived or will not come. Until then this task re-posts itself every 10 ms. The loading indicator
            // above is hidden on the first run, even while still waiting.
            if (!commentLoaded || !recommendLoaded) {
                handler.postDelayed(this, 10L);
            } else {
                // similarMovies starts as an empty list, so the recommend title is added even when
                // nothing was loaded; setupTabs shows the placeholder in that case.
                if (similarMovies != null) {
                    tabTitles.add(getResources().getString(R.string.video_detail_search_recommend_reminder));
                }
                criticismNumber = commentResult.content.criticism_number_str;
                // The comment tab is left out in young mode.
                if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") == false){
                    tabTitles.add(comment);
                }
                if (movieDetail != null) {
                    // The series title is inserted at the front, giving the order series,
                    // recommend, comment. For example, a teleplay with seasons outside young mode
                    // gets three tabs, while a movie in young mode gets only the recommend tab.
                    if (movieDetail.movie_season_is_show == 1) {
                        //显示
                        tabTitles.add(0, getResources().getString(R.string.video_detail_search_series));
                    } else {
                        if (movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0) {
                            tabTitles.add(0, getResources().getString(R.string.video_detail_search_series));
                        }
                    }
                }
                setupTabs();
            }
        }
    }

    /**
     * 添加 Tabs 的设置
     */
    private void setupTabs() {
        // Fragments are rebuilt from scratch and matched to titles by their text, so a title
        // without a matching case adds no fragment.
        if (fragments != null) {
            fragments.clear();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            detailTabLayout.addTab(detailTabLayout.newTab().setText(tabTitles.get(i)));
            if (tabTitles.get(i).equals(getResources().getString(R.string.video_detail_search_recommend_reminder))) {
                fragments.add(similarMovieFragment);
            }
            if (tabTitles.get(i).equals(getResources().getString(R.string.video_detail_search_series))) {
                // A DramaFragment is used when the season-show flag is 1. Otherwise the first
                // season decides: more than 45 episodes uses a SeasonFragment and up to 45 a
                // CollectionFragment. For example, 46 episodes give a SeasonFragment and 45 give a
                // CollectionFragment.
                if (movieDetail.movie_season_is_show == 1) {
                    // 展示界面
                    DramaFragment dramaFragment = new DramaFragment();
                    dramaFragment.setMovieDetail(true);
                    dramaFragment.setEntity(seasonChoiceIndex, episodeIndex, movieId + "", movieDetail , seasonClickListener);
                    fragments.add(dramaFragment);
                } else {
                    if (movieDetail.movie_season_list != null) {
                        if (movieDetail.movie_season_list.size() > 0 &&
                                movieDetail.movie_season_list.get(0).movie_series_list != null &&
                                movieDetail.movie_season_list.get(0).movie_series_list.size() > 45) {
                            SeasonFragment seasonFragment = new SeasonFragment();
                            seasonFragment.setMovieDetail(true);
                            seasonFragment.setEntity(movieDetail.movie_season_list.get(0).movie_series_list, movieDetail.movie_season_list.get(0).movie_id, seasonClickListener, currentSeason);
                            seasonFragment.setMovieId(movieId + "", episodeIndex);
                            fragments.add(seasonFragment);
                        } else {
                            CollectionFragment collectionFragment = new CollectionFragment();
                            // The CollectionFragment starts with no chosen episode (-1) on the
                            // first season, and seasonClickListener handles its taps.
                            collectionFragment.setIndex(-1);
                            collectionFragment.setSeasonIndex(0);
                            collectionFragment.setSeasonPosition(movieDetail.movie_season_list.get(0).movie_season_now_number);
                            collectionFragment.setMovie_id(movieId + "");
                            collectionFragment.setMovieSeasonEntity(movieDetail.movie_season_list.get(0));
                            collectionFragment.setSeasonId(movieDetail.movie_season_list.get(0).movie_id);
                            collectionFragment.setOnClickListener(seasonClickListener);
                            fragments.add(collectionFragment);
                        }
                    }
                }
            }
            if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") == false){
                // The comment fragment is matched with contains rather than equals.
                if (tabTitles.get(i).contains(getResources().getString(R.string.video_detail_comment))) {
                    fragments.add(commentFragment);
                }
            }
        }

        DetailFragmentAdapter fragmentAdapter = new DetailFragmentAdapter(getSupportFragmentManager(), fragments);
        recommendViewPager.setAdapter(fragmentAdapter);
        // Linking the pager makes the TabLayout repopulate its tabs from the adapter, so custom
        // views are applied afterwards to the tabs it created.
        detailTabLayout.setupWithViewPager(recommendViewPager);
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TabLayout.Tab mTab = detailTabLayout.getTabAt(i);
            mTab.setCustomView(R.layout.layout_detail_tab_item);
            mTab.setTag(i);
            TextView detailTabNum = mTab.getCustomView().findViewById(R.id.detail_tab_num);
            if (i == 0) {
                // The first tab gets its selected look by hand: selected text, fake bold,
                // underline visible and no count badge.
                mTab.getCustomView().findViewById(R.id.detail_tab_text).setSelected(true);
                // 初始化之前必须设置
                TextView textView = mTab.getCustomView().findViewById(R.id.detail_tab_text);
                textView.setTextColor(getResources().getColor(R.color.color_efefef));
                textView.getPaint().setFakeBoldText(true);
                mTab.getCustomView().findViewById(R.id.detail_tab_line).setVisibility(View.VISIBLE);
                // When the first tab is recommendations, the placeholder shows the no-recommend
                // image and text if the list is empty, and is hidden otherwise.
                if (fragmentAdapter.getItem(0) instanceof NewSimilarMovieFragment) {
                    if (similarMovies != null && similarMovies.size() != 0) {
                        emptyRecommendLayout.setVisibility(View.GONE);
                    } else {
                        emptyRecommendLayout.setVisibility(View.VISIBLE);
                        emptyRecommendImage.setImageResource(R.drawable.image_no_recommend);
                        emptyRecommendText.setText(R.string.detail_no_recommend);
                    }
                }
                detailTabNum.setVisibility(View.GONE);
            } else {
                if (fragmentAdapter.getItem(i) instanceof MovieCommentFragment) {
                   // Tabs after the first show the comment count badge only on the comment
                   // fragment's tab.
                   detailTabNum.setVisibility(View.VISIBLE);
                   detailTabNum.setText(criticismNumber);
                }
            }
            TextView tabText = (TextView) mTab.getCustomView().findViewById(R.id.detail_tab_text);
            tabText.setText(tabTitles.get(i));
            // The tab's tag holds its index, which the click passes to switchTab.
            mTab.getCustomView().setOnClickListener(v -> {
                switchTab(true, (int) mTab.getTag());
            });
        }
        detailTabLayout.addOnTabSelectedListener(new DetailTabSelectedListener(this));
        if (tabTitles.size() > 1) {
            // With a single tab, initialTabIndex is ignored and the pager stays on page 0.
            recommendViewPager.setCurrentItem(initialTabIndex);
        }
        recommendViewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
    }

    /**
     * 初始化View
     */
    private void initViews() {
        movieDetailLayout = findViewById(R.id.layout_movie_detail);
        posterBlurLayout = findViewById(R.id.image_detail_poster_blur);
        posterLayout = findViewById(R.id.rl_detail_poster);
        posterImage = findViewById(R.id.image_detail_poster);
        // The poster width is 350/1024 of the longer screen side. For example, a 2048-pixel side
        // gives 700 px wide and 700 × 197 / 350 = 394 px high.
        posterWidthPx = ScreenUtils.getScreenWidth(this) * 350 / 1024;
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            posterWidthPx = ScreenUtils.getScreenHeight(this) * 350 / 1024;
        }
        posterHeightPx = posterWidthPx * 197 / 350;
        RelativeLayout.LayoutParams posterImageParams = new RelativeLayout.LayoutParams(posterWidthPx, posterHeightPx);
        posterImage.setLayoutParams(posterImageParams);
        scoreText = findViewById(R.id.text_detail_score);
        // The score text spans the poster's width and sits at the bottom of the poster area.
        RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(posterWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scoreText.setLayoutParams(scoreParams);
        vodText = findViewById(R.id.text_detail_vod);
        horrorRemindText = findViewById(R.id.text_terrified_remind);
        movieNameImage = findViewById(R.id.detail_movie_name);
        infoText = findViewById(R.id.text_detail_infomation);

        collectLayout = findViewById(R.id.ll_collect);
        collectImage = findViewById(R.id.image_detail_collect);
        collectText = findViewById(R.id.text_detail_collect);
        appraiseLayout = findViewById(R.id.ll_appraise);
        appraiseImage = findViewById(R.id.image_detail_apprise);
        appraiseText = findViewById(R.id.text_detail_apprise);

        shareLayout = findViewById(R.id.ll_share);

        downloadLayout = findViewById(R.id.ll_download);
        downloadImage = findViewById(R.id.image_detail_download);
        downloadText = findViewById(R.id.text_detail_download);
        descText = findViewById(R.id.text_movie_detail);
        actorText = findViewById(R.id.detail_movie_actor);
        directorText = findViewById(R.id.detail_movie_dector);
        backImage = findViewById(R.id.image_detail_back);
        recommendLayout = findViewById(R.id.rl_recommend);

        // The tab column takes a third of the longer screen side; for example, 2048 px gives 682
        // px.
        int width = ScreenUtils.getScreenWidth(this) / 3;
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            width = ScreenUtils.getScreenHeight(this) / 3;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        recommendLayout.setLayoutParams(layoutParams);
        recommendTitleLayout = findViewById(R.id.ll_recommend_title);
        detailTabLayout = findViewById(R.id.detail_tablayout);
        // Selected and unselected tab text get the same colour; the custom tab views set the
        // selected look.
        detailTabLayout.setTabTextColors(getResources().getColor(R.color.color_efefef),getResources().getColor(R.color.color_efefef));
        recommendViewPager = findViewById(R.id.detail_viewpager_recommend);
        emptyRecommendLayout = findViewById(R.id.empty_recommend_data);
        emptyRecommendImage = findViewById(R.id.image_empty_recommend);
        emptyRecommendText = findViewById(R.id.tv_empty_recommend);
        loadingIndicator = findViewById(R.id.loading_progress);
        // Stays visible until TabSetupTask's first run.
        loadingIndicator.setVisibility(View.VISIBLE);

        commentDetailView = findViewById(R.id.view_comment_detail);
        commentDetailView.setOnCommentDetailViewClickListener(this);
        commentDetailView.setPageCode(pageCode);
        RelativeLayout  relativeLayout = commentDetailView.getCommentDetailTitleLayout();
        // The comment detail view's title bar is shown whenever that view provides one.
        if (relativeLayout != null){
            relativeLayout.setVisibility(View.VISIBLE);
        }

        coverView = findViewById(R.id.view_cover);
        coverView.setOnClickListener(this);
        /** ---------------- 发布评论 -----------------------*/
        publishCommentLayout = findViewById(R.id.ll_publish_comment);
        publishCommentLayout.setOnClickListener(this);
        publishHeadImage = findViewById(R.id.image_publish_head);
        publishHeadCircle = findViewById(R.id.circle_image_publish_head);
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        if (userInfo != null){
            String userIcon = userInfo.user_photo ;
            if (!TextUtils.isEmpty(userIcon)) {
                String img = userInfo.user_photo;
                // An avatar URL template gets the pixel size of base_dimen_64 for both sides and
                // is drawn as a circle through the application context.
                if (userInfo.user_photo.contains("<width>")) {
                    img = userInfo.user_photo.replace("<width>", "" + getResources().getDimensionPixelOffset(R.dimen.base_dimen_64))
                            .replace("<height>", "" + getResources().getDimensionPixelOffset(R.dimen.base_dimen_64));
                }
                GlideApp.with(PumpkinApplication.getInstance().getApplicationContext())
                        .load(img)
                        .transform(new GlideCircleTransform(PumpkinApplication.getInstance().getApplicationContext()))
                        .into(publishHeadImage);
            }
            // The avatar ring uses a 4-pixel stroke, #7dbeff for gender "1" and #ff64a2 for other
            // non-zero values. With no gender the ring is removed from layout.
            if (!TextUtils.isEmpty(userInfo.user_gender) && !"0".equals(userInfo.user_gender)) {
                Drawable drawable = publishHeadCircle.getBackground();
                GradientDrawable mDrawable = (GradientDrawable) drawable;
                if (userInfo.user_gender.equals("1")) {
                    mDrawable.setStroke(4, Color.parseColor("#7dbeff"));
                } else {
                    mDrawable.setStroke(4, Color.parseColor("#ff64a2"));
                }
            } else {
                publishHeadCircle.setVisibility(View.GONE);
            }
        }

        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button)findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        hotSeasonDescText = findViewById(R.id.text_hot_season_desc);
        hotSeasonStatusText = findViewById(R.id.text_hot_season_status);

        posterLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        appraiseLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        isYoungModel = SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL");
        // Young mode hides the download button and the actor and director texts.
        if (isYoungModel) {
            downloadLayout.setVisibility(View.GONE);
            actorText.setVisibility(View.GONE);
            directorText.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            actorText.setVisibility(View.VISIBLE);
            directorText.setVisibility(View.VISIBLE);
        }

        // The logo width is 800/2048 of the longer side. For example, a 2048-pixel side gives 800
        // × 130 px.
        posterWidth = ScreenUtils.getScreenWidth(this) * 800 / 2048;
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            posterWidth = ScreenUtils.getScreenHeight(this) * 800 / 2048;
        }
        posterHeight = posterWidth * 130 / 800;

        // 评论的回调接口
        commentFragment.setOnClickCommentContentListener(this);
        liveRootLayout = findViewById(R.id.detail_live_root);
        liveImage = findViewById(R.id.detail_live_img);
        liveTitleText = findViewById(R.id.detail_live_title);
        liveUserText = findViewById(R.id.detail_live_user);
        liveNumberText = findViewById(R.id.detail_live_number);
        liveIcon = findViewById(R.id.detail_live_icon);
        liveUsersLayout = findViewById(R.id.detail_live_liveusers);
        liveRootLayout.setOnClickListener(this);
        // 下面是演员信息列表
        teleplayInfoLayout = findViewById(R.id.ll_teleplay_info);
        personRecyclerView = findViewById(R.id.recyclerview_detail_info);
        personLayoutManager = new LinearLayoutManager(NewMovieDetailActivity.this);
        personLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personLayoutManager.setSmoothScrollbarEnabled(true);
        personLayoutManager.setAutoMeasureEnabled(true);
        personRecyclerView.setHasFixedSize(true);
        personAdapter = new MoviePersonAdapter(this);//新建适配器
        personRecyclerView.setLayoutManager(personLayoutManager);
        personRecyclerView.setAdapter(personAdapter);
        // Scrolling the horizontal cast list is handed to MoviePersonLoadMoreListener for further
        // pages.
        personRecyclerView.setOnScrollListener(new MoviePersonLoadMoreListener(this));
        personAdapter.setOnMoviePersonClick(actorId -> {
            // A cast tap is always logged, but the person page opens only with a network.
            VCLogGlobal.getInstance().setActionLog("YR1|"+ actorId + "|" +movieId);
            if (NetworkUtil.isNetworkAvailable(NewMovieDetailActivity.this)) {
                Intent intent = new Intent(NewMovieDetailActivity.this, MoviePersonDetailActivity.class);
                intent.putExtra("MOVIE_PERSON_ACTOR_ID", actorId);
                startActivity(intent);
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        });
    }

    /**
     * 参数获取
     */
    private void readIntentExtras() {
        userId = UserInfoGlobal.getInstance().getUserId();
        movieId = getIntent().getIntExtra("MOVIE_ID", 0);
        movieType = getIntent().getIntExtra("MOVIE_TYPE", 0);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
        pageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        moviePosition = getIntent().getStringExtra("MOVIE_POSITION");
        // The last watched season comes from history when the store exists; otherwise seasonId
        // stays 0.
        if (PumpkinGlobal.getInstance().mHistoryMovieOperator != null)
            seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(movieId);
        if (movieId == 0 ) {
            ToastUtil.showToast(R.string.movie_id_no_data, 2000);
            // finish only schedules closing, so onCreate still builds the views after this.
            finish();
        }
    }

    /**
     * 更新favorite state 用这个返回的state
     *
     * @param state 收藏的状态
     */
    private void updateFavoriteState(int state) {
        // Keeps movieDetail's favorite flag in step with the icon.
        movieDetail.is_user_favorite = state;
        if (state == 1) {
            collectImage.setImageResource(R.drawable.icon_detail_collect_success);
        } else {
            collectImage.setImageResource(R.drawable.icon_detail_collect);
        }
    }

    /**
     * 点击切换tab
     *
     * @param fromClick 是否是点击切换tab
     * @param index     tab 位置
     */
    void switchTab(boolean fromClick, int index) {
        if (index == 0) {
            // Only switches to index 0 are logged: "BBC6" for a tap and "BBC5" otherwise.
            VCLogGlobal.getInstance().setActionLog(fromClick ? "BBC6" : "BBC5");
        }
        recommendViewPager.setCurrentItem(index);
    }

    /**
     * 绑定影片详情的信息
     *
     * @param entity  影片实体类
     */
    private void bindMovieDetail(MovieDetailEntity entity) {
        if (entity == null) {
            emptyView.setVisibility(View.VISIBLE);
            movieDetailLayout.setVisibility(View.GONE);
            return;
        }
        // Each bind requests the cast page at the current personPageNumber.
        presenter.getMoviePersonList(String.valueOf(movieId), personPageNumber, personPageSize);
        shareWechatEnabled = movieDetail.isShare_wechat_status();
        shareCollectionEnabled = movieDetail.isShare_collection_status();
        shareCircleEnabled = movieDetail.isShare_circle_of_friends_status();
        shareWeiboEnabled = movieDetail.isShare_weibo_status();
        // The share button needs at least one enabled target and is hidden in young mode.
        if ( shareWechatEnabled || shareCollectionEnabled || shareCircleEnabled || shareWeiboEnabled){
            if (isYoungModel){
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
            }
        } else {
            shareLayout.setVisibility(View.GONE);
        }

        String previewUrl = "";
        // Without a horizontal picture template, previewUrl stays empty and the blurred background
        // is skipped further down.
        if (!TextUtils.isEmpty(entity.movie_horizontal_pic_str)){
            previewUrl = entity.movie_horizontal_pic_str.replace("<width>", String.valueOf(posterWidthPx));
            previewUrl = previewUrl.replace("<height>", String.valueOf(posterHeightPx));
        }
        GlideApp.with(getApplicationContext()).load(previewUrl).placeholder(R.drawable.default_detail_poster_bg).error(R.drawable.default_detail_poster_bg).priority(Priority.HIGH).into(posterImage);
        if (!TextUtils.isEmpty(entity.movie_score)) {
            scoreText.setVisibility(View.VISIBLE);
            scoreText.setText(entity.movie_score);
        } else {
            scoreText.setVisibility(View.GONE);
        }
        // A seed movie shows the VOD label with its description text; seed movies are also made
        // non-downloadable later in this method.
        if (entity.seed_movie_status_int == 1) {
            vodText.setVisibility(View.VISIBLE);
            vodText.setText(entity.need_seed_desc_str);
        } else {
            vodText.setVisibility(View.GONE);
        }

        List<GoodsPaidListEntity> paidListEntity = movieDetail.demand_movie_type_list;
        if (paidListEntity != null && paidListEntity.size() > 0) {
            for (int i = 0; i < paidListEntity.size(); i++) {
                if (paidListEntity.get(i).goods_paid_type.equals("S")) {
                    isSeedPay = true;
                }

                if (paidListEntity.get(i).goods_paid_type.equals("R")) {
                    isRPay = true;
                }
            }
        }

        String categoryText = entity.movie_category;
        // The horror reminder is shown when the category text contains the localized horror word.
        if (!TextUtils.isEmpty(categoryText) && categoryText.contains(getResources().getString(R.string.movie_horror))) {
            horrorRemindText.setVisibility(View.VISIBLE);
        } else {
            horrorRemindText.setVisibility(View.GONE);
        }
        String logoUrl = entity.movie_logo_image_url;
        if (!TextUtils.isEmpty(logoUrl)) {
            logoUrl = logoUrl.replace("<width>", String.valueOf(posterWidth));
            logoUrl = logoUrl.replace("<height>", String.valueOf(posterHeight));
            if (!isFinishing() && !isDestroyed()){
                try {
                    Glide.with(this).load(logoUrl).into(movieNameImage);
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
        descText.setText(entity.movie_desc);
        // update data
        movieName = entity.movie_name;
        // The server's favorite state replaces any local toggle on every bind.
        favoriteState = entity.is_user_favorite;
        updateFavoriteState(favoriteState);
        PumpkinGlobal.getInstance().mHistoryMovieOperator.getHistory(movieId);
        // A movie gets its download state and a formatted duration as seasonText; a teleplay gets
        // its season-count text.
        if (entity.movie_type == 1) {
            downloadState = getDownloadState(movieId );
            seasonText = TimeUtil.formatTimeToString(entity.movie_duration);
        } else {
            seasonText = entity.movie_season_number_str;
            List<MovieSeasonEntity> seasonEntities = entity.movie_season_list;
            if (seasonEntities != null){
                setupSeasonAdapter(seasonEntities);
                // 初始化
                if (seasonId == 0){
                    seasonId = entity.movie_season_list.get(0).movie_id;
                }
                // currentSeason ends as the last season in the list that either matches seasonId
                // or has episodes, while seasonChoiceIndex and the adapter follow only the
                // matching season.
                for (int index = 0; index < entity.movie_season_list.size(); index++) {
                    if (seasonId == entity.movie_season_list.get(index).movie_id) {
                        seasonAdapter.setChoiceSeason(index);
                        seasonChoiceIndex = index;
                        currentSeason = entity.movie_season_list.get(index);
                    } else if (entity.movie_season_list.get(index).movie_series_list != null && entity.movie_season_list.get(index).movie_series_list.size() > 0) {
                        currentSeason = entity.movie_season_list.get(index);
                    }
                }
                if (seasonId == 0){
                    seasonId = entity.movie_season_list.get(0).movie_id;
                }
                if (currentSeason != null && currentSeason.movie_series_list != null && currentSeason.movie_series_list.size() > 0){
                    // The history store's one-based episode becomes zero-based. An index outside
                    // the list resets to 0 without a per-episode download lookup.
                    episodeIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
                    if (episodeIndex < currentSeason.movie_series_list.size() && episodeIndex >= 0){
                        downloadState = getEpisodeDownloadState(seasonId, currentSeason.movie_series_list.get(episodeIndex).movie_id);
                    } else {
                        episodeIndex = 0;
                    }
                    // A teleplay with no finished or running download for the chosen episode is
                    // treated as downloadable.
                    if (downloadState == 0) {
                        downloadState = 1;
                    }
                    List<VideoDownloadInfo> noFinishedTasks = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
                    if (noFinishedTasks != null){
                        noFinishedTaskCount = noFinishedTasks.size();
                    }
                    // Each episode is looked up by season id and one-based episode number. A
                    // record that is not finished marks it 2, a finished record marks it 3, and no
                    // record leaves its value unchanged.
                    for (int i = 0; i < currentSeason.movie_series_list.size(); i++) {
                        DownloadInfo info = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo(currentSeason.movie_id + "", (i + 1) + "");
                        if (info == null) {
                            currentSeason.movie_series_list.get(i).movie_download_state = currentSeason.movie_series_list.get(i).movie_download_state;
                        } else if (info.getState() != 4) {
                            currentSeason.movie_series_list.get(i).movie_download_state = 2;
                        } else if (info.getState() == 4) {
                            currentSeason.movie_series_list.get(i).movie_download_state = 3;
                        }
                    }
                }
            }
            // When seasons are hidden, no season text appears in the info line.
            if (entity.movie_season_is_show == 0){
                seasonText = "";
            }
        }

        likeState = entity.user_movie_like;
        // updateLikeState also builds the info line, so it must run after seasonText is set.
        updateLikeState(likeState);

        // Empty actor or director fields hide their texts. updateMoviePersons hides both again
        // once a non-empty cast list arrives.
        if (!TextUtils.isEmpty(entity.movie_actor)) {
            actorText.setText(getResources().getString(R.string.video_detail_actor, entity.movie_actor));
        } else {
            actorText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.movie_director)) {
            directorText.setText(getResources().getString(R.string.video_detail_director, entity.movie_director));
        } else {
            directorText.setVisibility(View.GONE);
        }
        if (ScreenUtils.getScreenHeight(this) > ScreenUtils.getScreenWidth(this)) {
            ScreenUtils.getScreenWidth(this);
        }

        if (!TextUtils.isEmpty(previewUrl)) {
            if (!isFinishing() && !isDestroyed()){
                try {
                    // The same poster URL is loaded into PosterBlurTarget to fill the blurred
                    // background; Glide's refusal on a closed page is caught.
                    Glide.with(this).load(previewUrl).into(new PosterBlurTarget(this));
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
        // Seed movies are always shown as not downloadable here.
        if (entity.seed_movie_status_int == 1) {
            downloadState = 0;
        }
        if (downloadState == 0) {
            downloadImage.setImageResource(R.drawable.icon_video_detail_download_cannot);
        } else if (downloadState == 1) {
            downloadImage.setImageResource(R.drawable.icon_detail_download);
        } else {
            downloadImage.setImageResource(R.drawable.icon_video_detail_download_success);
        }

        // Any download record with this movie's id switches the icon to the finished image,
        // whatever state the record is in.
        ArrayList<VideoDownloadInfo> videoDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (videoDownloadInfoList != null) {
            for (int i = 0; i < videoDownloadInfoList.size(); i++) {
                VideoDownloadInfo videoDownloadInfo = videoDownloadInfoList.get(i);
                if (videoDownloadInfo != null) {
                    if (videoDownloadInfo.video_id == movieId) {
                        downloadImage.setImageResource(R.drawable.icon_video_detail_download_success);
                    }
                }
            }
        }
    }

    /**
     * 设置影视剧季的 adapter
     *
     * @param seasonEntities
     */
    private void setupSeasonAdapter(List<MovieSeasonEntity> seasonEntities){
        // A new adapter is created on every bind, and its click listener is
        // TeleplaySeasonItemListener.
        seasonAdapter = new TeleplaySeasonAdapter(this);
        if (seasonAdapter.getDataList() != null)
            seasonAdapter.getDataList().clear();

        // Fewer than five real seasons are padded with empty placeholder entries up to six. For
        // example, three seasons get three placeholders. The entries are appended to the list
        // passed in, which is the detail's own season list.
        if (seasonEntities != null && seasonEntities.size()<5){
            int size = 6 - seasonEntities.size();
            for (int i = 0;i<size;i++){
                MovieSeasonEntity entity = new MovieSeasonEntity();
                entity.isEmpty = true;
                seasonEntities.add(entity);
            }
        }
        // seasonList is the padded copy that the episode dialog receives.
        seasonList.clear();
        seasonList.addAll(seasonEntities);
        seasonAdapter.addAll(seasonEntities);
        seasonAdapter.notifyDataSetChanged();
        seasonAdapter.setOnItemClickListener(new TeleplaySeasonItemListener(this));
    }

    /**
     * 从下载列表中获取当前的下载状态
     *
     * @param videoId 视频id
     */
    private int getDownloadState(int videoId) {
        List<VideoDownloadInfo> mloadInfo = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (mloadInfo == null || mloadInfo.size() == 0) {
            // With an empty download list, the server's movie_download_state is used as is.
            return movieDetail.movie_download_state;
        } else {
            for (VideoDownloadInfo videoInfo : mloadInfo) {
                if (videoInfo.video_id == videoId) {
                    // A finished record whose file still exists gives 3 and remembers the record
                    // for offline playback. Any other matching record, including a finished one
                    // whose file is gone, gives 2.
                    if (videoInfo.state == 4) {
                        File file = videoInfo.saveFile;
                        if (file != null && file.exists()) {
                            cachedDownloadInfo = videoInfo;
                            return 3;
                        }
                    }
                    return 2;
                }
            }
        }
        return movieDetail.movie_download_state;
    }

    /**
     * 获取下载的episode 的状态
     *
     * @param seasonId  季ID
     * @param videoId   视频id
     */
    int getEpisodeDownloadState(int seasonId, int videoId) {
        List<VideoDownloadInfo> mloadInfo = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (mloadInfo == null || mloadInfo.size() == 0) {
            // No download records means the episode is downloadable (1).
            return 1;
        } else {
            for (VideoDownloadInfo videoInfo : mloadInfo) {
                if (videoInfo.season_id == seasonId && videoInfo.teleplay_episode_id == videoId) {
                    // A finished record with its file gives 3. A finished record whose file is
                    // gone does not stop the search, while any unfinished matching record gives 2.
                    if (videoInfo.state == 4) {
                        File file = videoInfo.saveFile;
                        if (file != null && file.exists()) {
                            cachedDownloadInfo = videoInfo;
                            return 3;
                        }
                    } else {
                        return 2;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * 更新喜好的状态
     *
     * @param state 状态
     */
    private void updateLikeState(int state) {
        movieDetail.user_movie_like = state;
        // The deluxe tag, if any, is appended after three spaces.
        String deluxeTag = "";
        if (movieDetail != null && !TextUtils.isEmpty(movieDetail.movie_deluxe_tag)) {
            deluxeTag = "   " + movieDetail.movie_deluxe_tag;
        }
        // An appraised movie drops the age degree and starts the line with spaces, because the
        // like or tread icon is drawn in front. For example, country "US", year "2019", category
        // "Drama" and seasonText "2h" give "   US   2019   Drama   2h".
        if (likeState != 0) {
            if (TextUtils.isEmpty(movieDetail.movie_category)) {
                infoLine = "   " + movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + seasonText;
            } else {
                infoLine = "   " + movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + movieDetail.movie_category + "   " + seasonText;
            }
            infoText.setText(infoLine + deluxeTag);
        } else {
            // Without an appraisal, a present degree leads the line, for example "PG-13   US
            // 2019   Drama   2h"; a missing category drops that part.
            if (!TextUtils.isEmpty(movieDetail.movie_degree)) {
                String degree = movieDetail.movie_degree;
                if (TextUtils.isEmpty(movieDetail.movie_category)) {
                    infoLine = degree + "   " + movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + seasonText;
                } else {
                    infoLine = degree + "   " + movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + movieDetail.movie_category + "   " + seasonText;
                }
                ColorStateList degreeColor = ColorStateList.valueOf(0xFF48E670);
                SpannableString spannableString = new SpannableString(infoLine + deluxeTag);
                // Only the first degree.length() characters are coloured 0xFF48E670, which is
                // exactly the degree text.
                spannableString.setSpan(new TextAppearanceSpan(null, 0, 0, degreeColor, null), 0, degree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoText.setText(spannableString);
            } else {
                if (TextUtils.isEmpty(movieDetail.movie_category)) {
                    infoLine = movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + seasonText;
                } else {
                    infoLine = movieDetail.movie_country + "   " + movieDetail.movie_year + "   " + movieDetail.movie_category + "   " + seasonText;
                }
                infoText.setText(infoLine + deluxeTag);
            }
        }
        // The button and a 12 dp icon in front of the info line follow state: 1 like, -1 tread, 0
        // cleared icon and default text.
        if (state == 1) { // 点赞图标
            appraiseImage.setImageResource(R.drawable.icon_video_detail_like);
            appraiseText.setText(getResources().getString(R.string.video_detail_appraise_like));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_video_detail_like);
            drawable.setBounds(0, 0, DipUtil.dip2px(this, 12.0f), DipUtil.dip2px(this, 12.0f));
            infoText.setCompoundDrawables(drawable, null, null, null);
        } else if (state == -1) { // 点踩图标
            appraiseImage.setImageResource(R.drawable.icon_video_detail_tread);
            appraiseText.setText(getResources().getString(R.string.video_detail_appraise_tread));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_video_detail_tread);
            drawable.setBounds(0, 0, DipUtil.dip2px(this, 12.0f), DipUtil.dip2px(this, 12.0f));
            infoText.setCompoundDrawables(drawable, null, null, null);
        } else if (state == 0) { // 取消喜好
            appraiseImage.setImageResource(R.drawable.icon_detail_appriase);
            appraiseText.setText(getResources().getString(R.string.video_detail_appraise));
            infoText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 显示评价的popupwindow
     *
     * @param anchorView 锚点 view
     */
    private void showAppraisePopup(View anchorView) {
        View conentView = LayoutInflater.from(this).inflate(R.layout.video_detail_appraise_pop_item, null);
        ImageView imageLike = conentView.findViewById(R.id.image_like);
        ImageView imageTread = conentView.findViewById(R.id.image_tread);
        ImageView imageClose = conentView.findViewById(R.id.image_close);
        // The content is measured with no limits so its size is known before the popup is placed.
        conentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = conentView.getMeasuredHeight();
        PopupWindow popupWindow = null;
        int popupWindowWidth = conentView.getMeasuredWidth();
        popupWindow = new PopupWindow(conentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // coverLayout must already exist; MSG_SHOW_APPRAISE_POPUP inflates the stub before calling
        // this.
        coverLayout.setVisibility(View.VISIBLE);
        coverLayout.setBackgroundColor(getResources().getColor(R.color.result_view));
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The popup is centred roughly on the anchor's x and placed above it. For example, an
        // anchor at (600, 400) and a 200 × 120 popup give (600 - 100 + 15, 400 - 120 + 35) = (515,
        // 315).
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWindowWidth / 2 + 15,
                location[1] - height + 35);
        // Dismissal goes to NewMovieDetailDismissListener; the like, tread and close buttons each
        // receive the popup so they can close it.
        popupWindow.setOnDismissListener(new NewMovieDetailDismissListener(this));
        imageLike.setOnClickListener(new PopupFirstModeClickListener(this ,popupWindow));// 点赞
        imageTread.setOnClickListener(new PopupSecondModeClickListener(this , popupWindow)); // 点踩
        imageClose.setOnClickListener(new PopupDismissLogListener(this ,popupWindow)); //关闭按钮
    }

    /**
     * 更新MoviePerson 的 list的显示
     */
    private void updateMoviePersons() {
        if (moviePersonList != null && moviePersonList.getContent() != null  && moviePersonList.getContent().getData() != null &&
                moviePersonList.getContent().getData().size() > 0 ){
            // A non-empty page shows the cast row and hides the plain actor and director texts.
            personTotal = moviePersonList.getContent().getTotal();
            teleplayInfoLayout.setVisibility(View.VISIBLE);
            if (personPageNumber == 1){
                personAdapter.setData(moviePersonList.getContent().getData());
            } else {
                personAdapter.addData(moviePersonList.getContent().getData());
            }
            actorText.setVisibility(View.GONE);
            directorText.setVisibility(View.GONE);
        } else {
            // An empty first page hides the cast row; an empty later page leaves the rows already
            // shown.
            if (personPageNumber == 1) {
                teleplayInfoLayout.setVisibility(View.GONE);
            }
        }
    }


    /** ----------------------------------- Handler -------------------------------------------------*/
    class DetailHandler extends Handler {
        final NewMovieDetailActivity outerActivity = NewMovieDetailActivity.this;
        private WeakReference<NewMovieDetailActivity> mActivityWeakReference;

       public DetailHandler(NewMovieDetailActivity activity){
            this.mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are ignored once the activity is gone or finishing.
            final NewMovieDetailActivity activity = mActivityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case MSG_SHOW_APPRAISE_POPUP:
                        handler.removeMessages(MSG_SHOW_APPRAISE_POPUP);
                        // The stub can be inflated only once, so the inflated view is kept and
                        // reused by both cover cases.
                        if (stubInflatedView == null){
                            ViewStub stub = (ViewStub) findViewById(R.id.viewstub);
                            stubInflatedView = stub.inflate();
                            coverLayout =  stubInflatedView.findViewById(R.id.ll_cover);
                        }
                        showAppraisePopup(appraiseImage);
                        break;
                    case MSG_LIKE_REQUEST: {//点赞请求
                        handler.removeMessages(MSG_LIKE_REQUEST);
                        try {
                            UserAppraiseEntity object = new UserAppraiseEntity();
                            UserAppraise userAppraise = new UserAppraise();
                            userAppraise.movie_id = movieDetail.movie_id;
                            userAppraise.state = likeState;
                            userAppraise.user_id = UserInfoGlobal.getInstance().getUserId();
                            object.content = userAppraise;
                            object.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            object.msg_type = "user_movie_like";
                            // The MQTT payload is built from the same movie, user, device and
                            // state values, together with the young-mode flag and app version.
                            String messageJson = MqttMessageFormat.likeMovie(String.valueOf(userAppraise.user_id), (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")), String.valueOf(object.device_id), String.valueOf(userAppraise.movie_id), String.valueOf(userAppraise.state), com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(NewMovieDetailActivity.this));
                            PumpkinGlobal.getInstance();
                            PumpkinGlobal.mMQTT.sendMqttMessage(messageJson, MQTT.message_type.OPERATE, mqttReceivedDataListener);
                            // The display refreshes only after the send call returns; an exception
                            // skips the refresh.
                            handler.sendEmptyMessage(MSG_LIKE_REFRESH);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case MSG_LIKE_REFRESH:   // 刷新点赞的状态
                        handler.removeMessages(MSG_LIKE_REFRESH);
                        updateLikeState(likeState);
                        break;
                    case MSG_DOWNLOAD_CHOICE: // 设置下载界面的显示
                        handler.removeMessages(MSG_DOWNLOAD_CHOICE);
                        List<MovieDownloadEntity> entity = new ArrayList<>();
                        // The download choices are reversed: a list of a, b, c is shown as c, b,
                        // a.
                        for (MovieDownloadEntity movieDownloadEntity : movieDetail.movie_download_url_list) {
                            entity.add(0, movieDownloadEntity);
                        }
                        ReminderDialog.showAdmissibilityDialog(activity, entity, new MovieDownloadDialogListener(this,activity) , handler);
                        break;
                    case MSG_EPISODE_DIALOG: // 选集的弹窗数据
                        handler.removeMessages(MSG_EPISODE_DIALOG);
                        MovieSeasonEntity seasonEntity = (MovieSeasonEntity) msg.obj;
                        if (episodeDialog != null){
                            episodeDialog = null;
                        }
                        // A season with episodes gets a fresh episode dialog seeded with the
                        // chosen season and episode; otherwise a no-data toast is shown.
                        if (seasonEntity != null && seasonEntity.movie_series_list != null && seasonEntity.movie_series_list.size() != 0) {
                            List<MovieDownloadRate> downloadRates = new ArrayList<>();
                            for (MovieDownloadRate downloadRate : seasonEntity.movie_download_resolution_list) {
                                downloadRates.add(downloadRate);
                            }
                            episodeDialog = new TeleplayEpisodeDialog(activity, R.string.video_detail_choice_teleplay_episode_download,
                                    100, seasonEntity.movie_series_list, true, downloadRates, seasonList, seasonChoiceIndex, movieId , currentSeason);
                            episodeDialog.setChoiceIndex(seasonChoiceIndex, episodeIndex);
                            episodeDialog.show();
                            episodeDialog.setClicklistener(new TeleplayEpisodeDialogListener(this,activity));
                        } else {
                            // 数据错误
                            ToastUtil.showToast(R.string.text_no_data, 2000);
                        }
                        break;
                    case MSG_DOWNLOAD_SUCCESS:
                        handler.removeMessages(MSG_DOWNLOAD_SUCCESS);
                        downloadImage.setImageResource(R.drawable.icon_video_detail_download_success);
                        break;
                    case MSG_SHOW_COVER:
                        handler.removeMessages(MSG_SHOW_COVER);
                        if (stubInflatedView == null){
                            ViewStub stub = (ViewStub) findViewById(R.id.viewstub);
                            stubInflatedView = stub.inflate();
                            coverLayout =  stubInflatedView.findViewById(R.id.ll_cover);
                        }
                        coverLayout.setVisibility(View.VISIBLE);
                        coverLayout.setBackgroundColor(getResources().getColor(R.color.black));
                        break;
                    case MSG_TAB_SETUP:
                        handler.removeMessages(MSG_TAB_SETUP);
                        // Defers the tab build by 5 ms; the task then polls every 10 ms until both
                        // data sets are ready.
                        handler.postDelayed(tabSetupTask, 5L);
                        break;
                    case MSG_SHARE:
                        if (shareQrCode != null){
                            int movieType = NewMovieDetailActivity.this.movieType;
                            if (movieType == 2){
                                // A teleplay logs A12 with the current episode's id and a movie
                                // logs it with the movie id.
                                VCLogGlobal.getInstance().setActionLog("A12" , ""+currentSeason.movie_series_list.get(episodeIndex).movie_id);
                            } else { // data log - share movie
                                VCLogGlobal.getInstance().setActionLog("A12" , ""+movieDetail.movie_id);
                            }
                            String qr = shareQrCode.getContent().getShare_qr_code();
                            String content = shareQrCode.getContent().getShare_desc();
                            String title = shareQrCode.getContent().getShare_title();
                            // An empty share description falls back to the movie's own
                            // description.
                            if (TextUtils.isEmpty(content)){
                                content = movieDetail.movie_desc;
                            }
                            // The share image is a square of a quarter of the screen width; for
                            // example, 2048 px gives 512 × 512.
                            int imageSize = ScreenUtils.getScreenWidth(NewMovieDetailActivity.this)/4;
                            String logoUrl = shareQrCode.getContent().getShare_img();
                            logoUrl = logoUrl.replace("<width>", String.valueOf(imageSize));
                            logoUrl = logoUrl.replace("<height>", String.valueOf(imageSize));
                            UMShareUtils.showShareDiaolog(NewMovieDetailActivity.this, qr, logoUrl, title, content, String.valueOf(0), shareLayout, shareWechatEnabled, shareCollectionEnabled, shareCircleEnabled, shareWeiboEnabled,true);
                            UMShareUtils.setOnUMShareResultListener(new CommentShareResultListener(this));
                        } else {
                            // Without a QR code, the page URL template comes from preferences;
                            // when none is stored, sharing silently does nothing.
                            String movieUrl = SPUtils.getInstance().getString("DETAIL_MOVIE_URL_KEY");
                            if (movieUrl == null || movieUrl.equals("")){
                                return;
                            }
                            movieUrl = movieUrl.replace("<id>", ""+movieDetail.movie_id);
                            // The fallback image is a third of the screen width at 16:9. For
                            // example, 2048 px gives 682 × 383. The cover image is used when there
                            // is no horizontal picture.
                            int width = ScreenUtils.getScreenWidth(NewMovieDetailActivity.this) / 3;
                            int height = width * 9 /16;
                            String logoUrl;
                            if (movieDetail.movie_horizontal_pic_str != null){
                                logoUrl = movieDetail.movie_horizontal_pic_str.replace("<width>", String.valueOf(width));
                                logoUrl = logoUrl.replace("<height>", String.valueOf(height));
                            } else {
                                logoUrl = movieDetail.movie_cover_image_url.replace("<width>", String.valueOf(width));
                                logoUrl = logoUrl.replace("<height>", String.valueOf(height));
                            }
                            UMShareUtils.showShareDiaolog(NewMovieDetailActivity.this, movieUrl, logoUrl, movieDetail.movie_name, movieDetail.movie_desc, String.valueOf(0), shareLayout, shareWechatEnabled, shareCollectionEnabled, shareCircleEnabled, shareWeiboEnabled, false);
                            UMShareUtils.setOnUMShareResultListener(new MovieUrlShareResultListener(this));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * ----------------------------------- Handler end -------------------------------------------------
     */

    /**
     * 列表条目间距的设置
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceWidth;

        /**
         * The given width becomes the right-hand gap after each item.
         */
        public SpacesItemDecoration(int space) {
            this.spaceWidth = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the right side gets space, which suits a horizontal list: items are spaced
            // apart with no padding above, below or before them.
            outRect.left = 0;
            outRect.right = spaceWidth;
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }
}
