/*
 * Shows a growing list of categories in a RecyclerView, each row displaying the name and an accent
 * line colored by whether the entity is checked. Rows are only appended, through
 * addCategoryEntityAll, which announces just the inserted range rather than refreshing everything.
 * Taps on a row's name go to the listener set with setOnItemClickLister.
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
import java.util.Collection;
import java.util.List;

public class MainRecyclerAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private Context context;

    public MainRecyclerAdapter (Context context)
    {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    private List<CategoryEntity> categoryEntities=new ArrayList<CategoryEntity>();
    private OnItemClickListener itemClickListener;

    public void addCategoryEntityAll(Collection<CategoryEntity> categories)
    {
        // The old size is the index of the first appended row: with 3 rows and 2 new ones,
        // notifyItemRangeInserted(3, 2) is sent.
        int startIndex=categoryEntities.size();
        boolean result=categoryEntities.addAll(categories);
        // addAll returns false for an empty collection, so no empty range is announced.
        if(result)
        {
            notifyItemRangeInserted(startIndex,categories.size());
        }
    }

    public List<CategoryEntity> getCategoryEntityList()
    {
        // Returns the live list; changing it directly bypasses the insert notifications above.
        return categoryEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder viewHolder=new CategoryViewHolder(inflater.inflate(R.layout.item_main_menu_layout,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder=(CategoryViewHolder)holder;
        final CategoryEntity categoryEntity=categoryEntities.get(position);
        viewHolder.categoryNameView.setText(categoryEntity.category_name);
        // Both branches set a color, since a recycled holder may still show the previous row's
        // color.
        if(categoryEntity.isChecked)
        {
            viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_f42c2c));
        }
        else
        {
            viewHolder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_191919));
        }
        viewHolder.categoryNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)
                {
                    // The position reported is the one captured when this row was bound.
                    itemClickListener.OnItemClick(categoryEntity,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryEntities==null?0:categoryEntities.size();
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        private View lineView;
        private TextView categoryNameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            lineView=itemView.findViewById(R.id.view_line);
            categoryNameView=(TextView)itemView.findViewById(R.id.txt_category_name);
        }
    }

    public interface OnItemClickListener
    {
        void OnItemClick(CategoryEntity entity,int position);
    }

    public void setOnItemClickLister(OnItemClickListener itemClickListener)
    {
        // Read when a tap happens, so it can be set or replaced at any time; null disables click
        // callbacks.
        this.itemClickListener=itemClickListener;
    }
}
