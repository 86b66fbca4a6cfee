/*
 * Bottom bar of the live view, inflated into itself. Small listener classes forward its clicks and
 * checkbox changes to one SendMessageListener set by the host. Those classes read the
 * package-private listener field when each event fires, so a listener set after construction still
 * gets later events. setText fills the message prompt and setCanShowChennelList reveals the
 * channel-list button.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;

/**
 * 点直播布局 - 底部布局
 */
public class PumpkinLiveViewBottomLayout extends RelativeLayout {

    /**
     * 底部布局事件监听器
     */
    public interface SendMessageListener {
        /**
         * 显示频道列表
         */
        void showChannelList();

        /**
         * 开始播放或暂停直播
         */
        void playOrPauseClick();

        /**
         * 是否显示其他人的消息
         *
         * @param isShow
         */
        void messageViewIsShow(boolean isShow);

        /**
         * 发送消息
         * @param message
         */
        void sendMessage(String message);

        /**
         * 点击输入框
         */
        void showSendMessageView();

        /**
         * 点击发送图片
         */
        void showSendImgMessageView();
    }

    /**
     * 点击此按钮会显示频道列表信息
     */
    private RelativeLayout channelListLayout;

    /**
     * 是否显示其他人的消息
     */
    private CheckBox messageCheckBox;

    /**
     * 是否显示其他人的消息布局
     */
    private RelativeLayout otherUserMessageLayout;

    /**
     * 发送消息提示文字
     */
    private TextView sendMessageText;

    /**
     * 发布图片
     */
    private ImageView sendImageView;

    /**
     * 频道列表状态
     */
    private int channelListState = 0;

    /**
     *  发布消息text
     */
    private TextView sendLiveMessageText;

    /**
     * 监听器
     */
    SendMessageListener listener;

    /**
     * Replaces any earlier listener. Passing null silences every forwarded event, since each
     * forwarding class checks for null.
     */
    public void setSendMessageListener (SendMessageListener l) {
        listener = l;
    }

    private final int defaultState = 0;
    private final int activeState = 1;



    public PumpkinLiveViewBottomLayout(Context context) {
        super(context);
        initViews();
    }

    public PumpkinLiveViewBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PumpkinLiveViewBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setText(String text) {
        // Null and empty text both fall back to the fixed hint, so the prompt is never left blank.
        if (TextUtils.isEmpty(text)) {
            sendMessageText.setText("来发个互动弹幕吧~");
        } else {
            sendMessageText.setText(text);
        }
    }

    /**
     * 是否可以显示频道列表
     */
    private boolean canShowChannelList = false;

    public void setCanShowChennelList(boolean is) {
        canShowChannelList = is;
        // Passing false never hides a button already shown. The button is made visible only while
        // channelListState is 0.
        if (canShowChannelList && channelListState == 0) {
            channelListLayout.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        // Inflating with this layout as root attaches the children here and returns this layout,
        // so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_view_bottom_layout, this);

        messageCheckBox = (CheckBox) view.findViewById(R.id.is_show_other_user_message);
        sendMessageText = (TextView) view.findViewById(R.id.et_request_send_message);
        channelListLayout = (RelativeLayout) view.findViewById(R.id.rl_channel_list);
        otherUserMessageLayout = (RelativeLayout) view.findViewById(R.id.ll_is_show_other_user_message);
        sendImageView = (ImageView) view.findViewById(R.id.et_input_send_live_img);
        sendLiveMessageText = (TextView) view.findViewById(R.id.tv_send_live_message);


        // Each forwarding listener holds this layout rather than a callback, which is why listener
        // must stay readable within the package.
        sendMessageText.setOnClickListener(new SendMessageClickListener(this));
        channelListLayout.setOnClickListener(new ChannelListClickListener(this));
        messageCheckBox.setOnCheckedChangeListener(new MessageCheckedChangeListener(this));
        sendImageView.setOnClickListener(new SendImageClickListener(this));
        // This runs during construction, before any SendMessageListener can be set, so a change
        // event it fires is dropped by the null check. The box starts checked either way.
        messageCheckBox.setChecked(true);
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
