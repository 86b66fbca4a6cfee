/*
 * Shows search entry terms in a RecyclerView as single-line text rows, at most 15 at a time.
 * Callers append data through addAll, which sends an insert notification for the new range.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the entry at that
 * position. Each bind attaches a fresh EntryClickListener built from this adapter, the entry and
 * the holder, while a callback registered through setOnItemClickListener is kept in the
 * clickListener field.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述：搜索结果adapter(入口词条)
 */
public class EntryAdapter extends RecyclerView.Adapter {

    /**
     * Set here and never reassigned in this class, so the null branch in getItemCount is not
     * reached by this code.
     */
    private List<WordsSearchEntity> entries = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public EntryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Null is ignored, and an empty collection makes addAll return false, so no notification is
     * sent. With 5 entries, adding 3 notifies an insert of 3 rows starting at position 5.
     */
    public void addAll(Collection<WordsSearchEntity> collection) {
        if (collection != null) {
            int oldPos = entries.size();
            if (entries.addAll(collection)) {
                notifyItemRangeInserted(oldPos, collection.size());
            }
        }
    }

    /**
     * Returns the backing list itself, so edits made through it change the adapter's data without
     * any notification.
     */
    public List<WordsSearchEntity> getDataList() {
        return entries;
    }

    @Override
    public int getItemCount() {
        // Caps the shown rows at 15: 20 entries give 15 rows, 3 entries give 3.
        return entries == null ? 0 : entries.size() > 15 ? 15 : entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
        WordsSearchEntity bean = entries.get(position);
        // movie_name_str is parsed as HTML, so markup in it styles the text instead of appearing
        // literally.
        entryViewHolder.text.setText(Html.fromHtml(bean.movie_name_str));
        // A new listener is set on every bind because a recycled holder may now show a different
        // entry.
        entryViewHolder.itemView.setOnClickListener(new EntryClickListener(this, bean, entryViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_hot_item_two, parent, false);
        return new EntryViewHolder(view);
    }

    class EntryViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public EntryViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_search_entry);
        }
    }

    /**
     * 设置item点击事件接口回调
     */
    public void setOnItemClickListener(onEntryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    onEntryItemClickListener clickListener;

    /**
     * Callback for a tapped entry; the position is passed as a String.
     */
    public interface onEntryItemClickListener {
        void onEntryItemViewClick(WordsSearchEntity entry, String pos);
    }
}
