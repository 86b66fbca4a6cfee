/*
 * Binds channel cards for search results in a RecyclerView, reading from the mDataList inherited
 * from ListBaseAdapter. For each position it sets two title views, a viewer count with up to four
 * avatars, a large cover image, a follow label, a red-packet badge and an animated play indicator.
 * The title and count rules depend on whether the channel is official and whether viewers are
 * present. The avatar strip is emptied before each bind because holders are recycled. Clicks go to
 * a HotOrNewClickListener built from this adapter and the position, and cover loading reports to a
 * HotOrNewImageListener built from this adapter and the holder.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.view.PileLayout;
import com.belrafen.cinema.pad.view.RoundImageView;
import com.belrafen.cinema.pad.view.RoundRectLayout;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

import java.util.List;

/**
 * 描述：搜索结果热门新播adapter
 */
public class HotOrNewAdapter extends ListBaseAdapter<GetChannelByTypeEntity> {
    private LayoutInflater inflater;
    private Context mContext;
    private int type;

    public HotOrNewAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void cleanData() {
        // Clears the inherited list without sending a change notification, so the list refreshes
        // only when a notify call follows.
        mDataList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotOrNewViewHolder viewHolder = (HotOrNewViewHolder) holder;
        GetChannelByTypeEntity data;
        // A position at or past the end of mDataList returns without binding, so the holder keeps
        // its previous content.
        if (position < mDataList.size()) {
            data = mDataList.get(position);
        } else {
            return;
        }
        // The second title view is made visible on every bind, before its text is set below.
        viewHolder.text.setVisibility(View.VISIBLE);


        // This local inflater shadows the field; both are created from mContext.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Avatars from a previous bind are removed before new ones are added.
        viewHolder.userIcons.removeAllViews();


        //视频名字
        if (data.official_status == 0) {
            // For personal channels, an empty creator name shows the nick_reminder string alone.
            // Otherwise, creator "X" and channel "Y" give "X正在放映：Y" here.
            viewHolder.movieName.setText(TextUtils.isEmpty(data.create_user_name) ? mContext.getResources().getString(R.string.nick_reminder) : data.create_user_name + "正在放映：" + data.channel_name);
            // The same rule applies, but this view gets a space before 正在放映, giving "X 正在放映：Y".
            viewHolder.text.setText(TextUtils.isEmpty(data.create_user_name) ? mContext.getResources().getString(R.string.nick_reminder) : data.create_user_name + " 正在放映：" + data.channel_name);
        } else {
            // Official channels show only the channel name in both views.
            viewHolder.movieName.setText(data.channel_name);
            viewHolder.text.setText(data.channel_name);
        }

        //人的头像
        List<GetChannelByTypeEntity.LiveUsers> users = data.live_users;
        if (users != null) {
            // Adds at most four avatars, and none when the list is null.
            for (int i = 0; i < (users.size() > 4 ? 4 : users.size()); i++) {
                View icon = inflater.inflate(R.layout
                        .projectionhall_usericon_item, viewHolder.userIcons, false);

                CircleImageView iconS = (CircleImageView) icon.findViewById(R.id.projectionhall_item_icon);
                View circle = icon.findViewById(R.id.projectionhall_item_circle);
                //性别边框
                if (TextUtils.isEmpty(data.live_users.get(i).user_gender) || "0".equals(data.live_users.get(i).user_gender)) {
                    // A missing gender or "0" hides the ring with INVISIBLE, so the icon keeps its
                    // space.
                    circle.setVisibility(View.INVISIBLE);
                } else {
                    circle.setVisibility(View.VISIBLE);
                    // mutate() keeps this stroke change from reaching rings in other icons that
                    // share the background resource.
                    GradientDrawable drawable = (GradientDrawable) circle.getBackground().mutate();
                    // The stroke is 3 px here: blue for "1", and pink for any other non-empty
                    // value that is not "0".
                    if (data.live_users.get(i).user_gender.equals("1")) {
                        drawable.setStroke(3, Color.parseColor("#7dbeff"));
                    } else {
                        drawable.setStroke(3, Color.parseColor("#ff64a2"));
                    }
                }
                Glide.with(mContext)
                        .load(data.live_users.get(i).user_img)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .into(iconS);
                viewHolder.userIcons.addView(icon);
            }
        }


        //人数
        if (users != null && users.size() != 0 && !TextUtils.isEmpty(data.live_user_count) && !data.live_user_count.equals("0")) {
            // The count and avatars show only when the viewer list is non-empty and the count is
            // neither empty nor "0". With "8" and two viewers, the text is "8人".
            viewHolder.count.setText(data.live_user_count + "人");
            viewHolder.count.setVisibility(View.VISIBLE);
            if (users != null) {
                viewHolder.userIcons.setVisibility(View.VISIBLE);
            }
        } else {
            // Otherwise the count text is emptied and the avatar strip is hidden; the count view's
            // own visibility is left unchanged.
            viewHolder.count.setText("");
            viewHolder.userIcons.setVisibility(View.GONE);
        }


        //图片处理
        String imgUrl = data.channel_img.replace("<width>", String.valueOf(AppUtil.dp2px(mContext, 454.0F)))
                .replace("<height>", String.valueOf(AppUtil.dp2px(mContext, 256.0F)));
        // The cover URL template's <width> and <height> were replaced with AppUtil.dp2px of 454
        // and 256. No placeholder is set, and load results go to HotOrNewImageListener.
        Glide.with(mContext)
                .load(imgUrl)
                .listener(new HotOrNewImageListener(this, viewHolder))
                .into(viewHolder.image);

        // The position is captured at bind time, not read at click time.
        viewHolder.root.setOnClickListener(new HotOrNewClickListener(this, position));

        //关注
        viewHolder.attention.setVisibility((data.follow_status == 0) ? View.GONE : View.VISIBLE);
        // When the follow label is hidden (follow_status 0), the red-packet badge gets a left
        // padding of base_dimen_13; when the label is shown, the padding is 0.
        int padding = data.follow_status == 0 ? (int) mContext.getResources().getDimension(R.dimen.base_dimen_13) : 0;
        viewHolder.redPacket.setPadding(padding, 0, 0, 0);
        // The badge shows for any non-zero red_packet_status.
        viewHolder.redPacket.setVisibility(data.red_packet_status != 0 ? View.VISIBLE : View.GONE);
        //播放icon
        Glide.with(mContext).asGif().load(R.drawable.icon_projection_hall_play_status).into(viewHolder.status);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the projection_hall_item layout, whatever viewType is.
        return new HotOrNewViewHolder(inflater.inflate(R.layout.projection_hall_item, parent, false));
    }

    /**
     * 热门ViewHolder
     */
    class HotOrNewViewHolder extends RecyclerView.ViewHolder {
        RoundRectLayout root;
        TextView movieName;
        TextView text;
        RoundImageView image;
        PileLayout userIcons;
        TextView count;
        TextView attention;
        ImageView redPacket;
        ImageView status;

        public HotOrNewViewHolder(View itemView) {
            super(itemView);
            root = (RoundRectLayout) itemView.findViewById(R.id.projectionhall_item_root);
            movieName = (TextView) itemView.findViewById(R.id.projectionhall_item_moviename);
            text = (TextView) itemView.findViewById(R.id.projectionhall_item_text);
            image = (RoundImageView) itemView.findViewById(R.id.projectionhall_item_img);
            userIcons = (PileLayout) itemView.findViewById(R.id.projectionhall_item_usericon);
            count = (TextView) itemView.findViewById(R.id.projectionhall_item_count);
            attention = (TextView) itemView.findViewById(R.id.projectionhall_item_attention);
            redPacket = (ImageView) itemView.findViewById(R.id.projectionhall_item_red_packet);
            status = (ImageView) itemView.findViewById(R.id.projectionhall_item_status);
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

    public void setType(int type) {
        this.type = type;
    }
}
