/*
 * Shows one comment and its replies full screen: the comment id arrives as the COMMENT_ID intent
 * extra and is handed to the embedded CommentDetailView, which loads and renders the data. This
 * activity only handles connectivity, sizing and callbacks. Loading runs from onCreate and again
 * from the refresh button, and each time it runs only when a network connection is present;
 * otherwise the empty view is shown instead. The view reports back through onBack, which closes
 * the activity, and onEmpty, which reveals the no-comment layout.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

/**
 * 评论详情页
 */
public class CommentDetailActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener, CommentDetailView.OnCommentDetailViewClickListener, CommentDetailView.OnCommentEmptyListener {
    /**
     * Read once in onCreate and reused by every refresh, so the refresh button always reloads the
     * same comment.
     */
    private String commentId;

    private LinearLayout responseLayout;
    private LinearLayout noCommentLayout;
    private View emptyView;
    private Button refreshButton;
    private TextView commentNumText;

    CommentDetailView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_detail);

        commentId = getIntent().getStringExtra("COMMENT_ID");

        noCommentLayout = findViewById(R.id.ll_no_comment);
        emptyView = findViewById(R.id.empty_view);

        detailView = findViewById(R.id.layout_comment_detail);
        refreshButton = findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        if (NetworkUtil.isConnectNetwork(this)) {
            emptyView.setVisibility(View.GONE);
            // Movie id 0 and showMovieInfo true, so the view shows its movie card and hides its
            // own reply bar.
            detailView.initData(0, commentId, true);

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        detailView.setOnCommentDetailViewClickListener(this);
        detailView.setOnCommentEmptyListener(this);
        ImageView image_comment_detail_back = findViewById(R.id.image_comment_detail_back);
        image_comment_detail_back.setOnClickListener(new CommentDetailBackClickListener(this));

        // Content width is 700/1024 of the larger screen side, so rotation does not change it: a
        // 2048x1536 screen gives 2048*700/1024 = 1400 px, and portrait gives the same 1400 because
        // the height is used there.
        int adjustedWidth = ScreenUtils.getScreenWidth(this) * 700 / 1024;
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            adjustedWidth = ScreenUtils.getScreenHeight(this) * 700 / 1024;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(adjustedWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        detailView.setLayoutParams(layoutParams);

        responseLayout = findViewById(R.id.layout_response);
        commentNumText = findViewById(R.id.tv_comment_num);
        // Counter text matching the 2000-character cap that CommentDetailView enforces on replies.
        commentNumText.setText("0/2000");
        responseLayout.setOnClickListener(new CommentDetailResponseClickListener(this));
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void sendResponse(String name) {

    }

    @Override
    public void onEmpty() {
        noCommentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                if (NetworkUtil.isConnectNetwork(this)) {
                    emptyView.setVisibility(View.GONE);
                    detailView.initData(0, commentId, true);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
