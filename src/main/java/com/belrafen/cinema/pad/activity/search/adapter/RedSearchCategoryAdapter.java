/*
 * Lists category names as tappable rows. setDatas appends new categories to the end of the held
 * list and reports just the inserted range. Each bound row gets a RedSearchCategoryClickListener
 * built from this adapter and the category it shows. The listener stored by
 * setOnRedSearchCategoryItemCickListener is package-visible, so that click class can reach it
 * through the adapter.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class RedSearchCategoryAdapter extends RecyclerView.Adapter<RedSearchCategoryAdapter.CategoryViewHolder> {

    private List<CommonClassifyEntity> categories = new ArrayList<>();
    private Context context;
    OnRedSearchCategoryItemCickListener itemClickListener;

    public RedSearchCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Appends rather than replaces. With 3 rows held and 2 passed in, positions 3 and 4 are
     * announced as inserted. An empty list makes addAll return false, so nothing changes and no
     * notification is sent.
     */
    public void setDatas(List<CommonClassifyEntity> datas) {
        if (categories == null)
            return;
        int positionStart = categories.size();
        if (categories.addAll(datas)) {
            notifyItemRangeInserted(positionStart, datas.size());
        }
    }

    public void setOnRedSearchCategoryItemCickListener(OnRedSearchCategoryItemCickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        CommonClassifyEntity category = categories.get(position);
        holder.nameText.setText(category.category_name);
        // A fresh click object is made on each bind, so it always refers to the category now shown
        // by this recycled row.
        holder.itemView.setOnClickListener(new RedSearchCategoryClickListener(this, category));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_red_search_category_name, parent, false));
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_red_search_category_name);
        }
    }

    /**
     * RecyclerView的点击事件
     */
    public interface OnRedSearchCategoryItemCickListener {

        /**
         * RecyclerView的项被点击会回调次方法
         */
        void onItemClick(String categoryOrder, String position);

    }

}
