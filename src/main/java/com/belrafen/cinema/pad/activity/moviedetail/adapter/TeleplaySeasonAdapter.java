/*
 * Lists the seasons of a series by name and colours the chosen one. Seasons are appended with
 * addAll, the chosen index is stored by setChoiceSeason and read in onBindViewHolder, and each
 * name gets a TeleplaySeasonClickListener built with this adapter, the season and its position.
 * The OnRecyclerItemListener from setOnItemClickListener sits in a package-private field so other
 * classes in this package can reach it.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 剧集的季
 */

public class TeleplaySeasonAdapter extends RecyclerView.Adapter<TeleplaySeasonAdapter.TeleplaySeasonViewHolder>{

    private Context                   context;
    /**
     * Starts at 0, so the first season is highlighted until setChoiceSeason is called.
     */
    private int                       choiceSeason;
    private List<MovieSeasonEntity> seasons = new ArrayList<>();

    OnRecyclerItemListener listener;

    public interface OnRecyclerItemListener{
        void onItemView(MovieSeasonEntity season, int position);
    }

    public void addAll(Collection<MovieSeasonEntity> seasons) {
        // A null collection is ignored; an empty one adds nothing and sends no notification.
        if (seasons == null) {
            return;
        }
        int oldSize = this.seasons.size();
        if (this.seasons.addAll(seasons)) {
            // The range starts at the old size, e.g. 3 held and 2 added reports 2 inserted at 3.
            notifyItemRangeInserted(oldSize, seasons.size());
        }
    }

    public List<MovieSeasonEntity> getDataList(){
        return seasons;
    }

    public TeleplaySeasonAdapter(Context context){
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return seasons == null ? 0 : seasons.size();
    }

    public void setChoiceSeason(int position){
        // Only stores the index; rows already on screen keep their colour until they are bound
        // again.
        choiceSeason = position;
    }

    public void setOnItemClickListener(OnRecyclerItemListener lis){
        listener = lis;
    }

    @Override
    public void onBindViewHolder(final TeleplaySeasonViewHolder holder, final int position) {
        MovieSeasonEntity season = seasons.get(position);
        // Null or empty seasons hide the name but still get a click listener below, possibly
        // holding a null season.
        if(season != null && !season.isEmpty){//判断非空
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(season.movie_name);
            // The chosen row gets color_f42c2c and every other row color_efefef, so recycled rows
            // never keep a stale highlight.
            if(choiceSeason == position){
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
            }else{
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_efefef));
            }
        }else{
            holder.nameText.setVisibility(View.GONE);
        }

        holder.nameText.setOnClickListener(new TeleplaySeasonClickListener(this,season,position));
    }

    @Override
    public TeleplaySeasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the XML root's layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teleplay_season,null);
        return new TeleplaySeasonViewHolder(view);
    }

    class TeleplaySeasonViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        public TeleplaySeasonViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_season_name);
        }
    }
}
