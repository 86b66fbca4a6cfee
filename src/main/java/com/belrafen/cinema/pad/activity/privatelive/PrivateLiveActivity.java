/*
 * Runs a private live-viewing room. The presenter loads a channel's detail, and the stream plays
 * in the shared SinglePlayer with a LiveStatusCover on top. Chat, bullet comments, welcome lines,
 * emojis, gifts, likes, viewer counts and red packets arrive as presenter callbacks and are
 * mirrored into the views. onCreate reads the channel id and builds the views, the tabs and the
 * player in that order, and loadChannel followed by getDetailSuccess then sets the owner flag, the
 * tab list and the play source. Work coming from callbacks is mostly posted to uiHandler on the
 * main looper as numbered messages. Owners get extra paths: dissolving the room, picking a new
 * movie and a series tab.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.view.library.circleimage.CircleImageView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belrafen.base.library.util.ServerDateUtils;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.PvtLiveChatFragment;
import com.belrafen.cinema.pad.activity.privatelive.fragment.SeriesFragment;
import com.belrafen.cinema.pad.activity.privatelive.fragment.ViewersListFragment;
import com.belrafen.cinema.pad.activity.privatelive.presenter.PrivateLivePresenter;
import com.belrafen.cinema.pad.activity.privatelive.presenter.PrivateLivePresenterImpl;
import com.belrafen.cinema.pad.activity.privatelive.view.IPrivateLiveView;
import com.belrafen.cinema.pad.activity.search.ChoiceMovieActivity;
import com.belrafen.cinema.pad.activity.search.fragments.PrivateChannelsFrament;
import com.belrafen.cinema.pad.activity.search.mode.SearchCallback;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.ChangeVoiceStatusBean;
import com.belrafen.cinema.pad.entity.GiftNumBean;
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean;
import com.belrafen.cinema.pad.entity.PopularNumBean;
import com.belrafen.cinema.pad.entity.RecallMessageBean;
import com.belrafen.cinema.pad.entity.ReceiveRedPacketBean;
import com.belrafen.cinema.pad.entity.ReceiveVoiceMessageBean;
import com.belrafen.cinema.pad.entity.RedPacketHaveReceivedBean;
import com.belrafen.cinema.pad.entity.eventbus.InvalidChannelIds;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.ExpressionResult;
import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.entity.live.RecommendBulletResult;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageBody;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity;
import com.belrafen.cinema.pad.entity.livevoice.PostVoiceFileBean;
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.privatelive.ChannelInviteKeyEntity;
import com.belrafen.cinema.pad.entity.privatelive.ChannelOwner;
import com.belrafen.cinema.pad.entity.privatelive.InternalShareLinkEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.LiveUserInfoEntity;
import com.belrafen.cinema.pad.entity.privatelive.OnlinePlayDetail;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelContent;
import com.belrafen.cinema.pad.entity.privatelive.PrivateChannelEntity;
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.SeasonList;
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity;
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo;
import com.belrafen.cinema.pad.entity.product.MovieProductResult;
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity;
import com.belrafen.cinema.pad.network.NetworkReqCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.cinema.pad.player.cover.LiveStatusCover;
import com.belrafen.cinema.pad.player.log.PlayRecordManagerNewPlayer;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.utils.CheckVoiceStatusManager;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.GiftManager;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.PlayVoiceUtil;
import com.belrafen.cinema.pad.utils.RecordUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.UMShareUtils;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.GiftView;
import com.belrafen.cinema.pad.view.LiveExpressionView;
import com.belrafen.cinema.pad.view.RedPacketDetailDialog;
import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.cinema.pad.view.bulletlayout.BulletScreenLayout;
import com.belrafen.cinema.pad.view.customdialog.BaseShareDialog;
import com.belrafen.cinema.pad.view.customdialog.LiveUserInfoDialog;
import com.belrafen.cinema.pad.view.customdialog.PrivateLiveShareDialog;
import com.belrafen.cinema.pad.view.customdialog.PvtSendBulletMessageDialog;
import com.belrafen.cinema.pad.view.livechat.ChannelVoiceView;
import com.belrafen.cinema.pad.view.livechat.VoiceSendRemindView;
import com.belrafen.cinema.pad.view.popupwindow.LiveChatInputPopWindow;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.entity.AudienceNumBean;
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.DoubleTapNumBean;
import com.belrafen.vcinemalibrary.entity.EmojiMsg;
import com.belrafen.vcinemalibrary.entity.EmojiResultBean;
import com.belrafen.vcinemalibrary.entity.PositionMsg;
import com.belrafen.vcinemalibrary.entity.RestartUrl;
import com.belrafen.vcinemalibrary.entity.UserWarnInfo;
import com.belrafen.vcinemalibrary.entity.WelcomeMsg;
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean;
import com.belrafen.vcinemalibrary.pumpkin_network.NetBroadCastReceiver;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述： 私有直播详情页面
 */
