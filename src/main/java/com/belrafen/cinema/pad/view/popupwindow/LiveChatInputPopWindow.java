/*
 * Chat input popup for a live room. It holds a text field capped at 35 characters, the user's
 * avatar and an optional widget image, an emoji button, a send button, an optional invite button
 * and a row of quick keyword chips. Send, emoji and invite actions go to listeners the caller
 * sets; tapping a keyword replaces the input with that keyword. A text watcher shows the send
 * button only while there is text and, when the input type is 2, swaps it with the invite button.
 */
package com.belrafen.cinema.pad.view.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import java.util.List;

public class LiveChatInputPopWindow extends BaseInputPopWindow implements View.OnClickListener {
    EditText editText;
    TextView sendButton;
    ImageView inviteImage;//邀请按钮
    private CircleImageView headImage;
    private ImageView widgetImage;
    private SendBulletMessageDialog.OnSendButtonClickListener sendButtonListener;
    private LinearLayout quickKeywordContainer;
    private OnInviteClickListener inviteListener;
    /**
     * Timestamps MaxLengthTextWatcher uses to limit its length toast: mCurrent holds the time of
     * the latest over-length edit, and newTime holds the time of the last toast shown.
     */
    public long mCurrent = 0;
    public long newTime = 0;

    /**
     * MaxLengthTextWatcher hard-codes the same limit of 35, so change both together.
     */
    private final int maxLength = 35;
    /**
     * Only the value 2 shows the invite button; -1 is assigned only after the super constructor
     * has already run bindViews.
     */
    int inputType = -1;//输入框类型，为2时显示邀请按钮

    /**
     * Keeps the last value given to setEditValue; bindViews also passes it to changeEditValue,
     * which returns early on null or empty.
     */
    private String pendingEditValue;

    public LiveChatInputPopWindow(Context ctx) {
        super(ctx);
    }

    public void changeEditValue(String value) {
        // Returns early when the views are not bound or there is nothing to insert.
        if (editText == null || TextUtils.isEmpty(value)) {
            return;
        }
        int index = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        // Cuts the value down to the room left under maxLength and shows a toast; for example, 30
        // existing characters and an 8-character value keep the value's first 5 characters.
        if (editable.length() + value.length() > maxLength) {
            value = value.substring(0, maxLength - editable.length());
            Toast.makeText(mContext,"弹幕最多"+maxLength+"个字~", Toast.LENGTH_LONG).show();
        }
        // With no selection (-1) or the cursor at the end, the value is appended; otherwise it is
        // inserted at the cursor.
        if (index < 0 || index >= editable.length()) {
            editable.append(value);
        } else {
            editable.insert(index, value);
        }
        // The cursor always moves to the very end, not just past the inserted text; the edit also
        // triggers the watcher, which updates the send and invite buttons.
        editText.setSelection(editable.length());
    }

