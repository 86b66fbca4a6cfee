/*
 * Shows live channels in a horizontal row of circular thumbnails. The current channel gets a red
 * border, and a click on any item passes its entry to the listener. updateChannelId changes which
 * entry is highlighted and redraws every item.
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

public class LiveChannelAdapterHorizontal extends ListBaseAdapter<ChannelOnlineListEntity.ContentBean> {
    /**
     * Starts as an empty string, so the equals check in bind never sees null even before
     * updateChannelId is called.
     */
    private String channelId = "";
    private OnChannelSelectedListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CircleImageView imageView = (CircleImageView) holder.itemView;
        // Every item after the first gets a 6dp left gap. The first item keeps whatever left
        // margin its layout params already have.
        if (position > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = UtilMethod.dp2px(imageView.getContext(), 6);
            imageView.setLayoutParams(layoutParams);
        }
        ChannelOnlineListEntity.ContentBean contentBean = getDataList().get(position);
        // The image URL asks for a 120dp square, converted to pixels, to match the thumbnail size.
        int dp2px = UtilMethod.dp2px(imageView.getContext(), 120);
        String handleWHUrl = AppUtil.getHandleWHUrl(contentBean.getChannel_img(), dp2px, dp2px);
        Glide.with(holder.itemView.getContext())
                .load(handleWHUrl)
                .into(imageView);

        // Only the entry whose channel id matches channelId gets the 1.7dp red border. All others
        // have their border width set to 0, which also clears a border left on a recycled view.
        if (channelId.equals(contentBean.getChannel_id())) {
            imageView.setBorderColor(Color.parseColor("#f42c2c"));
            imageView.setBorderWidth(UtilMethod.dp2px(imageView.getContext(), 1.7f));
        } else {
            imageView.setBorderWidth(0);
        }
        // The lambda captures this bind's contentBean, so a recycled view reports the channel it
        // was last bound to. Clicks are ignored while no listener is set.
        imageView.setOnClickListener(v -> {
            if (listener != null)
                listener.changedChannel(contentBean);
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new CircleImageView(context);
        // Items are square and one third of the parent's width at creation time. For example, a
        // 900px wide parent gives 300px items, so three fit across, not counting the 6dp gaps.
        int itemSize = parent.getWidth() / 3;
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(itemSize, itemSize));
        return new HorizontalChannelViewHolder(this, imageView);
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    public void updateChannelId(String channelId) {
        this.channelId = channelId;
        // A full refresh is used, so both the old and the new selected item are redrawn.
        notifyDataSetChanged();
    }
}
