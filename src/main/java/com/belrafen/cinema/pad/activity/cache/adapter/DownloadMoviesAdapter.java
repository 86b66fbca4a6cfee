/*
 * Shows download tasks in a RecyclerView, one swipeable row per VideoDownloadInfo held in an
 * internal list. addAll appends items and notifies the inserted range. onBindViewHolder fills a
 * row from the item's image URL, score, name, episode, sizes and state. Each bind attaches new
 * click listeners carrying the holder, item and position, which report through the onSwipeListener
 * set by setOnItemClickListener. The item's isRedact flag decides whether a row shows the swipe
 * delete text or an edit checkbox.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.view.SwipeMenuView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadMoviesAdapter extends RecyclerView.Adapter<DownloadMoviesAdapter.SwipeViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so the row click listeners can read it at click time; null makes clicks do
     * nothing.
     */
    onSwipeListener itemListener;
    private ArrayList<VideoDownloadInfo> dataList = new ArrayList<>();
    /**
     * Bytes per megabyte (1024 × 1024); every MB figure shown is a byte count divided by this.
     */
    private int megabyteSize = 1048576;


    public DownloadMoviesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The start index is taken before appending, so the notified range covers only new items: with
     * 3 items and 2 added, positions 3 and 4 are reported. An empty collection makes addAll return
     * false, so nothing is notified.
     */
    public void addAll(Collection<VideoDownloadInfo> data) {
        int startPosition = dataList.size();
        if (dataList.addAll(data)) {
            notifyItemRangeInserted(startPosition, data.size());
        }
    }


    /**
     * Returns the adapter's own list, not a copy; changes made through it are not notified to the
     * RecyclerView.
     */
    public List<VideoDownloadInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(onSwipeListener listener) {
        itemListener = listener;
    }

    @Override
    public DownloadMoviesAdapter.SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row layout's root must be a SwipeMenuView, because onBindViewHolder and the row
        // listeners cast itemView to it.
        return new DownloadMoviesAdapter.SwipeViewHolder(inflater.inflate(R.layout.item_swip_movie_downloading, parent, false));
    }

    @Override
    public void onBindViewHolder(final DownloadMoviesAdapter.SwipeViewHolder holder, final int position) {
        final VideoDownloadInfo downloadInfo = dataList.get(position);
        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
        swipeMenuView.setLeftSwipe(true);
        // The image frame has a 224:126 ratio, and multiplying before dividing keeps precision: a
        // width of 448 gives 126 × 448 / 224 = 252.
        int width = (int) (context.getResources().getDimension(R.dimen.base_dimen_448));
        int height = 126 * width / 224;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        holder.downloadLayout.setLayoutParams(params);
        if (downloadInfo.movieImageUrl != null) {
            // Fills the URL's <width> and <height> placeholders with the frame's pixel size; the
            // background image doubles as placeholder and error image.
            String url = downloadInfo.movieImageUrl.replace("<width>", String
                    .valueOf(width))
                    .replace("<height>", String.valueOf(height));
            GlideApp.with(context).load(url).placeholder(R.mipmap.horizontal_movie_background)
                    .error(R.mipmap.horizontal_movie_background).into(holder.movieImage);
        }
        // Visibility is set in both branches because holders are recycled; otherwise a row would
        // keep the previous item's score state.
        if (!TextUtils.isEmpty(downloadInfo.movie_score)) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(downloadInfo.movie_score);
        }else {
            holder.scoreText.setVisibility(View.GONE);
        }
        holder.movieNameText.setText(downloadInfo.name);
        // teleplay entry
        if (downloadInfo.is_type == 2) {
            holder.seasonText.setVisibility(View.VISIBLE);
            // For episodes the line is the season name followed by the episode label; when
            // movie_season_is_show is 0 the season name is dropped.
            String seasonText = downloadInfo.season_name + context.getResources().getString(R.string
                    .cache_teleplay_episode_number, downloadInfo.teleplayIndex + "");
            if (downloadInfo.movie_season_is_show == 0) {
                seasonText = context.getResources().getString(R.string.cache_teleplay_episode_number,
                        downloadInfo.teleplayIndex + "");
            }
            holder.seasonText.setText(seasonText);
        } else {
            holder.seasonText.setVisibility(View.INVISIBLE);
        }
        // By default this shows the downloaded and total size in MB; for an active download with a
        // nonzero fileSize it is replaced below by the speed.
        holder.movieSizeText.setText(context.getResources().getString(R.string.cache_download_size, downloadInfo.downloadSize / megabyteSize + "", downloadInfo.fileSize / megabyteSize + ""));
        //下载中
        if (downloadInfo.state == 1) {
            holder.downloadProgress.setVisibility(View.VISIBLE);
            // Tagging the bar and the speed text with the download URL ties these recycled views
            // to the item now bound to them.
            holder.downloadProgress.setTag(downloadInfo.downloadUrl);
            holder.speedText.setVisibility(View.VISIBLE);
            holder.speedText.setTag(downloadInfo.downloadUrl);
            // With fileSize 0 the bar's max and progress are not touched, and the size and speed
            // texts keep their earlier content.
            if (downloadInfo.fileSize != 0) {
                // In KB, as DownloadingMoviesActivity updates this bar, so the counts fit in an int.
                holder.downloadProgress.setMax((int) (downloadInfo.getFileSize() / 1024));
                holder.downloadProgress.setProgress((int) (downloadInfo.getDownloadSize() / 1024));
                // On active rows the two texts swap roles: speedText carries the downloaded/total
                // size and movieSizeText the speed from getSpeed.
                holder.speedText.setText(context.getResources().getString(R.string.cache_download_size, downloadInfo.downloadSize / megabyteSize + "", downloadInfo.fileSize / megabyteSize + ""));
                holder.movieSizeText.setText(context.getResources().getString(R.string.cache_speed, downloadInfo.getSpeed() + ""));
            }
        } else {
            holder.downloadProgress.setVisibility(View.INVISIBLE);
            holder.speedText.setVisibility(View.INVISIBLE);
        }

        // State 1 shows the downloading icon and text, 0 the waiting ones, and any other value,
        // such as 2 or -1, the pause ones.
        if (downloadInfo.state == 1) {
            holder.downloadIcon.setImageResource(R.mipmap.cache_download_icon);
            holder.downloadRemindText.setText(context.getResources().getString(R.string.cache_downloading));
        } else if (downloadInfo.state == 0) {
            holder.downloadIcon.setImageResource(R.mipmap.cache_wait_icon);
            holder.downloadRemindText.setText(context.getResources().getString(R.string.cache_waiting));
        } else {
            holder.downloadIcon.setImageResource(R.mipmap.cache_pause_icon);
            holder.downloadRemindText.setText(context.getResources().getString(R.string.cache_pause));
        }
        // In edit mode the swipe delete text is hidden and given a 0×0 size, and the checkbox
        // image shows whether isDelete is set.
        if (downloadInfo.isRedact) {
            holder.deleteCheckBox.setVisibility(View.VISIBLE);
            holder.deleteText.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, 0);
            holder.deleteText.setLayoutParams(params1);
            if (downloadInfo.isDelete) {
                holder.deleteCheckBox.setImageResource(R.mipmap.checkbox_select);
            } else {
                holder.deleteCheckBox.setImageResource(R.mipmap.checkbox_normal);
            }
        } else {
            holder.deleteCheckBox.setVisibility(View.GONE);
            // Outside edit mode the delete text takes its width from base_dimen_200 at full row
            // height, and gets a new listener for this holder and position.
            width = (int) (context.getResources().getDimension(R.dimen.base_dimen_200));
            LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.deleteText.setLayoutParams(parm);
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setOnClickListener(new DownloadDeleteClickListener(this, holder, position));
        }
        holder.contentLayout.setOnClickListener(new DownloadItemClickListener(this, holder, downloadInfo, position));
    }

    public interface onSwipeListener {
        void onDelete(int position);

        void onDownloadItemView(VideoDownloadInfo info, int position);
    }

    public class SwipeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;

        ImageView deleteCheckBox;

        FrameLayout downloadLayout;

        ImageView movieImage;

        LinearLayout shadeLayout;

        ImageView downloadIcon;

        TextView downloadRemindText;

        TextView movieNameText;

        TextView seasonText;

        ProgressBar downloadProgress;
        TextView movieSizeText;

        TextView speedText;

        TextView deleteText;
        TextView scoreText;

        SwipeViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            deleteCheckBox = (ImageView) itemView.findViewById(R.id.cb_delete);
            downloadLayout = (FrameLayout) itemView.findViewById(R.id.fl_download);
            movieImage = (ImageView) itemView.findViewById(R.id.movie_image);
            shadeLayout = (LinearLayout) itemView.findViewById(R.id.ll_shade);
            downloadIcon = (ImageView) itemView.findViewById(R.id.img_download_icon);
            downloadRemindText = (TextView) itemView.findViewById(R.id.txt_download_remind);
            movieNameText = (TextView) itemView.findViewById(R.id.txt_movie_name);
            seasonText = (TextView) itemView.findViewById(R.id.txt_season_and_series);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.pb_download);
            movieSizeText = (TextView) itemView.findViewById(R.id.txt_movie_size);
            speedText = (TextView) itemView.findViewById(R.id.txt_speed);
            deleteText = (TextView) itemView.findViewById(R.id.txt_delete);
            scoreText = itemView.findViewById(R.id.text_download_score);
        }
    }
}
