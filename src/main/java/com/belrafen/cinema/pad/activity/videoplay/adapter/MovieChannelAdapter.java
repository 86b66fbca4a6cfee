/*
 * Shows channel logos as circular images and marks the current channel with a border. Each row is
 * a CircleImageView built in code with fixed margins. Binding loads the logo at the row's pixel
 * size and compares each channel with the id last given to updateChannelId, which redraws every
 * row. A tap is passed to the listener from setOnChannelSelectedListener.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.AppUtil;

public class MovieChannelAdapter extends ListBaseAdapter<ChannelOnlineListEntity.ContentBean> {

    private String channelId;
    private OnChannelSelectedListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        CircleImageView channelImg = new CircleImageView(context);
        // Every logo is a 100dp square, and the side margins are half of that, 50dp on each side.
        int size = UtilMethod.dp2px(context, 100);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        //设置 margin
        params.leftMargin = params.rightMargin = size / 2;
        params.bottomMargin = UtilMethod.dp2px(context, 16);
        channelImg.setLayoutParams(params);

        // An anonymous ViewHolder is enough because the item view is the image itself and binding
        // gets it back from itemView.
        return new RecyclerView.ViewHolder(channelImg) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        CircleImageView channelImg = (CircleImageView) viewHolder.itemView;

        //第一个,设置 topMargin
        if (i == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelImg.getLayoutParams();
            layoutParams.topMargin = UtilMethod.dp2px(channelImg.getContext(), 21.5f);
            channelImg.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelImg.getLayoutParams();
            layoutParams.topMargin = 0;
            channelImg.setLayoutParams(layoutParams);
        }


        ChannelOnlineListEntity.ContentBean contentBean = getDataList().get(i);
        int size = UtilMethod.dp2px(channelImg.getContext(), 100);

        // The logo is requested at the view's own pixel size, the same 100dp square, so the image
        // fits the view without extra scaling.
        String whUrl = AppUtil.getHandleWHUrl(contentBean.getChannel_img(), size, size);

        Glide.with(viewHolder.itemView.getContext())
                .load(whUrl)
                .into(channelImg);


        // The border is turned off explicitly for other channels, so a recycled view does not keep
        // the highlight after the selection moves.
        if (channelId.equals(contentBean.getChannel_id())) {
            channelImg.setBorderColor(Color.parseColor("#f42c2c"));
            channelImg.setBorderWidth(UtilMethod.dp2px(channelImg.getContext(), 1.4f));
        } else {
            channelImg.setBorderWidth(0);
        }

        // The channel captured at bind time is the one reported, whatever position the row later
        // holds.
        channelImg.setOnClickListener((v) -> onChannelClicked(contentBean, v));

    }


    private void onChannelClicked(ChannelOnlineListEntity.ContentBean channel, View view) {
        listener.changedChannel(channel);
    }


    /**
     * Triggers a full rebind so that the old channel loses its border and the new one gains it.
     */
    public void updateChannelId(String channelId) {
        this.channelId = channelId;
        notifyDataSetChanged();
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener l) {
        this.listener = l;
    }

    public interface OnChannelSelectedListener {
        void changedChannel(ChannelOnlineListEntity.ContentBean channel);
    }
}
