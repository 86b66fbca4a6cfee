/*
 * Binds channel cards in a RecyclerView, taking its data from the mDataList inherited from
 * ListBaseAdapter. Each bind fills a cover image, a title made of the creator, "正在放映：" and the
 * channel name, a viewer count, up to four viewer avatars with coloured rings, a follow label, an
 * animated play indicator and a red-packet badge. The avatar strip is rebuilt from scratch on each
 * bind because holders are recycled across positions. A click on the card goes to a
 * HotChannelClickListener given this adapter and the bound position, and setOnItemClickListener
 * stores an outside callback in clickListener.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.view.PileLayout;
import com.belrafen.cinema.pad.view.RoundImageView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

public class HotChannelAdapter extends ListBaseAdapter<GetChannelByTypeEntity> {
    private LayoutInflater inflater;
    private Context mContext;
    private int iconSize;

    public HotChannelAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        // Pixel size of base_dimen_40, used as both the width and the height of every avatar view.
        iconSize = (int) (context.getResources().getDimension(R.dimen.base_dimen_40));
    }

    /**
     * Clears the inherited list without sending a change notification, so the list refreshes only
     * when a notify call follows.
     */
    public void cleanData() {
        mDataList.clear();
    }

    /**
     * Returns the base class's view type; onCreateViewHolder builds the same holder whatever the
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotChannelViewHolder viewHolder = (HotChannelViewHolder) holder;

        GetChannelByTypeEntity data;
        // A position at or past the end of mDataList returns without binding anything, so the
        // holder keeps what it showed before.
        if (position < mDataList.size()) {
            data = mDataList.get(position);
        } else {
            return;
        }
        //图片处理
        String imgUrl = data.channel_img.replace("<width>", String.valueOf(AppUtil.dp2px(mContext, 140.0F)))
                .replace("<height>", String.valueOf(AppUtil.dp2px(mContext, 79.0F)));
        // The cover URL is a template whose <width> and <height> tokens were just replaced by
        // AppUtil.dp2px of 140 and 79. The default poster shows while loading and on failure.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.default_detail_poster_bg)
                .error(R.drawable.default_detail_poster_bg)
                .into(viewHolder.image);

        //房间name
        String roomName = data.create_user_name + "正在放映：" + data.channel_name;
        viewHolder.name.setText(roomName);

        //人数设置
        String audience = "";
        // A count is shown only when it is non-empty and not "0", so "12" becomes "12人". For "0"
        // or an empty value the text is set to empty, so a recycled holder drops its old count.
        if (!TextUtils.isEmpty(data.live_user_count) && !data.live_user_count.equals("0")) {
            audience = data.live_user_count + "人";
        }
        viewHolder.count.setText(audience);
        //人的头像
        viewHolder.userIcons.removeAllViews();
        // The strip was emptied just above because the holder may be reused. A null viewer list
        // hides the strip, while an empty non-null list shows it with no icons.
        if (data.live_users != null) {
            viewHolder.userIcons.setVisibility(View.VISIBLE);
            // At most four avatars are drawn: seven viewers give four icons, and two viewers give
            // two.
            for (int i = 0; i < (data.live_users.size() > 4 ? 4 : data.live_users.size()); i++) {
                // Inflated against the strip to get its layout params but not attached; addView at
                // the end of the loop attaches it.
                View icon = inflater.inflate(R.layout.projectionhall_usericon_item, viewHolder.userIcons, false);

                CircleImageView iconS = (CircleImageView) icon.findViewById(R.id.projectionhall_item_icon);
                View circle = icon.findViewById(R.id.projectionhall_item_circle);
                //性别边框
                if (TextUtils.isEmpty(data.live_users.get(i).user_gender) || "0".equals(data.live_users.get(i).user_gender)) {
                    // A missing gender or "0" hides the ring with INVISIBLE, so the icon still
                    // keeps its space.
                    circle.setVisibility(View.INVISIBLE);
                } else {
                    circle.setVisibility(View.VISIBLE);
                    // mutate() gives this icon its own drawable state, so setting its stroke does
                    // not recolour rings in other icons that share the same background resource.
                    GradientDrawable drawable = (GradientDrawable) circle.getBackground().mutate();
                    // "1" gets a 2 px blue stroke; any other non-empty value that is not "0" gets
                    // a 2 px pink stroke.
                    if (data.live_users.get(i).user_gender.equals("1")) {
                        drawable.setStroke(2, Color.parseColor("#7dbeff"));
                    } else {
                        drawable.setStroke(2, Color.parseColor("#ff64a2"));
                    }
                }


                // Forces each avatar to iconSize by iconSize, replacing the params from inflation.
                ViewGroup.MarginLayoutParams icon_bitmapParams = new ViewGroup.MarginLayoutParams(iconSize, iconSize);
                icon.setLayoutParams(icon_bitmapParams);
                Glide.with(mContext)
                        .load(data.live_users.get(i).user_img)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .into(iconS);
                viewHolder.userIcons.addView(icon);
            }
        } else {
            viewHolder.userIcons.setVisibility(View.GONE);
        }


        // The position is captured at bind time, not looked up at click time.
        viewHolder.root.setOnClickListener(new HotChannelClickListener(this, position));

        //判断是否是官方
        if (data.official_status == 0) {
            //个人
            viewHolder.attention.setVisibility((data.follow_status == 0) ? View.GONE : View.VISIBLE);

        } else {
            // Official channels (official_status not 0) always hide the follow label; personal
            // channels show it only when follow_status is non-zero.
            viewHolder.attention.setVisibility(View.GONE);
        }


        // The play-indicator GIF is loaded again on every bind.
        Glide.with(mContext).asGif().load(R.drawable.icon_projection_hall_play_status).into(viewHolder.status);


        // The red-packet badge shows for any non-zero red_packet_status.
        viewHolder.redPacket.setVisibility(data.red_packet_status != 0 ? View.VISIBLE : View.GONE);


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the hot_channel_item layout, whatever viewType is.
        return new HotChannelViewHolder(inflater.inflate(R.layout.hot_channel_item, parent, false));
    }

    /**
     * 热门ViewHolder
     */
    private class HotChannelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        RoundImageView image;
        TextView name;
        PileLayout userIcons;
        TextView count;
        TextView attention;
        ImageView status;
        ImageView redPacket;


        /**
         * Views are looked up once per holder, so binding only sets values.
         */
        public HotChannelViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.hot_channel_item_root);
            image = (RoundImageView) itemView.findViewById(R.id.hot_channel_item_img);
            name = (TextView) itemView.findViewById(R.id.hot_channel_item_name);
            userIcons = (PileLayout) itemView.findViewById(R.id.hot_channel_item_usericon);
            count = (TextView) itemView.findViewById(R.id.hot_channel_item_count);
            attention = (TextView) itemView.findViewById(R.id.hot_channel_item_attention);
            status = (ImageView) itemView.findViewById(R.id.hot_channel_item_status);
            redPacket = (ImageView) itemView.findViewById(R.id.projectionhall_item_red_packet);
        }
    }

    /**
     * 给外部提供点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the card's position in the list.
         */
        void OnItemClick(int pos);
    }

    /**
     * 点击事件
     */
    OnItemClickListener clickListener;

    /**
     * 设置item点击事件接口回调
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        // Replaces any earlier callback; a null value is stored as given.
        this.clickListener = clickListener;
    }
}
