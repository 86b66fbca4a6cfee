/*
 * Vertical adapter of sub-categories over ListBaseAdapter's mDataList, with one footer row after
 * the last entity. Each data row shows the category name and a nested horizontal RecyclerView with
 * a fresh ClassifyProductsRecyclerAdapter. The footer's view-all button shows footerText. Nested
 * cell clicks and footer clicks go through small listener classes to the one
 * OnSubClassifyItemClickListener set here, and item clicks also carry the sub-category's id.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyEntity;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyInfo;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

/**
 * Desc: 二级分类列表适配器，末尾带一个查看全部的底部条目
 */
public class SubClassifyAdapter extends ListBaseAdapter<SubClassifyEntity> {
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    private Context mContext;
    private LayoutInflater inflater;
    private String subtitle;
    private Fragment fragment;
    private String footerText;

    public SubClassifyAdapter(Context mContext,Fragment fragment) {
        this.mContext = mContext;
        this.fragment = fragment;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list in place; the code here makes no notify call.
     */
    public void cleanData(){
        if(null != mDataList){
            mDataList.clear();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still yields a single footer row while a
        // null list yields none.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last entity is the footer; with 3 entities that is position
        // 3.
        if(position == mDataList.size()){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (position < mDataList.size()) {
                final SubClassifyEntity entity = mDataList.get(position);
                viewHolder.title.setText(entity.category_name);
                // Each bind gives the nested list a new horizontal layout manager and a new
                // products adapter for this position's entity.
                viewHolder.productList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                viewHolder.productList.setHasFixedSize(true);
                ClassifyProductsRecyclerAdapter productsAdapter = new ClassifyProductsRecyclerAdapter(mContext, entity,fragment);
                viewHolder.productList.setAdapter(productsAdapter);
                // Nested clicks pass through SubClassifyProductClickListener, which adds this
                // entity's category_id.
                productsAdapter.setOnClassifyProductsItemClickListener(new SubClassifyProductClickListener(this,entity));
            }
        }else if(holder instanceof FooterViewHolder){
            // With no entities the footer row still exists, but its button is set GONE.
            if (mDataList.size() > 0) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.allButton.setVisibility(View.VISIBLE);
                footerViewHolder.allButton.setText(footerText);
                //查看全部按钮点击回调
                footerViewHolder.allButton.setOnClickListener(new AllButtonClickListener(this));
            } else {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.allButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two declared.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new ItemViewHolder(inflater.inflate(R.layout.item_subclassify, parent,false));
        }else if(viewType == TYPE_FOOTER){
            holder = new FooterViewHolder(inflater.inflate(R.layout.item_subclassify_foot, parent,false));
        }
        return holder;
    }

    //二级分类条目Viewholder
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;//二级分类名称
        RecyclerView productList;//二级分类剧集列表

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_classify_subject_title);
            productList = (RecyclerView) itemView.findViewById(R.id.recycler_classify_subject);
        }
    }

    //二级分类适配器底部布局Viewholder
    class FooterViewHolder extends RecyclerView.ViewHolder {
        Button allButton;//查看全部按钮

        public FooterViewHolder(View itemView) {
            super(itemView);
            allButton = (Button) itemView.findViewById(R.id.btn_all);
        }
    }
    /**
     * footerText takes effect the next time the footer row is bound; nothing here triggers that
     * rebind.
     */
    public void setData(String subtitle, String footerText) {
        this.subtitle = subtitle;
        this.footerText = footerText;
    }

    public interface OnSubClassifyItemClickListener {
        void onClickAllBtn();
        void onItemClick(int position, SubClassifyInfo item,String categoryId);
    }

    /**
     * Package-visible so AllButtonClickListener and SubClassifyProductClickListener read it at
     * click time.
     */
    OnSubClassifyItemClickListener itemClickListener;

    public void setOnSubClassifyItemClickListener(OnSubClassifyItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
