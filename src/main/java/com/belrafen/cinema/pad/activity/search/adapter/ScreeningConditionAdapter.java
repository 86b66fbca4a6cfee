/*
 * Shows the options of one filter as selectable rows. The row whose index equals selectedPosition
 * is highlighted with color_f42c2c and a selected layout, and the others get color_efefef. The
 * filter type and the list reference given at construction are kept for the adapter's life. Each
 * row's click is delegated to a ScreeningConditionClickListener, which receives this adapter, the
 * row position and its FiltrateInfo.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateInfo;

import java.util.ArrayList;
import java.util.List;

public class ScreeningConditionAdapter extends RecyclerView.Adapter<ScreeningConditionAdapter.ScreeningViewHolder>{

    private List<FiltrateInfo> filtrates = new ArrayList<>();
    Context context;
    OnScreeningConditionItemClickListener itemClickListener;
    /**
     * selectedPosition starts at 0, so the first option is highlighted until another index is
     * stored. Both fields are package-visible.
     */
    int selectedPosition, filterType;

    public ScreeningConditionAdapter(Context context, int filterType, List<FiltrateInfo> list) {
        this.context = context;
        this.filterType = filterType;
        // The caller's list is held by reference, so later changes to it show here after a notify
        // call; a null list yields 0 rows.
        filtrates = list;
    }

    @Override
    public int getItemCount() {
        return filtrates == null ? 0 : filtrates.size();
    }

    public void setOnScreeningConditionItemClickListener(OnScreeningConditionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ScreeningViewHolder holder, final int position) {
        FiltrateInfo filtrate = filtrates.get(position);
        holder.textView.setText(filtrate.filtrate_name);
        if (position == 0) {
            holder.layout.setSelected(true);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
        }
        holder.layout.setOnClickListener(new ScreeningConditionClickListener(this, position, filtrate));
        // Both branches set the selection and color explicitly because holders are recycled. With
        // selectedPosition 2, row 2 is drawn selected in color_f42c2c and every other row
        // unselected in color_efefef, whatever row 0 received just above.
        if (position != selectedPosition){
            holder.layout.setSelected(false);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_efefef));
        }else{
            holder.layout.setSelected(true);
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
        }
    }

    @NonNull
    @Override
    public ScreeningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreeningViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screening_condition, parent, false));
    }

    class ScreeningViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView textView;
        public ScreeningViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.item_layout_screening_condition);
            textView = (TextView) view.findViewById(R.id.text_screening_condition);
        }
    }

    /**
     * RecyclerView的点击事件
     */
    public interface OnScreeningConditionItemClickListener{
        /**
         * RecyclerView的项被点击会回调次方法
         * @param position 对应项的位置
         * @param filtrate 对应实体数据
         * @param filterType 筛选类型
         */
        public void onClick(int filterType, int position, FiltrateInfo filtrate);

    }

}
