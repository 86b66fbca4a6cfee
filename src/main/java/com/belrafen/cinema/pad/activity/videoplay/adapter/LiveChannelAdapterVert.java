/*
 * Vertical version of the live-channel list. It shows 100dp circular thumbnails with a red border
 * on the current channel and reports clicks to the listener. Both channelId and the listener start
 * null. updateChannelId must run before the first bind, and setOnChannelSelectedListener before
 * the first click, or those calls throw NullPointerException.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.activity.videoplay.OnChannelSelectedListener;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.AppUtil;

public class LiveChannelAdapterVert extends ListBaseAdapter<ChannelOnlineListEntity.ContentBean> {
    private String channelId;
    private OnChannelSelectedListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CircleImageView imageView = (CircleImageView) holder.itemView;
        // The first item gets a 21.5dp top margin. All other items have their top margin set back
        // to 0, because a recycled view that was once at position 0 would otherwise keep the gap.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = UtilMethod.dp2px(imageView.getContext(), 21.5f);
            imageView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = 0;
            imageView.setLayoutParams(layoutParams);
        }
        ChannelOnlineListEntity.ContentBean contentBean = getDataList().get(position);
        // The image URL asks for a square the same size as the 100dp item.
        int dp2px = UtilMethod.dp2px(imageView.getContext(), 100);
        String handleWHUrl = AppUtil.getHandleWHUrl(contentBean.getChannel_img(), dp2px, dp2px);
        Glide.with(holder.itemView.getContext())
                .load(handleWHUrl)
                .into(imageView);

        // The selected item gets a 1.4dp red border. The others get width 0, which also clears a
        // border left from an earlier bind.
        if (channelId.equals(contentBean.getChannel_id())) {
            imageView.setBorderColor(Color.parseColor("#f42c2c"));
            imageView.setBorderWidth(UtilMethod.dp2px(imageView.getContext(), 1.4f));
        } else {
            imageView.setBorderWidth(0);
        }
        // The listener is called with the entry captured in this bind.
        imageView.setOnClickListener(v -> listener.changedChannel(contentBean));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new CircleImageView(context);
        // Each item is a 100dp square with a 16dp gap below it. The left and right margins are
        // half the item size each. For example, at density 2 the item is 200px and the margins are
        // 100px, so each row is 400px wide.
        int itemSize = UtilMethod.dp2px(context, 100);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
        layoutParams.bottomMargin = UtilMethod.dp2px(context, 16);
        layoutParams.leftMargin = itemSize/2;
        layoutParams.rightMargin = itemSize/2;
        imageView.setLayoutParams(layoutParams);
        return new VertChannelViewHolder(this, imageView);
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    public void updateChannelId(String channelId) {
        this.channelId = channelId;
        notifyDataSetChanged();
    }
}
