/*
 * Binds the cache page's list of VideoDownloadInfo items to two row layouts. Position 0 uses the
 * downloading layout when the first item's state is anything but 4, and every other row uses the
 * finished layout. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it from the item: it sizes the poster frame, chooses texts by
 * is_type, and switches between edit mode (checkbox shown, swipe delete button collapsed) and
 * normal mode (delete button sized and wired). Taps go to listener objects built with this adapter
 * and the row's bind-time position, while itemListener holds the onSwipeListener callbacks.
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

public class CacheMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this backing list, but getDataList exposes it directly, so callers that
     * change it must also send the matching notify calls.
     */
    private ArrayList<VideoDownloadInfo> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Divisor for whole-megabyte display. Integer division truncates, so 5,500,000 bytes /
     * 1,048,576 shows as 5.
     */
    private int BYTES_PER_MB = 1024 * 1024;

    /**
     * These view-type codes are returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_DOWNLOADING = 0;//正在下载
    private static final int TYPE_FINISHED = 1;//下载完成
    /**
     * Receiver of the row callbacks, set through setOnItemClickListener; it stays null until then.
     */
    onSwipeListener itemListener;

    public CacheMoviesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the current last index and notifies exactly that inserted range. When lists is
     * empty, addAll returns false and no notification is sent.
     */
    public void addAll(Collection<VideoDownloadInfo> lists) {
        int lastIndex = this.dataList.size();
        if (this.dataList.addAll(lists)) {
            notifyItemRangeInserted(lastIndex, lists.size());
        }
    }

    public List<VideoDownloadInfo> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only position 0 can be the downloading row, and only when the list is non-empty and its
     * first item's state differs from 4. For example, three items with item 0 in state 1 give
     * types 0, 1, 1, while the same list with item 0 in state 4 gives 1, 1, 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 第一条未下载完成时显示为下载中条目
        if (null != dataList && dataList.size() > 0 && dataList.get(0).state != 4 && position == 0) {
            return TYPE_DOWNLOADING;
        } else {
            return TYPE_FINISHED;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 先获取每个位置的状态信息
        VideoDownloadInfo info = dataList.get(position);
        // 获取子布局类型
        int itemType = getItemViewType(position);
        // The view type is recomputed here, and the instanceof checks below skip binding when the
        // holder does not match that type.
        switch (itemType) {
            case TYPE_DOWNLOADING:
                //下载中
                if (holder instanceof DownloadingViewHolder) {

                    DownloadingViewHolder dHolder = (DownloadingViewHolder) holder;
                    ((SwipeMenuView) dHolder.itemView).setLeftSwipe(true);
                    // Poster height keeps a 224:126 ratio to the width read from base_dimen_448.
                    // For example, a width of 448 px gives 448*126/224 = 252 px.
                    int downloadWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_448);//海报宽度
                    int downloadHeight = downloadWidth * 126 / 224;//海报宽高比为224*126
                    LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(downloadWidth, downloadHeight);
                    dHolder.frame.setLayoutParams(downloadParams);
                    // is_type 2 selects the series wording, which appends the episode number taken
                    // from teleplayIndex; any other value shows only the name.
                    if (info.is_type == 2) {
                        //电视剧下载中
                        String text = info.name + info.season_name + context.getResources().getString(R.string.cache_teleplay_episode_number, "" + info.teleplayIndex);
                        if (info.movie_season_is_show == 0) { //如果季名不显示
                            text = info.name + context.getResources().getString(R.string.cache_teleplay_episode_number, "" + info.teleplayIndex);
                        }
                        dHolder.nameView.setText(text);
                    } else {
                        //电影下载中
                        dHolder.nameView.setText("" + info.name);

                    }
                    dHolder.numView.setText("" + info.isNotFinishNum);
                    // Sizes are shown in whole megabytes as downloaded over total, using
                    // BYTES_PER_MB truncation.
                    dHolder.sizeView.setText(context.getResources().getString(R.string.cache_download_size,
                            "" + info.getDownloadSize() / BYTES_PER_MB, "" + info.getFileSize() / BYTES_PER_MB));
                    // In state 1 the progress bar and speed line are shown, and sizeView is
                    // replaced with the speed text. Any other state hides both, and the state icon
                    // below follows the same test.
                    if (info.state == 1) {
                        dHolder.progressBar.setVisibility(View.VISIBLE);
                        dHolder.speedView.setVisibility(View.VISIBLE);
                        // Progress is set only when fileSize is non-zero, so a row without a known
                        // total keeps its earlier bar values. Both values are cast to int for the
                        // ProgressBar API.
                        if (info.fileSize != 0) {
                            dHolder.progressBar.setMax((int) info.getFileSize());
                            dHolder.progressBar.setProgress((int) info.getDownloadSize());
                        }
                        dHolder.speedView.setText(context.getResources().getString(R.string.cache_download_size,
                                "" + info.getDownloadSize() / BYTES_PER_MB, "" + info.getFileSize() / BYTES_PER_MB));

                        dHolder.sizeView.setText(context.getResources().getString(R.string.cache_speed, "" + info.getSpeed()));
                    } else {
                        dHolder.progressBar.setVisibility(View.INVISIBLE);
                        dHolder.speedView.setVisibility(View.INVISIBLE);

                    }
                    if (info.state == 1) {
                        dHolder.stateIcon.setImageResource(R.drawable.movie_dowloading_icon);
                    } else {
                        dHolder.stateIcon.setImageResource(R.drawable.movie_download_pause_icon);

                    }
                    if (info.isRedact) {
                        //正在编辑
                        dHolder.choiceView.setVisibility(View.VISIBLE);
                        dHolder.arrowView.setVisibility(View.GONE);
                        // Giving the swipe delete button 0x0 layout params hides it while editing,
                        // so a swipe reveals nothing. The checkbox image reflects isDelete.
                        LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(0, 0);
                        dHolder.deleteView.setLayoutParams(params_view);
                        if (info.isDelete) {
                            dHolder.choiceView.setImageResource(R.mipmap.checkbox_select);
                        } else {
                            dHolder.choiceView.setImageResource(R.mipmap.checkbox_normal);
                        }

                    } else {
                        dHolder.choiceView.setVisibility(View.GONE);
                        dHolder.arrowView.setVisibility(View.VISIBLE);

                        // Outside edit mode the delete button gets base_dimen_200 width and full
                        // height again. This undoes the 0x0 params a recycled holder may still
                        // carry from edit mode.
                        int buttonWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_200);
                        LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        dHolder.deleteView.setLayoutParams(params_button);
                        dHolder.deleteView.setVisibility(View.VISIBLE);
                        // A new listener is created on every bind and captures position as of this
                        // bind, so it stays accurate only while the row is rebound after list
                        // changes.
                        dHolder.deleteView.setOnClickListener(new DownloadingDeleteClickListener(this, holder, position));

                    }

                    dHolder.container.setOnClickListener(new DownloadingItemClickListener(this, holder, info, position));
                }
                break;

            case TYPE_FINISHED:
                //下载完成
                if (holder instanceof FinishedViewHolder) {
                    final FinishedViewHolder fHolder = (FinishedViewHolder) holder;
                    ((SwipeMenuView) fHolder.itemView).setLeftSwipe(true);
                    int itemWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_448);//海报宽度
                    int itemHeight = itemWidth * 126 / 224;//海报宽高比为224*126
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                    fHolder.backgroundFrame.setLayoutParams(itemParams);
                    // The image URL is a template whose <width> and <height> markers are replaced
                    // with the poster's pixel size before Glide loads it. The background mipmap
                    // serves as both placeholder and error image, and a null URL starts no load.
                    String imageUrl = info.movieImageUrl;
                    if ( null != imageUrl) {
                        imageUrl = imageUrl.replace("<width>", String.valueOf(itemWidth));
                        imageUrl = imageUrl.replace("<height>", String.valueOf(itemHeight));
                        GlideApp.with(context).load(imageUrl)
                                .placeholder(R.mipmap.horizontal_movie_background)
                                .error(R.mipmap.horizontal_movie_background)
                                .into(fHolder.movieImage);
                    }
                    // findViewById returns null when the inflated layout has no
                    // text_download_score view, so the score is touched only when that view
                    // exists. An empty movie_score hides it.
                    if (null != fHolder.scoreView) {
                        if (!TextUtils.isEmpty(info.movie_score)) {
                            fHolder.scoreView.setVisibility(View.VISIBLE);
                            fHolder.scoreView.setText(info.movie_score);
                        } else {
                            fHolder.scoreView.setVisibility(View.GONE);
                        }
                    }

                    // Series rows show the downloaded episode count and their combined size in
                    // megabytes. Movie rows show fileSize in whole megabytes with an M suffix.
                    if (info.is_type == 2) {
                        //电视剧已下载
                        String num = context.getResources().getString(R.string.cache_teleplay_count, "" + info.isDownloadTeleplayNum, "" + info.isDownloadTeleplaySize / BYTES_PER_MB);
                        fHolder.sizeView.setText(num);
                    } else {
                        //电影已下载
                        fHolder.sizeView.setText(info.fileSize / BYTES_PER_MB + "M");
                    }

                    fHolder.nameView.setText("" + info.name);
                    // The tag is visible only for items whose isWatch flag is false.
                    if (!info.isWatch) {
                        fHolder.tagView.setVisibility(View.VISIBLE);
                    } else {
                        fHolder.tagView.setVisibility(View.GONE);
                    }
                    // Series rows get a drawable behind the poster. Movies get a transparent
                    // colour, which also replaces a drawable left on a recycled series row.
                    if (info.is_type == 2) {
                        fHolder.backgroundFrame.setBackgroundResource(R.drawable.downloading_file);

                    } else {
                        fHolder.backgroundFrame.setBackgroundColor(context.getResources().getColor(R.color.transparency));
                    }
                    // The VIP reminder is hidden on every bind, whatever the item.
                    fHolder.vipReminderView.setVisibility(View.INVISIBLE);
                    if (info.isRedact) {
                        //正在编辑
                        fHolder.deleteCheckBox.setVisibility(View.VISIBLE);
                        // As in the downloading row, 0x0 params hide the swipe delete button
                        // during editing, and the checkbox image follows isDelete.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                        fHolder.deleteView.setLayoutParams(params);
                        if (info.isDelete) {
                            fHolder.deleteCheckBox.setImageResource(R.mipmap.checkbox_select);
                        } else {
                            fHolder.deleteCheckBox.setImageResource(R.mipmap.checkbox_normal);
                        }
                    } else {
                        fHolder.deleteCheckBox.setVisibility(View.GONE);
                        int deleteViewWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_200);
                        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(deleteViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        fHolder.deleteView.setLayoutParams(deleteParams);
                        fHolder.deleteView.setVisibility(View.VISIBLE);
                        // Delete and row-tap listeners receive this adapter, the item and its
                        // bind-time position.
                        fHolder.deleteView.setOnClickListener(new CacheDeleteClickListener(this, info, position));
                    }
                    fHolder.container.setOnClickListener(new CacheItemClickListener(this, info, position));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_DOWNLOADING:
                holder = new DownloadingViewHolder(inflater.inflate(R.layout.item_movie_cache_downloading, parent, false));

                break;
            case TYPE_FINISHED:
                holder = new FinishedViewHolder(inflater.inflate(R.layout.item_movie_cache_finished, parent, false));

                break;
            // Any view type other than the two known codes falls back to the finished layout.
            default:
                holder = new FinishedViewHolder(inflater.inflate(R.layout.item_movie_cache_finished, parent, false));

                break;
        }
        return holder;
    }

    /**
     * Holds the finished row's views, looked up once per inflated layout so that binding does not
     * search the view tree again.
     */
    private class FinishedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView deleteCheckBox, movieImage;
        FrameLayout backgroundFrame;
        TextView tagView, vipReminderView, nameView, sizeView, deleteView,scoreView;
        View dividerView;

        FinishedViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_movie_cache);
            deleteCheckBox = (ImageView) itemView.findViewById(R.id.cb_delete);
            backgroundFrame = (FrameLayout) itemView.findViewById(R.id.fl_bg);
            movieImage = (ImageView) itemView.findViewById(R.id.movie_image);
            tagView = (TextView) itemView.findViewById(R.id.img_movie_tag);
            nameView = (TextView) itemView.findViewById(R.id.txt_cache_movie_name);
            sizeView = (TextView) itemView.findViewById(R.id.txt_cache_size);
            vipReminderView = (TextView) itemView.findViewById(R.id.txt_vip_reminder);
            deleteView = (TextView) itemView.findViewById(R.id.tv_cache_delete);
            dividerView = itemView.findViewById(R.id.view_line);
            scoreView = (TextView) itemView.findViewById(R.id.text_download_score);

        }
    }

    /**
     * Holds the downloading row's views, looked up once per inflated layout in the same way.
     */
    private class DownloadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        FrameLayout frame;
        ImageView  choiceView, arrowView, stateIcon;
        TextView numView,sizeView,nameView,speedView,deleteView;
        ProgressBar progressBar;

        DownloadingViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_downloading);
            frame = (FrameLayout) itemView.findViewById(R.id.fl_downloading_cache);
            choiceView = (ImageView) itemView.findViewById(R.id.img_choice);
            numView = (TextView) itemView.findViewById(R.id.txt_downloading_num);
            nameView = (TextView) itemView.findViewById(R.id.txt_movie_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            sizeView = (TextView) itemView.findViewById(R.id.txt_filesize);
            speedView = (TextView) itemView.findViewById(R.id.txt_speed);
            arrowView = (ImageView) itemView.findViewById(R.id.img_arrow);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            stateIcon = (ImageView) itemView.findViewById(R.id.img_download_state);

        }
    }

    public void setOnItemClickListener(onSwipeListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    /**
     * Callbacks are split by row type and action: delete and tap for the downloading row, and
     * delete and tap for cached rows. onDownloadingDelete receives only a position, while the
     * others also get the item.
     */
    public interface onSwipeListener {
        void onDownloadingDelete(int postion);
        void onCacheDelete(VideoDownloadInfo info, int position);
        void onDownloadingItemView(VideoDownloadInfo info, int position);
        void onCacheItemView(VideoDownloadInfo info, int position);
    }


}
