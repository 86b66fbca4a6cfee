/*
 * Shows a list of seasons as RecyclerView rows and highlights the row whose movie_name equals the
 * name passed to the constructor, using a lighter text color, a visible check icon and a dark
 * background, while every other row is dimmed with a transparent background. Each bind gives the
 * row container a ChooseSeasonItemClickListener built from this adapter, the holder and the
 * position. The listener set through setOnItemClickListener is kept in a package-visible field,
 * where that click listener can reach it.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

import java.util.List;

/**
 * 弹窗选季
 */
public class ChooseSeasonPopAdapter extends RecyclerView.Adapter<ChooseSeasonPopAdapter.SeasonViewHolder>{
    List<MovieSeasonEntity> seasons;
    private Context context;
    private String selectedName;//选择的名字

    public ChooseSeasonPopAdapter(Context context , List<MovieSeasonEntity> seasons , String selectName){
        this.context = context;
        // The caller's list is stored by reference, so the rows follow whatever the caller later
        // puts in it.
        this.seasons = seasons;
        this.selectedName = selectName;
    }


    @Override
    public int getItemCount() {
        // Throws if the list passed in was null, because there is no guard here.
        return seasons.size() ;
    }
    OnRecyclerItemListener listener;
    /**
     * 返回数据条目点击事件
     */
    public void setOnItemClickListener(OnRecyclerItemListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        MovieSeasonEntity bean = seasons.get(position);
        if(bean != null){
            holder.nameText.setText(bean.movie_name);
        }

        // A new listener is made on each bind, holding the position the row had when it was bound.
        holder.container.setOnClickListener(new ChooseSeasonItemClickListener(this,holder,position)); //条目点击

        // selectedName must not be null, or this equals call throws. A null entry always falls
        // into the unselected branch.
        if(bean != null && selectedName.equals(bean.movie_name)){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_dbdbdb));
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_191919));
        }else{
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
            holder.checkIcon.setVisibility(View.GONE);

            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the item layout's own layout
        // parameters apply, while RecyclerView does the attaching.
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_season_pop,parent,false));
    }
    class SeasonViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView checkIcon;
        RelativeLayout container;
        public SeasonViewHolder(View view){
            super(view);
            nameText = view.findViewById(R.id.choose_episode_pop_name);
            checkIcon = view.findViewById(R.id.choose_episode_pop_img);
            container = view.findViewById(R.id.ll_choose_season_pop);
        }

    }


    /**
     * Passes back the clicked entity and its adapter position.
     */
    public interface OnRecyclerItemListener {
        void onItemView(MovieSeasonEntity bean, int position);
    }
}
