/*
 * Fills a RecyclerView with the emoji list held statically in LiveUtils.emojiList, with one
 * description label and one image per item. The adapter keeps no copy of the list, so the item
 * count and each bind read the shared list directly, and a null list shows nothing. A tap on an
 * item's root layout is forwarded as its position to the optional click listener.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.LiveUtils;

public class LiveExpressionAdapter extends RecyclerView.Adapter<LiveExpressionAdapter.ViewHolder> {

    private Context context;

    public LiveExpressionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is created or bound.
        return LiveUtils.emojiList == null ? 0 : LiveUtils.emojiList.size();
    }

    /**
     * 表情被点击
     */

    public interface OnExpressionClickListener {
        void clickExpression(int position);
    }

    private OnExpressionClickListener clickListener;

    public void setClickListener(OnExpressionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Reads the shared list at bind time, so the entry for this position must still exist.
        holder.descText.setText(LiveUtils.emojiList.get(position).emoji_desc);
        // Placeholder and error share one drawable, so a slow load and a failed load look the
        // same; RESOURCE caching stores the decoded, transformed image on disk.
        GlideApp.with(context)
                .load(LiveUtils.emojiList.get(position).emoji_img)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.default_splendid_preview)
                .error(R.drawable.default_splendid_preview)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imageView);

        // Reports the position captured at bind time, and only when a listener is set; taps before
        // setClickListener do nothing.
        holder.rootLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.clickExpression(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item gets layout params suited to
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_live_imgitem, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView descText;
        LinearLayout rootLayout;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.live_imgitem_root);
            imageView = itemView.findViewById(R.id.live_imgitem_img);
            descText = itemView.findViewById(R.id.live_imgitem_text);
        }
    }
}
