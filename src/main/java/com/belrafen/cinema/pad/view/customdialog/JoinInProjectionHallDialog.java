/*
 * Shows an invitation dialog built from a ChannelInfoEntity: title, name and description texts, an
 * optional cover image, and an ignore button and a join button whose label depends on the join
 * type. The layout is built in onCreate, so everything it needs comes through the constructor; a
 * null channel dismisses the dialog at once. The cover URL gets the image's real size only after
 * layout, and text widths are capped in a posted task once the new layout params apply. Both
 * buttons dismiss first and then report to the listener from setClicklistener, passing back the
 * stored MsgEntity.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.ChannelInfoEntity;
import com.belrafen.cinema.pad.entity.MsgEntity;
import com.belrafen.cinema.pad.view.RoundImageView;

public class JoinInProjectionHallDialog extends Dialog {

    private Context context;
    private ChannelInfoEntity channelInfo;
    private String joinType;
    /**
     * Not used for layout; it is only handed back through the listener callbacks.
     */
    MsgEntity msgEntity;
    //存储图片左边距
    private int imageMargin;
    //存储设置文本最大宽度
    private int textMaxWidth;

    /**
     * Both callbacks run after the dialog has already been dismissed.
     */
    public interface ClickListenerInterface {

        void onCancel(MsgEntity msgEntity);
        void onJoinIn(String joinType, MsgEntity msgEntity);
    }

    public JoinInProjectionHallDialog(Context context, ChannelInfoEntity channelInfo, String joinType, MsgEntity msgEntity) {
        super(context, R.style.pumpkin_vod_dialog_style);
        this.context = context;
        this.channelInfo = channelInfo;
        this.joinType = joinType;
        this.msgEntity = msgEntity;
    }

    private void initView() {

        // The key listener is set before the null check, so it is in place even when the dialog
        // closes at once.
        setOnKeyListener(new DialogKeyListener(this));
        if(channelInfo == null) {
            dismiss();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_joinin_projectionhall, null);
        setContentView(view);

        TextView title = (TextView) view.findViewById(R.id.joinin_projection_title);
        TextView movieName = (TextView) view.findViewById(R.id.joinin_projection_moviename);
        TextView movieUser = (TextView) view.findViewById(R.id.joinin_projection_movieuser);
        RoundImageView movieImg = (RoundImageView) view.findViewById(R.id.joinin_projection_movieimg);
        TextView ignore = (TextView) view.findViewById(R.id.dialog_joinin_ignore);
        TextView joinNow = (TextView) view.findViewById(R.id.dialog_joinin_now);
        LinearLayout movieContentLinear = (LinearLayout) view.findViewById(R.id.joinin_projection_movielinear);

        imageMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_28);//如果有封面图，为图片的左边距；如果没有封面图要自动置中，则左边距为0
        // The cast holds only while the layout places this LinearLayout inside a ConstraintLayout;
        // any other parent throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) movieContentLinear.getLayoutParams();

        // With no cover, the text block spans the full width and is centred; with a cover, it
        // wraps its content beside the image and gets the left margin.
        if(TextUtils.isEmpty(channelInfo.share_img)) {
            //无封面图，不需要左边距，同时视频名称及简介居中
            imageMargin = 0;
            textMaxWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_584);//无封面图时的文本最大宽度
            movieImg.setVisibility(View.GONE);
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.leftMargin = 0;
            movieName.setGravity(Gravity.CENTER);
            movieUser.setGravity(Gravity.CENTER);
        } else {

            //有封面图，需要左边距，视频名称及简介居左
            textMaxWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_376);//有封面图时的文本最大宽度
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.leftMargin = imageMargin;
            movieName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            movieUser.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            movieImg.setVisibility(View.VISIBLE);
            ViewTreeObserver vto = movieImg.getViewTreeObserver();
            //需注册布局完成事件，才能获取控件宽高
            vto.addOnGlobalLayoutListener(() -> {
                // Runs once the image has been measured, so the width and height placeholders in
                // the share URL become real pixels, e.g. a 200 by 300 view turns "<width>" into
                // "200" and "<height>" into "300".
                String url = channelInfo.share_img.replace("<width>", movieImg.getWidth()+"").replace("<height>", movieImg.getHeight()+"");
                Glide.with(getContext())
                        .load(url)
                        .placeholder(R.drawable.default_detail_poster_bg)
                        .error(R.drawable.default_detail_poster_bg)
                        .into(movieImg);
            });
        }

        movieContentLinear.setLayoutParams(lp);

        title.setText(channelInfo.share_title);
        //视频名称
        movieName.setText(channelInfo.share_sub_title);
        //简介
        movieUser.setText(channelInfo.desc);
        // Posted so it runs after the layout params are applied; the cap is the base width minus
        // the margin, so with a cover it is the 376 dimension minus the 28 dimension, and without
        // one the full 584 dimension, since the margin is then 0.
        movieContentLinear.post(() -> {
            //设置控件的最大宽度
            textMaxWidth = textMaxWidth-imageMargin;
            movieName.setMaxWidth(textMaxWidth);
            movieUser.setMaxWidth(textMaxWidth);
            movieName.setEllipsize(TextUtils.TruncateAt.END);
            movieUser.setEllipsize(TextUtils.TruncateAt.END);
            movieName.setSingleLine(true);//多余的隐藏
            movieUser.setSingleLine(true);//多余的隐藏
        });

        // Only these three join types change the button label; any other value keeps the text from
        // the layout.
        if(joinType.equals("810001")) {
            joinNow.setText(context.getResources().getString(R.string.joinin_projectionhall_now));
        } else if(joinType.equals("41")) {
            joinNow.setText(context.getResources().getString(R.string.joinin_activity_now));
        } else if(joinType.equals("1")) {
            joinNow.setText(context.getResources().getString(R.string.watch_movie));
        }

        // Dismisses before the callback, and with no listener set a click just closes the dialog.
        ignore.setOnClickListener(clickedView -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onCancel(msgEntity);
            }
        });
        joinNow.setOnClickListener(clickedView -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onJoinIn(joinType, msgEntity);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * May be set after show, because the button lambdas read it at click time.
     */
    ClickListenerInterface clickListener;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }
}
