/*
 * Lists season names as text rows in a RecyclerView. selectedIndex marks one row with a highlight
 * color, and every other row uses a gray. setChoiceIndex only stores the index, so the caller must
 * notify the adapter for colors to change. Each row's text gets a ChoiceSeasonClickListener built
 * with this adapter and its position. OnPlayListClickListener is the public callback type held in
 * mOnPlayListClickListener.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

import java.util.List;

public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    List<MovieSeasonEntity> seasons;


    /**
     * -1 means no season is selected, since no row position matches it.
     */
    private int selectedIndex = -1;


    public SeasonAdapter(Context context, List<MovieSeasonEntity> seasons) {
        this.context = context;
        this.seasons = seasons;
    }

    @Override
    public int getItemCount() {
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (seasons == null || seasons.size() == 0) {
            Toast.makeText(context, R.string.text_no_data, Toast.LENGTH_SHORT).show();
        } else {
            SeasonViewHolder holder = (SeasonViewHolder)viewHolder;
            MovieSeasonEntity season = seasons.get(position);
            holder.nameText.setText(season.movie_name);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
            // A new click listener is built on every bind so it carries this row's current
            // position.
            holder.nameText.setOnClickListener(new ChoiceSeasonClickListener(this,position));
            // Only the row whose position equals selectedIndex gets the highlight, and all others
            // are reset to gray. Recycled rows therefore never keep a stale highlight.
            if (selectedIndex == position) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The viewType parameter is named position here but is not used.
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_textview_layout, viewGroup, false));
    }

    /**
     * No notify is called here, so already-bound rows keep their colors until rebound.
     */
    public void setChoiceIndex(int index) {
        selectedIndex = index;
    }

    private class SeasonViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        LinearLayout container;

        public SeasonViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_name);
            container = (LinearLayout) view.findViewById(R.id.ll_play_season_name);
        }
    }

    public interface OnPlayListClickListener {
        void OnSeasonItemClick(MovieSeasonEntity season, int position);
    }

    /**
     * Public and null until setOnPlayListClickListener assigns it.
     */
    public OnPlayListClickListener mOnPlayListClickListener;

    public void setOnPlayListClickListener(OnPlayListClickListener onPlayListClickListener) {
        this.mOnPlayListClickListener = onPlayListClickListener;
    }
}
