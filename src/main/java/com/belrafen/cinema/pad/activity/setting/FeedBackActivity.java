/*
 * Collects user feedback from a star rating, selectable tags and free text, then submits it.
 * setupViews wires the rating, tag and touch listeners, each a separate class given this activity.
 * On submit, onClick joins feedbackText with the Base64-encoded text box into one string and
 * refuses a submission that has no content and no rating. It then applies an hourly limit stored
 * in preferences, builds a FeedBack and sends it through RequestManager.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.ratingbar.CustomRatingBar;
import com.common.view.library.taggroup.TagGroup;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.FeedBack;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

public class FeedBackActivity extends PumpkinBaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    TextView titleView;
    /**
     * 返回按钮
     */
    ImageView backButton;
    /**
     * 内容框
     */
    EditText contentEdit;
    /**
     * 提交按钮
     */
    TextView submitView;
    /**
     * 评分
     */
    CustomRatingBar ratingBar;
    /**
     * 标签
     */
    TagGroup tagGroup;

    /**
     * scroll
     */
    ScrollView contentScroll;
    /**
     * 反馈内容
     */
    String feedbackText;
    /**
     * 评分所用Image高度
     */
    private int ratingIconHeight;
    //日志变量
    private final String TAG = FeedBackActivity.class.getName();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Decodes the whole rating icon bitmap only to read its pixel height into
        // ratingIconHeight.
        ratingIconHeight = BitmapFactory.decodeResource(getResources(), R.mipmap.ratingbar_pre_icon).getHeight();
        bindViews();
        setupViews();
    }

    private void bindViews() {
        backButton = findViewById(R.id.tv_left_button);
        titleView = findViewById(R.id.titlebar_tv);
        submitView = findViewById(R.id.tv_submit);
        contentEdit = findViewById(R.id.et_feedback);
        contentScroll = findViewById(R.id.sv_content);
        ratingBar = findViewById(R.id.rb);
        tagGroup = findViewById(R.id.tagGroup);

        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    private void setupViews() {
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.i_need_feedback);
        // Clearing focus and hiding the soft input keep the keyboard closed when the page opens.
        contentEdit.clearFocus();
        hideSoftInput(contentEdit);
        contentEdit.setOnTouchListener(new FeedBackScrollTouchListener(this));
        ratingBar.setClickable(true);
        // The bar starts at zero stars, matching the initial satisfaction of 0, and allows
        // whole-star steps only.
        ratingBar.setStar(0);
        ratingBar.setStepSize(CustomRatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new FeedBackRatingChangeListener(this));
        // Tag labels come from the feedback_lables string array resource.
        String[] lables = getResources().getStringArray(R.array.feedback_lables);
        tagGroup.setTags(lables);
        tagGroup.setOnTagClickListener(new FeedBackTagClickListener(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        VCLogGlobal.getInstance().setActionLog("W0");
        super.onDestroy();
    }

    /**
     * The satisfaction level sent with the feedback; 0 counts as unrated in the empty-submission
     * check.
     */
    int satisfaction = 0;

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the switch on view id.
        hideSoftInput(view);//隐藏输入法键盘
        switch (view.getId()) {
            case R.id.tv_submit:
                // The progress dialog appears before validation, and the empty-input branch
                // dismisses it again.
                showProgressDialog(this);
                try {
                    String sendText = feedbackText;
                    // When feedbackText is set, the text box is appended to it Base64-encoded. For
                    // example, "A|B|" plus "hi" gives "A|B|aGk=" followed by the line break that
                    // Base64.DEFAULT adds. With no text, the trailing separator is cut instead.
                    if (feedbackText != null && !"".equals(feedbackText)) {
                        if (contentEdit.getText().toString().trim() != null && contentEdit.getText().toString().trim().length() > 0) {
                            //文本框输入的内容
                            String enText = Base64.encodeToString(contentEdit.getText().toString().trim().getBytes(), Base64.DEFAULT);
                            //在拼接一下
                            sendText = feedbackText + enText;
                        } else {
                            //去除最后一个|符号
                            if (feedbackText.contains("|")) {
                                // Cuts at the last "|", so "A|B|" becomes "A|B".
                                sendText = feedbackText.substring(0, feedbackText.toString().lastIndexOf("|"));
                            }
                        }
                    } else {
                        //这个是未选择问题、直接输入文字
                        if (contentEdit.getText().toString().trim() != null && contentEdit.getText().toString().trim().length() > 0) {
                            // With no feedbackText, only the encoded text is sent; if the box is
                            // also empty, sendText stays equal to feedbackText, null or empty.
                            sendText = Base64.encodeToString(contentEdit.getText().toString().trim().getBytes(), Base64.DEFAULT);
                        }
                    }
                    //如果未选择问题、未评分，也不输入，直接点击提交则什么也不提交
                    if ((sendText == null || "".equals(sendText)) && satisfaction == 0) {
                        dismissProgressDialog();
                        //提示
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.submit_empty, 2000);
                    } else {
                        // Rate limit kept in preferences, where 3600000 ms is one hour. After more
                        // than an hour since feedbacktime, the stored count is reset and
                        // submission is allowed; otherwise fewer than four prior counts are
                        // required. For example, count 4 with feedbacktime 30 minutes ago is
                        // refused, and after 61 minutes it passes. The local count is not re-read
                        // after the reset, but the second condition covers that case.
                        int count = SPUtils.getInstance().getInt("feedbackcount");
                        long feedbacktime = SPUtils.getInstance().getLong("feedbacktime");
                        long curTime = System.currentTimeMillis();
                        if(curTime - feedbacktime > 3600000){
                            SPUtils.getInstance().saveInt("feedbackcount",0);
                        }
                        if (count < 4 || curTime - feedbacktime > 3600000) {
                            //提交反馈
                            FeedBack feedBack = new FeedBack();
                            // The user id comes from UserInfoGlobal and the phone from
                            // LoginUserManager's user info; content and remark both carry
                            // sendText.
                            feedBack.user_id = UserInfoGlobal.getInstance().getUserId();
                            feedBack.phone= LoginUserManager.getInstance().getUserInfo().user_phone;
                            feedBack.content = sendText;
                            feedBack.remark =sendText;
                            feedBack.satisfaction = satisfaction;
                            submitFeedBack(feedBack);
                        } else {
                            // When refused, feedbackText is cleared and the page closes without
                            // sending.
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.submit_too_freq, 2000);
                            feedbackText="";
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_left_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedBack(FeedBack feedBack) {
        RequestManager.add_feedback("pumpkin://belrafen.cn/setting/feedback", feedBack, new FeedBackSubmitCallback(this));
    }

}
