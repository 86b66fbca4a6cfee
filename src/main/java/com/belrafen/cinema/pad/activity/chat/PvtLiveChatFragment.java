/*
 * Shows a live channel's chat list together with its input strip, voice-recording toggle and
 * emoji/money selector, and takes new chat entries from the hosting code through public methods.
 * Those methods append entries to PvtLiveChatAdapter and, depending on autoScroll, either scroll
 * to the newest item or restore the previous offset. setChannelId triggers the history request
 * and, for liveType 0, the channel-setting request; if it is called before the view exists, it
 * only records the id and initData makes the same requests later. Item clicks come back through
 * AdapterActionCallback and are forwarded to BaseLiveActivity or turned into greeting requests.
 * setType and setVoiceListener are read while the view is built, so they must be called before
 * onCreateView to affect the double-tap view and the recorder.
 */
package com.belrafen.cinema.pad.activity.chat;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.belrafen.base.library.util.ServerDateUtils;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.adapter.LiveExpressionAdapter;
import com.belrafen.cinema.pad.activity.chat.adapter.PvtLiveChatAdapter;
import com.belrafen.cinema.pad.activity.privatelive.BaseLiveActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.entity.live.GetWaringResultContent;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.entity.privatelive.ChatContent;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.HallOwnerChooseMoneyTypeDialog;
import com.belrafen.cinema.pad.view.TouchListenerViewGroup;
import com.belrafen.cinema.pad.view.customdialog.PvtSendBulletMessageDialog;
import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;
import com.belrafen.cinema.pad.view.livechat.ChannelVoiceView;
import com.belrafen.cinema.pad.view.pager.PagerGridLayoutManager;
import com.belrafen.cinema.pad.view.pager.PagerRecyclerview;
import com.belrafen.cinema.pad.view.player.DoubleTapTopView;
import com.belrafen.cinema.pad.view.popupwindow.BaseInputPopWindow;
import com.belrafen.cinema.pad.view.popupwindow.LiveChatInputPopWindow;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.EmojiMsg;
import com.belrafen.vcinemalibrary.entity.WelcomeMsg;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PvtLiveChatFragment extends PumpkinBaseFragment implements PvtLiveChatAdapter.AdapterActionCallback {
    RecyclerView chatRecyclerView;        // 聊天
    PagerRecyclerview expressionPager;    // 表情
    LiveExpressionAdapter expressionAdapter;
    PvtLiveChatAdapter chatAdapter;
    ImageView expressionImage;
    /**
     * Set through setType. 0 makes the double-tap view visible and enables the channel-setting
     * request, and 1 hides the private emoji button. initView reads it only once, so changing it
     * after the view is built updates the sender buttons but not the double-tap view.
     */
    private int liveType;
    /**
     * Handed to voiceView only once, in initView, so setVoiceListener has to be called before
     * onCreateView for recording events to arrive.
     */
    private ChannelVoiceView.VoiceRecordingListener voiceRecordingListener;

    public static final String LIVE_CHAT_TYPE = "live_chat_type";
    /**
     * Comes from saved state first, then from the arguments (SECOND_CHAT_TYPE when the key is
     * absent), and stays 0 if neither exists; isPrivateChatMode compares it with 2.
     */
    private int chatType;
    private final int FIRST_CHAT_TYPE = 0;
    private final int SECOND_CHAT_TYPE = 1;

    TextView chatInputTips;//检测跳转文字
    private TextView pvtChatInputTips;//私密聊天房跳转文字

    /**
     * The what code of queued emoji messages. showEmojiMsg removes pending messages with this code
     * before sending, so only the newest emoji waits in the queue.
     */
    private static final int EMOJI_MESSAGE_WHAT = 2;
    /**
     * Columns per emoji page; combined with EMOJI_PAGE_LINE rows, each page holds 2 × 4 = 8
     * emojis.
     */
    private static final int EMOJI_PAGE_SPAN = 4;

    private LinearLayoutManager layoutManager;
    private PvtSendBulletMessageDialog.OnSendButtonClickListener sendButtonListener;
    private LiveChatInputPopWindow.OnInviteClickListener inviteClickListener;

    private TextView sendText;
    private LiveChatInputPopWindow inputPopWindow;

    private HallOwnerChooseMoneyTypeDialog moneyTypeDialog;

    private LinearLayout dotLayout;

    private ImageView inviteImage;//语音邀请
    private ImageView inputImage;//输入框
    private ImageView pvtInputImage;//私密房输入框表情图片
    ImageView voiceImage;//语音表情切换图片

    private TextView watchNumText;

    private TextView loadingRefresh;

    private ImageView widgetImage;      // 个人的气泡框
    LinearLayout chatImageLayout;
    CircleImageView userIcon;
    TextView chatUsername, chatImageCue;

    LinearLayout loadingFailedLayout;
    AVLoadingIndicatorView loadingProgress;
    View loadingView;                // 聊天进度条

    /**
     * Computed in setupOwnerId by comparing ownerId with the logged-in user's id. It picks the
     * dialog mode in showMoneyDialog and is stamped onto every text entry that convertToEntities
     * builds.
     */
    boolean roomOwner;
    private String ownerId;

    private List<String> recommendBullets;
    OnClickEditListener clickEditListener;
    private LinearLayout liveBottomSender;
    private LinearLayout pvtBottomSender;
    private ChannelVoiceView voiceView; //语音框
    /**
     * Last value passed to setphonetics; 0 means the voice toggle is hidden.
     */
    int phoneticsState; //当前语音状态
    int sysPhonetics; //语音功能 开关
    String channelId;
    private DoubleTapTopView doubleTapView;
    /**
     * Created once in the field initializer, so initView attaches this same listener object
     * whenever liveType is 0.
     */
    private DoubleTapTopView.DoubleTapListener doubleTapListener = new DoubleTapHandler(this);

    /**
     * Time of the last welcome click that was accepted; clickedWelcomeUserAction ignores clicks
     * within 2000 ms of it.
     */
    private long lastWelcomeClickTime  = 0;

    public PvtLiveChatFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the container's layout params are
        // not applied to the root view.
        View view = inflater.inflate(R.layout.fragment_pvt_live, null, false);
        // initView has to run before initData, because initData uses the layoutManager and
        // chatRecyclerView that initView creates.
        initView(view);
        initData();
        return view;
    }

    /**
     * The state is stored even before the view exists, because the null check only skips the view
     * work. A value of 0 resets the toggle to the voice icon and hides it, and any other value
     * shows it. In both cases the recorder is hidden and the text tip is shown, so the strip
     * returns to text input.
     */
    public void setphonetics(int res) {
        phoneticsState = res;
        if (voiceImage != null) {
            if (res == 0) {
                voiceImage.setImageResource(R.drawable.channel_voice_icon);
            }
            voiceImage.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            pvtChatInputTips.setVisibility(View.VISIBLE);
        }
    }

    public int getphonetics() {
        return phoneticsState;
    }

    public void setChannelId(String channelId) {
        // Empty or unchanged ids return early, so repeating the current channel neither clears the
        // list nor requests history again.
        if (TextUtils.isEmpty(channelId) || TextUtils.equals(channelId, this.channelId)) return;
        this.channelId = channelId;
        // Before the view exists only the id is recorded; initData loads it.
        if (loadingView == null) return;
        // On a channel switch, old entries are cleared and the adapter is given the new id before
        // the history request fills it again.
        if (chatAdapter != null) {
            chatAdapter.clearData();
            chatAdapter.setChannelId(channelId);
        }
        if (liveType == 0) {
            loadChannelSetting();
        }
        loadChatHistory();
    }

    /**
     * Creates the adapter, registers this fragment as its action callback and requests the emoji
     * list. If setChannelId stored an id before the view existed, it then makes the same requests
     * setChannelId would have made.
     */
    private void initData() {
        chatAdapter = new PvtLiveChatAdapter();
        chatAdapter.setActionCallback(this);
        chatAdapter.setLinearLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        getEmojiList(true);
        if (!TextUtils.isEmpty(channelId)) {
            chatAdapter.setChannelId(channelId);
            if (liveType == 0) {
                loadChannelSetting();
            }
            loadChatHistory();
        }
    }

    private static final int EMOJI_PAGE_LINE = 2;

    /**
     * Looks up every view, attaches the click, touch and scroll listeners and sets up the paged
     * emoji grid; initData depends on the fields assigned here.
     */
    private void initView(View view) {
        loadingView = view.findViewById(R.id.loading_view);
        loadingProgress = (AVLoadingIndicatorView) view.findViewById(R.id.loading_progress);
        loadingFailedLayout = (LinearLayout) view.findViewById(R.id.loading_failed_linear);
        loadingRefresh = (TextView) view.findViewById(R.id.loading_refresh);
        // Retry button on the failure layout: without a network connection only a toast appears;
        // otherwise an action log is written and history is requested again.
        loadingRefresh.setOnClickListener(v -> {
            if (!NetworkUtil.isConnectNetwork(getContext())) {
                ToastUtil.showToast(R.string.no_net_tip, 2000);
                return;
            }
            //点击重新加载日志
            VCLogGlobal.getInstance().setActionLog("FYU46");
            loadChatHistory();
        });
        doubleTapView = (DoubleTapTopView) view.findViewById(R.id.frg_live_tap_num_view);
        // liveType is read only here, so a later setType does not change the double-tap view's
        // visibility.
        if (liveType == 0) {
            doubleTapView.setVisibility(View.VISIBLE);
            doubleTapView.setTapNumListener(doubleTapListener);
        } else {
            doubleTapView.setVisibility(View.GONE);
        }
        TouchListenerViewGroup rootView = (TouchListenerViewGroup) view.findViewById(R.id.frg_live_fl_root);
        watchNumText = (TextView) view.findViewById(R.id.frg_live_hotnum);
        chatRecyclerView = (RecyclerView) view.findViewById(R.id.frg_live_chat_rv);
        widgetImage = (ImageView) view.findViewById(R.id.frg_live_input_my_widget);

        layoutManager = new LinearLayoutManager(getContext());
        chatRecyclerView.setLayoutManager(layoutManager);
        // RecyclerView点击或触摸，取消打开的表情选择框
        chatRecyclerView.setOnTouchListener((v, event) -> {
            if (isShowEmojiSelector()) {
                setEmojiSelectorIsShow(false);
            }
            return false;
        });

        chatRecyclerView.addOnScrollListener(new PvtChatScrollListener(this));

        pvtBottomSender = (LinearLayout) view.findViewById(R.id.frg_pvtlive_chat_bottom_sender);
        liveBottomSender = (LinearLayout) view.findViewById(R.id.frg_live_chat_bottom_sender);
        chatInputTips = (TextView) view.findViewById(R.id.frg_live_chat_tv_input_tips);//检测跳转
        pvtChatInputTips = (TextView) view.findViewById(R.id.frg_pvtlive_chat_tv_input_tips);//私密房语音输入框文本提示
        sendText = (TextView) view.findViewById(R.id.frg_live_input_send);

        chatInputTips.setOnClickListener(new EditClickListener(this));
        pvtChatInputTips.setOnClickListener(new InputClickListener(this));
        sendText.setOnClickListener(new SendClickListener(this));

        CircleImageView mySelfIcon = (CircleImageView) view.findViewById(R.id.frg_live_input_my_self);
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();

        // Without a logged-in user the URL is empty and the gender is empty, so Glide falls back
        // to the error placeholder.
        String userIcon = userInfo == null ? "" : userInfo.user_photo;
        GlideApp.with(getContext())
                .load(userIcon)
                .circleCrop()
                .error(R.mipmap.userphoto_login)
                .dontAnimate()
                .into(mySelfIcon);
        String gender = userInfo == null ? "" : userInfo.user_gender;
        mySelfIcon.handleGender(gender);

        //底部的聊天信息的气泡框
        final int bubbleWidth = (int) this.getResources().getDimension(R.dimen.base_dimen_90);
        String sendWidgetUrl = userInfo == null ? "" : userInfo.widgetUrl;

        if (!TextUtils.isEmpty(sendWidgetUrl)) {
            widgetImage.setVisibility(View.VISIBLE);
            sendWidgetUrl = sendWidgetUrl
                    .replace("<width>", "" + bubbleWidth)
                    .replace("<height>", "" + bubbleWidth);
            Glide.with(this)
                    .load(sendWidgetUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(widgetImage);
        } else {
            widgetImage.setVisibility(View.GONE);
        }

        // 点击表情，键盘输入框
        expressionPager = (PagerRecyclerview) view.findViewById(R.id.frg_live_imgview);
        // 点击到别的区域，输入框消失，不弹出键盘
        rootView.setOnOutsideTouchListener(expressionPager, (view1, x, y) -> {
            Rect editTextRect = new Rect();
            chatInputTips.getGlobalVisibleRect(editTextRect);
            pvtChatInputTips.getGlobalVisibleRect(editTextRect);
            if (editTextRect.contains(x, y)) {
                if (clickEditListener != null) {
                    clickEditListener.onClickEditListener("", false, false);
                }
            } else {
                BaseLiveActivity activity = getLiveActivity();
                if (activity != null) {
                    activity.showOrHideImageInvite(true);
                }
                expressionPager.setVisibility(View.GONE);
                dotLayout.setVisibility(View.GONE);
            }
        });

        // Two rows, four columns and 1 as the scroll direction; page changes are reported to
        // PageSelectListener, which holds this fragment.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(
                EMOJI_PAGE_LINE/*行*/, EMOJI_PAGE_SPAN/*列*/, 1/*滚动方向*/);
        pagerGridLayoutManager.setPageListener(new PageSelectListener(this));
        expressionPager.setLayoutManager(pagerGridLayoutManager);

        expressionPager.addOnScrollListener(new ScrollDirectionLogListener(this));

        inputImage = (ImageView) view.findViewById(R.id.frg_live_input_img);//私密房和邀请输入框
        pvtInputImage = (ImageView) view.findViewById(R.id.frg_pvtlive_input_img);//私密房和邀请输入框
        inviteImage = (ImageView) view.findViewById(R.id.frg_live_invite_img);//语音邀请
        rootView.addIgnoreView(pvtInputImage);
        rootView.addIgnoreView(inputImage);
        rootView.addIgnoreView(inviteImage);
        rootView.setBackgroundColor(getResources().getColor(R.color.color_0f0f0f));
        // In private chat mode the activity hides the invite image and an action log is written.
        // After that, the edit listener is always called with isFromInput true.
        inputImage.setOnClickListener(v -> {
            if (isPrivateChatMode()) {
                BaseLiveActivity activity = getLiveActivity();
                if (activity != null) {
                    activity.showOrHideImageInvite(false);
                }
                VCLogGlobal.getInstance().setActionLog("FY52");
            }
            if (clickEditListener != null) {
                clickEditListener.onClickEditListener("", false, true);
            }
        });
        pvtInputImage.setOnClickListener(v -> {
                    if (!NetworkUtil.isConnectNetwork(getActivity())) {
                        ToastUtil.showToast(R.string.no_net_tip, 2000);
                        return;
                    }
                    //上报直播表情选择
                    VCLogGlobal.getInstance().setActionLog("FYU13");
                    // 开关控制表情框
                    setEmojiSelectorIsShow(true ^ isShowEmojiSelector());
                }
        );
        inviteImage.setOnClickListener(v -> {
            if (inviteClickListener != null) {
                inviteClickListener.onInviteClicked();
            }
        });

        dotLayout = (LinearLayout) view.findViewById(R.id.frg_live_dotviewlinear);
        dotView1 = (ImageView) view.findViewById(R.id.frg_live_dotview1);
        dotView2 = (ImageView) view.findViewById(R.id.frg_live_dotview2);
        chatImageLayout = (LinearLayout) view.findViewById(R.id.frg_live_chat_imglinear);
        this.userIcon = (CircleImageView) view.findViewById(R.id.frg_live_chat_usericon);
        chatUsername = (TextView) view.findViewById(R.id.frg_live_chat_username);
        chatImageCue = (TextView) view.findViewById(R.id.frg_live_chat_imgcue);
        expressionImage = (ImageView) view.findViewById(R.id.frg_live_chat_expression);
        voiceImage = (ImageView) view.findViewById(R.id.frg_pvtlive_voice_img);//语音表情切换
        voiceView = (ChannelVoiceView) view.findViewById(R.id.frg_pvtlive_tv_send_voice);
        voiceView.setListener(voiceRecordingListener);
        // Flips between the recorder and the text tip: whichever one is visible, the other is
        // hidden, and the icon swaps between the voice and word drawables.
        voiceImage.setOnClickListener(v -> {
            VCLogGlobal.getInstance().setActionLog("FYY96");
            if (voiceView.getVisibility() == View.GONE) {
                voiceImage.setImageResource(R.drawable.channel_word_icon);
                voiceView.setVisibility(View.VISIBLE);
                pvtChatInputTips.setVisibility(View.GONE);
            } else {
                voiceImage.setImageResource(R.drawable.channel_voice_icon);
                voiceView.setVisibility(View.GONE);
                pvtChatInputTips.setVisibility(View.VISIBLE);
            }
        });
        // Both branches show pvtBottomSender; the only difference is the emoji button, which is
        // hidden for liveType 1.
        if (liveType == 1) {
            pvtInputImage.setVisibility(View.GONE);
            pvtBottomSender.setVisibility(View.VISIBLE);
        } else {
            pvtInputImage.setVisibility(View.VISIBLE);
            pvtBottomSender.setVisibility(View.VISIBLE);
        }
    }

    ImageView dotView1;
    ImageView dotView2;

    /**
     * The type travels in the arguments, so onCreate can read it back into chatType after the
     * system recreates the fragment.
     */
    public static PvtLiveChatFragment newInstance(int type) {
        PvtLiveChatFragment liveChatFragment = new PvtLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIVE_CHAT_TYPE, type);
        liveChatFragment.setArguments(bundle);
        return liveChatFragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so onCreate prefers this value over the arguments when the fragment is
        // restored.
        outState.putInt(LIVE_CHAT_TYPE, chatType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            chatType = savedInstanceState.getInt(LIVE_CHAT_TYPE);
        } else {
            if (getArguments() != null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    chatType = arguments.getInt(LIVE_CHAT_TYPE, SECOND_CHAT_TYPE);
                }
            }
        }
    }

    /**
     * ownerId is always stored, but roomOwner and the adapter are updated only after initData has
     * created the adapter. When the current user owns the room and this channel is in
     * sayHiChannelIds, the id is taken out of the set and the say-hi item is removed from the
     * list.
     */
    public void setupOwnerId(String ownerId) {
        this.ownerId = ownerId;
        if (chatAdapter == null) {
            return;
        }
        roomOwner = TextUtils.equals(ownerId, String.valueOf(UserInfoGlobal.getInstance().getUserId()));
        if (sayHiChannelIds.contains(channelId) && roomOwner) {
            sayHiChannelIds.remove(channelId);
            chatAdapter.removeSayHiItem();
        }
        chatAdapter.setupOwnerId(ownerId);
    }

    /**
     * 获取适配器
     */
    public PvtLiveChatAdapter getmAdapter() {
        return chatAdapter;
    }

    /**
     * 滚动到最新的消息
     */
    @Override
    public void scrollBottom() {
        // Does nothing while the list is empty; otherwise it animates to the end of the list.
        if (chatAdapter != null && chatAdapter.getItemCount() > 0) {
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        }
    }

    /**
     * 表情面板是否显示
     */
    public boolean isExpressionShow() {
        if (expressionPager == null) {
            return false;
        }
        return expressionPager.getVisibility() == View.VISIBLE;
    }

    public void clearInputText() {
        // 清楚表情
        setEmojiSelectorIsShow(false);
        BaseInputPopWindow inputPopWindow = getInputPopWindow();
        if (inputPopWindow != null) {
            inputPopWindow.clearInputText();
        }
        // 恢复提示消息
        chatInputTips.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_live_chat_edit_text_message_hint));
        chatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        pvtChatInputTips.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_pvtlive_chat_edit_text_message_hint));
        pvtChatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        expressionPager.setVisibility(View.GONE);
        dotLayout.setVisibility(View.GONE);
        sendText.setVisibility(View.GONE);
    }

    public void dismissPopWindow() {
        PopupWindow inputPopWindow = getInputPopWindow();
        if (inputPopWindow != null) {
            inputPopWindow.dismiss();
        }
    }

    // 改变提示信息
    public void changeInputText(String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            chatInputTips.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_live_chat_edit_text_message_hint));
            chatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            pvtChatInputTips.setText(PumpkinApplication.getInstance().getApplicationContext().getString(R.string.frg_pvtlive_chat_edit_text_message_hint));
            pvtChatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            sendText.setVisibility(View.GONE);
        } else {
            sendText.setVisibility(View.VISIBLE);
            chatInputTips.setText(inputText);
            chatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_efefef));
            pvtChatInputTips.setText(inputText);
            pvtChatInputTips.setTextColor(ContextCompat.getColor(getContext(), R.color.color_efefef));
        }
    }

    public void updateWatchNum(String s) {
        watchNumText.setText(s);
    }

    /**
     * 对方撤回一条消息
     */
    public void recallMessage(String messageId) {
        if (chatAdapter != null) {
            chatAdapter.recallMessage(messageId);
        }
    }

    /**
     * 当前组件是否正在显示表情选择框
     */
    public boolean isShowEmojiSelector() {
        // Counts as showing only when both the pager and its dot row are visible; before initView
        // either view is null, so the result is false.
        return expressionPager != null && dotLayout != null && expressionPager.getVisibility() == View.VISIBLE && dotLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置表情显示隐藏
     */
    public void setEmojiSelectorIsShow(boolean isShow) {
        // Showing opens HallOwnerChooseMoneyTypeDialog instead of the pager, and hiding only
        // dismisses the last dialog created, if there is one.
        if (isShow) {
            // 显示
            showMoneyDialog(roomOwner);
        } else {
            // 隐藏
            if (moneyTypeDialog != null) {
                moneyTypeDialog.dismiss();
            }
        }
    }

    public void msgArrived(BulletDetail.BulletMessage message) {
        // The offset is read before appending. When autoScroll is off, the list is put back at
        // that offset to keep the reader's place; otherwise it animates to the new last item.
        // chatRecyclerView and chatAdapter are used without checks, so this needs initView and
        // initData to have run.
        int y = chatRecyclerView.getScrollY();
        chatAdapter.addData(new PvtLiveChatAdapter.DataEntity(message));
        if (autoScroll) {
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatRecyclerView.scrollTo(0, y);
        }
    }

    public void voiceMsgArrived(VoiceMessageInfo message) {
        // Same append-and-scroll handling as msgArrived, but wraps a voice entry.
        int y = chatRecyclerView.getScrollY();
        chatAdapter.addData(new PvtLiveChatAdapter.DataEntity(message));
        if (autoScroll) {
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatRecyclerView.scrollTo(0, y);
        }
    }

    /**
     * Acts only when isChatSetting is true. The fields travel in a Bundle under the keys name,
     * content, contentUrl and headPortrait, and an older pending emoji message is dropped so the
     * main-looper handler receives only the newest one.
     */
    public void showEmojiMsg(final boolean isChatSetting, final EmojiMsg emojiMsg) {
        if (isChatSetting) {
            Message msg = new Message();
            msg.what = EMOJI_MESSAGE_WHAT;
            Bundle bundle = new Bundle();
            bundle.putString("name", emojiMsg.name);
            bundle.putString("content", emojiMsg.content);
            bundle.putString("contentUrl", emojiMsg.contentUrl);
            bundle.putString("headPortrait", emojiMsg.headPortrait);
            msg.setData(bundle);
            emojiHandler.removeMessages(EMOJI_MESSAGE_WHAT);
            emojiHandler.sendMessage(msg);
        }
    }

    public void showWelcomeMsg(WelcomeMsg welcomeMsg) {
        // The caller's object is flagged as a welcome before the check, so it is marked even when
        // it is then dropped as the user's own.
        welcomeMsg.isWelcome = true;
        int userId = UserInfoGlobal.getInstance().getUserId();
        // The numeric user id is compared as a string; for example, a global id of 42 matches only
        // a welcomeMsg.userId of exactly 42, and a match means the user's own arrival is not
        // shown.
        if (welcomeMsg.userId.equals(String.valueOf(userId))) {
            return;
        }
        chatAdapter.addData(new PvtLiveChatAdapter.DataEntity(welcomeMsg));
        if (autoScroll) {
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatRecyclerView.scrollTo(0, chatRecyclerView.getScrollY());
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SendBulletMessageDialog.OnSendButtonClickListener) {
            sendButtonListener = (PvtSendBulletMessageDialog.OnSendButtonClickListener) activity;
        }
    }

    /**
     * Static, so the ids outlive any single fragment instance and are shared by all of them;
     * setupOwnerId removes a channel once its owner is the current user.
     */
    static Set<String> sayHiChannelIds = new HashSet<>();

    /**
     * When true, each appended entry scrolls the list to the end; when false, the current offset
     * is restored instead.
     */
    boolean autoScroll = true;
    private int pendingCount = 0;

    /**
     * Shows the loading view with its progress indicator and hides the failure layout, then hands
     * the request result to ChatHistoryCallback, which holds this fragment.
     */
    private void loadChatHistory() {
        loadingView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingFailedLayout.setVisibility(View.GONE);
        RequestManager.getChannelChatHistory(channelId, new ChatHistoryCallback(this));
    }

    private void sayHello(String userIdHi) {
        // clickedHiToAll passes an empty id here, while a welcome click passes the greeted user's
        // id.
        RequestManager.liveSayHello(channelId, userIdHi, new SendMovieMessageCallback(this));
    }

    /**
     * Nothing opens without a channel id. The owner gets mode 2 and everyone else mode 1, and each
     * call creates a new dialog that replaces the reference setEmojiSelectorIsShow(false)
     * dismisses.
     */
    private void showMoneyDialog(boolean isOwner) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        moneyTypeDialog = new HallOwnerChooseMoneyTypeDialog(getActivity(), isOwner ? 2 : 1);
        moneyTypeDialog.setChannelId(channelId);
        moneyTypeDialog.show();
    }


    private void loadChannelSetting() {
        RequestManager.get_channel_setting(channelId, new ChannelSettingCallback(this));
    }

    /**
     * Keeps the input order. Entries of type PHONETICS become voice entries through
     * transforEntity, and every other type becomes a text bullet carrying the fragment's current
     * roomOwner flag, so history loaded before setupOwnerId runs is marked with the default false.
     */
    List<PvtLiveChatAdapter.DataEntity> convertToEntities(List<ChatContent> logs) {
        List<PvtLiveChatAdapter.DataEntity> dataEntities = new ArrayList<>();
        for (ChatContent content : logs) {
            if (content.getType().equals("PHONETICS")) {
                //语音聊天历史
                VoiceMessageInfo voiceMessageInfo = transforEntity(content);
                dataEntities.add(new PvtLiveChatAdapter.DataEntity(voiceMessageInfo));
            } else {
                BulletDetail.BulletMessage message = new BulletDetail.BulletMessage();
                message.setColor(content.getColor());
                message.setContent(content.getContent());
                message.setHeadPortrait(content.getHead_portrait());
                message.setUserId(content.getUser_id());
                message.setName(content.getName());
                message.setGender(content.getGender());
                message.setUserLevel(content.getUse_level());
                message.setWidgetUrl(content.getWidget_url());
                message.setRoomOwner(roomOwner);
                message.setSendTime(content.getSend_time());
                message.setMessageId(content.getBullet_screen_id());
                //设置文字聊天历史
                dataEntities.add(new PvtLiveChatAdapter.DataEntity(message));
            }
        }
        return dataEntities;
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type, which is why
     * every caller checks the result before using it.
     */
    final BaseLiveActivity getLiveActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseLiveActivity) {
            return (BaseLiveActivity) activity;
        }
        return null;
    }

    // 聊天类型为2时
    private boolean isPrivateChatMode() {
        return chatType == 2;
    }

    private void notifyBulletHeaderClicked(BulletDetail.BulletMessage message) {
        BaseLiveActivity activity = getLiveActivity();
        if (activity != null) {
            activity.onChatHeaderClicked(message);
        }
    }

    private void notifyUserHeadClicked(String id) {
        BaseLiveActivity activity = getLiveActivity();
        if (activity != null) {
            activity.onChatHeaderClicked(id);
        }
    }

    /**
     * Shows the pager and its dot row, then dismisses the input popup.
     */
    private void showExpressionPanel() {
        expressionPager.setVisibility(View.VISIBLE);
        dotLayout.setVisibility(View.VISIBLE);
        inputPopWindow.dismiss();
    }

    /**
     * Appends and scrolls like showWelcomeMsg, but without the welcome flag and without filtering
     * out the current user.
     */
    public void addMessage(WelcomeMsg welcomeMsg){
        chatAdapter.addData(new PvtLiveChatAdapter.DataEntity(welcomeMsg));
        if (autoScroll) {
            chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            chatRecyclerView.scrollTo(0, chatRecyclerView.getScrollY());
        }
    }

    public BaseInputPopWindow getInputPopWindow() {
        return inputPopWindow;
    }

    public void setOnClickEditListener(OnClickEditListener listener) {
        this.clickEditListener = listener;
    }

    public void setVoiceListener(ChannelVoiceView.VoiceRecordingListener listener) {
        this.voiceRecordingListener = listener;
    }

    /**
     * Stores the type for later reads. The buttons are updated only once initView has found both
     * sender rows; type 1 hides the private emoji button, and any other type shows it.
     */
    public void setType(final int type) {
        liveType = type;
        if (pvtBottomSender != null && liveBottomSender != null) {
            if (type == 1) {
                pvtInputImage.setVisibility(View.GONE);
                pvtBottomSender.setVisibility(View.VISIBLE);
            } else {
                pvtInputImage.setVisibility(View.VISIBLE);
                pvtBottomSender.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnClickEditListener {
        void onClickEditListener(String name, boolean isTop, boolean isFromInput);
    }

    @Override
    public void clickedUserHead(BulletDetail.BulletMessage message) {
        notifyBulletHeaderClicked(message);
    }

    @Override
    public void clickedUserHead(String id) {
        notifyUserHeadClicked(id);
    }

    @Override
    public void clickedWelcomeUserAction(WelcomeMsg msg, int position) {
        // Clicks closer than 2000 ms to the last accepted one are ignored; with clicks at 0, 1500
        // and 2500 ms, the first is handled, the second is dropped and the third is handled
        // because 2500 − 0 > 2000.
        if(System.currentTimeMillis() - lastWelcomeClickTime > 2000){
            lastWelcomeClickTime = System.currentTimeMillis();
            sayHello(msg.userId);
            VCLogGlobal.getInstance().setActionLog("FYT1");
            chatAdapter.removeWelcomeItem(position);
        }
    }

    @Override
    public void clickedHiToAll() {
        // The say-hi item is removed before the greeting is sent, and the greeting carries an
        // empty target id.
        chatAdapter.removeSayHiItem();
        VCLogGlobal.getInstance().setActionLog("FYT2");
        sayHello("");
    }

    @Override
    public void onLongClick(BulletDetail.BulletMessage data) {
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        // Long-pressing a message from someone else, or any message when nobody is logged in,
        // prefills the input with @name and a trailing space and passes isTop true.
        if (userInfo == null || data.getUserId() != userInfo.user_id) {
            if (clickEditListener != null) {
                clickEditListener.onClickEditListener("@" + data.getName() + " ", true, false);
            }
        }
    }

    // 处理收到的表情消息
    Handler emojiHandler = new EmojiMessageHandler(this, Looper.getMainLooper());

    final void loadWaringInfo() {
        // Requests the warning info for the current channel; WarningCallback, which holds this
        // fragment, receives the response.
        RequestManager.get_waring(channelId, new WarningCallback(this));
    }

    // 上报日志并交给发送监听发送文本
    final void sendInputText(String content) {
        // The action log is written even when no send listener is set.
        VCLogGlobal.getInstance().setActionLog("FYT9");
        if (sendButtonListener != null) {
            sendButtonListener.onSendClicked(content);
        }
    }

    public void sendSystemTipItem(String content, String imgUrl) {
        // A tip with empty content is dropped, while an empty imgUrl is still accepted.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendSystemTipItem(new GetWaringResultContent(content, imgUrl));
    }

    public void sendSystemTipItem(GetWaringResultContent itemModel) {
        // Jumps without animation to the last item, whatever autoScroll says; any exception thrown
        // while appending or scrolling is caught and printed.
        try {
            chatAdapter.addData(new PvtLiveChatAdapter.DataEntity(itemModel));
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupRecommendBullet(List<String> list) {
        this.recommendBullets = list;
    }

    public void setInviteClickListener(LiveChatInputPopWindow.OnInviteClickListener listener) {
        this.inviteClickListener = listener;
    }

    public void setOnInputTextSendListener(PvtSendBulletMessageDialog.OnSendButtonClickListener listener) {
        this.sendButtonListener = listener;
    }

    public void setAdapter() {
        // Reattaches the adapter and jumps to the last item; does nothing until both the view and
        // the adapter exist.
        if (chatRecyclerView != null && chatAdapter != null) {
            chatRecyclerView.setAdapter(chatAdapter);
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    public int getSys_phonetics() {
        return sysPhonetics;
    }

    /**
     * 是否已有该语音消息
     */
    public boolean hasMessage(String messageId) {
        // Linear scan over the adapter's entries that compares only voice entries by message id,
        // so text entries never match; returns false when there is no adapter or no entries.
        if (chatAdapter != null && chatAdapter.getMsgs() != null && chatAdapter.getMsgs().size() > 0) {
            for (int i = 0; i < chatAdapter.getMsgs().size(); i++) {
                if (((PvtLiveChatAdapter.DataEntity) chatAdapter.getMsgs().get(i)).voiceMessageInfo != null
                        && ((PvtLiveChatAdapter.DataEntity) chatAdapter.getMsgs().get(i)).voiceMessageInfo.getMessage_id().equals(messageId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeWelcome(String userId){
        // Walks the entries by index and removes each welcome entry whose userId equals the given
        // id.
        for(int i = 0; i < chatAdapter.getItemCount(); i++){
            if(((PvtLiveChatAdapter.DataEntity) chatAdapter.getMsgs().get(i)).welcomeMsg != null && ((PvtLiveChatAdapter.DataEntity) chatAdapter.getMsgs().get(i)).welcomeMsg.userId != null && ((PvtLiveChatAdapter.DataEntity) chatAdapter.getMsgs().get(i)).welcomeMsg.userId.equals(userId)){
                chatAdapter.removeWelcomeItem(i);
            }
        }
    }

    /**
     * 获取表情列表
     */
    public void getEmojiList(boolean isPull) {
        // isPull is passed on to ExpressionListCallback together with this fragment; initData
        // passes true.
        RequestManager.get_emoji_list(new ExpressionListCallback(this, isPull));
    }

    /**
     * 聊天记录转换为语音消息
     */
    public VoiceMessageInfo transforEntity(ChatContent contentBean) {
        // Maps one history record to a voice entry. If send_time is not numeric (for example
        // "abc"), the current server time is used instead. mySelf is set when the sender id equals
        // the logged-in id, roomOwner when the sender id as a string equals ownerId (false while
        // ownerId is null), and the status is always "0".
        VoiceMessageInfo info = new VoiceMessageInfo();
        info.setColor(contentBean.getColor());
        info.setName(contentBean.getName());
        info.setPhonetics_text(contentBean.getPhonetics_text());
        info.setSend_user_id(String.valueOf(contentBean.getUser_id()));
        info.setUserLevel(contentBean.getUse_level());
        info.setPhonetics_length(contentBean.getPlay_length());
        info.setPhonetics_url(contentBean.getContent_url());
        info.setHeadPortrait(contentBean.getHead_portrait());
        info.setGender(contentBean.getGender());
        info.setMessage_id(contentBean.getBullet_screen_id());
        info.setMySelf(contentBean.getUser_id() == UserInfoGlobal.getInstance().getUserId());
        info.setRoomOwner(String.valueOf(contentBean.getUser_id()).equals(ownerId));
        info.setMessageStatus("0");
        try {
            info.setStart_time(Long.parseLong(contentBean.getSend_time()));
        } catch (NumberFormatException e) {
            info.setStart_time(ServerDateUtils.INSTANCE.getServerTime());
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 审核成功更新语音
     */
    public void updateMessageStatus(List<CheckSoundResultEntity.ContentBean> list) {
        // Does nothing until initData has created the adapter; otherwise the review results are
        // passed straight to the adapter.
        if (chatAdapter != null) {
            chatAdapter.updateMessageStatus(list);
        }
    }
}
