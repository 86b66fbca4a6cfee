/*
 * Renders one row of the home page: a HomeEntity is split in the constructor into its content,
 * history and favourite lists, and its category_type then picks a single view type that applies to
 * every position. getItemCount counts the history list for category 10 and the content list for
 * all other categories. onCreateViewHolder inflates one of four layouts for that type.
 * onBindViewHolder sizes each cell from the screen's longer side, fills texts and visibilities,
 * loads a poster with Glide after putting the computed size into the URL's <width>/<height>
 * markers, and attaches a click listener built with a reference to this adapter.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.Collection;
import java.util.List;

/**
 * 首页内容的组装
 */
public class HomeProductsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fields without a modifier are package-visible; the click listener classes used below are not
     * imported, so they sit in this package and can reach these fields through the adapter they
     * receive.
     */
    Context context;
    /**
     * Read without a null check by getItemCount and getItemViewType, so it must be non-null by the
     * time RecyclerView queries the adapter.
     */
    HomeEntity homeEntity;
    /**
     * Holds the same list object as homeEntity.contents, not a copy, so addHomeDetailEntityAll
     * also grows the entity's list.
     */
    List<HomeEntity.HomeDetailEntity> homeDetailEntities;
    private List<History> historyList;
    private List<Favorite> favoriteList;
    /**
     * Only stored here, through setGoToVideoPlayerListener; it is available to any same-package
     * code holding this adapter.
     */
    OnCinemavideoListener videoPlayerListener;

    /**
     * Takes the three lists by reference from the entity; with a null entity the lists stay null
     * and the add methods cannot be used.
     */
    public HomeProductsRecyclerAdapter(Context context, HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
        this.context = context;
        if (homeEntity!=null) {
            homeDetailEntities = homeEntity.contents;
            historyList = homeEntity.historyList;
            favoriteList = homeEntity.favoriteList;
        }
    }

    /**
     * 添加新的数据
     *
     * @param collection
     */
    public void addFavoriteAll(Collection<Favorite> collection) {
        // getItemCount never counts favourites, so they add no rows and the change is announced as
        // a whole. An empty collection makes addAll return false, so nothing is announced.
        // favoriteList must be non-null.
        if (this.favoriteList.addAll(collection)) {
            notifyDataSetChanged();
        }
    }

    public void addHistoryAll(Collection<History> collection) {
        // The insert range starts at the size before appending. For 4 existing items and 3 new
        // ones, positions 4 to 6 are announced. An empty collection makes addAll return false, so
        // nothing is announced. historyList must be non-null.
        int position = this.historyList.size();
        if (this.historyList.addAll(collection)) {
            notifyItemRangeInserted(position, collection.size());
        }
    }

    public void addHomeDetailEntityAll(Collection<HomeEntity.HomeDetailEntity> collection) {
        // Same range rule as addHistoryAll. homeDetailEntities must be non-null.
        int position = this.homeDetailEntities.size();
        if (this.homeDetailEntities.addAll(collection)) {
            notifyItemRangeInserted(position, collection.size());
        }
    }

    @Override
    public int getItemCount() {
        // Categories 2 and 3 and the final else branch all count homeDetailEntities, so only
        // category 10 differs by counting historyList. A null list yields 0 rows rather than
        // failing.
        int resultItemCount = 0;
        if (homeEntity.category_type == 3 || homeEntity.category_type == 2) {
            resultItemCount = homeDetailEntities != null ? homeDetailEntities.size() : 0;
        } else {
            if (homeEntity.category_type == 10) {//继续播放
                resultItemCount = historyList != null ? historyList.size() : 0;
            } else {
                resultItemCount = homeDetailEntities != null ? homeDetailEntities.size() : 0;
            }
        }
        return resultItemCount;
    }

    /**
     * 根据首页分类类型返回条目类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The result depends only on category_type and never on position, so every cell of one
        // adapter has the same view type and the same layout. Categories 2 and 3 both map to the
        // serial type, and any value not listed, for example 7, falls through to TYPE_MOVIE.
        if (homeEntity.category_type == 3 || homeEntity.category_type == 2) {
            return TYPE_SERIAL;
        } else {
            if (homeEntity.category_type == 10) {//继续播放
                return TYPE_HISTORY;
            } else if (homeEntity.category_type == 5) {//近期预购
                return TYPE_PREVUE;
            } else if (homeEntity.category_type == 11) {
                return TYPE_MOVIE_WIDE;
            } else if (homeEntity.category_type == 12) {
                return TYPE_CATEGORY;

            } else if (homeEntity.category_type == 13) {
                return TYPE_CATEGORY_ALT;

            }else {
                return TYPE_MOVIE;
            }
        }
    }


    /**
     * Several constants equal the category_type that selects them (5, 11, 12, 13), while
     * TYPE_SERIAL and TYPE_HISTORY do not, so the constants can't be used in place of category
     * values.
     */
    private static final int TYPE_MOVIE = 0;
    private static final int TYPE_SERIAL = 1;
    private static final int TYPE_HISTORY = 2;
    private static final int TYPE_RESERVED = 3;
    private static final int TYPE_PREVUE = 5;

    private static final int TYPE_MOVIE_WIDE = 11;
    private static final int TYPE_CATEGORY = 12;
    private static final int TYPE_CATEGORY_ALT = 13;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed here instead of read from the holder; since it depends only on
        // category_type, it matches the type the holder was created for as long as category_type
        // has not changed.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MOVIE_WIDE:
                // Skips binding for a holder of another class or an index outside the content
                // list, leaving the recycled view as it was.
                if(holder == null || !(holder instanceof MovieViewHolder) || homeDetailEntities == null || position <0
                        ||  position >= homeDetailEntities.size())
                {
                    return;
                }

                final HomeEntity.HomeDetailEntity movieDetail = homeDetailEntities.get(position);

                // Fixed horizontal space: one base_dimen_160, one base_dimen_293 and five 24-gaps,
                // which the four visible cells do not share.
                float itemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_293) + context.getResources().getDimension(R.dimen.base_dimen_24) * 5;
                // The cast applies to the difference before the integer division by 4. Example:
                // 1920 px screen and 600 px fixed space give (1920 - 600) / 4 = 330.
                int width = (int) (ScreenUtils.getScreenWidth(context) - itemWidth) / (4);
                // In portrait, where width is less than height, the height is used instead, so
                // cell size always follows the longer screen side. The check reads PumpkinGlobal's
                // context, while the first width uses this adapter's context.
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    width = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - itemWidth) / (4);
                }
                // Height is twice the width; with 330 the cell is 330 by 660.
                int height = width * 380 / 190;
                // This params object is for the row's LinearLayout, which is the direct child of
                // the RecyclerView; the FrameLayout inside gets RelativeLayout params of the same
                // size.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);

                ((MovieViewHolder) holder).ll_home_moview.setLayoutParams(layoutParams);

                // The inner content frame gets the same width and height as the row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                ((MovieViewHolder) holder).fl_content.setLayoutParams(params);

                // An empty or null score hides the badge; it must be set GONE explicitly because
                // holders are reused between rows.
                if(!TextUtils.isEmpty(movieDetail.movie_score))
                {
                    ((MovieViewHolder) holder).textHomeScore.setVisibility(View.VISIBLE);
                    ((MovieViewHolder) holder).textHomeScore.setText(movieDetail.movie_score);
                }else {
                    ((MovieViewHolder) holder).textHomeScore.setVisibility(View.GONE);
                }

                // The VOD tag shows only when the status is 1 and the description text is
                // non-empty.
                if(movieDetail.seed_movie_status_int == 1 && !TextUtils.isEmpty(movieDetail.need_seed_desc_str))
                {
                    ((MovieViewHolder) holder).textHomeVod.setVisibility(View.VISIBLE);
                    ((MovieViewHolder) holder).textHomeVod.setText(movieDetail.need_seed_desc_str);
                }else {
                    ((MovieViewHolder) holder).textHomeVod.setVisibility(View.GONE);
                }

                ((MovieViewHolder) holder).mTextView.setText(movieDetail.movie_name);
                ((MovieViewHolder) holder).txtReminder.setVisibility(View.GONE); // 电影的时候直接隐藏
                // The image URL holds <width> and <height> markers that are replaced with the cell
                // size in pixels. A null or empty URL shows the default picture without calling
                // Glide, and the click listener gets both the position and the entity.
                String movie_image_url = movieDetail.movie_image_url;
                if (movie_image_url != null && !"".equals(movie_image_url)) { //判断这个数据的图片地址是否不为空
                    // Example: with width 330 and height 660, a URL containing
                    // "w=<width>&h=<height>" becomes "w=330&h=660".
                    movie_image_url = movie_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                    // Glide is bound to the application context rather than the view's activity,
                    // and picdefault is used both while loading and on error.
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(movie_image_url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(((MovieViewHolder) holder).mImageView);
                } else {
                    ((MovieViewHolder) holder).mImageView.setImageResource(R.mipmap.picdefault);
                }
                ((MovieViewHolder) holder).mImageView.setOnClickListener(new MovieLogClickListener(this, position, movieDetail));
                break;

            case TYPE_HISTORY:
                // Unlike the other branches, only the holder class is checked here; the index is
                // used against historyList directly.
                if(holder == null || !(holder instanceof HistoryViewHolder))
                {
                    return;
                }

                // Rows in category 10 come from historyList, whose size getItemCount returned for
                // this category.
                History history = historyList.get(position);

                // Five-column layout: one base_dimen_160, one base_dimen_104 and six 24-gaps are
                // removed from the longer side before dividing by 5.
                float historyItemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_104) + context.getResources().getDimension(R.dimen.base_dimen_24) * 6;
                // Example: 1920 px screen and 500 px fixed space give (1920 - 500) / 5 = 284.
                int historyWidth = (int) (ScreenUtils.getScreenWidth(context) - historyItemWidth) / (5);
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    historyWidth = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - historyItemWidth) / (5);
                }
                // Integer math keeps a 238:164 ratio; a width of 284 gives 284 * 238 / 164 = 412.
                int historyHeight = historyWidth * 238 / 164;

                // Unlike the serial and prevue cells, this params object is a RecyclerView one,
                // applied to the row's RelativeLayout.
                RecyclerView.LayoutParams history_layoutParams = new RecyclerView.LayoutParams(historyWidth, historyHeight);
                history_layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);

                ((HistoryViewHolder) holder).rlHomeHistory.setLayoutParams(history_layoutParams);

                // movie_type 2 rows show an episode label; any other type hides it.
                if(history.movie_type == 2)
                {
                    ((HistoryViewHolder) holder).homeHistoryVideoDuration.setVisibility(View.VISIBLE);
                    // When movie_season_is_show is 0 only the episode string is shown; otherwise
                    // the season string is prefixed to it with no separator.
                    String history_video_duration = "";
                    if(history.movie_season_is_show == 0){
                        history_video_duration = history.movie_season_series_index_str;
                    }else{
                        history_video_duration = history.movie_season_index_str + history.movie_season_series_index_str;
                    }
                    ((HistoryViewHolder) holder).homeHistoryVideoDuration.setText(history_video_duration);
                }else {
                    ((HistoryViewHolder) holder).homeHistoryVideoDuration.setVisibility(View.GONE);
                }

                if(history.seed_movie_status_int == 1 && !TextUtils.isEmpty(history.need_seed_desc_str))
                {
                    ((HistoryViewHolder) holder).textHomeHistoryVod.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).textHomeHistoryVod.setText(history.need_seed_desc_str);
                }else {
                    ((HistoryViewHolder) holder).textHomeHistoryVod.setVisibility(View.GONE);
                }

                // Score shows only when non-empty. The progress block that follows uses
                // movie_duration as the bar maximum and play_length / 1000 as progress. Example:
                // play_length 90000 and duration 120 give 90 of 120. A play_length of -1, or one
                // at or beyond the duration (130000 with 120), shows a full bar of 100/100.
                if(!TextUtils.isEmpty(history.movie_score)){
                    ((HistoryViewHolder) holder).homeHistoryScore.setVisibility(View.VISIBLE);
                    ((HistoryViewHolder) holder).homeHistoryScore.setText(history.movie_score + "");
                }else {
                    ((HistoryViewHolder) holder).homeHistoryScore.setVisibility(View.GONE);
                }

                //排除掉了大于电影总长的播放进度
                if(history.play_length!= -1 && (history.play_length/1000<history.movie_duration)){
                    ((HistoryViewHolder) holder).pbHomeHistory.setMax((int)history.movie_duration);
                    ((HistoryViewHolder) holder).pbHomeHistory.setProgress((int)(history.play_length/1000));
                }else{
                    ((HistoryViewHolder) holder).pbHomeHistory.setMax(100);
                    ((HistoryViewHolder) holder).pbHomeHistory.setProgress(100);
                }

                // Reuses movie_image_url declared in the TYPE_MOVIE_WIDE case: all cases of a
                // switch share one block scope, so the declaration must stay there for this line
                // to compile. It is assigned here before use.
                movie_image_url = history.movie_image_url;
                if (movie_image_url != null && !"".equals(movie_image_url)) { //判断这个数据的图片地址是否不为空
                    // The size markers are filled with the history cell's own width and height.
                    movie_image_url = history.movie_image_url.replace("<width>", String.valueOf(historyWidth)).replace("<height>", String.valueOf(historyHeight));
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(movie_image_url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(((HistoryViewHolder) holder).homeHistoryPoster);
                } else {
                    ((HistoryViewHolder) holder).homeHistoryPoster.setImageResource(R.mipmap.picdefault);
                }
                ((HistoryViewHolder) holder).homeHistoryPoster.setOnClickListener(new HistoryClickListener(this, history));

                break;

            case TYPE_SERIAL:
                // Categories 2 and 3 bind content entities into a single poster image.
                if(holder == null || !(holder instanceof SerialViewHolder) || homeDetailEntities == null || position <0
                        ||  position >= homeDetailEntities.size())
                {
                    return;
                }
                // Serial cells use category_image_url, not movie_image_url.
                final HomeEntity.HomeDetailEntity serialDetail = homeDetailEntities.get(position);
                // Two-column layout: one base_dimen_160, one base_dimen_455 and three 24-gaps are
                // taken off before dividing by 2.
                float serialItemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_455) + context.getResources().getDimension(R.dimen.base_dimen_24) * 3;
                // Example: 1920 px screen and 700 px fixed space give (1920 - 700) / 2 = 610.
                int serialWidth = (int) (ScreenUtils.getScreenWidth(context) - serialItemWidth) / (2);
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    serialWidth = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - serialItemWidth) / (2);
                }
                // Floating-point ratio of 191.5:340, truncated by the cast; a width of 610 gives
                // 610 * 191.5 / 340 = 343.57, stored as 343.
                int serialHeight = (int) (serialWidth*191.5/340);
                // RelativeLayout params are applied to the image, so the image's parent in
                // item_home_serial must be a RelativeLayout.
                RelativeLayout.LayoutParams serial_layoutParams = new RelativeLayout.LayoutParams(serialWidth, serialHeight);
                // The left margin here uses base_dimen_28, while the other cell types use
                // base_dimen_24.
                serial_layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_28);

                ((SerialViewHolder) holder).imgSerial.setLayoutParams(serial_layoutParams);

                // Markers are replaced only for a non-empty URL; an empty or null value is passed
                // to Glide unchanged.
                final String category_image_url = !TextUtils.isEmpty(serialDetail.category_image_url) ? serialDetail.category_image_url.replace("<width>", String.valueOf(serialWidth)).replace("<height>", String.valueOf(serialHeight)) : serialDetail.category_image_url;
                // Unlike the other types, Glide is always called here, with serial_default as both
                // placeholder and error image.
                GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(category_image_url).placeholder(R.mipmap.serial_default).error(R.mipmap.serial_default).into(((SerialViewHolder) holder).imgSerial);

                ((SerialViewHolder) holder).imgSerial.setOnClickListener(new CategoryMoreClickListener(this, serialDetail));
                break;

            case TYPE_PREVUE:
                // Category 5 rows bind content entities with a reservation date and status.
                if(holder == null || !(holder instanceof PrevueViewHolder) || homeDetailEntities == null || position <0
                        ||  position >= homeDetailEntities.size())
                {
                    return;
                }
                final HomeEntity.HomeDetailEntity prevueDetail = homeDetailEntities.get(position);
                // Same five-column sizing and 238:164 ratio as the history and movie cells.
                float prevueItemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_104) + context.getResources().getDimension(R.dimen.base_dimen_24) * 6;
                int prevueWidth = (int) (ScreenUtils.getScreenWidth(context) - prevueItemWidth) / (5);
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    prevueWidth = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - prevueItemWidth) / (5);
                }
                int prevueHeight = prevueWidth * 238 / 164;

                // RelativeLayout params go on the RelativeLayout with id item_home_prevue, so that
                // view's parent must be a RelativeLayout.
                RelativeLayout.LayoutParams prevue_layoutParams = new RelativeLayout.LayoutParams(prevueWidth, prevueHeight);
                prevue_layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);

                ((PrevueViewHolder) holder).rlHomePrevue.setLayoutParams(prevue_layoutParams);

                ((PrevueViewHolder) holder).textPrevueShowTime.setText(prevueDetail.movie_reservation_date_desc);

                // Score badge follows the same non-empty rule as the other movie cells.
                if(!TextUtils.isEmpty(prevueDetail.movie_score))
                {
                    ((PrevueViewHolder) holder).textHomePrevueScore.setVisibility(View.VISIBLE);
                    ((PrevueViewHolder) holder).textHomePrevueScore.setText(prevueDetail.movie_score);
                }else {
                    ((PrevueViewHolder) holder).textHomePrevueScore.setVisibility(View.GONE);
                }

                // Unlike the wide-movie and history rows, the tag shows whenever the status is 1,
                // whatever the description text.
                if(prevueDetail.seed_movie_status_int == 1)
                {
                    ((PrevueViewHolder) holder).textHomePrevueVod.setVisibility(View.VISIBLE);
                    ((PrevueViewHolder) holder).textHomePrevueVod.setText(prevueDetail.need_seed_desc_str);
                }else {
                    ((PrevueViewHolder) holder).textHomePrevueVod.setVisibility(View.GONE);
                }

                // Reservation status 1 picks the already_prevue string; every other value,
                // including 0, picks no_prevue.
                if(prevueDetail.movie_reservation_status == 1)
                {
                    ((PrevueViewHolder) holder).textPrevueStatus.setText(context.getResources().getString(R.string.already_prevue));
                }else {
                    ((PrevueViewHolder) holder).textPrevueStatus.setText(context.getResources().getString(R.string.no_prevue));
                }

                // Reassigns the movie_image_url declared in the TYPE_MOVIE_WIDE case.
                movie_image_url = prevueDetail.movie_image_url;
                if (movie_image_url != null && !"".equals(movie_image_url)) { //判断这个数据的图片地址是否不为空
                    // The size markers get the prevue cell's own dimensions.
                    movie_image_url = movie_image_url.replace("<width>", String.valueOf(prevueWidth)).replace("<height>", String.valueOf(prevueHeight));
                    // Same Glide request and default picture as the movie cells; the listener then
                    // gets the position and entity.
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(movie_image_url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(((PrevueViewHolder) holder).imageHomePrevuePoster);
                } else {
                    ((PrevueViewHolder) holder).imageHomePrevuePoster.setImageResource(R.mipmap.picdefault);
                }

                ((PrevueViewHolder) holder).imageHomePrevuePoster.setOnClickListener(new PrevueDetailClickListener(this, position, prevueDetail));
                break;

            case TYPE_MOVIE:
                // Default movie type, used for any category not given its own branch in
                // getItemViewType.
                if(holder == null || !(holder instanceof MovieViewHolder) || homeDetailEntities == null || position <0
                        ||  position >= homeDetailEntities.size())
                {
                    return;
                }

                // Bound from the content list at the same index that getItemCount counted.
                final HomeEntity.HomeDetailEntity tagDetail = homeDetailEntities.get(position);
                // Same fixed space as the history cells: base_dimen_160, base_dimen_104 and six
                // 24-gaps.
                float tag_itemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_104) + context.getResources().getDimension(R.dimen.base_dimen_24) * 6;
                // Five columns; width follows the longer screen side, as in the other branches.
                int tagWidth = (int) (ScreenUtils.getScreenWidth(context) - tag_itemWidth) / (5);
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    tagWidth = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - tag_itemWidth) / (5);
                }
                // Poster height keeps the 238:164 ratio; with width 284 it is 412.
                int tagHeight = tagWidth * 238 / 164;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the row grows to fit the poster
                // plus the title text below it; only the inner frame gets the fixed poster height.
                RecyclerView.LayoutParams tag_layoutParams = new RecyclerView.LayoutParams(tagWidth, -2);

                tag_layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);

                ((MovieViewHolder) holder).ll_home_moview.setLayoutParams(tag_layoutParams);

                // The content frame gets the exact poster size computed above.
                RelativeLayout.LayoutParams tag_params = new RelativeLayout.LayoutParams(tagWidth, tagHeight);
                ((MovieViewHolder) holder).fl_content.setLayoutParams(tag_params);

                ((MovieViewHolder) holder).mTextView.setText(tagDetail.movie_name);

                // Same score rule as the wide cell: shown only for a non-empty score.
                if(!TextUtils.isEmpty(tagDetail.movie_score))
                {
                    ((MovieViewHolder) holder).textHomeScore.setVisibility(View.VISIBLE);
                    ((MovieViewHolder) holder).textHomeScore.setText(tagDetail.movie_score);
                }else {
                    ((MovieViewHolder) holder).textHomeScore.setVisibility(View.GONE);
                }

                // As in prevue, status 1 alone shows the tag, with no check of the description
                // text.
                if(tagDetail.seed_movie_status_int == 1)
                {
                    ((MovieViewHolder) holder).textHomeVod.setVisibility(View.VISIBLE);
                    ((MovieViewHolder) holder).textHomeVod.setText(tagDetail.need_seed_desc_str);
                }else {
                    ((MovieViewHolder) holder).textHomeVod.setVisibility(View.GONE);
                }

                ((MovieViewHolder) holder).txtReminder.setVisibility(View.GONE);

                // A separate local is used here, although movie_image_url from the wide case would
                // also be in scope.
                String tag_movie_image_url = tagDetail.movie_image_url;
                if (tag_movie_image_url != null && !"".equals(tag_movie_image_url)) { //判断这个数据的图片地址是否不为空
                    // Markers get the movie cell's width and poster height, not the wrapped row
                    // height.
                    tag_movie_image_url = tag_movie_image_url.replace("<width>", String.valueOf(tagWidth)).replace("<height>", String.valueOf(tagHeight));
                    // Loads into mImageView; the click listener then gets the entity and the
                    // position, in that order.
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(tag_movie_image_url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(((MovieViewHolder) holder).mImageView);
                } else {
                    ((MovieViewHolder) holder).mImageView.setImageResource(R.mipmap.picdefault);
                }

                ((MovieViewHolder) holder).mImageView.setOnClickListener(new MovieItemClickListener(this, tagDetail, position));
                break;

            // Categories 12 and 13 fall through to the same binding.
            case TYPE_CATEGORY:

            case TYPE_CATEGORY_ALT:

                // Same guard as the other content branches: wrong holder or out-of-range index
                // leaves the view unbound.
                if(holder == null || !(holder instanceof MovieViewHolder) || homeDetailEntities == null || position <0
                        ||  position >= homeDetailEntities.size())
                {
                    return;
                }

                // Category rows use the entity's category_image_url for the poster.
                final HomeEntity.HomeDetailEntity tagCategoryDetail = homeDetailEntities.get(position);
                // Same four-column fixed space as the wide-movie branch.
                float header_itemWidth = context.getResources().getDimension(R.dimen.base_dimen_160) + context.getResources().getDimension(R.dimen.base_dimen_293) + context.getResources().getDimension(R.dimen.base_dimen_24) * 5;
                // Example: 1920 px screen and 600 px fixed space give (1920 - 600) / 4 = 330.
                int headerWidth = (int) (ScreenUtils.getScreenWidth(context) - header_itemWidth) / (4);
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)) {
                    headerWidth = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - header_itemWidth) / (4);
                }
                // Height is twice the width, as for wide movies.
                int headerHeight = headerWidth * 380 / 190;

                // Unlike the plain movie cell, the row gets the full fixed height, not
                // WRAP_CONTENT.
                RecyclerView.LayoutParams category_layoutParams = new RecyclerView.LayoutParams(headerWidth, headerHeight);
                category_layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);

                ((MovieViewHolder) holder).ll_home_moview.setLayoutParams(category_layoutParams);

                // The inner frame matches the row size exactly.
                RelativeLayout.LayoutParams header_params = new RelativeLayout.LayoutParams(headerWidth, headerHeight);
                ((MovieViewHolder) holder).fl_content.setLayoutParams(header_params);

                ((MovieViewHolder) holder).mTextView.setText(tagCategoryDetail.movie_name);
                ((MovieViewHolder) holder).txtReminder.setVisibility(View.GONE);
                ((MovieViewHolder) holder).textHomeVod.setVisibility(View.GONE);

                // Only the title, reminder and VOD tag are set here; the score badge is not
                // touched in this branch.
                String category_movie_image_url = tagCategoryDetail.category_image_url;
                if (category_movie_image_url != null && !"".equals(category_movie_image_url)) { //判断这个数据的图片地址是否不为空
                    // Markers get the category cell size; a null or empty URL falls back to
                    // picdefault.
                    category_movie_image_url = category_movie_image_url.replace("<width>", String.valueOf(headerWidth)).replace("<height>", String.valueOf(headerHeight));
                    // Same Glide request and placeholder as the movie branches.
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(category_movie_image_url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(((MovieViewHolder) holder).mImageView);
                } else {
                    ((MovieViewHolder) holder).mImageView.setImageResource(R.mipmap.picdefault);
                }

                ((MovieViewHolder) holder).mImageView.setOnClickListener(new CategoryHeaderClickListener(this, tagCategoryDetail));
                // The listener receives only the entity, not the position.
                break;

        }
    }

    /**
     * Four layouts back seven view types: the movie layout is shared by TYPE_MOVIE,
     * TYPE_MOVIE_WIDE, both category types, TYPE_RESERVED and the default.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch must cover every value getItemViewType can return, or the bind cast for that
        // type would get the wrong holder class.
        switch (viewType) {
            case TYPE_MOVIE:
            case TYPE_RESERVED:
                // attachToRoot is false because RecyclerView adds the view itself; the parent is
                // passed only so the layout's own params are inflated.
                View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
                return new MovieViewHolder(mainView);

            // Serial cells use their own layout with a single image.
            case TYPE_SERIAL:
                View serialView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_serial, parent, false);
                return new SerialViewHolder(serialView);

            // History layout carries the progress bar and episode label.
            case TYPE_HISTORY:
                View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_history_item, parent, false);
                return new HistoryViewHolder(historyView);

            // Prevue layout carries the reservation date and status text.
            case TYPE_PREVUE:
                View prevueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_prevue, parent, false);
                return new PrevueViewHolder(prevueView);

            // These types reuse the movie layout and differ only in how onBindViewHolder sizes and
            // fills it.
            case TYPE_CATEGORY:
            case TYPE_CATEGORY_ALT:
            case TYPE_MOVIE_WIDE:
                View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
                return new MovieViewHolder(categoryView);
            // Any unknown type still gets a MovieViewHolder, so creation never returns null.
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_item, parent, false);
                return new MovieViewHolder(defaultView);

        }
    }

    /**
     * Inner, non-static class, so each holder keeps an implicit reference to its adapter.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_home_moview;
        public FrameLayout fl_content;

        public ImageView mImageView;
        public TextView mTextView;
        public TextView txtReminder;
        public TextView textHomeScore;
        public TextView textHomeVod;

        /**
         * Looks up each child view once so binding does not search the tree again; an id missing
         * from the inflated layout leaves its field null.
         */
        public MovieViewHolder(View itemView) {
            super(itemView);
            ll_home_moview = (LinearLayout) itemView.findViewById(R.id.ll_home_moview);
            fl_content = (FrameLayout) itemView.findViewById(R.id.fl_content);
            mTextView = (TextView) itemView.findViewById(R.id.textView);
            txtReminder = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            textHomeScore = (TextView) itemView.findViewById(R.id.text_home_score);
            textHomeVod = (TextView) itemView.findViewById(R.id.text_home_vod);
        }
    }

    /**
     * Holds only the poster, which onBindViewHolder sizes and loads.
     */
    public class SerialViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgSerial;

        public SerialViewHolder(View itemView) {
            super(itemView);
            imgSerial = (ImageView) itemView.findViewById(R.id.img_serial1);
        }
    }

    /**
     * The progress bar here is set by onBindViewHolder from play_length and movie_duration.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlHomeHistory;
        public ImageView homeHistoryPoster;
        public TextView homeHistoryVideoDuration;
        public TextView homeHistoryScore;
        public TextView textHomeHistoryVod;
        public ProgressBar pbHomeHistory;

        /**
         * The ids must exist in item_home_history_item for binding to work.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            rlHomeHistory = (RelativeLayout) itemView.findViewById(R.id.rl_home_history);
            homeHistoryPoster =  (ImageView)itemView.findViewById(R.id.home_history_poster);
            pbHomeHistory = (ProgressBar)itemView.findViewById(R.id.pb_home_history);
            homeHistoryVideoDuration = (TextView)itemView.findViewById(R.id.home_history_video_duration);
            homeHistoryScore = (TextView)itemView.findViewById(R.id.home_history_score);
            textHomeHistoryVod = (TextView)itemView.findViewById(R.id.text_home_history_vod);
        }
    }


    /**
     * Views for a reservation cell: poster, show time, status, score and VOD tag.
     */
    public class PrevueViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlHomePrevue;
        public ImageView imageHomePrevuePoster;
        public TextView textPrevueShowTime;
        public TextView textPrevueStatus;
        public TextView textHomePrevueScore;
        public TextView textHomePrevueVod;

        /**
         * rlHomePrevue is looked up by the id item_home_prevue, which differs from the rl_ naming
         * of the history holder.
         */
        public PrevueViewHolder(View itemView) {
            super(itemView);
            rlHomePrevue = (RelativeLayout) itemView.findViewById(R.id.item_home_prevue);
            imageHomePrevuePoster = (ImageView) itemView.findViewById(R.id.image_home_prevue_poster) ;
            textPrevueShowTime = (TextView) itemView.findViewById(R.id.text_home_prevue_show_time);
            textPrevueStatus = (TextView) itemView.findViewById(R.id.text_home_prevue_status);
            textHomePrevueScore = (TextView) itemView.findViewById(R.id.text_home_prevue_score);
            textHomePrevueVod = (TextView) itemView.findViewById(R.id.text_home_prevue_vod);

        }
    }


    /**
     * Only stores the listener; it does not rebind or notify the RecyclerView.
     */
    public void setGoToVideoPlayerListener(OnCinemavideoListener onVideoplayerLisener) {
        this.videoPlayerListener = onVideoplayerLisener;
    }
}
