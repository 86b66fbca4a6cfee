/*
 * Message screen built as a LinearLayout with a title bar, a back button and a PumpkinBaseWebView.
 * init inflates the layout and registers three callbacks on the PumpkinBaseManager singleton,
 * which forward the web page's message, page-jump and user requests to the
 * OnDisposeMessageListener supplied by the host. initData asks RequestManage for the notification
 * URL and loads it into the web view. The callbacks read mListener when they fire, so the listener
 * can be set after construction, and events that arrive while it is null are dropped. The back
 * button and the back key step through web history first and hand control to the host only when no
 * history remains.
 */
package com.belrafen.vcmessage.lib_message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseWebView;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherPageListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseMsgJSInterfaceListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnGetBeautifulSnowUserListener;
import com.belrafen.vcmessage.lib_message.entity.MessageEntity;
import com.belrafen.vcmessage.lib_message.entity.NotifyUrlEntity;
import com.belrafen.vcmessage.lib_message.entity.NotifyUrlResult;
import com.belrafen.vcmessage.lib_message.manager.MessageRouterProtocolParser;
import com.belrafen.vcmessage.lib_message.request.ObserverCallback;
import com.belrafen.vcmessage.lib_message.request.RequestManage;

/**
 * 系统消息
 */
public class SystemMessagesView extends LinearLayout {

    private Context mContext;
    private ImageView mLeftButton;
    private RelativeLayout mRlTitle;
    private TextView mTopTitleContent;
    private PumpkinBaseWebView mWebView;
    /**
     * Receives every event from this view; may be null, in which case the callbacks do nothing.
     */
    private OnDisposeMessageListener mListener;

    public SystemMessagesView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SystemMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public SystemMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    @SuppressLint("JavascriptInterface")
    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_system_messages, this);
        mLeftButton = (ImageView) rootView.findViewById(R.id.left_button);
        mRlTitle = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        mTopTitleContent = (TextView) rootView.findViewById(R.id.top_title_content);
        mWebView = (PumpkinBaseWebView) rootView.findViewById(R.id.webview);
        // A fully transparent background lets the layout behind show through the web view.
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        mWebView.init(mTopTitleContent);

        Log.d("SystemMessagesView","mWebView.init----");

        PumpkinBaseManager.getInstance().setOnBaseMsgJSInterfaceListener(new OnBaseMsgJSInterfaceListener() {
            @Override
            public void msgJSInterface(String json) {
                if (mListener == null) return;
                Gson gson = new Gson();
                // Gson returns null for empty input, which is reported through onError; malformed
                // JSON makes fromJson throw instead.
                MessageEntity systemMessageEntity = gson.fromJson(json, MessageEntity.class);
                if (systemMessageEntity == null) {
                    mListener.onError();
                    return;
                }

                MessageRouterProtocolParser parser = new MessageRouterProtocolParser();
                String messageType = parser.parseMessageType(systemMessageEntity.getMsgType());
                // A parsed type of "0" is treated as unrecognised and reported as an error rather
                // than passed on.
                if (messageType.equals("0")) {
                    mListener.onError();
                } else {
                    mListener.onResponse(messageType, systemMessageEntity.getParamsJsonStr());
                }
            }
        });


        PumpkinBaseManager.getInstance().setOnJumpOtherPageListener(new OnBaseJumpOtherPageListener() {
            @Override
            public void jumpOtherPage(String jsonResult) {
                if (mListener != null) {
                    mListener.onOtherResponse(jsonResult);
                }
            }
        });


        PumpkinBaseManager.getInstance().setOnGetBeautifulSnowUserListener(new OnGetBeautifulSnowUserListener() {
            @Override
            public String getBeautifulSnowUser() {
                // The page always receives an empty string; the listener is only notified and
                // cannot supply a value.
                if (mListener != null) mListener.onGetBeautifulUser();
                return "";
            }
        });

        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the web view's own history before treating the press as
                // leaving the screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (mListener != null) mListener.onBack();
                }
            }
        });

    }

    //WebView
    public WebView getWebView() {
        return mWebView;
    }

    public void initData(String userId, String mDeviceId,
                         long starName, String token, String channel) {
        // Arguments are passed to the request unchanged; the URL loads only if this call runs
        // after init has created the web view.
        RequestManage.notify_url(userId, mDeviceId,
                starName, token, channel, new ObserverCallback<NotifyUrlResult>() {
                    @Override
                    public void onSuccess(NotifyUrlResult notifyUrlResult) {
                        if (notifyUrlResult != null) {
                            NotifyUrlEntity content = notifyUrlResult.content;
                            // A null result, null content or empty URL leaves the web view without
                            // a page, and the failure and error callbacks below also load nothing.
                            if (content != null && !TextUtils.isEmpty(content.notify_url)) {
                                String mNotifyUrl = notifyUrlResult.content.notify_url;
                                Log.d("SystemMessagesView","notify_url----"+mNotifyUrl);
                                mWebView.loadUrl(mNotifyUrl);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String reason) {

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key only when web history exists; otherwise the normal key handling
        // runs. The key reaches this view only while it has focus.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setOnDisposeMessageListener(OnDisposeMessageListener listener) {
        mListener = listener;
    }

    public void setTitleHeight(int height, int resourceId) {
        // Replaces the title bar's layout params with full width and a fixed pixel height, and
        // sets the back button's icon to the given drawable resource.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mRlTitle.setLayoutParams(layoutParams);
        mLeftButton.setImageResource(resourceId);
    }

    public void setWebViewWidth(int width) {
        // The height -1 is MATCH_PARENT; the web view is centred horizontally at the given pixel
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, -1);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mWebView.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by the host to handle parsed messages, page-jump results, user requests, errors
     * and leaving the screen.
     */
    public interface OnDisposeMessageListener {
        void onResponse(String messageType, MessageEntity.ParamsJsonStrBean paramsJsonStrBean);

        void onOtherResponse(String url);

        void onGetBeautifulUser();

        void onError();

        void onBack();
    }
}
