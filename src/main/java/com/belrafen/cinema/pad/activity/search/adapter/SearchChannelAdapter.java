/*
 * Binds live channel search results into cards. Each card shows a poster, a title built from the
 * creator and channel name, a stack of up to four viewer avatars with gender rings, a viewer
 * count, follow and red-packet badges, and an animated playing icon. The data lives in the
 * inherited mDataList, and the avatars are rebuilt on every bind inside the holder's PileLayout.
 * Row taps go to a SearchChannelClickListener made from this adapter and the row position.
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

public class SearchChannelAdapter extends ListBaseAdapter<GetChannelByTypeEntity> {

	private LayoutInflater inflater;
	private Context mContext;
	OnItemClickListener itemClickListener;
	/**
	 * Avatar side length in pixels, read once from base_dimen_50 so every inflated avatar cell
	 * gets the same square size.
	 */
	private int avatarSize;

	public SearchChannelAdapter(Context c)
	{
		inflater = LayoutInflater.from(c);
		mContext = c;
		avatarSize = (int) c.getResources().getDimension(R.dimen.base_dimen_50);
	}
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
		final SearchChannelViewHolder mHolder = (SearchChannelViewHolder)holder;

		if(position < mDataList.size()){
			final GetChannelByTypeEntity cinemas = mDataList.get(position);
			// The poster URL's <width> and <height> placeholders are filled with the pixel size of
			// 321 by 180 dp.
			String imgUrl = cinemas.channel_img.replace("<width>", String.valueOf(AppUtil.dp2px(mContext, 321))).replace("<height>", String.valueOf(AppUtil.dp2px(mContext, 180)));
			Glide.with(mContext).load(imgUrl)
					.placeholder(R.drawable.default_detail_poster_bg)
					.error(R.drawable.default_detail_poster_bg)
					.into(mHolder.posterImage);
			String nameTitle = mContext.getString(R.string.act_private_live_title_playing_text, cinemas.create_user_name, cinemas.channel_name);
			mHolder.nameText.setText(nameTitle);

			// Recycled holders still carry the avatars of their previous channel, so those are
			// removed first; otherwise the stack would keep growing with each bind.
			mHolder.userIcons.removeAllViews();
			if(cinemas.live_users!=null){
				String amount = "";
				// A missing or "0" count shows nothing; otherwise the count gets a suffix, so "12"
				// becomes "12人".
				if(TextUtils.isEmpty(cinemas.live_user_count) || cinemas.live_user_count.equals("0")){
					amount  = "";
				}else{
					amount = cinemas.live_user_count + "人";
				}
				mHolder.countText.setText(amount);
				// Reset to VISIBLE because this holder may have been hidden by the null branch for
				// an earlier channel.
				mHolder.userIcons.setVisibility(View.VISIBLE);
				// At most four avatars are drawn: seven viewers give 4 cells, two viewers give 2.
				int iconCount = cinemas.live_users.size() > 4 ? 4 : cinemas.live_users.size();
				for(int i = 0; i < iconCount; i++){
					View item = inflater.inflate(R.layout.projectionhall_usericon_item, mHolder.userIcons, false);
					CircleImageView imageView = (CircleImageView) item.findViewById(R.id.projectionhall_item_icon);
					View circleView = item.findViewById(R.id.projectionhall_item_circle);
					// An empty or "0" gender hides the ring with INVISIBLE, which keeps its space.
					// A value of "1" gets a 3-pixel blue stroke, and any other value gets a pink
					// one.
					if(TextUtils.isEmpty(cinemas.live_users.get(i).user_gender) || "0".equals(cinemas.live_users.get(i).user_gender)){
						circleView.setVisibility(View.INVISIBLE);
					}else{
						circleView.setVisibility(View.VISIBLE);
						// mutate gives this view its own drawable state, so changing the stroke
						// does not recolor other views that share the same background resource.
						GradientDrawable drawable = (GradientDrawable) circleView.getBackground().mutate();
						if(cinemas.live_users.get(i).user_gender.equals("1")){
							drawable.setStroke(3, Color.parseColor("#7dbeff"));
						}else{
							drawable.setStroke(3, Color.parseColor("#ff64a2"));
						}
					}
					item.setLayoutParams(new ViewGroup.MarginLayoutParams(avatarSize, avatarSize));
					Glide.with(mContext).load(cinemas.live_users.get(i).user_img)
							.placeholder(R.mipmap.userphoto_login)
							.error(R.mipmap.userphoto_login)
							.into(imageView);
					mHolder.userIcons.addView(item);
				}
			}else{
				mHolder.countText.setText("");
				mHolder.userIcons.setVisibility(View.GONE);
			}
			mHolder.rootLayout.setOnClickListener(new SearchChannelClickListener(this, position));
			// The attention badge shows only for a followed channel. When it is hidden, the
			// red-packet icon gets a left padding of base_dimen_13 in its place. When it is shown,
			// the padding is reset to 0, because recycled holders keep their old padding.
			mHolder.attentionIcon.setVisibility(cinemas.follow_status == 0 ? View.GONE : View.VISIBLE);
			int padding;
			if(cinemas.follow_status == 0){
				padding = (int) mContext.getResources().getDimension(R.dimen.base_dimen_13);
			}else {
				padding = 0;
			}
			mHolder.redPacketIcon.setPadding(padding, 0, 0, 0);
			mHolder.redPacketIcon.setVisibility(cinemas.red_packet_status == 0 ? View.GONE : View.VISIBLE);
			Glide.with(mContext)
					.asGif()
					.load(R.drawable.icon_projection_hall_play_status)
					.into(mHolder.statusIcon);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
	{
		return new SearchChannelViewHolder(inflater.inflate(R.layout.search_movie_item, parent, false));
	}

	private class SearchChannelViewHolder extends RecyclerView.ViewHolder {
		ImageView attentionIcon, redPacketIcon, statusIcon;
		TextView countText;
		RoundImageView posterImage;
		RoundRectLayout rootLayout;
		PileLayout userIcons;
		TextView nameText;
		public SearchChannelViewHolder(View view)
		{
			super(view);
			rootLayout = (RoundRectLayout) view.findViewById(R.id.search_movie_item_root);
			posterImage = (RoundImageView) view.findViewById(R.id.search_movie_item_img);
			nameText = (TextView) view.findViewById(R.id.search_movie_item_name);
			attentionIcon = (ImageView) view.findViewById(R.id.projectionhall_item_attention);
			redPacketIcon = (ImageView) view.findViewById(R.id.projectionhall_item_red_packet);
			userIcons = (PileLayout) view.findViewById(R.id.search_movie_item_usericon);
			countText = (TextView) view.findViewById(R.id.search_movie_item_count);
			statusIcon = (ImageView) view.findViewById(R.id.search_movie_item_status);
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
