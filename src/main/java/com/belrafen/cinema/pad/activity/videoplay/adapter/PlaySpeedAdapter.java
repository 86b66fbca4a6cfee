/*
 * Adapter for the playback speed list. Each speed is shown as text, and a parallel boolean list
 * marks the selected row in red. SpeedItemClickListener reads speeds and writes selected and
 * listener directly, which is why those fields are package-private. setCurrentSpeed is the way to
 * mark a selection chosen from outside the list.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;

import java.util.ArrayList;
import java.util.List;

public class PlaySpeedAdapter extends RecyclerView.Adapter<PlaySpeedAdapter.SpeedViewHolder> {

    private Context context;
    List<Double> speeds = new ArrayList<>();
    /**
     * Always the same length as speeds, with one flag per row at the same index.
     */
    List<Boolean> selected;
    OnSpeedItemClickListener listener;

    public PlaySpeedAdapter(Context context, List<Double> speeds) {
        this.context = context;
        this.speeds = speeds;
        selected = new ArrayList<>();
        for (int i = 0; i < this.speeds.size(); i++) {
            // Index 4 starts selected. A list with fewer than five speeds starts with no row
            // selected.
            if (i == 4) {
                selected.add(true);
            } else {
                selected.add(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return speeds == null ? 0 : speeds.size();
    }

    public void setCurrentSpeed(double speed) {
        for (int i = 0; i < speeds.size(); i++) {
            // Double is compared with double by unboxing, so only an exact match selects a row. A
            // speed not in the list leaves every row unselected.
            if (speeds.get(i) == speed) {
                selected.set(i, true);
            } else {
                // No notify call is made here. The new highlight appears only after the caller
                // refreshes the list.
                selected.set(i, false);
            }
        }
    }

    public void setOnSpeedItemClickListener(OnSpeedItemClickListener listener){
        this.listener  = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
        Double item = speeds.get(position);
        // Concatenating with "" uses Double.toString, so 1.0 shows as "1.0" and 0.25 shows as
        // "0.25".
        holder.speedText.setText(""+item);
        //是否选中
        if(selected.get(position)){
            // Both colours are ARGB values with a full-opacity alpha byte, 0xff.
            holder.speedText.setTextColor(0xfff42c2c);
        }else{
            holder.speedText.setTextColor(0xffefefef);
        }

        //点击事件
        holder.speedText.setOnClickListener(new SpeedItemClickListener(this, position));
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_play_speed, parent, false);
        return new SpeedViewHolder(view);
    }

    class SpeedViewHolder extends RecyclerView.ViewHolder {

        TextView speedText;

        public SpeedViewHolder(View itemView) {
            super(itemView);
            speedText = itemView.findViewById(R.id.tv_speed);
        }
    }

    public interface OnSpeedItemClickListener{
        void onClick(int position);
    }
}
