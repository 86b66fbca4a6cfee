/*
 * Feeds a RecyclerView with a list of categories and picks per row whether it renders as a header
 * or an ordinary item, based on the entity's category_type. Callers hand in the list with
 * setCategoryEntityList, which triggers a full refresh; RecyclerView then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder for each position. Both view types inflate the same row
 * layout and differ only in which child views are shown and how the accent line is colored. Taps
 * on the name text go to the listener set with setOnItemClickLister, along with the bound entity
 * and position.
 */
package com.belrafen.cinema.pad.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.category.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class MainMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private List<CategoryEntity> categoryEntities = new ArrayList<CategoryEntity>();

    private OnItemClickListener itemClickListener;

    public MainMenuRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show only after
     * another notify call; a null list is accepted and yields zero rows.
     */
    public void setCategoryEntityList(List<CategoryEntity> list) {
        this.categoryEntities = list;
        notifyDataSetChanged();
    }

    public List<CategoryEntity> getCategoryEntityList() {
        return this.categoryEntities;
    }

    @Override
    public int getItemViewType(int position) {

        // With a null or empty list there is no entity to inspect, so the item type is returned
        // instead of indexing into the list.
        if (categoryEntities == null || categoryEntities.size() <= 0) {
            return TYPE_ITEM;
        }

        // category type 0 is shown as a header
        if (categoryEntities.get(position).category_type == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder viewHolder = new CategoryViewHolder(inflater.inflate(R.layout.item_main_menu_layout, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CategoryEntity categoryEntity = categoryEntities.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                viewHolder.categoryNameView.setText(categoryEntity.category_name);
                if (categoryEntity.isChecked) {
                    // Checked headers get the highlight color resource on the line view and others
                    // get the plain one, so selection must be stored in isChecked before the
                    // rebind.
                    viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_f42c2c));
                } else {
                    viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_191919));
                }
                // RecyclerView pools holders by view type, so a header holder is never rebound as
                // an item; each branch therefore sets only the visibilities its own type needs.
                viewHolder.horizontalView.setVisibility(View.GONE);
                viewHolder.categoryNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // position is the value captured at bind time; if rows move without a
                            // rebind, the listener receives that earlier index.
                            itemClickListener.OnItemClick(categoryEntity, position);
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                // category type 1 shows the horizontal divider
                if (categoryEntity.category_type == 1) {
                    viewHolder.horizontalView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.horizontalView.setVisibility(View.GONE);
                }
                viewHolder.categoryNameView.setText(categoryEntity.category_name);
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.categoryNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.OnItemClick(categoryEntity, position);
                        }
                    }
                });
                break;
            default:
                break;
        }


    }

    @Override
    public int getItemCount() {
        return categoryEntities == null ? 0 : categoryEntities.size();
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        private View horizontalView;
        private View lineView;
        private TextView categoryNameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            horizontalView = itemView.findViewById(R.id.view_horizontal);
            lineView = itemView.findViewById(R.id.view_line);
            categoryNameView = (TextView) itemView.findViewById(R.id.txt_category_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(CategoryEntity entity, int position);
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still takes effect,
     * and passing null silences clicks.
     */
    public void setOnItemClickLister(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
