/*
 * Provides a bottom input panel for bullet messages, built on a PopupWindow with a text field, a
 * send button and a horizontal expression list. initView wires the send button and expression taps
 * to OnSendButtonClickListener. It hands length limiting and scroll logging to helper classes,
 * which read and write this object's package-visible fields. show chooses between opening the
 * keyboard and showing the expression list. dismiss hides the keyboard before the popup closes,
 * and action logs are tagged by isFullScreen.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.adapter.LiveExpressionAdapter;
import com.belrafen.cinema.pad.entity.live.ExpressionResult;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.SoftInputUtil;

import java.util.List;

/**
 * 发起弹幕控制层
 */

public class PvtSendBulletMessageDialog extends PopupWindow{

    /**
     * onSendClicked receives the raw field text, which may be empty; onSendEmojiClicked receives
     * the tapped list position.
     */
    public interface OnSendButtonClickListener {
        void onSendClicked(String message);
        void onShowEmojiSelector();
        void onHideEmojiSelector();
        void onSendEmojiClicked(int position);
    }

    Context context;
    EditText messageEdit;
    private RecyclerView expressionList;
    private OnSendButtonClickListener sendListener;
    /**
     * Set by show and by the emoji button, and cleared by hideExpression.
     */
    public boolean showExpression = false;
    public boolean isFullScreen = false;
    //表情列表最近一次横向滑动是否向右
    boolean scrolled = false;
    /**
     * When true, send taps are logged and the emoji button is hidden.
     */
    private boolean sendLogEnabled;

    public PvtSendBulletMessageDialog(@NonNull Context context, OnSendButtonClickListener listener, boolean sendLogEnabled, boolean isFullScreen) {
        super(context);
        this.context = context;
        this.isFullScreen = isFullScreen;
        sendListener = listener;
        this.sendLogEnabled = sendLogEnabled;
        // Built in the constructor, so the panel is sized and wired before any show call. context
        // must be an Activity, because hideSystemUi casts it.
        initView();
    }