    @Override
    public void onClick(View v) {
        // Only the keyword TextViews from createKeywordView register this listener, so the cast
        // holds; the keyword replaces the whole input instead of being inserted.
        TextView textView = (TextView) v;
        String text = textView.getText().toString();
        editText.setText(text);
        // Length is read after setText, so it reflects any cut the length watcher made.
        int length = editText.getText().length();
        try {
            editText.setSelection(length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEditValue(String text) {
        this.pendingEditValue = text;
        changeEditValue(pendingEditValue);
    }

    public void setInviteClickListener(OnInviteClickListener listener) {
        inviteListener = listener;
    }

    public void setOnSendButtonClickListener(SendBulletMessageDialog.OnSendButtonClickListener listener) {
        sendButtonListener = listener;
    }

    public void setQuickKeywords(List<String> keywords) {
        // Chips added earlier are removed first; with null or empty keywords nothing is added and
        // the container's visibility stays as it was.
        clearQuickKeywords();
        if (keywords != null && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                String keyword = keywords.get(i);
                TextView textView = createKeywordView(keyword);
                quickKeywordContainer.addView(textView);
            }
            quickKeywordContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setTYPE(int type){
        inputType = type;
        // Applied at once, so a change of type takes effect while the popup is open.
        updateInviteVisibility(inputType);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // After the base class has scheduled focus on the input, the listener is asked to hide its
        // emoji selector.
        if (sendButtonListener != null) {
            sendButtonListener.onHideEmojiSelector();
        }
    }

    private void clearQuickKeywords() {
        // The first two children come from the layout and are kept. Removal runs from the last
        // index down, so the remaining indexes stay valid; for example, 5 children removes indexes
        // 4, 3 and 2.
        int count = quickKeywordContainer.getChildCount();
        if (count > 2) {
            for (int i = count - 1; i >= 2; i--) {
                View view = quickKeywordContainer.getChildAt(i);
                quickKeywordContainer.removeView(view);
            }
        }
    }

    private void updateInviteVisibility(int type) {
        if (null != inviteImage) {
            // Type 2 shows the invite button only while the send button is not visible, matching
            // the watcher: with text present, send is shown and invite is hidden.
            if (type == 2) {
                if (null != sendButton && sendButton.getVisibility() == View.VISIBLE) {
                    inviteImage.setVisibility(View.GONE);
                } else {
                    inviteImage.setVisibility(View.VISIBLE);
                }
            } else {
                inviteImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    void bindViews(View root) {
        editText = root.findViewById(R.id.pop_window_live_chat_edit_text);
        sendButton = root.findViewById(R.id.frg_live_input_send);
        // The IME send action forwards the current text and consumes the action; other actions
        // fall through to default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendButtonListener != null) {//send clicked
                    sendButtonListener.onSendClicked(v.getText().toString());
                }
                return true;
            }
            return false;
        });
        // On every edit, the watcher enforces the 35-character cap and switches the send and
        // invite buttons.
        editText.addTextChangedListener(new MaxLengthTextWatcher(this));
        headImage = root.findViewById(R.id.pop_window_live_chat_img_head);
        widgetImage = root.findViewById(R.id.pop_window_live_chat_img_widget);
        inviteImage = root.findViewById(R.id.frg_live_invite_img);
        int pxHW = (int) mContext.getResources().getDimension(R.dimen.base_dimen_60);
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        String header = userInfo.user_photo;
        AppUtil.getHandleWHUrl(header, pxHW, pxHW);

        // The avatar loads circle-cropped, with a fallback image on error and no animation.
        GlideApp.with(mContext)
                .load(header)
                .circleCrop()
                .error(R.mipmap.userphoto_login)
                .dontAnimate()
                .into(headImage);

        headImage.handleGender(userInfo.user_gender);
        quickKeywordContainer = root.findViewById(R.id.pop_window_live_chat_quick_keyword_container);
        int screenWidth = UtilMethod.getScreenWidth(mContext);
        setWidth(screenWidth);
        int widgetWH = (int) mContext.getResources().getDimension(R.dimen.base_dimen_90);
        String widget = userInfo == null ? "" : userInfo.widgetUrl;
        if (!TextUtils.isEmpty(widget)) {
            widgetImage.setVisibility(View.VISIBLE);
            // The widget URL is a template whose <width> and <height> placeholders both get the
            // pixel size of base_dimen_90, so the image is requested square.
            widget = widget.replace("<width>", widgetWH + "");
            widget = widget.replace("<height>", widgetWH + "");
            Glide.with(mContext)
                    .load(widget)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(widgetImage);
        } else {
            widgetImage.setVisibility(View.GONE);
        }

        root.findViewById(R.id.frg_live_input_img).setOnClickListener(v -> {
            if (sendButtonListener != null) {//show emoji choose
                sendButtonListener.onShowEmojiSelector();
            }
        });
        sendButton.setOnClickListener(v -> {
            if (sendButtonListener != null) {//send clicked
                sendButtonListener.onSendClicked(getEditText().getText().toString());
            }
        });
        inviteImage.setOnClickListener(v -> {
            if (inviteListener != null) {//invite clicked
                inviteListener.onInviteClicked();
            }
        });
        // This runs from the super constructor, so pendingEditValue is still null and inputType is
        // 0: nothing is inserted and the invite button stays hidden.
        changeEditValue(pendingEditValue);
        updateInviteVisibility(inputType);
    }

    private TextView createKeywordView(String keyword) {
        TextView textView = new TextView(mContext);
        textView.setText(keyword);
        ViewGroup.MarginLayoutParams lp =
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Each chip is single-line, spaced by a top margin of base_dimen_20, and sends its clicks
        // to this popup's onClick.
        lp.topMargin = (int) mContext.getResources().getDimension(R.dimen.base_dimen_20);
        textView.setSingleLine();
        textView.setLayoutParams(lp);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_efefef));
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    EditText getEditText() {
        return editText;
    }

    @Override
    int getLayoutId() {
        return R.layout.pop_window_pvtlive_chat_input;
    }

    /**
     * 这里是否隐藏底部导航栏
     */
    @Override
    boolean shouldHideNavigationBar() {
        // Returning false leaves the navigation bar visible and installs no immersive listener for
        // this popup.
        return false;
    }

    /**
     * The caller implements this to react when the invite button is clicked.
     */
    public interface OnInviteClickListener {
        void onInviteClicked();
    }

}
