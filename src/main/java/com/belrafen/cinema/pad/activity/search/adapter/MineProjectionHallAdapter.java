/*
 * Shows one row per channel history record in a RecyclerView, filling a fixed item layout with
 * popularity, dismiss time, formatted play length, participation and user counts, earnings and a
 * cover image. The records live in the inherited mDataList. The owner fills that list through the
 * base class and can empty it with cleanData. It registers one OnItemClickListener, and each bound
 * row forwards its position to that listener.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

public class MineProjectionHallAdapter extends ListBaseAdapter<CreateChannelHistoryEntity.ContentBean.DataBean>
{
	private LayoutInflater inflater;
	private Context mContext;
	private OnItemClickListener itemClickListener;
	public MineProjectionHallAdapter(Context c)
	{
		inflater = LayoutInflater.from(c);
		mContext = c;
	}
	/**
	 * Empties the inherited list without notifying the RecyclerView, so the caller has to trigger
	 * a refresh afterwards for the rows to disappear.
	 */
	public void cleanData()
	{
		mDataList.clear();
	}
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position)
	{
		final MineProjectionHallViewHolder mHolder = (MineProjectionHallViewHolder)holder;
		
		// Positions at or past the data list size are left unbound, so a holder at such a position
		// keeps whatever it showed before.
		if(position < mDataList.size()){
			final CreateChannelHistoryEntity.ContentBean.DataBean cinemas = mDataList.get(position);
			mHolder.hotNumText.setText("人气值："+cinemas.getChannel_popularity());
			mHolder.timeText.setText(cinemas.getDismiss_time());
			// The play length arrives as a string. When it is null or not a whole number, the
			// exception is swallowed and the status text keeps its previous value instead of
			// failing the bind.
			try {
				mHolder.statusText.setText(TimeUtil.formatTimeToHour(Long.parseLong(cinemas.getPlay_length())));
			} catch (Exception ignored) {
			}
			mHolder.chatNumText.setText(cinemas.getParticipate_count());
			mHolder.highNumText.setText(cinemas.getTop_join_user_count());
			mHolder.watchNumText.setText(cinemas.getTotal_join_user_count());
			mHolder.moneyText.setText(cinemas.getChannel_earnings());
			// The cover URL carries <width> and <height> placeholders, which are replaced with the
			// pixel size of 127 by 184 dp. At a scale factor of 2 the request asks for 254 by 368.
			String imgUrl = cinemas.getChannel_img().replace("<width>", String.valueOf(AppUtil.dp2px(mContext, 127))).replace("<height>", String.valueOf(AppUtil.dp2px(mContext, 184)));
			Glide.with(mContext).load(imgUrl)
					.placeholder(R.mipmap.picdefault)
					.error(R.mipmap.picdefault)
					.into(mHolder.image);
			// The lambda captures the position passed to this bind, and the click is dropped while
			// no listener has been set.
			mHolder.itemView.setOnClickListener(view -> {
                if(itemClickListener != null){
					itemClickListener.OnItemClick(position);
				}
            });
		}
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
	{
		return new MineProjectionHallViewHolder(inflater.inflate(R.layout.mine_projectionhall_item, parent, false));
	}
	
	private class MineProjectionHallViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView timeText, hotNumText, statusText, chatNumText, highNumText, watchNumText, moneyText;
		public MineProjectionHallViewHolder(View view)
		{
			super(view);
			image = (ImageView) view.findViewById(R.id.mine_projectionhall_item_img);
			timeText = (TextView) view.findViewById(R.id.mine_projectionhall_item_time);
			hotNumText = (TextView) view.findViewById(R.id.mine_projectionhall_item_hotnum);
			statusText = (TextView) view.findViewById(R.id.mine_projectionhall_item_status);
			chatNumText = (TextView) view.findViewById(R.id.mine_projectionhall_item_chat_num);
			highNumText = (TextView) view.findViewById(R.id.mine_projectionhall_item_high_num);
			watchNumText = (TextView) view.findViewById(R.id.mine_projectionhall_item_watch_num);
			moneyText = (TextView) view.findViewById(R.id.mine_projectionhall_item_get_money);
		}
	}

	/**
	 * 为某项设置点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
		itemClickListener = mItemClickListener;
		
	}
	
	/**
	 * RecyclerView的点击事件
	 */
	public interface OnItemClickListener{
		/**
		 * RecyclerView的项被点击会回调次方法
		 * @param position 对应项的位置
		 */
		public void OnItemClick(int position);

	}
	
	
}
