/*
 * Shows live chat messages in a RecyclerView and gives the signed-in user's own messages a
 * separate layout. Each message's sender id is compared with a user id that is read from
 * LoginUserManager once, when the adapter is created. A match yields view type 1, anything else
 * yields 0, and onCreateViewHolder inflates the matching layout. addData and clearData change the
 * list and redraw everything, while setData replaces it without notifying. Binding fills the text,
 * colour, avatar and gender, and forwards avatar taps to the listener.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.glide.UserPhotoOptions;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ChatViewHolder> {

    /**
     * View type for messages sent by the current user; every other message uses type 0.
     */
    private int myViewType = 1;

    private OnClickUserHeadListener userHeadClickListener;

    private List<BulletDetail.BulletMessage> messages = new ArrayList<>();

    /**
     * Captured once at construction, so later login changes do not affect which layout a message
     * gets.
     */
    private final int userId = LoginUserManager.getInstance().getUserInfo().user_id;

    /**
     * Avatar edge in pixels: 46dp scaled by screen density, used as both width and height of the
     * requested image.
     */
    private int headSize = AppUtil.dp2px(PumpkinManager.mContext, 46.0F);


    public void addData(BulletDetail.BulletMessage message) {
        messages.add(message);
        // Redraws the whole list rather than only the appended row.
        notifyDataSetChanged();
    }

    public void clearData() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        BulletDetail.BulletMessage message = messages.get(position);

        // A null entry, or one from another sender, falls through to type 0.
        if (message != null) {
            if (message.getUserId() == userId) {
                return myViewType;
            }
        }

        return 0;
    }

    /**
     * Copies the given elements into the adapter's own list but does not notify the RecyclerView,
     * so displayed rows change only after a later notify call.
     */
    public void setData(List<BulletDetail.BulletMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
    }

    public void setOnClickUserHeadListener(OnClickUserHeadListener listener) {
        this.userHeadClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        BulletDetail.BulletMessage message = messages.get(position);
        holder.contentText.setText(message.getContent());

        int coclor = 0;
        // Any parse failure, such as an unrecognised colour name or a malformed hex string, leaves
        // the message text white.
        try {
            coclor = Color.parseColor(message.getColor());
        } catch (Exception e) {
            e.printStackTrace();
            coclor = Color.WHITE;
        }

        // The avatar URL is requested with headSize as both width and height.
        String headPortrait = com.belrafen.vcinemalibrary.utils.AppUtil.getHandleWHUrl(message.getHeadPortrait(), headSize, headSize);

        Context context = holder.itemView.getContext();

        Glide.with(context)
                .load(headPortrait).apply(new UserPhotoOptions()).into(holder.headImage);
        holder.levelText.setText("Lv" + message.getUserLevel());
        holder.nameText.setText(message.getName());
        holder.contentText.setTextColor(coclor);

        // A tap reports the sender's user id, not the adapter position.
        holder.headImage.setOnClickListener(v -> userHeadClickListener.onClick(message.getUserId()));

        int gender = message.getGender();

        // Gender is passed as its decimal string, e.g. 2 becomes "2".
        holder.headImage.handleGender(String.valueOf(gender));
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Type 1 uses the own-message layout; any other type uses the general chat layout.
        if (viewType == myViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_live_chat_msg_myself_layout, null, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_live_chat_layout, null, false);
        }

        ChatViewHolder viewHolder = new ChatViewHolder(view);
        viewHolder.isMine = viewType == myViewType;
        return viewHolder;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView levelText;
        TextView nameText;
        TextView contentText;
        boolean isMine;
        CircleImageView headImage;

        /**
         * Both layouts are searched with the same ids, so each layout must contain them for these
         * fields to be non-null.
         */
        public ChatViewHolder(View itemView) {
            super(itemView);

            levelText = itemView.findViewById(R.id.item_live_chat_my_tv_level);
            nameText = itemView.findViewById(R.id.item_live_chat_my_tv_name);
            contentText = itemView.findViewById(R.id.item_live_chat_my_tv_content);
            headImage = itemView.findViewById(R.id.item_live_chat_my_img_heads);
        }
    }

    public interface OnClickUserHeadListener {
        /**
         * Receives the user id belonging to the tapped avatar.
         */
        void onClick(int userId);
    }

}
