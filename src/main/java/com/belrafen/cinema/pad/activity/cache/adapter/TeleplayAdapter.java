/*
 * Lists downloaded episodes of a series in a RecyclerView, using the list and context kept by
 * ListBaseAdapter. onBindViewHolder fills each row with the episode image and score, and with a
 * season header. It also sets the episode label, length and size, an unwatched tag, and either a
 * swipe delete text or an edit checkbox. Each bind attaches new click listeners that report
 * through the OnTeleplayItemListener set by setOnItemClickListener.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.view.SwipeMenuView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

public class TeleplayAdapter extends ListBaseAdapter<VideoDownloadInfo> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so TeleplayDeleteClickListener and TeleplayItemClickListener can read it
     * when clicked; null makes clicks do nothing.
     */
    OnTeleplayItemListener itemListener;
    /**
     * 以M为单位
     */
    private int megabyteSize = 1048576;

    /**
     * mContext and mDataList are inherited from ListBaseAdapter; context holds the same object and
     * is the one passed to Glide.
     */
    public TeleplayAdapter(Context mContext) {
        this.mContext = mContext;
        context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeleplayViewHolder(inflater.inflate(R.layout.cache_item_teleplay_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VideoDownloadInfo downloadInfo = mDataList.get(position);

        // The cast holds because onCreateViewHolder only creates TeleplayViewHolder.
        TeleplayViewHolder teleplayViewHolder = (TeleplayViewHolder) holder;
        // Here the SwipeMenuView is a child found by id, not the row's root view.
        SwipeMenuView swipeMenuView = teleplayViewHolder.swipeMenuView;
        swipeMenuView.setLeftSwipe(true);
        int width = (int) (mContext.getResources().getDimension(R.dimen.base_dimen_448));
        // Uses the same 224:126 frame as the download list: a 448-pixel width gives a height of
        // 252.
        int height = 126 * width / 224;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        teleplayViewHolder.backgroundLayout.setLayoutParams(params);
        if (downloadInfo.teleplay_episode_image_url != null) {
            // The episode image URL's <width> and <height> placeholders are filled with the frame
            // size.
            String url = downloadInfo.teleplay_episode_image_url.replace("<width>", String
                    .valueOf(width))
                    .replace("<height>", String.valueOf(height));
            GlideApp.with(context).load(url).placeholder(R.mipmap.horizontal_movie_background)
                    .error(R.mipmap.horizontal_movie_background).into(teleplayViewHolder.movieImage);
        }
        if (!TextUtils.isEmpty(downloadInfo.movie_score)) {
            teleplayViewHolder.scoreText.setVisibility(View.VISIBLE);
            teleplayViewHolder.scoreText.setText(downloadInfo.movie_score);
        }else {
            teleplayViewHolder.scoreText.setVisibility(View.GONE);
        }
        teleplayViewHolder.seasonText.setText(downloadInfo.season_name);
        // The season header appears only where a run of equal season_number values starts, so the
        // list must be grouped by season. For example, seasons 1, 1, 2 show headers on rows 0 and
        // 2.
        if (downloadInfo.movie_season_is_show == 1) {
            if (position == 0) {
                teleplayViewHolder.seasonText.setVisibility(View.VISIBLE);
            } else {
                if (downloadInfo.season_number == mDataList.get(position - 1).season_number) {
                    teleplayViewHolder.seasonText.setVisibility(View.GONE);
                } else {
                    teleplayViewHolder.seasonText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // When movie_season_is_show is anything but 1, no row shows a season header.
            teleplayViewHolder.seasonText.setVisibility(View.GONE);
        }
        teleplayViewHolder.movieNameText.setText(mContext.getResources().getString(R.string.cache_teleplay_episode_number, downloadInfo.teleplayIndex + ""));

        // Shows the formatted movielength, then fileSize divided by megabyteSize with an M suffix.
        teleplayViewHolder.sizeText.setText(TimeUtil.formatTimeToString(downloadInfo.movielength) + " | " + downloadInfo.fileSize / megabyteSize + "M");

        // not yet watched
        if (downloadInfo.hasSaw == 0) {
            teleplayViewHolder.movieTagText.setVisibility(View.VISIBLE);
        } else {
            teleplayViewHolder.movieTagText.setVisibility(View.GONE);
        }
        // Edit mode shows the checkbox, whose image follows isDelete, and collapses the delete
        // text to 0×0 params instead of changing its visibility.
        if (downloadInfo.isRedact) {
            teleplayViewHolder.deleteCheckBox.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, 0);
            teleplayViewHolder.deleteText.setLayoutParams(params1);
            if (downloadInfo.isDelete) {
                teleplayViewHolder.deleteCheckBox.setImageResource(R.mipmap.checkbox_select);
            } else {
                teleplayViewHolder.deleteCheckBox.setImageResource(R.mipmap.checkbox_normal);
            }
        } else {
            teleplayViewHolder.deleteCheckBox.setVisibility(View.GONE);
            // Outside edit mode the delete text gets a base_dimen_200 width at full height, is
            // made visible and gets a new delete listener for this holder and position.
            width = (int) (mContext.getResources().getDimension(R.dimen.base_dimen_200));
            ViewGroup.LayoutParams parm = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            teleplayViewHolder.deleteText.setLayoutParams(parm);
            teleplayViewHolder.deleteText.setVisibility(View.VISIBLE);
            teleplayViewHolder.deleteText.setOnClickListener(new TeleplayDeleteClickListener(this, teleplayViewHolder, position));
        }
        // The episode area gets a new listener on every bind, so a click reports the item and
        // position of the latest binding.
        teleplayViewHolder.cacheLayout.setOnClickListener(new TeleplayItemClickListener(this, teleplayViewHolder, downloadInfo, position));
    }

    public void setOnItemClickListener(OnTeleplayItemListener listener) {
        itemListener = listener;
    }

    /**
     * Receives delete clicks as a position and row clicks as the item plus position; each arrives
     * after the row's quickClose call.
     */
    public interface OnTeleplayItemListener {
        void onDeleteClick(int position);

        void onItemViewClick(VideoDownloadInfo info, int position);
    }

    class TeleplayViewHolder extends RecyclerView.ViewHolder {
        TextView seasonText;
        SwipeMenuView swipeMenuView;
        LinearLayout cacheLayout;
        ImageView deleteCheckBox;
        FrameLayout backgroundLayout;
        ImageView movieImage;
        TextView movieTagText;
        TextView movieNameText;
        TextView sizeText;
        TextView deleteText;
        TextView vipReminderText;
        TextView scoreText;
        TeleplayViewHolder(View itemView) {
            super(itemView);
            seasonText = (TextView) itemView.findViewById(R.id.txt_season);
            swipeMenuView = (SwipeMenuView) itemView.findViewById(R.id.swipmenuview);
            cacheLayout = (LinearLayout) itemView.findViewById(R.id.ll_movie_cache);
            deleteCheckBox = (ImageView) itemView.findViewById(R.id.cb_delete);
            backgroundLayout = (FrameLayout) itemView.findViewById(R.id.fl_bg);
            movieImage = (ImageView) itemView.findViewById(R.id.movie_image);
            movieTagText = (TextView) itemView.findViewById(R.id.img_movie_tag);
            movieNameText = (TextView) itemView.findViewById(R.id.txt_cache_movie_name);
            sizeText = (TextView) itemView.findViewById(R.id.txt_cache_size);
            deleteText = (TextView) itemView.findViewById(R.id.tv_cache_delete);
            vipReminderText = (TextView) itemView.findViewById(R.id.txt_vip_reminder);
            scoreText=itemView.findViewById(R.id.text_download_score);
        }
    }
}
