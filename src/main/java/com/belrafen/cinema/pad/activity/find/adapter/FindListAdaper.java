/*
 * RecyclerView adapter for the find list. It inflates the item layout for each new holder and
 * gives every holder the same click listener, then binds items by position from a list supplied
 * through setList. Until a list is set it reports zero items.
 */
package com.belrafen.cinema.pad.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.listener.FindItemListener;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetail;

import java.util.List;

public class FindListAdaper extends RecyclerView.Adapter<FindListViewHolder>
{
    private Context context;
    private List<RenewCategoryDetail> list;
    private FindItemListener listener;

    public FindListAdaper(Context context,FindItemListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Only the reference is swapped and the RecyclerView is not notified, so the caller has to
     * call a notify method for the change to appear.
     */
    public void setList(List<RenewCategoryDetail> list)
    {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(FindListViewHolder holder, int position) {
        // Assumes a list has been set, since getItemCount returns 0 while it is null.
        holder.bindData(list.get(position) , position);
    }

    @Override
    public FindListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_findlist_content_item , parent ,false);
        return new FindListViewHolder( view , context ,listener );
    }
}
