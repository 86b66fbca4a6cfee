/*
 * Fills rows that describe recent channel records, using BaseQuickAdapter, which calls convert
 * once per bound item with a helper for the row's views. convert writes the popularity, end time,
 * formatted play length, chat count, peak and total viewer counts, earnings and a cover image,
 * then attaches a click handler. The handler reports the holder's current adapter position to the
 * callback registered through setOnItemClickListener, if there is one.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.widget.ImageView;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

public class MineChannelNearFutureAdapter extends BaseQuickAdapter<RecentChannelEntity.ContentBean.DataBean, BaseViewHolder> {

    /**
     * The row layout comes from the caller, so it must contain every view id used in convert.
     */
    public MineChannelNearFutureAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentChannelEntity.ContentBean.DataBean item) {
        // Returns early on a null item or null data, so the row is left unchanged.
        if (item == null || getData() == null) return;
        // Popularity is shown as "人气值：" followed by the value; for example, 35 gives "人气值：35".
        helper.setText(R.id.mine_projectionhall_item_hotnum, "人气值：" + item.getChannel_popularity());
        //结束播放的时间
        helper.setText(R.id.mine_projectionhall_item_time, item.getDismiss_time());


        // play_length is parsed as a long and formatted by TimeUtil.formatTimeToHour. A null or
        // non-numeric value throws, the exception is swallowed, and the status view keeps whatever
        // a recycled holder showed before.
        try {
            helper.setText(R.id.mine_projectionhall_item_status, TimeUtil.formatTimeToHour(Long.parseLong(item.getPlay_length())));
        } catch (Exception e) {

        }

        //聊天人数
        helper.setText(R.id.mine_projectionhall_item_chat_num, item.getParticipate_count());
        //最高在线人数
        helper.setText(R.id.mine_projectionhall_item_high_num, item.getTop_join_user_count());
        //观看开房次数
        helper.setText(R.id.mine_projectionhall_item_watch_num, item.getTotal_join_user_count());
        //获金币数
        helper.setText(R.id.mine_projectionhall_item_get_money, item.getChannel_earnings());
        //图片
        String imgUrl = item.getChannel_img().replace("<width>", String.valueOf(AppUtil.dp2px(mContext, 127.0F)))
                .replace("<height>", String.valueOf(AppUtil.dp2px(mContext, 184.0F)));
        // The cover URL template's <width> and <height> were replaced with AppUtil.dp2px of 127
        // and 184. picdefault shows while loading and on failure.
        ImageView imageView = helper.getView(R.id.mine_projectionhall_item_img);
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.mipmap.picdefault)
                .error(R.mipmap.picdefault)
                .into(imageView);


        // The position is read at click time, so it reflects later inserts or removals.
        // RecyclerView returns NO_POSITION (-1) when the item is no longer bound.
        helper.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.OnItemClick(helper.getAdapterPosition());
            }
        });

    }


    /**
     * 给外部提供点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the row's adapter position at the time of the click.
         */
        void OnItemClick(int pos);
    }

    /**
     * 点击事件
     */
    private MineChannelNearFutureAdapter.OnItemClickListener clickListener;

    /**
     * 设置item点击事件接口回调
     */
    public void setOnItemClickListener(MineChannelNearFutureAdapter.OnItemClickListener clickListener) {
        // Replaces any earlier callback. A null value disables the click report, because the
        // handler checks for null.
        this.clickListener = clickListener;
    }


}