public class PrivateLiveActivity extends BaseLiveActivity implements View.OnClickListener,
        Observer, IPrivateLiveView,
        PvtSendBulletMessageDialog.OnSendButtonClickListener,
        PrivateChannelsFrament.ChangeChannelListener,
        PvtLiveChatFragment.OnClickEditListener, BaseShareDialog.OnShareItemClickListener {
    private static final String TAG = "PrivateLiveActivity_tag";
    /**
     * Share codes passed to showShareDialog and matched against shareType in getInviteKeySuccess.
     * SHARE_WECHAT and SHARE_WECHAT_CIRCLE open a share, SHARE_COPY_LINK does nothing there, and
     * any other code only shows the link-copied toast.
     */
    private static final int SHARE_WECHAT = 1;
    private static final int SHARE_WECHAT_CIRCLE = 2;
    private static final int SHARE_COPY_LINK = 4;
    /**
     * Message codes for uiHandler. The package-visible ones can also be used by other classes in
     * this package. The raw codes 2 and 4 and the welcomeWhat field are posted by this class as
     * well.
     */
    static final int MSG_EMOJI = 5;
    private static final int MSG_WELCOME_CLICK = 6;
    private static final int MSG_WELCOME = 7;
    static final int MSG_BULLET_MESSAGES = 1;
    /**
     * Posted to uiHandler after every play call in getDetailSuccess, delayed by PumpkinAppGlobal's
     * mMQTTSendTime.
     */
    private static final int MSG_PLAY_TIMEOUT = 90011;
    static final int MSG_BULLET_SEND = 9;
    static final int MSG_VOICE_RECEIVED = 90012;
    static final int MSG_VOICE_UPLOAD = 90013;

    /**
     * Created on the first clicked like and then reused. updateLikeCount cancels it and starts it
     * again, so each tap replays the full pulse.
     */
    private AnimatorSet countAnimatorSet;
    AudioManager audioManager;
    View welcomeTextView;
    private ImageView roomWidgetView;
    private LinearLayout welcomeRootLayout;
    RelativeLayout redPacketRootLayout;
    TextView welcomeMessageView;
    private FragmentPagerAdapter tabPagerAdapter;
    private ViewPager viewPager;
    private CircleImageView userIconView;
    private TabLayout tabLayout;
    PvtLiveChatFragment chatFragment;
    private SeriesFragment seriesFragment;
    private ViewersListFragment viewersFragment;
    PrivateChannelsFrament channelsFragment;
    private ChannelOwner channelOwner;
    RedPacketDetailEntity.RedPacketDetailResult redPacketDetail;
    LiveStatusCover liveCover;
    private GiftManager giftManager;
    private GiftView giftView;
    LiveExpressionView expressionView;
    private RedPacketDetailDialog redPacketDialog;
    BaseBulletScreenAdapter<BulletDetail.BulletMessage> bulletAdapter;
    BulletScreenLayout bulletLayout;
    private PrivateLiveShareDialog shareDialog;
    PvtSendBulletMessageDialog bulletDialog;
    VoiceSendRemindView voiceRemindView;
    SinglePlayer player;
    private View ownerCircleView;
    private ImageView expressionButton;
    private LinearLayout imageLinearLayout;
    private RelativeLayout playerParentLayout;
    private TextView welcomeActionView;
    CircleImageView ownerIconView;
    /**
     * Set to true before a user-info request made from the owner avatar and to false for requests
     * made from chat. getLiveUserInfoSuccess turns it into the dialog's allow-speak flag.
     */
    boolean fromOwnerIcon;
    private ImageView followView;
    private RelativeLayout ownerLayout;
    private TextView usernameView;
    /**
     * Set by getRedPacketDetailSuccess only when the packet has not started and a positive
     * countdown came back.
     */
    boolean redPacketCounting;
    private TextView imageCueView;
    /**
     * User id that sayHello greets when the welcome action view is tapped.
     */
    String helloUserId;
    TextView redPacketTextView;
    private TextView inviteView;
    /**
     * Season list of the current movie. It is filled only on the owner path of getDetailSuccess
     * and is searched there to find seasonIndex.
     */
    List<SeasonList> seasonList;
    private TextView ownerNameView;
    private TextView likeTextView;
    private String ownerName;
    private TextView likeNumView;
    private TextView hotNumView;
    private String liveViewSource;
    private TextView giftNumView;
    private String channelType;
    private TextView titleView;
    private String redPacketId;
    /**
     * Follow state that is handed to a new red packet dialog. It is refreshed from channel detail
     * and on follow clicks, while followStatus drives the follow icon.
     */
    boolean followed;
    String movieId;
    /**
     * Play flag from channel detail. When false, getDetailSuccess shows the stage photo instead of
     * the loading view, and resumePlay sets it back to true.
     */
    boolean playStatus;
    protected PrivateLivePresenter mPresenter;
    private String ownerId;
    /**
     * True from a movie or episode change request until the next getDetailSuccess. While set,
     * onResume does not reload the channel.
     */
    boolean switchingMovie;
    int redPacketTotal;
    private String ownerGender;
    int redPacketReceived;
    String nextPlayText;
    boolean followStatus;
    boolean voiceSent;
    int shareType;
    private int avatarSizePx;
    /**
     * Index of the current entry in seasonList. It is found by matching the detail's season id and
     * is overwritten when an episode is chosen.
     */
    int seasonIndex;
    private final int maxEmojiQueue = 10;
    /**
     * Message code for the red packet countdown tick. It is first posted one second after a
     * not-started packet loads, and changeChannel removes it.
     */
    private final int welcomeWhat = 8;
    private final int defaultVolumeStep = 1;
    /**
     * Voice recordings waiting to upload, oldest first. finishVoiceRecord appends to it, and
     * pollVoiceQueue drops the head after each upload and posts the next one.
     */
    List<PostVoiceFileBean> voiceFileQueue = new ArrayList<>();
    /**
     * Becomes true after the first onResume. Later resumes that reload the channel tell the cover
     * to skip its start log.
     */
    private boolean resumedOnce = false;
    /**
     * Running total of background time in ms, built by update() from the true/false callbacks and
     * pushed to PlayRecordManagerNewPlayer.
     */
    private long backgroundTotalTime = 0;
    private long backgroundStartTime = 0;
    /**
     * Countdown value from the red packet detail, handed to RedPacketDetailDialog when it opens.
     */
    long redPacketCountdown = 0;
    private final String flagOff = "0";
    private final String flagOn = "1";
    private final String flagAll = "2";
    boolean pendingRefresh = false;
    /**
     * Start offset parsed from the detail's start_position string. A missing or empty value gives
     * 0.
     */
    int startPosition = 0;
    String channelId = "";
    long playLength = 0;
    int streamVolume = 0;
    /**
     * Read once when the activity object is constructed. Every "is this me" check compares against
     * this value.
     */
    final int currentUserId = UserInfoGlobal.getInstance().getUserId();
    /**
     * Gates system messages, gift messages and voice notices shown as bullets in full screen.
     */
    boolean bulletEnabled = true;
    /**
     * True in the half-screen layout, false after enterFullScreen. It decides where welcome lines,
     * bullets and the voice prompt appear.
     */
    boolean isNormalScreen = true;
    /**
     * Stays false until bindOwner compares the owner id with the logged-in user.
     */
    boolean isOwner = false;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int statusBarHeight = 0;
    /**
     * Parallel lists: fragments.get(i) is shown under tabTitles.get(i). Index 0 is the hot
     * channels list and index 1 the viewers list, whose title updateViewerCount rewrites. The
     * optional series tab is appended and removed in both lists together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * When true, onPause logs -1 instead of 0 to onBack, and movieChanged skips reportPlaybackStop
     * once before clearing it.
     */
    boolean recordSkipped = false;
    /**
     * Welcome lines kept while in full screen. getWelcomeMsg() returns this same list object.
     */
    List<WelcomeMsg> welcomeMessages = new ArrayList<>();
    /**
     * Emoji queue whose head is removed by closeEmoji, which then shows the new head when room
     * allows.
     */
    List<EmojiMsg> emojiQueue = new ArrayList<>();
    /**
     * Time of the last accepted welcome-action tap, used for the 2-second throttle in onClick.
     */
    private long lastHelloTime = 0;
    /**
     * Read from the CLOSE_EMOJIANDWELCOME_STATUS preference in onCreate and in openEmojiOrWelcome.
     * When true, welcome lines, gift animations and other users' emojis are suppressed.
     */
    private boolean welcomeDisabled = false;
    private int praiseCount = 0;
    /**
     * While true, onPause leaves the player running and onResume skips the channel reload.
     * onResume clears it.
     */
    boolean pausedByDialog = false;
    /**
     * Set by dissolveRoomSuccess. closeLogger then resets the logger's movie id to "0" before
     * releasing it.
     */
    private boolean roomDissolved = false;
    /**
     * Bound to the main looper, so messages posted from network or MQTT threads are handled on the
     * UI thread. onDestroy clears every pending message.
     */
    final Handler uiHandler = new LiveUiHandler(this, Looper.getMainLooper());
    LiveExpressionView.OnRemoveListener emojiRemoveListener = () -> closeEmoji(null);
    /**
     * Starts true. getDetailSuccess sets it from the movie type for owners, and sets it true
     * whenever no movie is playing.
     */
    boolean movieEnded = true;
    RedPacketDetailDialog.ClickDetailListener redPacketClickListener = new RedPacketDetailClickListener(this);
    boolean pendingReload = false;
    /**
     * Lets bindOwner run once per channel: getDetailSuccess clears it, and isTopActivity sets it
     * again when switching channels.
     */
    private boolean needsChannelDetail = true;
    /**
     * Invite action from the chat input popup. It logs the action code and opens the share dialog
     * in circle mode.
     */
    LiveChatInputPopWindow.OnInviteClickListener inviteListener = () -> {
        VCLogGlobal.getInstance().setActionLog("FY3");
        showShareDialog(SHARE_WECHAT_CIRCLE);
    };
    private String movieUrl = "";
    /**
     * Wall-clock start of viewing for the current channel, and pause bookkeeping.
     * pausedDurationMillis is subtracted from the elapsed time in reportPlayRecord, and both
     * values are reset by changeChannel.
     */
    private long startTimeMillis = 0;
    private long pauseTimeMillis = 0;
    private long pausedDurationMillis = 0;
    private CheckVoiceStatusManager.CheckStatusListener voiceStatusListener = new VoiceCheckStatusListener(this);
    ChannelVoiceView.VoiceRecordingListener voiceRecordingListener = new VoiceRecordingCallback(this);
    /**
     * Recording state: 0 at first, 1 once startRecord begins a recording, and 2 when a
     * voice-disable message arrives during a non-idle state.
     */
    int voiceRecordState = 0;
    /**
     * Timing and file of the current recording. voiceFileIndex increases on every start, so each
     * recording in this activity gets a new file name.
     */
    private long recordStartMillis = 0;
    private long recordDurationMillis = 0;
    private String voiceFilePath = "";
    private int voiceFileIndex = 0;

    @Override
    public void removeUserSuccess(@NotNull SearchCallback<SendMovieMessageEntity> obj) {

    }

    /**
     * Handles the online-viewer list. A null content or a null total both become "", which
     * updateViewerCount shows as the bare viewers title. The response is then passed to the
     * viewers fragment.
     */
    @Override
    public void getOnlineUserListSuccess(@NotNull SearchCallback<ViewerEntity> response) {
        if (response.isSuccessful()) {
            //更新房间内总人数
            String online_num = response.t.getContent() == null ?
                    "" : response.t.getContent().getTotal_parse();
            if (online_num == null) {
                online_num = "";
            }

            updateViewerCount(online_num);
            if (viewersFragment != null) {
                viewersFragment.getOnlineUserListSuccess(response);
            }
        }
    }

    /**
     * 切换房间公开状态
     */
    @Override
    public void privateMovie() {
        // The target state is the opposite of what the share dialog shows. The cover is switched
        // at once, while channelType and the dialog itself are updated only when
        // setRoomTypeSuccess reports back.
        boolean isPublic = !shareDialog.isTypeOfPublic();
        if (isPublic) {
            VCLogGlobal.getInstance().setActionLog("FY5");
        } else {
            VCLogGlobal.getInstance().setActionLog("FY4");
        }
        mPresenter.switchOpenStatus(channelId, isPublic);
        liveCover.setChannelStatus(isPublic);
    }

    /**
     * Owners are asked to confirm dissolving the room and stay on screen. Viewers leave at once
     * through finish, which also sends the exit-room request.
     */
    @Override
    public void exit() {
        if (isOwner) {
            VCLogGlobal.getInstance().setActionLog("FY12");
            //解散房间
            showDissolveDialog();
        } else {
            VCLogGlobal.getInstance().setActionLog("FY11");
            finish();
        }
    }

    /**
     * 选择新影片
     */
    @Override
    public void changeMovie() {
        VCLogGlobal.getInstance().setActionLog("FY16");
        if (!liveCover.isCompleted()) {
            //上报播放日志
            PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, player.getCurrentPosition(), player.getDuration());
        }
        startActivityForResult(new Intent(PrivateLiveActivity.this, ChoiceMovieActivity.class).putExtra("PRIVATE_LIVE_FLAG", true), 999);
    }

    /**
     * Logs the back action and the playback stop for the current episode first. switchingMovie
     * then stops onResume from reloading, and getNextSeasonInfoSuccess sends the change with flag
     * "1".
     */
    @Override
    public void changeTelteleplay(int index, MovieSeriesListEntity.ContentBean.MovieSeriousListBean bean) {
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, player.getCurrentPosition(), player.getDuration());
        reportPlaybackStop();
        switchingMovie = true;
        getNextSeasonInfoSuccess(index, bean);
    }

    /**
     * Resets the like counter to the regular typeface after tapNumberPlusPlus made it italic.
     */
    public void changeTextStype() {
        likeNumView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    /**
     * Ignored while the app is not in the foreground. Viewers see the owner-seek tip. The player
     * seeks only when the message is for this channel and the cover did not flag the change as the
     * user's own, and that flag is always cleared afterwards.
     */
    @Override
    public void forwardPlay(@Nullable PositionMsg bean) {
        if (!NetBroadCastReceiver.isResume) {
            return;
        }
        if (!isOwner) {
            liveCover.showSeekTipView(getString(R.string.act_private_live_channel_owner_seek_text));
        }
        if (bean.channel_id.equals(channelId) && !liveCover.isFromUserChange()) {
            player.seekTo((int) bean.start_play_timestamp);
        }
        liveCover.setFromUserChange(false);
    }

    /**
     * Keeps the next-play text and replaces the loading view with the completed view, passing
     * false.
     */
    @Override
    public void showPlayNextView(@NotNull String totalNum) {
        this.nextPlayText = totalNum;
        liveCover.hideLoading();

        liveCover.showOwnerCompletedView(false);
    }

    /**
     * 取得下一季播放信息
     */
    @Override
    public void getNextSeasonInfoSuccess(int seasonIndex, @NotNull MovieSeriesListEntity.ContentBean.MovieSeriousListBean bean) {
        this.seasonIndex = seasonIndex;
        String movieId = bean.getMovie_id();
        mPresenter.changeChannelMovie(channelId, movieId, "1");
    }

    /**
     * Only owners see the completed view, with movieEnded forced to true. Viewers get no change
     * here.
     */
    @Override
    public void getNextMovieInfoFailed() {
        if (isOwner) {
            movieEnded = true;
            liveCover.showOwnerCompletedView(movieEnded);
        }
    }

    /**
     * 暂停直播
     */
    @Override
    public void pausePlay() {
        if (!NetBroadCastReceiver.isResume) {
            return;
        }
        player.pause();
        if (!isOwner) {
            liveCover.showOrHidePauseView(true);
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void resumePlay() {
        if (!NetBroadCastReceiver.isResume) {
            return;
        }
        liveCover.hideStagePhoto();
        if (!playStatus) {
            playStatus = true;
        }
        player.resume();
    }

    /**
     * Same flow as forwardPlay: the viewer tip, a seek only for this channel when not
     * user-initiated, and the flag reset.
     */
    @Override
    public void backwardPlay(@Nullable PositionMsg bean) {
        if (!NetBroadCastReceiver.isResume) {
            return;
        }
        if (!isOwner) {
            liveCover.showSeekTipView(getString(R.string.act_private_live_channel_owner_seek_text));
        }
        if (bean.channel_id.equals(channelId) && !liveCover.isFromUserChange()) {
            player.seekTo((int) bean.start_play_timestamp);
        }
        liveCover.setFromUserChange(false);
    }

    /**
     * Clears loading and marks the movie ended, then reuses the failed path, so only owners see
     * the completed view.
     */
    @Override
    public void showChoiceNewMovie() {
        liveCover.hideLoading();
        movieEnded = true;
        getNextMovieInfoFailed();
    }

    /**
     * Must run after initViews, because it reads channelId and its chat fragment needs the views.
     * The chat fragment is added before the adapter is set. bindTabClicks must come after
     * setupWithViewPager, since the tabs exist only from then on.
     */
    private void initTabs() {
        tabLayout = findViewById(R.id.act_live_tab_layout);
        viewPager = findViewById(R.id.act_live_view_pager);
        final String tabTitle = getString(R.string.search_movie_hot);
        tabTitles.add(tabTitle);
        tabTitles.add(getString(R.string.frg_live_tab_title_viewers));
        channelsFragment = new PrivateChannelsFrament();
        channelsFragment.setChangeChannelListener(this);
        channelsFragment.setTYPE(Constants.TYPE_CHANNEL_LIVE_HOT);
        channelsFragment.setChannelId(channelId);
        viewersFragment = ViewersListFragment.newInstance(channelId);
        fragments.add(channelsFragment);
        fragments.add(viewersFragment);
        tabPagerAdapter = new PrivateLivePagerAdapter(this, getSupportFragmentManager());

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // A limit of 3 keeps the hot, viewers and optional series pages alive when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);
        initChatFragment();
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        bindTabClicks();
    }

    /**
     * Picks the log code from the class of the fragment under the selected tab. click=true gives
     * the tap code and false the alternate code. Any unmatched class, such as the series tab,
     * falls to FY32/FY38.
     */
    private void logTabAction(boolean click) {
        int tabIndex = tabLayout.getSelectedTabPosition();
        String logCode;
        Fragment logFragment = fragments.get(tabIndex);
        if (logFragment instanceof PvtLiveChatFragment) {
            logCode = click ? "FY30" : "FY33";
        } else if (logFragment instanceof ViewersListFragment) {
            logCode = click ? "FY31" : "FY34";
        } else if (logFragment instanceof PrivateChannelsFrament) {
            logCode = click ? "FYU9" : "FYU10";
        } else {
            logCode = click ? "FY32" : "FY38";
        }
        VCLogGlobal.getInstance().setActionLog(logCode);
    }

    /**
     * Binds views, hooks click targets and sizes the player area. The measured screen sizes are
     * stored for initPlayer and exitFullScreen, so this must run before initPlayer.
     */
    private void initViews() {
        BelrafenLogUtil.d(TAG, "initView");
        giftView = findViewById(R.id.fl_product_gif);
        inviteView = findViewById(R.id.act_pvt_live_tv_invatation);
        bulletLayout = findViewById(R.id.act_live_bullet_screen_layout);
        welcomeTextView = findViewById(R.id.act_live_welcometext);
        welcomeRootLayout = findViewById(R.id.item_live_chat_welcome_root);
        welcomeMessageView = findViewById(R.id.item_live_chat_welcome_tv_message);
        welcomeActionView = findViewById(R.id.item_live_chat_welcome_tv_action);
        welcomeActionView.setOnClickListener(this);

        welcomeRootLayout.setBackgroundResource(R.drawable.pvt_live_welecomebg);
        welcomeRootLayout.setPadding((int)getResources().getDimension(R.dimen.base_dimen_60), (int)getResources().getDimension(R.dimen.base_dimen_20),
                (int)getResources().getDimension(R.dimen.base_dimen_60), (int)getResources().getDimension(R.dimen.base_dimen_20));
        expressionView = findViewById(R.id.act_pvt_live_imgroot);

        imageLinearLayout = findViewById(R.id.act_live_imglinear);
        userIconView = findViewById(R.id.act_live_usericon);
        roomWidgetView = findViewById(R.id.act_pvt_live_iv_room_widget);
        usernameView = findViewById(R.id.act_live_username);
        imageCueView = findViewById(R.id.act_live_imgcue);
        expressionButton = findViewById(R.id.act_live_expression);

        playerParentLayout = findViewById(R.id.rl_exo_player_parent);
        ownerIconView = findViewById(R.id.act_pvt_live_iv_room_owner);
        ownerLayout = findViewById(R.id.act_pvt_live_iv_room_ownerlayout);


        ownerCircleView = findViewById(R.id.act_pvt_live_iv_room_circle);
        followView = findViewById(R.id.act_pvt_live_tv_followed);
        ownerNameView = findViewById(R.id.act_pvt_live_iv_room_nickname);
        likeNumView = findViewById(R.id.act_pvt_live_iv_room_likenum);
        likeTextView = findViewById(R.id.act_pvt_live_iv_room_liketext);
        hotNumView = findViewById(R.id.act_pvt_live_iv_room_hotnum);
        giftNumView = findViewById(R.id.act_pvt_live_iv_room_giftnum);


        redPacketRootLayout = findViewById(R.id.pvt_live_redroot);
        redPacketTextView = findViewById(R.id.pvt_live_redtext);
        redPacketRootLayout.setOnClickListener(this);
        followView.setOnClickListener(this);

        inviteView.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);

        expressionView.setRemoveListener(emojiRemoveListener);
        initBulletLayout();

        //获取宽高
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        statusBarHeight = ScreenUtils.getStatusHeight(this);
        BelrafenLogUtil.d("nihao", "---宽--->" + screenWidth + "---高--->" + screenHeight);
        // The height handed to the cover for full screen includes the status bar; the width does
        // not change.
        screenHeight += statusBarHeight;
        //修改视频播放区域
        ViewGroup.LayoutParams playerParams = playerParentLayout.getLayoutParams();
        // The player takes a fixed share of the screen width with a 648:364 aspect. For example, a
        // width of 1920 gives 1078 wide and 1078*364/648 = 605 high after int truncation.
        // exitFullScreen repeats the same formula.
        playerParams.width = (int) (screenWidth * 0.5617284f);
        playerParams.height = (int) (playerParams.width * 364f / 648f);
        playerParentLayout.setLayoutParams(playerParams);
        SoftKeyBoardListener.setListener(this, new SoftKeyboardCallback(this));
    }

    /**
     * 上报播放日志
     */
    final void reportPlayRecord() {
        try {
            if (player.getCurrentPosition() == 0) {
                return;
            }
            long currentPosition = player.getCurrentPosition();
            long totalDuration = player.getDuration();
            UserHistoryEntity userHistory = new UserHistoryEntity();
            UserHistory content = new UserHistory();
            content.movie_id = movieId;
            content.user_id = currentUserId;
            content.movie_duration = totalDuration;
            content.state = 1;
            content.play_length = "" + currentPosition;
            content.movie_url = movieUrl;
            content.start_time = String.valueOf(System.currentTimeMillis());
            userHistory.content = content;
            userHistory.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            userHistory.msg_type = "play_record";
            //上报播放日志
            long playedDuration = System.currentTimeMillis() - startTimeMillis - pausedDurationMillis;
            String timeLength = String.valueOf((playedDuration < currentPosition ? playedDuration : currentPosition) / 1000);
            String qpLiveHistoryMessage = MqttMessageFormat.playLiveBroadcastRecord(channelId, String.valueOf(content.user_id),
                    String.valueOf(userHistory.device_id), String.valueOf(content.movie_id), String.valueOf(content.movie_season_id),
                    String.valueOf(content.movie_season_index), String.valueOf(content.movie_season_series_id),
                    String.valueOf(content.movie_season_series_index), String.valueOf(content.movie_url),
                    String.valueOf(content.start_time), String.valueOf(content.play_length), timeLength,
                    String.valueOf(content.state), AppUtil.getVersion(this));

            BelrafenLogUtil.i(TAG, "liveHistoryMessage:" + qpLiveHistoryMessage);
            PumpkinGlobal.mMQTT.sendMqttMessage(qpLiveHistoryMessage, MQTT.message_type.PLAY, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除已上传的语音文件, 继续上传队列中的下一个
     */
    final void pollVoiceQueue() {
        if (voiceFileQueue.size() > 0) {
            voiceFileQueue.remove(0);
        }
        if (voiceFileQueue.size() > 0) {
            uiHandler.sendEmptyMessage(MSG_VOICE_UPLOAD);
        }
    }

    /**
     * The chat fragment lives in its own container outside the pager. It is created with argument
     * 2 and wired to this activity for edit, send, invite and voice events.
     */
    private void initChatFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        chatFragment = PvtLiveChatFragment.newInstance(2);
        chatFragment.setOnClickEditListener(this);
        chatFragment.setOnInputTextSendListener(this);
        chatFragment.setInviteClickListener(inviteListener);
        chatFragment.setVoiceListener(voiceRecordingListener);
        transaction.add(R.id.fl_product_container, chatFragment).commit();
    }

    /**
     * "0" and empty both give the bare viewers title; "12" gives "观众 12". It rewrites tab 1 and
     * refreshes the adapter, and the chat fragment gets the raw count.
     */
    public void updateViewerCount(final String viewerCount) {
        final String viewsCount;
        if (TextUtils.equals(viewerCount, "0") || TextUtils.isEmpty(viewerCount)) {
            viewsCount = "观众";
        } else {
            viewsCount = "观众 " + viewerCount;
        }
        tabTitles.set(1, viewsCount);
        tabPagerAdapter.notifyDataSetChanged();
        if (chatFragment != null) {
            chatFragment.updateWatchNum(viewerCount);
        }
    }

    @Override
    public void onHideEmojiSelector() {

    }

    /**
     * Clicking your own avatar only logs an action. Clicking another sender's avatar asks the
     * presenter for that user, and the reply reaches getOtherUserSuccess.
     */
    @Override
    public void onChatHeaderClicked(@NotNull BulletDetail.BulletMessage entity) {
        int senderId = entity.getUserId();
        final boolean isMyself = UserInfoGlobal.getInstance().getUserId() == senderId;
        if (isMyself) {
            VCLogGlobal.getInstance().setActionLog("FY49");
        } else {
            VCLogGlobal.getInstance().setActionLog("FY41");
            mPresenter.getOtherUserInfo(entity);
        }
    }

    /**
     * An empty id is ignored. fromOwnerIcon is cleared so the dialog that follows allows speaking.
     */
    @Override
    public void onChatHeaderClicked(@NotNull String userId) {
        if (!TextUtils.isEmpty(userId)) {
            fromOwnerIcon = false;
            mPresenter.get_live_user_info(userId);
        }
    }

    /**
     * 收到用户警告信息
     */
    @Override
    public void receiveUserWarnInfoMsg(@NotNull UserWarnInfo obj) {
        if (currentUserId == obj.user_id) {
            Message msg = uiHandler.obtainMessage(2);
            msg.obj = obj;
            uiHandler.sendMessage(msg);
        }
    }


    /**
     * 获取表情消息
     */
    @Override
    public void getEmojiMsg(@NotNull EmojiResultBean emojiResultBean) {
        if (emojiResultBean != null && emojiResultBean.getContent() != null && emojiResultBean.getContent().getDetail() != null && emojiResultBean.getContent().getDetail().size() != 0) {
            BelrafenLogUtil.e(TAG, "getEmojiMsg" + emojiQueue.size());
        }
    }

    /**
     * 获取欢迎信息
     */
    @Override
    public void getWelcomeMsg(@NotNull WelcomeResultBean welcomeResultBean) {
        //判断全屏还是半屏模式,全屏需要维护欢迎语的列表
        if (welcomeResultBean != null && welcomeResultBean.getContent() != null && welcomeResultBean.getContent().getDetail() != null && welcomeResultBean.getContent().getDetail().size() != 0) {
            if (isNormalScreen) {
                showWelcomeMessage(false, welcomeResultBean.getContent().getDetail().get(0));
            } else {
                if (welcomeMessages.size() == 0) {
                    showWelcomeMessage(!welcomeDisabled, welcomeResultBean.getContent().getDetail().get(0));
                }
                welcomeMessages.addAll(welcomeResultBean.getContent().getDetail());
                BelrafenLogUtil.e(TAG, "getWelcomeMsg" + welcomeMessages.size());
                //维护欢迎列表的数据列表
                if (welcomeDisabled) {
                    if (welcomeMessages != null && welcomeMessages.size() > 0) {
                        welcomeMessages.remove(welcomeMessages.size() - 1);
                    }
                }

            }
        }

    }

    /**
     * The list is handed to uiHandler as MSG_BULLET_MESSAGES, so the bullet layout is touched only
     * on the main thread.
     */
    @Override
    public void receiverBulletMessage(@NotNull final BulletDetail obj) {
        List<BulletDetail.BulletMessage> bulletMessages = obj.getDetail();
        //构建Message
        Message message = Message.obtain(uiHandler, MSG_BULLET_MESSAGES, bulletMessages);
        uiHandler.sendMessage(message);
    }

    /**
     * The adapter gets a 2-dp-based item spacing, and the layout's maximum line height is set
     * before the adapter attaches to it.
     */
    private void initBulletLayout() {
        int spacing = (int) getResources().getDimension(R.dimen.base_dimen_2);
        bulletAdapter = new BulletMessageAdapter(this, spacing);
        bulletLayout.setMaxLineHeight((int) getResources().getDimension(R.dimen.base_dimen_55));

        //初始化弹幕控件
        bulletAdapter.setupBulletScreenLayout(bulletLayout);
    }

    @Override
    public void showOrHideImageInvite(boolean isShow) {

    }

    @Override
    public void onShowEmojiSelector() {

    }

    @Override
    public void onClickEditListener(String content, boolean isBulleAndSeason, boolean isReply) {
        VCLogGlobal.getInstance().setActionLog("FY51");
        if (bulletDialog == null) {
            bulletDialog = new PvtSendBulletMessageDialog(this, this, true, !isNormalScreen);
        }
        bulletDialog.setFullScreen(!isNormalScreen);
        bindBulletDialogDismiss();
        bulletDialog.setValue(content);
        bulletDialog.show(playerParentLayout, isReply);
    }

    /**
     * Same as onClickEditListener but keeps whatever text the dialog already holds.
     */
    final void showBulletDialog(boolean isReply) {
        if (bulletDialog == null) {
            bulletDialog = new PvtSendBulletMessageDialog(this, this, true, !isNormalScreen);
        }
        bulletDialog.setFullScreen(!isNormalScreen);
        bindBulletDialogDismiss();
        bulletDialog.show(playerParentLayout, isReply);
    }

    private void hideSystemUi() {
        cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        cn.tortetec.exoplayer.utils.AppUtil.hideBottomUIMenu(this);
    }

    /**
     * When the dialog closes, its last input is copied to the cover's bottom bar and to the chat
     * input, so the three inputs stay in step. In full screen the bottom controls are shown again
     * and their auto-hide timer restarts, and the system bars are hidden again.
     */
    private void bindBulletDialogDismiss() {
        bulletDialog.setOnDismissListener(() -> {
            //从弹窗获取最后一次输入内容
            String strInput = bulletDialog.getCurrentText();
            if (strInput != null) {
                liveCover.getLive_bottom_control_layout().setText(strInput);
            }
            if (!isNormalScreen) {
                liveCover.getLive_bottom_control_layout().setVisibility(View.VISIBLE);
                liveCover.getBottomContainer().show();
                liveCover.startDismissControlViewTimer();
            }
            chatFragment.changeInputText(strInput);
            hideSystemUi();
        });
    }

    /**
     * Reads TabLayout.Tab's private "view" field by reflection to attach a click logger, tag the
     * view with its index and paint it black. A null tab or view stops the loop for the remaining
     * tabs, while a reflection failure is printed and the next tab is still tried.
     */
    private void bindTabClicks() {
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class<? extends TabLayout.Tab> cls = tab.getClass();
            try {
                Field field;
                field = cls.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setBackgroundColor(0XFF000000);
                view.setOnClickListener(v -> {
                    logTabAction(true);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two-button confirm dialog. DissolveDialogListener handles the buttons.
     */
    private void showDissolveDialog() {
        DialogUtils utils = DialogUtils.getInstance(this).init(0);
        utils.setOnclickListener(new DissolveDialogListener(this, utils));
        utils.show(getResources().getString(R.string.common_dialog_title_tips_text), getResources().getString(R.string.dialog_pvt_dissolve_text), getResources().getString(R.string.dialog_pvt_btn_dissolve_text), getResources().getString(R.string.cacel));
    }

    /**
     * Reuses the existing prompt view (init=false) and attaches it to the container of the current
     * screen mode before showing the release-finger hint.
     */
    final void showFingerUpRemind() {
        setupVoiceRemindView(false);
        voiceRemindView.showFingerUpView();
    }

    /**
     * 进入全屏
     */
    final void enterFullScreen() {
        setSwipeBackEnable(false);
        cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        ViewGroup.LayoutParams playerParams = playerParentLayout.getLayoutParams();
        playerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerParentLayout.setLayoutParams(playerParams);
        //全屏弹幕显示
        bulletLayout.setVisibility(View.VISIBLE);
        if (liveCover != null) {
            liveCover.setFullScreen(true);
        }
        isNormalScreen = false;
        //全屏
        VCLogGlobal.getInstance().setActionLog("FY25");
    }

    /**
     * Shown when the microphone permission is refused. MicPermissionDialogListener handles the two
     * buttons.
     */
    private void showMicPermissionDialog() {
        DialogUtils utils = DialogUtils.getInstance(this).init(0);
        utils.setOnclickListener(new MicPermissionDialogListener(this, utils));
        utils.show("麦克风权限申请", "无法录制声音，请前往“设置-应用-示例影院-权限”中打开麦克风权限。", "取消", "设置");
    }

    /**
     * The prompt is attached to the chat area in the half screen or to the player container in
     * full screen, after being detached from the container of the current mode. init=true builds a
     * fresh view; false reuses the existing one, which must already exist. When its timer fires,
     * the voiceSent guard makes sure the recording is finished and sent only once.
     */
    private void setupVoiceRemindView(boolean init) {
        RelativeLayout contentLayout;
        if (isNormalScreen) {
            contentLayout = findViewById(R.id.frg_live_relative);
        } else {
            contentLayout = findViewById(R.id.rl_exo_player_parent);
        }

        if (voiceRemindView != null) {
            contentLayout.removeView(voiceRemindView);
        }
        if (init) {
            voiceRemindView = new VoiceSendRemindView(this);
        }
        voiceRemindView.setId(R.id.voice_message_remind);
        RelativeLayout.LayoutParams voiceRemindLayoutParams = new RelativeLayout.LayoutParams(
                cn.tortetec.exoplayer.utils.AppUtil.dp2px(this, 135f), cn.tortetec.exoplayer.utils.AppUtil.dp2px(this, 105f));
        voiceRemindLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        voiceRemindView.setLayoutParams(voiceRemindLayoutParams);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.color_0f0f0f));
        contentLayout.addView(voiceRemindView);
        voiceRemindView.setVoiceTimerListener(() -> {
            if (!voiceSent) {
                voiceSent = true;
                finishVoiceRecord(true);
            }
        });
    }

    /**
     * Only the private channel type loads the title icon and sets its bounds to its minimum size.
     * channelType must be non-null here, and both callers assign it first.
     */
    private void updateTitleDrawable() {
        if (channelType.equals("PRIVATE_CREATE_BY_USER")) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pvt_live_title_private);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
    }

    /**
     * Owners stay on screen after an exit-room success; viewers close.
     */
    @Override
    public void exitRoomSuccess(@NotNull SearchCallback<SendMovieMessageEntity> response) {
        if (!isOwner) {
            finish();
        }

    }

    /**
     * Unregisters the presenter observer before closing. Viewers also send exit-room; the owner
     * does not, because leaving is not dissolving. A null presenter, when onCreate bails out
     * early, skips both steps.
     */
    @Override
    public void finish() {
        if (mPresenter != null) {
            mPresenter.unRegisterObserver();
            if (!isOwner) {
                mPresenter.exitRoom(channelId);
            }
        }
        super.finish();
    }

    /**
     * Uses the result only when it succeeded and carries a Boolean. That Boolean sets the share
     * dialog's public flag and channelType, which later decides the title icon and the dialog
     * state.
     */
    @Override
    public void setRoomTypeSuccess(@NotNull SearchCallback<SendMovieMessageEntity> obj) {
        if (obj.isSuccessful() && obj.obj instanceof Boolean) {
            boolean isOpen = (boolean) obj.obj;
            shareDialog.setTypeOfPublic(isOpen);
            channelType = isOpen ? "PUBLIC_CREATE_BY_USER" : "PRIVATE_CREATE_BY_USER";
            updateTitleDrawable();
        }
    }

    /**
     * Order matters. The voice-status loop starts before the content view is set. The channel id
     * comes from saved state first, then from the CHANNEL_ID extra, and an empty id shows a toast
     * and finishes before any view or presenter exists. initViews, initTabs and initPlayer then
     * run in that order, and GiftManager needs giftView from initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService("audio");
        CheckVoiceStatusManager.getInstance().setCheckStatusListener(voiceStatusListener);
        CheckVoiceStatusManager.getInstance().startLoop();
        setSwipeBackEnable(true);
        hideSystemUi();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiChangeListener(this));
        startTimeMillis = System.currentTimeMillis();
        // 保持屏幕常亮
        getWindow().setFlags(128, 128);
        avatarSizePx = (int) getResources().getDimension(R.dimen.base_dimen_54);
        getSwipeBackLayout().addSwipeListener(new SwipeBackListener(this));
        BelrafenLogUtil.d(TAG, "onCreate");
        // 进入直播间时间
        Constants.MOVIE_START_TIME = DateTools.getServerVerifyTimeMillis();
        setContentView(R.layout.activity_private_live);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString("channel_id");
        } else {
            channelId = getIntent().getStringExtra("CHANNEL_ID");
        }
        CheckVoiceStatusManager.getInstance().setChannelId(channelId);
        if (TextUtils.isEmpty(channelId)) {
            ToastUtil.showToast(R.string.text_wrong_data, 3000);
            finish();
            return;
        }
        //弹幕表情关闭
        welcomeDisabled = SPUtils.getInstance().getBoolean("CLOSE_EMOJIANDWELCOME_STATUS");
        mPresenter = new PrivateLivePresenterImpl(this);

        liveViewSource = getIntent().getStringExtra("LIVE_VIEW_SOURCE");
        initViews();
        initTabs();
        initPlayer();

        giftManager = new GiftManager(giftView);
    }

    /**
     * Stops gift playback, unregisters from EventBus if registered, and resets the record
     * manager's background time to 0. Clearing uiHandler stops any pending emoji, welcome, bullet,
     * countdown or timeout messages from touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (giftManager != null) {
            giftManager.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PlayRecordManagerNewPlayer.getInstance().setmAlertStartTimeTS("onDestroy");
        PlayRecordManagerNewPlayer.getInstance().setmBackgroundTotalTime(0);
        uiHandler.removeCallbacksAndMessages(null);
        DialogUtils.getInstance(this).dismiss();
    }

    /**
     * Takes the shared SinglePlayer instance and detaches it from any earlier holder before
     * attaching it here. The cover starts in half-screen mode 3, which bindOwner later switches to
     * 2 for owners. The action logger is bound to this player, the view source and log type "6".
     */
    private void initPlayer() {
        player = SinglePlayer.INSTANCE;
        player.releasePointer();
        player.attachContainer(playerParentLayout);
        liveCover = new LiveStatusDoubleTapCover(this, this);
        liveCover.setFullScreen(false);
        liveCover.setActivity(this);
        liveCover.setLiveMode(3);
        liveCover.setFullScreenValue(screenWidth, screenHeight);
        liveCover.setLiveStateCoverListener(new LiveCoverActionListener(this));
        player.addReceiver("live", liveCover);
        player.addEventListener(new PlayerEventHandler(this));
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(liveViewSource);
        PlayerActionLoggerNewPlayer.getInstance().bindLogType("6");
        PlayerActionLoggerNewPlayer.getInstance().setSinglePlayer(player);
        liveCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance());
        PlayRecordManagerNewPlayer.getInstance().setmAlertStartTimeTS("handleInitResult");
    }

    /**
     * Switches this screen to another channel without restarting it. It logs view source "-87" and
     * leaves the old room, but the owner does not send exit-room. It then points the presenter and
     * fragments at the new id and sets needsChannelDetail again so bindOwner runs for the new
     * owner, before reloading detail, welcomes, emojis and viewers.
     */
    private void isTopActivity(String channelId) {
        liveViewSource = "-87";
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(liveViewSource);
        if (mPresenter != null) {
            mPresenter.unRegisterObserver();
            if (!isOwner) {
                mPresenter.exitRoom(this.channelId);
            }
        }
        if (!this.channelId.equals(channelId)) {
            this.channelId = channelId;
            mPresenter.setChannelId(this.channelId);
            mPresenter.registerObserver();
        }
        if (channelsFragment != null) {
            channelsFragment.setChannelId(channelId);
            channelsFragment.changeChannel(true);
        }

        needsChannelDetail = true;
        loadChannel(channelId);
        fetchWelcomeMessages();
        //获取表情列表
        if (chatFragment != null) {
            chatFragment.getEmojiList(false);
        }
        if (viewersFragment != null) {
            viewersFragment.setChannelId(channelId);
            viewersFragment.initData();
        }
    }

    /**
     * Only replaces the channel id and view source. Android calls onResume after onNewIntent, and
     * onResume reloads using the new id.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        channelId = intent.getStringExtra("CHANNEL_ID");
        liveViewSource = intent.getStringExtra("LIVE_VIEW_SOURCE");
    }

    /**
     * Adds the time since the last onPause to the paused total. The channel is reloaded unless the
     * id is empty, a movie switch is pending or a dialog caused the pause. Welcome lines are
     * fetched on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pauseTimeMillis != 0) {
            pausedDurationMillis += System.currentTimeMillis() - pauseTimeMillis;
        }
        PlayerActionLoggerNewPlayer.isInBackGround = false;
        if (!TextUtils.isEmpty(channelId) && !switchingMovie && !pausedByDialog) {
            loadChannel(channelId);
            if (resumedOnce) {
                if (liveCover != null) {
                    liveCover.setIntercetStartLog(true);
                }
            }
        }
        pausedByDialog = false;
        resumedOnce = true;
        fetchWelcomeMessages();
    }

    /**
     * Saves the id under "channel_id", the key onCreate reads before falling back to the intent's
     * "CHANNEL_ID".
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_id", channelId);
    }

    /**
     * When finishing: stops the voice loop, logs the back action, releases the player and cover,
     * and closes the logger. When only backgrounded: marks the logger as in background and pauses
     * the player, unless a dialog caused the pause.
     */
    @Override
    protected void onPause() {
        BelrafenLogUtil.d(TAG, "onPause");
        super.onPause();
        PlayVoiceUtil.Companion.get().stop();
        pauseTimeMillis = System.currentTimeMillis();
        if (isFinishing()) {
            CheckVoiceStatusManager.getInstance().stopLoop();
            PlayerActionLoggerNewPlayer.getInstance().onBack(!recordSkipped ? 0 : -1, 0, player.getCurrentPosition(), player.getDuration());
            if (player != null) {
                player.releasePointer();
            }
            if (liveCover != null) {
                liveCover.onDestroy();
            }
            closeLogger();
        } else {
            PlayerActionLoggerNewPlayer.isInBackGround = true;
            if (player != null && !pausedByDialog) {
                player.pause();
            }
        }
        UMShareUtils.closeDialog();
    }

    /**
     * For request code 1, an empty result or a refused first permission opens the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                showMicPermissionDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 关闭Logger
     */
    private void closeLogger() {
        BelrafenLogUtil.d(TAG, "close ...");
        if (roomDissolved) {
            PlayerActionLoggerNewPlayer.getInstance().updateMovieId("0");
        }
        PlayerActionLoggerNewPlayer.getInstance().release();
    }

    /**
     * 删除本地录音文件
     */
    private void deleteVoiceFile() {
        io.reactivex.Observable.create(emitter -> {
            File file = new File(voiceFilePath);
            if (file.exists()) {
                file.delete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteVoiceObserver(this));
    }

    /**
     * Requests welcome lines for the current channel; AddWelcomeCallback handles the reply.
     */
    private void fetchWelcomeMessages() {
        RequestManager.add_welcome(channelId, new AddWelcomeCallback(this));
    }

    final void showRecordingView(boolean show) {
        voiceRemindView.showRecordingView(show);
    }

    /**
     * Clears the text in the cover bar, the chat input and the bullet dialog. It closes the chat
     * popup in the half screen and the bullet dialog in full screen.
     */
    private void clearInput() {
        liveCover.getLive_bottom_control_layout().setText("");
        if (chatFragment != null) {
            chatFragment.clearInputText();
        }
        if (bulletDialog != null) {
            bulletDialog.clearInputText();
        }
        if (isNormalScreen) {
            chatFragment.dismissPopWindow();
        } else {
            bulletDialog.dismiss();
        }
    }

    /**
     * AddWelcomeCallback's sibling SayHelloCallback gets the greeted user id along with the reply.
     */
    private void sayHello(String userId) {
        RequestManager.liveSayHello(channelId, userId, new SayHelloCallback(this, userId));
    }

    /**
     * Always hides the prompt and stops the recorder. Only a send of more than 1500 ms is queued;
     * its length is whole seconds, with the int cast applied before dividing, so 2999 ms becomes
     * 2. Short or cancelled recordings have their file deleted. The upload is posted only when the
     * queue had been empty.
     */
    void finishVoiceRecord(boolean send) {
        voiceRemindView.hideView();
        recordDurationMillis = System.currentTimeMillis() - recordStartMillis;
        RecordUtils.Companion.get().stopRecord();
        if (send) {
            //录音时长需超过1.5秒
            if (recordDurationMillis > 1500L) {
                PostVoiceFileBean bean = new PostVoiceFileBean();
                bean.setLength((int) recordDurationMillis / 1000);
                bean.setPath(voiceFilePath);
                voiceFileQueue.add(bean);
                if (voiceFileQueue.size() <= 1) {
                    uiHandler.sendEmptyMessage(MSG_VOICE_UPLOAD);
                }
            } else {
                ToastUtil.showToast("说话时间太短", 2000);
                deleteVoiceFile();
            }
        } else {
            deleteVoiceFile();
        }
    }

    /**
     * Handles the movie picker (request 999). MOVIE_ID 0 means nothing was picked. Otherwise both
     * progress bars are reset, a switch is marked and the change is sent with flag "0". A
     * successful result also closes an open share dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 999 && data != null) {
            int movieId = data.getIntExtra("MOVIE_ID", 0);
            if (movieId != 0) {
                liveCover.getBottom_seek_progress().setProgress(0);
                liveCover.getFull_bottom_seek_progress().setProgress(0);
                switchingMovie = true;
                mPresenter.changeChannelMovie(channelId, String.valueOf(movieId), "0");
            }
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * The follow toggle updates the icon at once, sends 1 (follow) or 2 (unfollow) and refreshes
     * the channel in the hot list. The welcome action ignores taps within 2000 ms of the last
     * accepted one: taps at 0 ms and 1500 ms send one hello, a third at 2100 ms sends another. The
     * red packet view opens nothing until a detail has loaded.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.title_but) {
            VCLogGlobal.getInstance().setActionLog("FY1");
            finish();
        } else if (view.getId() == R.id.img_right) {} else {
            if (view.getId() == R.id.act_pvt_live_tv_followed) {
                followStatus = !followStatus;
                updateFollowIcon();
                if (followStatus) {
                    VCLogGlobal.getInstance().setActionLog("FY40");
                }
                followed = followStatus;
                VCLogGlobal.getInstance().setActionLog(followStatus ? "FYU7" : "FYU8");
                mPresenter.followOwner(followStatus ? 1 : 2, ownerId, channelId);
                if (channelsFragment != null) {
                    channelsFragment.updateChannel(channelId);
                }
            } else if (view.getId() == R.id.item_live_chat_welcome_tv_action) {
                if (System.currentTimeMillis() - lastHelloTime <= 2000) {
                    return;
                }
                lastHelloTime = System.currentTimeMillis();
                VCLogGlobal.getInstance().setActionLog("FYT3");
                uiHandler.sendEmptyMessage(MSG_WELCOME_CLICK);
                sayHello(helloUserId);
            } else if (view.getId() == R.id.act_pvt_live_iv_room_ownerlayout) {
                if (!isOwner) {
                    VCLogGlobal.getInstance().setActionLog("FYU3");
                    fromOwnerIcon = true;
                    mPresenter.get_live_user_info(ownerId);
                }
            } else if (view.getId() == R.id.act_pvt_live_tv_invatation) {
                VCLogGlobal.getInstance().setActionLog("FYU6");
                showShareDialog(SHARE_WECHAT_CIRCLE);
            } else if (view.getId() == R.id.pvt_live_redroot) {
                if (redPacketDetail == null) {
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("FYU38");
                redPacketDialog = new RedPacketDetailDialog(this);
                redPacketDialog.setChannelId(channelId);
                redPacketDialog.setOwnerId(ownerId);
                redPacketDialog.setOwner(isOwner);
                redPacketDialog.setFlowState(followed);
                redPacketDialog.setCountDownTime(redPacketCountdown);
                redPacketDialog.setPacketDetailResult(redPacketDetail);
                redPacketDialog.setListener(redPacketClickListener);
                redPacketDialog.show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * A new share dialog is built on each call. It gets the channel, whether the room is public
     * and both voice settings from the chat fragment, and on dismiss hands its voice setting back
     * to the chat fragment.
     */
    void showShareDialog(int videoPortShareType) {
        shareDialog = new PrivateLiveShareHandler(this, this);
        shareDialog.setMChannelId(channelId);
        shareDialog.setTypeOfPublic(TextUtils.equals(channelType, "PUBLIC_CREATE_BY_USER"));
        shareDialog.setTypeValue(videoPortShareType, chatFragment.getSys_phonetics(), chatFragment.getphonetics());
        shareDialog.setListener(this);
        shareDialog.show();
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                chatFragment.setphonetics(shareDialog.getPhonetics());
            }
        });
    }

    /**
     * Also forces the follow view visible. Callers that must hide it for owners do so after this
     * call.
     */
    final void updateFollowIcon() {
        followView.setVisibility(View.VISIBLE);
        followView.setImageResource(followStatus ?
                R.drawable.channel_followed_icon : R.drawable.channel_notfollowed_icon);
    }

    /**
     * 网络改变
     *
     * @param isWifi
     */
    @Override
    public void netChange(final boolean isWifi) {
        if (!isWifi && player.getState() == 3) {
            player.pause();
            liveCover.setErrorStatus();
        }
    }

    /**
     * Viewers reload the channel after the mobile-network toast; owners keep playing.
     */
    @Override
    public void nowNetIsMobile() {
        super.nowNetIsMobile();
        ToastUtil.showToast(R.string.play_net_not_wifi, 3000);
        if (!isOwner) {
            loadChannel(channelId);
        }
    }

    /**
     * Reloads only when the cover is showing its no-movie tip.
     */
    @Override
    public void nowNetIsWifi() {
        if (liveCover.getTv_pvt_movie_null_tip_is_visible()) {
            loadChannel(channelId);
        }
    }

    /**
     * Sends the logger's end record for the current position and resets the record manager's start
     * mark and background time to 0, so the next movie starts its count fresh.
     */
    private void reportPlaybackStop() {
        PlayerActionLoggerNewPlayer.getInstance().countDownMqttEnd(player.getCurrentPosition(), player.getDuration());
        PlayRecordManagerNewPlayer.getInstance().setmAlertStartTimeTS("updateMqtt");
        PlayRecordManagerNewPlayer.getInstance().setmBackgroundTotalTime(0);
    }

    /**
     * 观察者
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (arg == null) {
            return;
        }
        if ((boolean) arg) {
            long backgroundEndTime = System.currentTimeMillis();
            backgroundTotalTime = backgroundTotalTime + (backgroundEndTime - backgroundStartTime);
            PlayRecordManagerNewPlayer.getInstance().setmBackgroundTotalTime(backgroundTotalTime);
        } else {
            backgroundStartTime = System.currentTimeMillis();
            PlayerActionLoggerNewPlayer.getInstance().countDownMqttEnd(player.getCurrentPosition(), player.getDuration());
        }
    }

    /**
     * A restart URL for another channel is ignored; for this channel the detail is reloaded.
     */
    @Override
    public void updatePlayUrl(@NotNull RestartUrl url) {
        if (url.getChannel_id().equals(channelId)) {
            loadChannel(channelId);
        }
    }

    /**
     * A null or empty id is ignored. Otherwise the id becomes current, and the presenter is
     * pointed at it and registered before the detail request, whose result comes back to
     * getDetailSuccess.
     */
    void loadChannel(String data) {
        BelrafenLogUtil.d("nihao", "---getChannelPlayInfo---");
        if (data == null || data.equals("")) {
            return;
        }
        channelId = data;
        mPresenter.setChannelId(channelId);
        mPresenter.registerObserver();
        mPresenter.getPrivateChannelDetail(data);
    }


    /**
     * 获取指定频道信息
     */
    @Override
    public void getDetailSuccess(@NotNull SearchCallback<PrivateChannelEntity> callback) {
        dismissProgressDialog();
        PlayRecordManagerNewPlayer.getInstance().setmAlertStartTimeTS("getDetailSuccess");
        PlayRecordManagerNewPlayer.getInstance().setmBackgroundTotalTime(0);
        // Clearing the flag here, before any early return, lets the next onResume reload again.
        switchingMovie = false;
        inviteView.setVisibility(View.VISIBLE);

        if (!callback.isSuccessful()) {
            if (liveCover != null) {
                liveCover.setErrorStatus();
            }
            finish();
            hideSystemUi();
            return;
        }
        PrivateChannelContent content = callback.t.getContent();
        if (content == null) {
            return;
        }
        if (chatFragment != null) {
            chatFragment.setChannelId(channelId);
        }
        // bindOwner sets isOwner, so it must run before the owner branch below on the first load
        // of a channel.
        if (needsChannelDetail) {
            needsChannelDetail = false;
            bindOwner(content);
        }
        ChannelOwner owner = content.getChannel_owner();
        ownerName = owner != null ? owner.getUser_name() : "";
        channelType = content.getChannel_type();
        if (channelType == null) {
            channelType = "";
        }

        liveCover.setChannelStatus(TextUtils.equals(channelType, "PUBLIC_CREATE_BY_USER"));
        updateTitleDrawable();
        String ownerNickname = owner != null ? owner.getUser_name() : "";
        int followStatus = content.getFollow_status();
        followed = followStatus == 1;
        ownerNameView.setText(ownerNickname);
        int praiseCount = content.getPraise_count_num();
        updateLikeCount(praiseCount, false);
        int popularity = content.getPopularity();
        hotNumView.setText(transToW(popularity));
        int giftCount = content.getGift_count_num();
        giftNumView.setText(String.valueOf(giftCount));

        redPacketId = content.getRed_packet_id();
        if (TextUtils.isEmpty(redPacketId)) {
            redPacketRootLayout.setVisibility(View.GONE);
        } else {
            // The red packet view stays in its current state until getRedPacketDetailSuccess or
            // getRedPacketDetailFailed decides.
            mPresenter.get_red_packet_detail(redPacketId, channelId);
        }

        playStatus = content.getPlay_status();

        OnlinePlayDetail onlineDetail = content.getOnline_play_detail();
        if (onlineDetail == null) {
            player.pause();
            movieEnded = true;
            String liveName = getString(R.string.act_private_live_title_idle_text, ownerNickname);
            showLiveName(liveName);
            liveCover.setLiveName(liveName);
            liveCover.setErrorStatus();
            hideSystemUi();
            return;
        }
        String movieTitle = onlineDetail.getLive_name();
        if (TextUtils.isEmpty(movieTitle)) {
            player.pause();
            movieEnded = true;
            String liveName = getString(R.string.act_private_live_title_idle_text, ownerNickname);
            showLiveName(liveName);
            liveCover.setLiveName(liveName);
            liveCover.setErrorStatus();
            return;
        }

        // The series tab is shown only to owners whose movie type is not 1 and who have a season
        // list. The tab is appended once and updated on later loads. In every other case an
        // existing series tab is removed after jumping to page 0, so the pager never stays on a
        // removed index.
        if (isOwner) {
            int endStatus = onlineDetail.getMovie_type();
            movieEnded = endStatus == 1;
            List<SeasonList> remoteSeasonList = onlineDetail.getMovie_season_list();
            if (!movieEnded && remoteSeasonList != null) {
                //继续读取剧集列表
                seasonList = remoteSeasonList;
                //加载剧集列表
                int type = onlineDetail.getMovie_season_is_show();
                String currentSeason = content.getOnline_play_detail().getSeason_id();
                // Season entries are matched by movie_id against the detail's season id. With no
                // match, seasonIndex keeps its previous value.
                for (int i = 0; i < seasonList.size(); i++) {
                    if (seasonList.get(i).getMovie_id().equals(currentSeason)) {
                        seasonIndex = i;
                        break;
                    }
                }
                if (seriesFragment == null) {
                    seriesFragment = SeriesFragment.newInstance(type, new ArrayList<>(seasonList));
                } else {
                    seriesFragment.sendValue(type, new ArrayList<>(seasonList));
                }
                seriesFragment.setMovieId(String.valueOf(movieId));

                if (!fragments.contains(seriesFragment)) {
                    tabTitles.add("剧集");
                    fragments.add(seriesFragment);
                    tabPagerAdapter.notifyDataSetChanged();
                } else {
                    seriesFragment.setMovieId(String.valueOf(movieId));
                }
            } else {
                //hide 剧集
                if (seriesFragment != null) {
                    int seriesIndex = fragments.indexOf(seriesFragment);
                    if (seriesIndex >= 0) {
                        viewPager.setCurrentItem(0);
                        fragments.remove(seriesIndex);
                        tabTitles.remove(seriesIndex);
                        tabPagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (seriesFragment != null) {
                int seriesIndex = fragments.indexOf(seriesFragment);
                if (seriesIndex >= 0) {
                    viewPager.setCurrentItem(0);
                    fragments.remove(seriesIndex);
                    tabTitles.remove(seriesIndex);
                    tabPagerAdapter.notifyDataSetChanged();
                }
            }
        }

        movieId = onlineDetail.getLive_id();
        String liveName = getString(R.string.act_private_live_title_playing_text, ownerNickname, movieTitle);
        PlayRecordManagerNewPlayer.getInstance().setLiveId(String.valueOf(movieId));
        PlayRecordManagerNewPlayer.getInstance().setChannelId(String.valueOf(channelId));
        showLiveName(liveName);
        liveCover.setLiveName(liveName);
        liveCover.setLiveId(String.valueOf(movieId));
        liveCover.hideStagePhoto();
        liveCover.showOnlyLoadingDialog();
        if (seriesFragment != null) {
            seriesFragment.setMovieId(String.valueOf(movieId));
        }
        // Takes the first URL and then looks for the first entry with default_rate 1, which wins
        // and also sets the cover's movie id. For example, with [rate 0: a, rate 1: b] the player
        // gets b; with no rate-1 entry it gets a.
        String movieUrl = "";
        List<LivePlayUrlEntity.ContentBean.MediaUrlListBean> urlList = onlineDetail.getMedia_url_list();
        if (urlList != null && urlList.size() > 0) {
            movieUrl = urlList.get(0).getMedia_url();
            for (int i = 0; i < urlList.size(); i++) {
                if (urlList.get(i).getDefault_rate() == 1) {
                    movieUrl = urlList.get(i).getMedia_url();
                    LivePlayUrlEntity.ContentBean.MediaUrlListBean defaultRateUrl = urlList.get(i);
                    liveCover.setMovieId(String.valueOf(defaultRateUrl.getMovie_id()));
                    break;
                }
            }
        }
        final String startPos = onlineDetail.getStart_position();
        // A non-numeric start_position would throw here; an empty one gives 0.
        startPosition = !TextUtils.isEmpty(startPos) ? Integer.parseInt(startPos) : 0;

        if (!TextUtils.isEmpty(movieUrl)) {
            this.movieUrl = movieUrl;
            DataSourcePad dataSource = new DataSourcePad();
            dataSource.setSid(channelId);
            dataSource.setData(movieUrl);
            dataSource.setDefaultPlayUrl(movieUrl);
            dataSource.setStartPos(startPosition);
            // When the channel is not playing, the stage photo covers the player; otherwise the
            // error view is hidden and loading shown. play is called either way with the start
            // offset.
            if (!playStatus) {
                liveCover.showDefaultStagePhoto(onlineDetail.getMovie_horizontal_img());
            } else {
                liveCover.hideErrorStatus();
                liveCover.showOnlyLoadingDialog();
            }
            player.play(dataSource, 3);

            uiHandler.sendEmptyMessageDelayed(MSG_PLAY_TIMEOUT, PumpkinAppGlobal.getInstance().mMQTTSendTime);
        } else {
            liveCover.setErrorStatus();

        }
        hideSystemUi();
    }

    /**
     * Loads the share link into the open share dialog only when the network is up. A failed
     * response shows the server message instead.
     */
    @Override
    public void getInternalShareSuccess(@NotNull SearchCallback<InternalShareLinkEntity> obj) {
        if (obj.isSuccessful()) {
            //分享内部视频提取链接
            if (NetworkUtil.isNetworkValidate(this)) {
                String urlString = obj.t.getContent();
                shareDialog.loadWeb(urlString);
            } else {
                ToastUtil.showToast(R.string.no_net_tip, 2000);
            }
        } else {
            ToastUtil.showToast(obj.msg, 3000);
        }

    }

    @Override
    public void getLiveUserInfoSuccess(@Nullable LiveUserInfoEntity result) {
        if (result == null || result.content == null) {
            return;
        }
        final boolean allowSpeak = !fromOwnerIcon;
        final ViewerInfo viewerInfo = new ViewerInfo(Integer.parseInt(result.content.user_id),
                result.content.user_name, result.content.user_img,
                result.content.user_base_statistics.followed_status,
                result.content.user_level, result.content.user_level,
                result.content.user_base_statistics.widget_url, 0, 0);
        SimpleUserEntity.QueryUser user = new SimpleUserEntity.QueryUser();
        user.follow_status = result.content.user_base_statistics.follow_status;
        user.user_fans_count = result.content.user_base_statistics.user_fans_count;
        user.user_follow_count = result.content.user_base_statistics.user_follow_count;
        user.comment_count = result.content.user_base_statistics.comment_count;
        final LiveUserInfoDialog userInfoDialog = new LiveUserInfoDialog(this, user, viewerInfo, ownerId, allowSpeak);
        userInfoDialog.setDialogActionListener((viewer, code) -> {
            if (code == 0) {
                confirmRemoveUser(viewer);
                userInfoDialog.dismiss();
            } else if (code == 1) {
                boolean followed = viewer.getFollowed_status() == 1;
                int followStatus = followed ? 2 : 1;
                mPresenter.followOwner(followStatus, viewer.getUser_id() + "", channelId);
                userInfoDialog.changeUserState(viewer.getUser_id(), followStatus);
                viewer.setFollowed_status(followStatus);
                this.followStatus = !followed;
                String viewerUserId = viewer.getUser_id() + "";
                if (viewerUserId.equals(ownerId)) {
                    updateFollowIcon();
                }
            } else {
                if (redPacketDialog != null && redPacketDialog.isShowing()) {
                    redPacketDialog.dismiss();
                }
                onClickEditListener("@" + viewer.getUser_name() + " ", false, false);
            }
            return Unit.INSTANCE;
        });
        userInfoDialog.show(isOwner);
    }

    @Override
    public void getLiveUserInfoFailed() {

    }

    /**
     * Builds one chat line for the new packet and, when subsidy is non-empty and not "0", a second
     * line. gift_type 0 counts seeds and 1 counts membership, and package_type "1" adds the
     * follow-the-owner hint. Both lines are shown only when the chat fragment exists, and in full
     * screen they are joined into a single bullet.
     */
    private void showRedPacketMessage(ReceiveRedPacketBean msgBean) {
        WelcomeMsg packetMessage = new WelcomeMsg();
        packetMessage.endContent = "";
        WelcomeMsg subsidyMessage;
        //有补贴时额外追加一条消息
        if (!TextUtils.isEmpty(msgBean.getSubsidy()) && !msgBean.getSubsidy().equals("0")) {
            subsidyMessage = new WelcomeMsg();
            subsidyMessage.startContent = "触发南瓜福利，本次红包";
            subsidyMessage.endContent = "";
        } else {
            subsidyMessage = null;
        }
        packetMessage.startContent = "厅主发出了一个";
        if (msgBean.getGift_type() == 0) {
            if (msgBean.getPackage_type().equals("0")) {
                packetMessage.nickname = msgBean.getRed_packet_num() + "南瓜籽";
                packetMessage.endContent = "红包，大家快来领取呀。";
            } else if (msgBean.getPackage_type().equals("1")) {
                packetMessage.nickname = msgBean.getRed_packet_num() + "南瓜籽";
                packetMessage.endContent = "粉丝红包，关注厅主就可以领取哦。";
            }
            if (subsidyMessage != null) {
                subsidyMessage.nickname = "额外增加" + msgBean.getSubsidy() + "南瓜籽";
            }
        } else if (msgBean.getGift_type() == 1) {
            if (msgBean.getPackage_type().equals("0")) {
                packetMessage.nickname = msgBean.getRed_packet_num() + "会员";
                packetMessage.endContent = "红包，大家快来领取呀。";
            } else if (msgBean.getPackage_type().equals("1")) {
                packetMessage.nickname = msgBean.getRed_packet_num() + "会员";
                packetMessage.endContent = "粉丝红包，关注厅主就可以领取哦。";
            }
            if (subsidyMessage != null) {
                subsidyMessage.nickname = "额外增加" + msgBean.getSubsidy() + "天会员";
            }
        }
        if (chatFragment != null) {
            String packetText = packetMessage.startContent + packetMessage.nickname + packetMessage.endContent;
            chatFragment.addMessage(packetMessage);
            if (subsidyMessage != null) {
                showBulletMessage(packetText + subsidyMessage.startContent + subsidyMessage.nickname + subsidyMessage.endContent,
                        msgBean.getLevel_color());
                chatFragment.addMessage(subsidyMessage);
            } else {
                showBulletMessage(packetText, msgBean.getLevel_color());
            }
        }
    }

    /**
     * Wording depends on who opened the packet: the current user, someone opening the owner's
     * packet when the viewer is the owner, or someone else opening ownerName's packet.
     * package_type "0" counts seeds and "1" counts membership days.
     */
    private void showRedPacketReceivedMessage(RedPacketHaveReceivedBean msgBean) {
        WelcomeMsg packetMessage = new WelcomeMsg();
        packetMessage.endContent = "";
        String username;
        if (msgBean.getUser_id().equals(String.valueOf(UserInfoGlobal.getInstance().getUserId()))) {
            username = msgBean.getOwner_nick_name();
            packetMessage.startContent = "您开启了" + username + "的红包，获得了";
        } else {
            if (isOwner) {
                username = msgBean.getUser_name();
                packetMessage.startContent = username + "开启了您的红包，获得了";
            } else {
                username = msgBean.getUser_name();
                packetMessage.startContent = username + " 开启了" + ownerName + "的红包，获得了";
            }

        }
        if (msgBean.getPackage_type().equals("0")) {
            packetMessage.nickname = msgBean.getGet_count() + "南瓜籽";
        } else if (msgBean.getPackage_type().equals("1")) {
            packetMessage.nickname = msgBean.getGet_count() + "天会员";
        }
        if (chatFragment != null) {
            showBulletMessage(packetMessage.startContent + packetMessage.nickname + packetMessage.endContent,
                    msgBean.getLevel_color());
            chatFragment.addMessage(packetMessage);
        }
    }

    /**
     * 全屏时以弹幕形式显示系统消息
     */
    private void showBulletMessage(String content, String color) {
        if (!isNormalScreen && bulletEnabled) {
            BulletDetail.BulletMessage message = new BulletDetail.BulletMessage();
            if (color.startsWith("#")) {
                message.setColor(color);
            } else {
                message.setColor("#ffffff");
            }
            message.setContent(content);
            Message bulletMessage = Message.obtain(uiHandler, MSG_BULLET_SEND, message);
            uiHandler.sendMessage(bulletMessage);
        }
    }

    /**
     * Only a dialog that is showing gets the new follow state.
     */
    private void updateRedPacketFollowState(boolean isFollowed) {
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.setFlowState(isFollowed);
        }
    }

    /**
     * Back in full screen leaves full screen; when the cover is locked the key is consumed and
     * nothing else happens. Back in the half screen closes the page. Any other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isNormalScreen) {
                if (liveCover.isLockScreen) {
                    return true;
                }
                VCLogGlobal.getInstance().setActionLog("FY58");
                exitFullScreen();
                return true;
            }
            VCLogGlobal.getInstance().setActionLog("FY1");
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 退出全屏
     */
    final void exitFullScreen() {
        if (chatFragment != null) {
            chatFragment.setAdapter();
        }
        setSwipeBackEnable(true);
        //正常屏幕
        cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        ViewGroup.LayoutParams params = playerParentLayout.getLayoutParams();
        params.width = (int) (screenWidth * 0.5617284f);
        params.height = (int) (params.width * 364f / 648f);
        playerParentLayout.setLayoutParams(params);
        bulletLayout.setVisibility(View.GONE);
        welcomeTextView.setVisibility(View.GONE);
        if (liveCover != null) {
            liveCover.setFullScreen(false);
        }
        isNormalScreen = true;
    }


    /**
     * Empty content only shows a toast. The message carries the logged-in user, the channel, the
     * movie and playLength as strings.
     */
    public void sendLiveMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.act_live_send_message_empty, 3000);
            return;
        }
        SendMovieMessageBody body = new SendMovieMessageBody();
        body.setUser_id(LoginUserManager.getInstance().getUserInfo().user_id);
        body.setChannel_id(channelId);
        body.setContent(content);
        body.setMovie_id(String.valueOf(movieId));
        body.setPlay_length(String.valueOf(playLength));
        RequestManager.sendMovieMessage(body, new ZmqLogCallback(this));
    }

    /**
     * Silently ignores an index at or past the end of the shared emoji list, or a null list.
     */
    private void sendEmoji(int index) {
        List<ExpressionResult> emojiList = LiveUtils.emojiList;
        if (emojiList != null && index < emojiList.size()) {
            SendMovieMessageBody body = new SendMovieMessageBody();
            body.setUser_id(LoginUserManager.getInstance().getUserInfo().user_id);
            body.setChannel_id(channelId);
            body.setType("LIVE_BROADCAST_QUICK_BULLET_CHAT");
            body.setContent_url(LiveUtils.emojiList.get(index).emoji_img);
            body.setEmoji_type(LiveUtils.emojiList.get(index).emoji_type);
            body.setMovie_id(String.valueOf(movieId));
            body.setPlay_length(String.valueOf(playLength));
            body.setContent(LiveUtils.emojiList.get(index).emoji_desc);
            RequestManager.sendMovieMessage(body, new SendEmojiCallback(this));
        }
    }

    /**
     * The 35-character limit is checked before trimming, so 36 characters including trailing
     * spaces are rejected. After a network check the trimmed text is sent and all inputs are
     * cleared.
     */
    @Override
    public void onSendClicked(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 35) {
                ToastUtil.showToast("弹幕最多35个字~", 2000);
            } else {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    return;
                }
                sendLiveMessage(content.trim());
                clearInput();
            }
        } else {
            ToastUtil.showToast(R.string.act_live_send_message_empty, 2000);
        }
    }

    @Override
    public void onSendEmojiClicked(int index) {
        sendEmoji(index);
    }

    /**
     * Reads the preference again so welcome and emoji filtering follow the latest toggle, and logs
     * FY68 when they are closed or FY69 when they are open.
     */
    @Override
    public void openEmojiOrWelcome() {
        welcomeDisabled = SPUtils.getInstance().getBoolean("CLOSE_EMOJIANDWELCOME_STATUS");
        VCLogGlobal.getInstance().setActionLog(welcomeDisabled ? "FY68" : "FY69");
    }

    /**
     * Bumps the local count and animates it. A later MQTT count different from this value
     * overwrites it through refreshDoubleTapNum.
     */
    public void tapNumberPlusPlus() {
        praiseCount++;
        likeNumView.setTypeface(Typeface.SERIF, Typeface.ITALIC);
        updateLikeCount(praiseCount, true);
    }

    /**
     * Always stores and shows the formatted count. Only clicks run the animator, which fades the
     * text from red to grey while shrinking it from 1.23x to normal size.
     */
    private void updateLikeCount(int count, boolean clicked) {
        praiseCount = count;
        likeNumView.setText(transToW(count));
        likeTextView.setVisibility(View.VISIBLE);
        if (!clicked) {
            return;
        }
        if (countAnimatorSet == null) {
            ObjectAnimator colorAnimator = ObjectAnimator.ofInt(likeNumView, "textColor", 0xFFF42C2C, 0xFF777777);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(likeNumView, "scaleX", 1.23f, 1.f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(likeNumView, "scaleY", 1.23f, 1.f);
            countAnimatorSet = new AnimatorSet();
            countAnimatorSet.playTogether(colorAnimator, scaleXAnim, scaleYAnim);
        }
        countAnimatorSet.cancel();
        countAnimatorSet.start();
    }


    /**
     * Values above 10,000 are scaled and given a unit suffix. 25,000 becomes 2.5, formatted
     * "2.50", trimmed to "2.5w"; 150,000,000 becomes "1.5亿". Exactly 10,000 is not above the
     * limit, so it stays "10000".
     */
    public String transToW(int num) {
        DecimalFormat df = new DecimalFormat("0.00");
        String wan;
        if (num > 1000000000000L) {
            wan = replaceZero(df.format(((float) num / 1000000000000L))) + "万亿";
        } else if (num > 100000000000L) {
            wan = replaceZero(df.format(((float) num / 100000000000L))) + "千亿";
        } else if (num > 100000000) {
            wan = replaceZero(df.format(((float) num / 100000000))) + "亿";
        } else if (num > 10000000) {
            wan = replaceZero(df.format(((float) num / 10000000))) + "千万";
        } else if (num > 10000) {
            wan = replaceZero(df.format(((float) num / 10000))) + "w";
        } else {
            wan = (num + "");
        }
        return wan;
    }

    /**
     * Only strings with a "." after the first character are changed. Trailing zeros go first, then
     * a trailing dot: "2.50" becomes "2.5" and "2.00" becomes "2".
     */
    public String replaceZero(String aa) {
        if (aa != null && aa.indexOf(".") > 0) {
            aa = aa.replaceAll("0+?$", "");//去掉多余的0
            aa = aa.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return aa;
    }

    /**
     * A null detail hides the packet view. Status "0" starts the countdown tick when the countdown
     * is positive. Status "1" shows the owner remaining/total, for example 10 sent with 3 taken
     * shows "7/10" and "查看" once all are taken, while viewers see claimed or a shaking claimable
     * view. Any other status shows the finished state.
     */
    @Override
    public void getRedPacketDetailSuccess(@NotNull RedPacketDetailEntity obj) {
        if (obj != null && obj.content != null) {
            redPacketDetail = obj.content;
            redPacketRootLayout.setVisibility(View.VISIBLE);
        } else {
            redPacketRootLayout.setVisibility(View.GONE);
            return;
        }
        redPacketReceived = obj.content.already_receive_count;
        redPacketTotal = obj.content.red_packet_send_total;
        if (obj.content.red_packet_status.equals("0")) {
            //未开始
            redPacketCounting = false;
            redPacketCountdown = obj.content.count_down_time;
            if (redPacketCountdown > 0) {
                redPacketCounting = true;
                uiHandler.sendEmptyMessageDelayed(welcomeWhat, 1000);
            }

        } else if (obj.content.red_packet_status.equals("1")) {
            //进行中
            if (isOwner) {
                if (redPacketReceived == redPacketTotal) {
                    redPacketTextView.setText("查看");
                } else {
                    redPacketTextView.setText((redPacketTotal - redPacketReceived) + "/" + redPacketTotal);
                }

                redPacketRootLayout.setAnimation(null);
                redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);
            } else {
                if (obj.content.received_status == 1) {
                    redPacketTextView.setText("已领取");
                    redPacketRootLayout.setAnimation(null);
                    redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
                } else {
                    redPacketTextView.setText("可领取");
                    Animation shakeAnimation = LiveUtils.getInstance().shakeAnimation(3);
                    redPacketRootLayout.setAnimation(shakeAnimation);
                    redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);
                }
            }
        } else {
            //已领完
            if (isOwner) {
                redPacketTextView.setText("查看");
                redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);
            } else {
                if (obj.content.received_status == 1) {
                    redPacketTextView.setText("已领取");
                    redPacketRootLayout.setAnimation(null);
                    redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
                } else {
                    redPacketTextView.setText("已领完");
                    redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
                }
            }
            redPacketRootLayout.setAnimation(null);
        }
    }

    @Override
    public void getRedPacketDetailFailed() {
        redPacketRootLayout.setVisibility(View.GONE);
    }

    /**
     * The local count rises before the check. When the send and get numbers match, the packet is
     * marked finished with status "2" and the animation stops; otherwise owners see
     * remaining/total from the updated detail. An open dialog gets the new detail, then the chat
     * line is added.
     */
    @Override
    public void peopleHaveReceivedRedPacket(@Nullable RedPacketHaveReceivedBean bean) {
        if (bean == null) {
            return;
        }
        // Without a loaded detail, only the chat message is shown. The local count rises by one
        // per message.
        if (redPacketDetail == null) {
            showRedPacketReceivedMessage(bean);
            return;
        }
        redPacketDetail.already_receive_count++;
        if (bean.getSend_num() == bean.getGet_num()) {
            //红包已领完
            if (isOwner) {
                redPacketTextView.setText("查看");
                redPacketTextView.setBackgroundResource(R.drawable.get_redpacket_bg);
            } else {
                if (redPacketDetail.received_status == 1) {
                    redPacketTextView.setText("已领取");
                } else {
                    redPacketTextView.setText("已领完");
                }
                redPacketTextView.setBackgroundResource(R.drawable.channel_redpacket_1c1c1c);
            }
            redPacketRootLayout.setAnimation(null);
            redPacketDetail.red_packet_status = "2";
        } else if (isOwner) {
            redPacketTotal = redPacketDetail.red_packet_send_total;
            redPacketReceived = redPacketDetail.already_receive_count;
            redPacketRootLayout.setAnimation(null);
            redPacketTextView.setText((redPacketTotal - redPacketReceived) + "/" + redPacketTotal);
            redPacketTextView.setBackgroundResource(R.drawable.pvtlive_red_packet_cue);
        }
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.setPacketDetailResult(redPacketDetail);
        }
        showRedPacketReceivedMessage(bean);
    }

    /**
     * Packets for other channels are ignored. For this channel the chat announcement is shown and
     * the detail is fetched again to refresh the view.
     */
    @Override
    public void receiveRedPacket(@Nullable ReceiveRedPacketBean bean) {
        if (channelId.equals(bean.getChannel_id())) {
            showRedPacketMessage(bean);
            mPresenter.get_red_packet_detail(bean.getRed_package_id(), channelId);
        }
    }

    /**
     * Owners ignore this, since they caused the change, and so does the app while in the
     * background. Viewers end the old record unless it was skipped once, then refetch detail to
     * start the new movie.
     */
    @Override
    public void movieChanged() {
        if (isOwner) {
            return;
        }
        if (!NetBroadCastReceiver.isResume) {
            return;
        }
        if (!recordSkipped) {
            reportPlaybackStop();
        }
        recordSkipped = false;
        mPresenter.getPrivateChannelDetail(channelId);
    }

    @Override
    public void getRecommendBulletSuccess(@NotNull RecommendBulletResult response) {

    }

    @Override
    public void getProductListResult(@NotNull NetworkReqCallback<MovieProductResult> result) {

    }

    /**
     * 房间解散成功
     *
     * @param result
     */
    @Override
    public void dissolveRoomSuccess(@NotNull SearchCallback<SendMovieMessageEntity> result) {
        mPresenter.unRegisterObserver();
        InvalidChannelIds invalidChannelIds = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
        if (invalidChannelIds == null) {
            invalidChannelIds = new InvalidChannelIds();
        }
        invalidChannelIds.ids.add(channelId);
        roomDissolved = true;
        EventBus.getDefault().postSticky(invalidChannelIds);
        finish();
    }

    /**
     * Leaves full screen first so the dialog shows in the normal layout, then ends the record and
     * stops the player before showing the single-action notice.
     */
    @Override
    public void roomIsDissolvedByOwner(@NotNull String message) {
        if (liveCover != null && liveCover.isFullScreen) {
            exitFullScreen();
        }
        reportPlaybackStop();
        player.stop();
        DialogUtils utils = DialogUtils.getInstance(this).init(1);
        utils.setOnclickListener(new RoomDissolvedDialogListener(this, utils));
        String title = getString(R.string.common_dialog_title_tips_text);
        String okText = getString(R.string.ok);
        utils.show(title, message, okText, okText);
    }

    /**
     * Ends the record and stops the player before the removal notice; UserRemovedDialogListener
     * handles the button.
     */
    @Override
    public void userRemovedByOwner() {
        reportPlaybackStop();
        player.stop();
        DialogUtils utils = DialogUtils.getInstance(this).init(1);
        utils.setOnclickListener(new UserRemovedDialogListener(this, utils));
        utils.show(getResources().getString(R.string.common_dialog_title_tips_text),
                getResources().getString(R.string.dialog_pvt_user_is_removed_tips),
                getResources().getString(R.string.ok), getResources().getString(R.string.ok));
    }

    /**
     * Stops the player without sending the end record, unlike the dissolved and removed paths,
     * then shows the violation notice.
     */
    @Override
    public void reportedByOther() {
        player.stop();
        DialogUtils utils = DialogUtils.getInstance(this).init(1);
        utils.setOnclickListener(new ReportedDialogListener(this, utils));
        utils.show(getResources().getString(R.string.common_dialog_title_tips_text),
                getResources().getString(R.string.dialog_pvt_room_is_violations_tips),
                getResources().getString(R.string.ok), getResources().getString(R.string.ok));
    }

    @Override
    public void changeChannelSuccess(boolean result) {

    }

    @Override
    public void getLiveProductFailed(@NotNull String message) {

    }

    @Override
    public void getLiveProductsSuccess(@NotNull MovieProductResult result) {

    }

    @Override
    public void loadChannelListSuccess(@NotNull ChannelOnlineListEntity entity) {

    }

    /**
     * Only dismisses the progress dialog.
     */
    @Override
    public void dataEmpty() {
        dismissProgressDialog();
    }

    @Override
    public void showChannelButton() {
        liveCover.getLive_bottom_control_layout().setCanShowChennelList(true);
    }

    /**
     * A ViewerInfo in obj means a chat avatar was clicked. Then a user dialog is shown, unless
     * checkTag reports a repeat within 600, with the same action codes as getLiveUserInfoSuccess.
     * Otherwise the reply is taken as the owner's: the avatar loads at avatarSizePx, the ring is
     * blue for gender "1" and pink for any other non-empty value, and the follow button appears
     * for viewers only.
     */
    @Override
    public void getOtherUserSuccess(@NotNull SearchCallback<SimpleUserEntity> user) {
        if (user == null || user.t == null) {
            return;
        }
        SimpleUserEntity.QueryUser result = user.t.content;
        if (user.obj instanceof ViewerInfo) {
            if (ResumeCheckUtil.checkTag("show user info dialog ", 600)) {
                return;
            }
            final ViewerInfo viewerInfo = (ViewerInfo) user.obj;
            final LiveUserInfoDialog userInfoDialog = new LiveUserInfoDialog(this, result, viewerInfo, ownerId, true);
            userInfoDialog.setDialogActionListener((viewer, code) -> {
                if (code == 0) {
                    confirmRemoveUser(viewer);
                    userInfoDialog.dismiss();
                } else if (code == 1) {
                    boolean followed = viewer.getFollowed_status() == 1;
                    int followStatus = followed ? 2 : 1;
                    mPresenter.followOwner(followStatus, viewer.getUser_id() + "", channelId);
                    userInfoDialog.changeUserState(viewer.getUser_id(), followStatus);
                    viewer.setFollowed_status(followStatus);
                    this.followStatus = !followed;
                    String viewerUserId = viewer.getUser_id() + "";
                    if (viewerUserId.equals(ownerId)) {
                        updateFollowIcon();
                    }
                } else {
                    onClickEditListener("@" + viewer.getUser_name() + " ", false, false);
                }
                return Unit.INSTANCE;
            });
            userInfoDialog.show(isOwner);
        } else {
            String avatarUrl = user.t.content.user_img;
            String realUrl = AppUtil.getHandleWHUrl(avatarUrl, avatarSizePx, avatarSizePx);
            GlideApp.with(this).load(realUrl).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new AvatarTarget(this));
            if (!TextUtils.isEmpty(ownerGender)) {
                ownerCircleView.setVisibility(View.VISIBLE);
                final GradientDrawable drawable = (GradientDrawable) ownerCircleView.getBackground();

                if (ownerGender.equals("1")) {
                    drawable.setStroke(3, Color.parseColor("#7dbeff"));
                } else {
                    drawable.setStroke(3, Color.parseColor("#ff64a2"));
                }
            } else {
                ownerCircleView.setVisibility(View.INVISIBLE);
            }
            if (!isOwner) {
                followView.setVisibility(View.VISIBLE);
                followStatus = result.follow_status == 1;
                updateFollowIcon();
            } else {
                followView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses shareType to choose WeChat or WeChat circle for the invite key. Unsuccessful replies
     * are ignored.
     */
    @Override
    public void getInviteKeySuccess(@NotNull SearchCallback<ChannelInviteKeyEntity> key) {
        if (key.isSuccessful()) {
            switch (shareType) {
                case SHARE_WECHAT:
                    UMShareUtils.shareContent(this, SHARE_MEDIA.WEIXIN, key.t.getContent().getKey());
                    break;
                case SHARE_WECHAT_CIRCLE:
                    UMShareUtils.shareContent(this, SHARE_MEDIA.WEIXIN_CIRCLE, key.t.getContent().getKey());
                    break;
                case SHARE_COPY_LINK:
                    break;
                default:
                    ToastUtil.showToast(R.string.dialog_pvt_live_share_link_copy_completed, 3000);
                    break;
            }
        }

    }

    @Override
    public void finishLoadMore() {

    }

    /**
     * Returns the live lists, not copies, so callers see and change the same objects this activity
     * uses.
     */
    @Override
    public List<WelcomeMsg> getWelcomeMsg() {
        return welcomeMessages;
    }

    @Override
    public List<EmojiMsg> getEmojiMsg() {
        return emojiQueue;
    }

    /**
     * Warnings for other users are ignored; the current user's warning runs on the UI thread.
     */
    @Override
    public void receiveBulletWarningMessage(@NotNull BulletWarningBean.ContentBean content) {
        if (content.getUser_id().equals(String.valueOf(UserInfoGlobal.getInstance().getUserId()))) {
            runOnUiThread(new BulletWarningRunnable(this, content));
        }

    }

    @Override
    public void changeVoiceStatus(int startStatus) {
        if (chatFragment != null) {
            chatFragment.setphonetics(startStatus);
        }
    }

    /**
     * 修改语音聊天状态
     *
     * @param isPlaySound 播放状态
     */
    @Override
    public void changeVoiceStatusMessage(@Nullable BaseMqttMsgBean<ChangeVoiceStatusBean> isPlaySound) {
        if (isPlaySound == null || isPlaySound.getContent() == null) {
            return;
        }
        if (chatFragment == null) {
            return;
        }
        int state = TextUtils.isEmpty(isPlaySound.getContent().getSend_voice_message_status()) ? 0 : Integer.parseInt(isPlaySound.getContent().getSend_voice_message_status());
        if (state == 0){
            if (voiceRecordState == 0) {
                //提示用户无法录制
                ToastUtil.showToast(R.string.channel_voice_hide, 2000);
            }  else {
                voiceRecordState = 2;
            }

        }
        chatFragment.setphonetics(state);
    }

    /**
     * 接收撤回语音
     *
     * @param bean
     */
    @Override
    public void recallMessage(@Nullable BaseMqttMsgBean<RecallMessageBean> bean) {
        if (bean == null || bean.getContent() == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getContent().getChannel_id())) {
            return;
        }
        if (!channelId.equals(bean.getContent().getChannel_id())) {
            return;
        }
        if (chatFragment == null) {
            return;
        }
        chatFragment.recallMessage(bean.getContent().getMessage_id());
    }

    /**
     * Only this channel's messages are handled. The full-screen notice bullet is shown before the
     * duplicate check. A message id already in the chat stops processing, and new messages are
     * built with status "0" and handed to uiHandler.
     */
    @Override
    public void receiveVoiceMessage(@Nullable BaseMqttMsgBean<ReceiveVoiceMessageBean> bean) {
        if (bean != null && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getChannel_id())
                && channelId.equals(bean.getContent().getChannel_id())) {
            if (!isNormalScreen) {
                showBulletMessage(bean.getContent().getNick_name() + "发送了一条语音消息", bean.getContent().getColor());
            }
            if (chatFragment != null && chatFragment.hasMessage(bean.getContent().getMessage_id())) {
                return;
            }
            VoiceMessageInfo info = buildVoiceMessageInfo(bean);
            info.setMessageStatus("0");
            Message message = Message.obtain(uiHandler, MSG_VOICE_RECEIVED, info);
            uiHandler.sendMessage(message);
        }
    }

    @Override
    public void refreshAudienceNum(@Nullable AudienceNumBean bean) {
        if (bean != null) {
            updateViewerCount(bean.getAudience_num());
        }
    }

    /**
     * Skips beans for other channels and counts equal to the local one, so a local tap is not
     * overwritten by the same value.
     */
    @Override
    public void refreshDoubleTapNum(@Nullable DoubleTapNumBean bean) {
        if (bean != null && channelId.equals(bean.getChannel_id()) && praiseCount != bean.getPraise_num()) {
            updateLikeCount(Integer.parseInt("" + bean.getPraise_num()), false);
        }
    }

    /**
     * Updates the gift count, adds the gift system line to chat and, in full screen with bullets
     * on, a bullet. The gift animation plays only in the half screen when welcomes are not
     * disabled.
     */
    @Override
    public void refreshGifNum(@Nullable GiftNumBean bean) {
        if (channelId.equals(bean.getChannel_id())) {
            giftNumView.setText(bean.getGift_num());
            if (chatFragment != null) {
                chatFragment.sendSystemTipItem(bean.getGift_msg(), "#757575");
            }
            if (!isNormalScreen && bulletEnabled) {
                BulletDetail.BulletMessage message = new BulletDetail.BulletMessage();
                message.setColor(bean.getGift_color());
                message.setContent(bean.getGift_msg());
                Message bulletMessage = Message.obtain(uiHandler, MSG_BULLET_SEND, message);
                uiHandler.sendMessage(bulletMessage);
            }
            if (!isNormalScreen) {
                return;
            }
            if (!welcomeDisabled) {
                giftManager.offerGift(bean);
            }
        }
    }

    /**
     * The popularity number must parse as an int before being shortened by transToW.
     */
    @Override
    public void refreshPopularNum(@Nullable PopularNumBean bean) {
        if (channelId.equals(bean.getChannel_id())) {
            hotNumView.setText(transToW(Integer.parseInt(bean.getPopularity_num())));
        }
    }

    /**
     * Events for other channels are ignored. The new follow state updates the icon and any open
     * red packet dialog.
     */
    @Override
    public void onFocusChanged(@NotNull BaseMqttMsgBean<LiveFocusChangeBean> bean) {
        LiveFocusChangeBean content = bean.getContent();
        if (!content.getChannel_id().equals(channelId)) {
            return;
        }
        followStatus = content.isAttention_Status();
        updateFollowIcon();
        updateRedPacketFollowState(content.isAttention_Status());
    }

    /**
     * Drops the finished emoji from the queue head. With one view or none left it cancels the
     * pending message of the given code (when a message was given) and removes the view. Otherwise
     * it removes one view and, when fewer than 3 remain, shows the next queued emoji.
     */
    public void closeEmoji(Message message) {
        if (emojiQueue.size() > 0) {
            emojiQueue.remove(0);
        }
        BelrafenLogUtil.e(TAG, "emojilength-->" + emojiQueue.size() + "------" + expressionView.getChildCount());
        if (expressionView.getChildCount() <= 1) {
            if (message != null) {
                uiHandler.removeMessages(message.what);
            }
            expressionView.removeView();
        } else {
            expressionView.removeView();
            if (expressionView.getCount() < 3 && emojiQueue.size() > 0) {
                showEmojiMessage(!isNormalScreen, emojiQueue.get(0));
            }
        }
    }

    /**
     * Action 0 starts a new recording. It builds the prompt, saves the media volume and lowers
     * stream 3 to 20% of its maximum when above 1, so a maximum of 15 gives 3. It then sets state
     * 1, names a new .aac file and starts the recorder and timer. Any action shows the recording
     * view unless the clip was already sent.
     */
    public void startRecord(int action) {
        if (voiceRemindView != null) {
            voiceRemindView.setShowOver(false);
        }
        if (action == 0) {
            setupVoiceRemindView(true);
            //录音时降低媒体音量
            streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            if (streamVolume > 1) {
                audioManager.setStreamVolume(3, (int) (streamMaxVolume * 0.2), 0);
            }
            voiceRecordState = 1;
            VCLogGlobal.getInstance().setActionLog("FYY86");
            voiceSent = false;
            recordStartMillis = System.currentTimeMillis();
            voiceFilePath = PumpkinApplication.getInstance().getExternalFilesDir("").getAbsolutePath() + File.separator
                    + "voice_message" + voiceFileIndex + ".aac";
            voiceFileIndex++;
            RecordUtils.Companion.get().startRecord(voiceFilePath);
            voiceRemindView.startTimer();
        }
        if (!voiceSent) {
            showRecordingView(true);
        }
    }

    /**
     * Other users' emojis are shown only while welcomes are enabled; your own always show. A
     * pending MSG_EMOJI is replaced by the new one.
     */
    private void showEmojiMessage(boolean check, EmojiMsg bean) {
        if (!welcomeDisabled || (welcomeDisabled && bean.userId.equals("" + currentUserId))) {
            Message msg = new Message();
            msg.what = MSG_EMOJI;
            Bundle data = new Bundle();
            data.putString("name", bean.name);
            data.putString("content", bean.content);
            data.putString("contentUrl", bean.contentUrl);
            data.putString("headPortrait", bean.headPortrait);
            msg.setData(data);
            uiHandler.removeMessages(MSG_EMOJI);
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * A pending message with code 4 is replaced, so only the newest on-screen welcome waits.
     * Disabled welcomes skip both the screen and the chat.
     */
    void showWelcomeMessage(boolean showOnScreen, WelcomeMsg bean) {
        if (showOnScreen && !welcomeDisabled) {
            Message msg = new Message();
            msg.what = 4;
            Bundle data = new Bundle();
            data.putString("startContent", bean.startContent);
            data.putString("nickname", bean.nickname);
            data.putString("endContent", bean.endContent);
            data.putString("nicknameColor", bean.nicknameColor);
            data.putString("welcomeUserId", bean.userId);
            msg.setData(data);
            uiHandler.removeMessages(4);
            uiHandler.sendMessage(msg);
        }
        if (chatFragment != null && !welcomeDisabled) {
            chatFragment.showWelcomeMsg(bean);
        }
    }

    /**
     * The current channel is ignored. For state 0 the owner switches in place, unless the channel
     * is in the dissolved-ids event, in which case a toast is shown and nothing else happens.
     * Other users join through the network when it is up. Any non-zero state opens
     * LiveActivityNewPlayer with category "-87" and closes this page.
     */
    @Override
    public void changeChannel(final String channelId, final String name, final int state, final String leaderId) {

        if (this.channelId.equals(channelId)) {
            return;
        }
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, player.getCurrentPosition(), player.getDuration());
        startTimeMillis = System.currentTimeMillis();
        pausedDurationMillis = 0;
        uiHandler.removeMessages(welcomeWhat);
        // The cover is asked to pause unless its player state is 4.
        if (liveCover != null && liveCover.getPlayerStateGetter() != null && liveCover.getPlayerStateGetter().getState() != 4) {
            liveCover.requestPause(null);
        }
        if (state == 0) {
            ownerId = leaderId;
            if (!TextUtils.isEmpty(leaderId) && leaderId.equals(String.valueOf(currentUserId))) {
                dismissProgressDialog();
                InvalidChannelIds event = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
                //过滤解散房间频道号
                if (event != null && event.ids != null && !event.ids.isEmpty()) {
                    if (event.ids.contains(channelId)) {
                        ToastUtil.showToast(R.string.join_channel_error, 3000);
                        return;
                    }
                }
                startTimeMillis = System.currentTimeMillis();
                pausedDurationMillis = 0;
                isTopActivity(channelId);
            } else {
                if (!NetworkUtil.isNetworkValidate(this)) {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                    return;
                }
                //加入其他私有直播频道
                joinChannel(new JoinChannelBody(currentUserId, channelId, "COMMON"));
            }
        } else {
            Intent intent = new Intent(this, LiveActivityNewPlayer.class);
            intent.putExtra("CHANNEL_ID", channelId);
            intent.putExtra("CATEGORY_ID", "-87");
            startActivity(intent);
            finish();
        }
    }

    /**
     * JoinChannelObserver handles the join reply.
     */
    private void joinChannel(JoinChannelBody body) {
        RequestManager.join_channel(body, new JoinChannelObserver(this));
    }

    /**
     * Two-button confirm. RemoveUserDialogListener receives the viewer to remove.
     */
    private void confirmRemoveUser(ViewerInfo viewer) {
        DialogUtils utils = DialogUtils.getInstance(this).init(0);
        utils.setOnclickListener(new RemoveUserDialogListener(this, utils, viewer));
        utils.show("提示", getResources().getString(R.string.dialog_pvt_remove_user_text, viewer.getUser_name()),
                "取消", "确定");
    }

    /**
     * Does nothing without an owner. Otherwise the owner id reaches the chat and viewers
     * fragments, isOwner is set by comparing with the logged-in id as a string, and the cover mode
     * is 2 for owners or 3 for viewers. The owner's profile is requested for the header.
     */
    private void bindOwner(PrivateChannelContent content) {
        channelOwner = content.getChannel_owner();
        if (channelOwner != null) {
            ownerId = channelOwner.getUser_id();
            int userId = UserInfoGlobal.getInstance().getUserId();

            if (chatFragment != null) {
                chatFragment.setupOwnerId(ownerId);
            }
            mPresenter.getOtherUserInfo(ownerId);
            isOwner = TextUtils.equals(ownerId, String.valueOf(userId));
            if (viewersFragment != null) {
                viewersFragment.updateRoomOwner(ownerId);
            }
            liveCover.setLiveMode(isOwner ? 2 : 3);
            ownerGender = channelOwner.getUser_gender();
        }
    }

    /**
     * Copies the MQTT fields into a chat item. The self and owner flags are found by comparing the
     * sender id, and the start time is the local clock.
     */
    private VoiceMessageInfo buildVoiceMessageInfo(BaseMqttMsgBean<ReceiveVoiceMessageBean> bean) {
        VoiceMessageInfo info = new VoiceMessageInfo();
        ReceiveVoiceMessageBean content = bean.getContent();
        info.setColor(content.getColor());
        info.setName(content.getNick_name());
        info.setPhonetics_text(content.getPhonetics_text());
        info.setSend_user_id(String.valueOf(content.getSend_user_id()));
        info.setUserLevel(content.getUser_level());
        info.setPhonetics_length(content.getPhonetics_length());
        info.setPhonetics_url(content.getPhonetics_url());
        info.setHeadPortrait(content.getHead_portrait());
        info.setGender(content.getGender());
        info.setMessage_id(content.getMessage_id());
        info.setDevice_id(bean.getDevice_id());
        info.setMySelf(content.getSend_user_id() == UserInfoGlobal.getInstance().getUserId());
        info.setRoomOwner(String.valueOf(content.getSend_user_id()).equals(ownerId));
        info.setStart_time(System.currentTimeMillis());
        return info;
    }

    /**
     * 上传录音文件
     */
    final void uploadVoiceFile(String path, int length, VoiceMessageInfo info) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showToast("上传失败", 2000);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("*/*"), file);
        RequestManager.postVoiceMessageFile(MultipartBody.Part.createFormData("sound_file", file.getName(), body), channelId,
                new VoiceUploadCallback(this, length, path, info));
    }

    /**
     * 构建自己发送的语音消息并显示到聊天列表
     */
    VoiceMessageInfo buildMyVoiceMessage(int length, String url) {
        VoiceMessageInfo info = new VoiceMessageInfo();
        info.setRoomOwner(String.valueOf(UserInfoGlobal.getInstance().getUserId()).equals(ownerId));
        info.setMySelf(true);
        info.setPhonetics_length(length);
        info.setPhonetics_url(url);
        info.setName(LoginUserManager.getInstance().getUserInfo().user_nickname);
        info.setChannel_id(channelId);
        info.setStart_time(ServerDateUtils.INSTANCE.getServerTime());
        info.setUserLevel(LoginUserManager.getInstance().getUserInfo().user_now_level);
        info.setSend_user_id(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        info.setHeadPortrait(LoginUserManager.getInstance().getUserInfo().user_photo);
        info.setGender(TextUtils.isEmpty(LoginUserManager.getInstance().getUserInfo().user_gender) ? 0
                : Integer.parseInt(LoginUserManager.getInstance().getUserInfo().user_gender));
        chatFragment.voiceMsgArrived(info);
        return info;
    }

    private void showLiveName(String liveName) {}
}