    private void initView(){
        hideSystemUi();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pvtinput_bullet_message, null, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        // Tapping empty panel space closes it; child views with their own click listeners take
        // their taps first.
        view.setOnClickListener(v -> dismiss());

        setContentView(view);
        setOutsideTouchable(true);
        messageEdit = (EditText)view.findViewById(R.id.live_dialog_et_message);
        //获取表情列表
        expressionList = (RecyclerView) view.findViewById(R.id.tv_send_live_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        expressionList.setLayoutManager(linearLayoutManager);

        LiveExpressionAdapter expressionAdapter = new LiveExpressionAdapter(context);
        expressionAdapter.setClickListener(expressionClickListener);
        expressionList.setAdapter(expressionAdapter);
        expressionList.addOnScrollListener(new BulletMessageScrollListener(PvtSendBulletMessageDialog.this));
        view.findViewById(R.id.tv_send_live_message).setOnClickListener(v -> {
            if(sendLogEnabled){
                if(isFullScreen){
                    VCLogGlobal.getInstance().setActionLog("FY62");
                }else {
                    VCLogGlobal.getInstance().setActionLog("FY67");
                }
            }

            // The text is read before clearInputText, so the listener gets what was typed; the
            // field is then empty for the next show.
            String message = messageEdit.getText().toString();
            if (sendListener != null) {
                sendListener.onSendClicked(message);
            }
            clearInputText();
            dismiss();
        });
        if(sendLogEnabled){
            view.findViewById(R.id.live_dialog_et_img).setVisibility(View.GONE);
        }
        view.findViewById(R.id.live_dialog_et_img).setOnClickListener(v -> {
            //隐藏键盘，展示表情控件
            showExpression = true;
            messageEdit.clearFocus();
            SoftInputUtil.hideSoftInput(context, messageEdit.getWindowToken());
            // The list appears 300 ms after focus is dropped and the hide request is made.
            messageEdit.postDelayed(() -> expressionList.setVisibility(View.VISIBLE), 300);
        });

        messageEdit.addTextChangedListener(new BulletMessageTextWatcher(PvtSendBulletMessageDialog.this));
        // noSizeWidth is the gap between the screen width and the display metrics width, so the
        // result equals widthPixels. For example, 2400 and 2280 give a gap of 120 and a width of
        // 2280.
        int noSizeWidth = ScreenUtils.getScreenWidth(context) -context.getResources().getDisplayMetrics().widthPixels;
        setWidth(ScreenUtils.getScreenWidth(context) - noSizeWidth);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E61C1C1C")));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the stored mode, so only ADJUST_RESIZE takes effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup must be focusable for the EditText to take input and raise the keyboard.
        setFocusable(true);

    }

    /**
     * 输入超长提示的时间
     * */
    public long mCurrent = 0;
    /**
     * Time of the last length-warning Toast. Starting at 0 means the first overflow always warns.
     */
    public long newTime = 0;

    /**
     * 清空输入框内容
     * */
    public void clearInputText(){
        messageEdit.setText("");
    }

    @Override
    public void dismiss() {
        // The EditText's window token is read here, before super.dismiss removes the popup.
        // SendBulletMessageTask runs 300 ms later on the caller's Looper.
        hideKeyboard(messageEdit);
        new Handler().postDelayed(new SendBulletMessageTask(PvtSendBulletMessageDialog.this), 300);
        super.dismiss();
    }

    /**
     * 获取当前输入框上的文字
     * @return 输入框的文字
     */
    public String getCurrentText(){
        return messageEdit.getText().toString();
    }

    /**
     * 隐藏表情选择
     */
    public void hideExpression(){
        // The flag is reset only when the list exists.
        if(expressionList != null) {
            expressionList.setVisibility(View.GONE);
            showExpression = false;
        }
    }

    public void hideKeyboard(View edit) {
        if (null == edit) {
            return;
        }
        // Uses the app-wide InputMethodManager from PumpkinGlobal. Any exception from the hide
        // call is printed and swallowed.
        InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
        try {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是全屏
     * */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * 设置输入框内容
     * @param expression 表情串
     */
    public void setValue(String expression){
        // Appends to the end and moves the cursor there. Null or empty input, or a call before the
        // view exists, changes nothing. BulletMessageTextWatcher still applies, so an append past
        // 35 characters is cut back.
        if(!TextUtils.isEmpty(expression) && messageEdit != null) {
            messageEdit.setText(messageEdit.getText().toString() + expression);
            messageEdit.setSelection(messageEdit.getText().length());
            messageEdit.requestFocus();
        }
    }

    /**
     * 显示弹幕输入面板：表情列表，输入框，发送按钮
     */
    public void show(View parent, boolean showExpression) {
        this.showExpression = showExpression;
        // The popup is shown first, then its contents are adjusted.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if(showExpression) {//点击了表情图标：联动弹出输入框和表情列表
            if (expressionList != null) {
                expressionList.setVisibility(View.VISIBLE);
                VCLogGlobal.getInstance().setActionLog("FY63");
            }
        }else {//点击了评论/弹幕 区域，弹出输入框，并自动调出键盘
            if(expressionList != null){
                expressionList.setVisibility(View.GONE);
            }
            // The keyboard is requested 150 ms after showAtLocation rather than at once.
            messageEdit.postDelayed(() -> {
                messageEdit.requestFocus();
                InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(messageEdit, 0);
            }, 150);
        }
    }


    /**
     * Logs the tapped emoji's type from the shared LiveUtils.emojiList by position when that list
     * is non-empty, then forwards the position. Without a send listener, a tap does nothing.
     */
    LiveExpressionAdapter.OnExpressionClickListener expressionClickListener = position -> {
        if(sendListener != null){
            List<ExpressionResult> emojiList;
            if( (emojiList = LiveUtils.emojiList) != null && emojiList.size() > 0){
                if(isFullScreen) {
                    VCLogGlobal.getInstance().setActionLog("FY66", emojiList.get(position).emoji_type);
                }else{
                    VCLogGlobal.getInstance().setActionLog("FY55", emojiList.get(position).emoji_type);
                }
            }
            sendListener.onSendEmojiClicked(position);
        }
    };

    final void hideSystemUi() {
        // Casting context to Activity throws ClassCastException for any other kind of context.
        AppUtil.hideActionBarAndBottomUiMenu(((Activity) context));
        AppUtil.hideBottomUIMenu((Activity) context);
    }

}
