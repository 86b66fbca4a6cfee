/*
 * Shows a series' episodes as a card list that grows through addAll. Each bind sizes the card from
 * the shorter screen side, gives the last card an extra right margin, and loads the poster only
 * when its URL has a width placeholder. Each card is labelled with the episode number and
 * duration. Taps go to a TeleplayEpisodeClickListener built with this adapter, the entity and the
 * position, while the listener from setOnItemClickListener is kept in a package-private field.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 剧集的集
 */

public class TeleplayEpisodeAdapter extends RecyclerView.Adapter<TeleplayEpisodeAdapter.TeleplayEpisodeViewHolder> {

    private Context                  context;
    private LayoutInflater           inflater;
    /**
     * Created empty here and only appended to by addAll in this class.
     */
    private List<MovieSeriesEntity> episodes = new ArrayList<>();
    OnTeleplayEpisodeItemListener listener;

    public interface OnTeleplayEpisodeItemListener{
        public void onItemView(MovieSeriesEntity series, int position);
    }

    public void addAll(Collection<MovieSeriesEntity> episodes) {
        // Notifies only when something was added; an empty collection makes addAll return false,
        // so there is no range event. Example: with 10 held and 5 added, an insert of 5 is
        // reported at 10.
        int oldSize = this.episodes.size();
        if (this.episodes.addAll(episodes)) {
            notifyItemRangeInserted(oldSize, episodes.size());
        }
    }

    public List<MovieSeriesEntity> getDataList(){
        // Returns the live list; changing it directly sends no adapter notification.
        return episodes;
    }

    public TeleplayEpisodeAdapter(Context context){
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    public void setOnItemClickListener(OnTeleplayEpisodeItemListener lis){
        listener = lis;
    }

    @Override
    public void onBindViewHolder(TeleplayEpisodeViewHolder holder, final int position) {
        MovieSeriesEntity entity = episodes.get(position);
        //根据屏幕计算
        int space = (int) context.getResources().getDimension(R.dimen.base_dimen_28) * 3;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Takes the shorter screen side, so the card size is the same in portrait and landscape.
        if(ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)){
            screenWidth = ScreenUtils.getScreenHeight(context);
        }
        // Example with a 1536 px shorter side and 84 px of space: (1536-84)*4/9 = 645 and
        // 645*11/20 = 354, each by integer division.
        int headWidth = (screenWidth - space) * 4 / 9;
        int headerHeight = headWidth * 11 / 20;
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(headWidth, headerHeight);
        // Only the final item gets the extra right margin; the others keep the zero margins of a
        // fresh LayoutParams made on each bind.
        if (position == episodes.size() - 1) {
            //最后一个设置右边距
            parms.rightMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_28);
        }
        holder.container.setLayoutParams(parms);

        String imageUrl = entity.movie_image_url;
        // URLs without "<width>" are not loaded at all, so a recycled poster keeps its old image.
        if(imageUrl != null && !"".equals(imageUrl) && entity.movie_image_url.contains("<width>")){
            //将高度和宽度替换进数据
            String resultUrl = entity.movie_image_url.replace("<width>", String.valueOf(headWidth)).replace("<height>", String.valueOf(headerHeight));


            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.placeholder(R.mipmap.horizontal_movie_background);//加载成功之前占位图
            options.error(R.mipmap.horizontal_movie_background);//加载错误之后的错误图
            // Glide uses PumpkinGlobal's stored context instead of the adapter's context, with a
            // crossfade on load.
            Glide.with(PumpkinGlobal.getInstance().mContext).load(resultUrl).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(holder.poster);
        }

        // The title is the number string, one space and the formatted duration when a number
        // exists, else the duration alone.
        if(!TextUtils.isEmpty(entity.movie_number_str)){
            holder.titleText.setText(entity.movie_number_str + " " + TimeUtil.formatTimeToString(entity.movie_duration));
        }else{
            holder.titleText.setText(TimeUtil.formatTimeToString(entity.movie_duration));
        }

        // A new listener is made on each bind, capturing this entity and position.
        holder.container.setOnClickListener(new TeleplayEpisodeClickListener(this,entity,position));
    }

    @Override
    public TeleplayEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the card size is set in onBindViewHolder
        // instead.
        View view = inflater.inflate(R.layout.item_teleplay_episode,null);
        return new TeleplayEpisodeViewHolder(view);
    }


    class TeleplayEpisodeViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;
        TextView  titleText;
        RelativeLayout container;
        public TeleplayEpisodeViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.item_rl_teleplay_episode);
            poster = (ImageView) itemView.findViewById(R.id.item_image_teleplay_episode);
            titleText = (TextView) itemView.findViewById(R.id.item_text_teleplay_episode);
        }
    }
}
