/*
 * Chat input panel for live streams, built on the hook methods of BaseInputDialog. bindViews wires
 * the keyboard's send action to a SendBulletMessageDialog.OnSendButtonClickListener; that listener
 * must approve the text through verify before onSendClicked receives it. It also loads the
 * logged-in user's avatar and lets the window resize for the keyboard without dimming. Quick
 * keywords are added as tappable TextViews after the container's first two children. Tapping one
 * copies its text into the field and puts the cursor at the end.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.glide.UserPhotoOptions;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

import java.util.List;

/**
 * 直播聊天的输入框
 */

public class LiveChatInputDialog extends BaseInputDialog implements View.OnClickListener {
    private EditText editText;

    private CircleImageView headImage;

    private LinearLayout quickKeywordContainer;

    private SendBulletMessageDialog.OnSendButtonClickListener sendButtonClickListener;

    private View rootView;

    public LiveChatInputDialog(Context context) {
        super(context);

    }

    @Override
    int getLayoutId() {
        return R.layout.pop_window_live_chat_input;
    }

    @Override
    boolean shouldHideNavigationBar() {
        return true;
    }

    @Override
    void bindViews(View rootView) {
        this.rootView = rootView;
        editText = rootView.findViewById(R.id.pop_window_live_chat_edit_text);
        // The send action returns true even with no listener or a failed verify, so the keyboard
        // action is consumed either way. This code never clears the field.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendButtonClickListener != null) {
                    String editString = v.getText().toString();
                    if (sendButtonClickListener.verify(editString)) {
                        sendButtonClickListener.onSendClicked(editString);
                    }
                }
                return true;
            }
            return false;
        });

        headImage = rootView.findViewById(R.id.pop_window_live_chat_img_head);
        // 30 dp converted to pixels, used as both the width and the height requested in the avatar
        // URL.
        int size = AppUtil.dp2px(mContext, 30);
        // Relies on a logged-in user: userinfo is read below without a null check.
        UserInfo userinfo = LoginUserManager.getInstance().getUserInfo();
        //加载用户头像
        String userImgUrl = com.belrafen.vcinemalibrary.utils.AppUtil.getHandleWHUrl(userinfo.user_photo, size, size);
        Glide.with(mContext).load(userImgUrl).apply(new UserPhotoOptions()).into(headImage);
        headImage.handleGender(userinfo.user_gender);
        quickKeywordContainer = rootView.findViewById(R.id.pop_window_live_chat_quick_keyword_container);
        Window window = getWindow();
        if (window != null) {
            //键盘弹出时调整布局大小
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A dim amount of zero leaves the content behind the panel undarkened.
            window.setDimAmount(0.0f);
        }
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the keyword TextViews from createKeywordView, so v is a
        // TextView here.
        String txt = ((TextView) v).getText().toString();
        editText.setText(txt);
        int length = editText.getText().length();
        // Moves the cursor to the end of the copied text; any exception from setSelection is only
        // logged.
        try {
            editText.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSendButtonClickListener(SendBulletMessageDialog.OnSendButtonClickListener listener) {
        sendButtonClickListener = listener;
    }

    private TextView createKeywordView(String text) {

        TextView tv = new TextView(mContext);
        tv.setText(text);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Keywords are stacked with a 10 dp top gap, each on a single line and clickable through
        // this dialog.
        lp.topMargin = AppUtil.dp2px(mContext, 10);
        tv.setSingleLine();
        tv.setLayoutParams(lp);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_efefef));
        tv.setOnClickListener(this);
        return tv;
    }

    int quickKeywordCount = 0;

    /**
     * Keeps the first two children and removes the rest from the end backwards, so the indexes
     * still to visit stay valid. For example, 5 children become 2. With 2 or fewer children,
     * nothing is removed.
     */
    private void removeQuickKeywords() {
        int count = quickKeywordContainer.getChildCount();
        if (count <= 2) {
            return;
        }
        for (int i = count - 1; i >= 2; i--) {
            View child = quickKeywordContainer.getChildAt(i);
            quickKeywordContainer.removeView(child);
        }
    }


    /**
     * Old keywords are always removed first. A null or empty list stops there and leaves the
     * visibility unchanged. Otherwise each keyword is appended in list order and the container is
     * shown: 3 keywords on a container of 5 children give 2 + 3 = 5 again.
     */
    public void setQuickKeywords(List<String> optionKeywords) {
        removeQuickKeywords();
        if (optionKeywords == null || optionKeywords.size() <= 0) {
            return;
        }
        for (int i = 0; i < optionKeywords.size(); i++) {
            TextView child = createKeywordView(optionKeywords.get(i));
            quickKeywordContainer.addView(child);
        }


        quickKeywordContainer.setVisibility(View.VISIBLE);
    }
}
