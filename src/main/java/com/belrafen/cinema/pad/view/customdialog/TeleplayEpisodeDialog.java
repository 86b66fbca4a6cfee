/*
 * Bottom-anchored dialog that shows a TV series' episodes in a ten-column grid, with a horizontal
 * season strip above it. When showRate is set, it also shows resolution tabs, the free space on
 * the save location and a badge counting unfinished downloads. The constructor marks each episode
 * of the chosen season with its local download state and counts the seasons that are not
 * placeholders. init(), run from onCreate, builds every view from that state. As a MovieDetailView
 * it handles only getMovieDetailSuccess: it pads the season list with placeholders, re-marks the
 * chosen season's episodes and hands them to the episode adapter. Season, episode, key, confirm
 * and close events go to separate listener classes that are given this dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.SeasonAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenter;
import com.belrafen.cinema.pad.activity.moviedetail.presenter.MovieDetailPresenterImpl;
import com.belrafen.cinema.pad.activity.moviedetail.view.MovieDetailView;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.live.LiveByMovieResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.AddOrDelCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadRate;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.DipUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class TeleplayEpisodeDialog extends Dialog implements MovieDetailView {
    /**
     * Package-visible, so the listener classes in this package that hold this dialog can reach the
     * host's callbacks; set through setClicklistener.
     */
    ClickListenerInterface clickListener;
    Context context;
    private List<MovieSeriesEntity> seriesList;
    RecyclerView episodeRecyclerView;
    private RecyclerView seasonRecyclerView;
    private EpisodeAdapter episodeAdapter;
    SeasonAdapter seasonAdapter;
    private boolean showRate;
    TextView cacheCountText;
    /**
     * Set only by setChoiceIndex; until then both are 0. Together with choiceIndex they decide
     * which grid cell is drawn in the highlight colour.
     */
    private int seasonIndex,episodeIndex;
    /**
     * Number of seasons whose isEmpty flag is false. When it is exactly 1, init hides the season
     * strip.
     */
    private int seasonCount = 0;
    private int movieType;


    /**
     * One resolution tab is built per entry, in list order, when showRate is set.
     */
    List<MovieDownloadRate> downloadRates;

    /**
     * Stays empty unless showRate is set and downloadRates has entries; init then sets it to the
     * first rate's media_resolution.
     */
    String mediaResolution = "";
    /**
     * Also passed to SeasonAdapter to mark the selected season, and used by getMovieDetailSuccess
     * to pick which season's episodes to refresh.
     */
    int choiceIndex = -1;          //当前播放电视剧的季下标
    int initialEpisode;

    /** 电视剧季列表 */
    private List<MovieSeasonEntity> seasonList;
    public MovieSeasonEntity mSeasonEntity;

    private int titleResId;
    ProgressBar loadingBar;
    /**
     * seasonList must be non-null, because the marking loop calls size() on it before the later
     * null check. Marks are written into the caller's own entity objects.
     */
    public TeleplayEpisodeDialog(Context context, int titleResId,int movieId, List<MovieSeriesEntity> seriesList,
                                 boolean showRate,
                                 List<MovieDownloadRate> downloadRates, List<MovieSeasonEntity> seasonList, int seasonIndex,int initialEpisode,MovieSeasonEntity mSeasonEntity) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.titleResId = titleResId;
        this.movieType = movieId;
        this.seriesList = seriesList;
        this.showRate = showRate;
        this.downloadRates = downloadRates;
        // The seasonIndex argument goes to choiceIndex, not to the seasonIndex field, which keeps
        // 0 until setChoiceIndex is called.
        choiceIndex = seasonIndex;
        this.initialEpisode = initialEpisode;
        this.mSeasonEntity = mSeasonEntity;

        // Only the season at seasonIndex is examined. Its episodes are looked up by the season's
        // movie_id and a 1-based episode number, so j = 0 queries episode "1".
        for (int i = 0;i<seasonList.size();i++){
            if (seasonIndex == i){
                for (int j = 0;j < seasonList.get(i).movie_series_list.size();j++){
                    DownloadInfo downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo(seasonList.get(i).movie_id + "", j + 1 + "");
                    // With no local download record, the episode keeps the state it arrived with.
                    if (downloadInfo == null) {
                        seasonList.get(i).movie_series_list.get(j).movie_download_state = seasonList.get(i).movie_series_list.get(j).movie_download_state;
                    } else {
                        // 未完成的下载标记为缓存中(2)，已完成的标记为已缓存(3)
                        if (downloadInfo.getState() != 4) {
                            seasonList.get(i).movie_series_list.get(j).movie_download_state = 2;
                        } else if (downloadInfo.getState() == 4) {
                            seasonList.get(i).movie_series_list.get(j).movie_download_state = 3;
                        }
                    }
                }
            }


        }

        /** Season */
        this.seasonList = seasonList;
        // The presenter reports back to this dialog; of its callbacks, only getMovieDetailSuccess
        // does any work.
        presenter = new MovieDetailPresenterImpl(this);

        // Placeholders carry isEmpty = true, so a list of 2 real seasons padded with 4
        // placeholders yields 2.
        seasonCount = 0;

        if(seasonList != null) {
            for(int i=0;i<seasonList.size();i++) {
                if (!seasonList.get(i).isEmpty) {
                    seasonCount++;
                }
            }
        }

    }

    MovieDetailPresenter presenter;
    /**
     * Requires init to have run, because it uses episodeAdapter, loadingBar and
     * episodeRecyclerView, which are only created there.
     */
    @Override
    public void getMovieDetailSuccess(MovieDetailResult result) {

        if(result != null && result.content != null) {
            List<MovieSeasonEntity> tempList = result.content.movie_season_list;
            // Fewer than 5 seasons are padded up to 6 entries: 3 seasons get 3 placeholders, 4 get
            // 2, and an empty list gets 6. Five or more are left as they are. The padded list
            // stays inside result and is not given to the season adapter here.
            if (tempList !=null && tempList.size()<5){
                int count = 6 - result.content.movie_season_list.size()  ;

                for (int i = 0;i<count;i++){
                    MovieSeasonEntity movieSeasonEntity = new MovieSeasonEntity();
                    movieSeasonEntity.isEmpty = true;
                    result.content.movie_season_list.add(movieSeasonEntity);
                }
            }


            // Only the season at choiceIndex is re-marked and shown. If choiceIndex matches no
            // entry, the grid keeps its old list but is still made visible below.
            for (int i = 0;i<result.content.movie_season_list.size();i++) {
                if (choiceIndex ==  i) {
                    for (int j = 0;j < result.content.movie_season_list.get(i).movie_series_list.size();j++){
                        DownloadInfo downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo(result.content.movie_season_list.get(i).movie_id + "", j + 1 + "");
                        if (downloadInfo == null) {
                            result.content.movie_season_list.get(i).movie_series_list.get(j).movie_download_state = result.content.movie_season_list.get(i).movie_series_list.get(j).movie_download_state;
                        } else {
                            // A state of 4 from the download record counts as finished and becomes
                            // 3; any other state becomes 2 (caching).
                            if (downloadInfo.getState() != 4) {
                                result.content.movie_season_list.get(i).movie_series_list.get(j).movie_download_state = 2;
                            } else if (downloadInfo.getState() == 4) {
                                result.content.movie_season_list.get(i).movie_series_list.get(j).movie_download_state = 3;
                            }
                        }
                    }
                    // setSeriesList does not notify by itself, so the following
                    // notifyDataSetChanged is what redraws the grid.
                    episodeAdapter.setSeriesList(result.content.movie_season_list.get(i).movie_series_list);
                    episodeAdapter.notifyDataSetChanged();
                }
            }


            // On success the spinner is hidden and the grid shown.
            loadingBar.setVisibility(View.GONE);


            episodeRecyclerView.setVisibility(View.VISIBLE);

        } else {
            // A null result or content shows a no-data toast for 2000 ms and hides the spinner;
            // the grid's visibility is left unchanged.
            ToastUtil.showToast(R.string.text_no_data, 2000);
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoviePersonListSuccess(MoviePersonListForDetailEntity moviePersonListForDetailEntity) {
        // Don't support this Function
    }

    @Override
    public void getRecommendMoviesSuccess(MoviesResult result) {
        // Don't support this Function
    }

    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult result) {
        // Don't support this Function
    }

    @Override
    public void getLiveByMovieSuccess(LiveByMovieResult result) {
        // Don't support this Function
    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult commentShareResult) {
        // Don't support this Function
    }

    @Override
    public void getShareQrCodeSuccess(ShareQrCodeEntity shareQrCodeEntity) {
        // Don't support this Function
    }

    /**
     * A failed request does nothing, so the spinner and grid keep whatever visibility they had.
     */
    @Override
    public void onFailed(String msg, int code) {
        // Don't support this Function
    }

    @Override
    public void joinChannelSuccess(JoinChannelEntity entity) {
        // Don't support this Function
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult) {
        // Don't support this Function
    }

    @Override
    public void submitOrDeleteFavoriteSuccess(String msg, int code) {
        // Don't support this Function
    }

    @Override
    public void submitAppraiseSuccess(String msg, int code) {
        // Don't support this Function
    }


    /**
     * The host implements this and registers it through setClicklistener.
     */
    public interface ClickListenerInterface {

        void doOnItemClick(MovieSeasonEntity seasonEntity, MovieSeriesEntity entity, String resolution, TextView resolutionText);

        void doConfirm();
    }


    /**
     * Builds all views from the state prepared by the constructor; called from onCreate, so it
     * runs once the dialog is first created.
     */
    public void init() {
        setOnKeyListener(new TeleplayEpisodeKeyListener(this));
        // Inflated with a null parent, so the dialog's size comes from the window attributes set
        // at the end of this method.
        View view = LayoutInflater.from(context).inflate(
                R.layout.popul_teleplay_layout, null);
        setContentView(view);

        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.ll_close);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        LinearLayout llRate = (LinearLayout) view.findViewById(R.id.ll_rate);
        episodeRecyclerView = (RecyclerView) view.findViewById(R.id.teleplay_episode_recyclerview);
        seasonRecyclerView =  (RecyclerView) view.findViewById(R.id.rv_season);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        seasonRecyclerView.setHasFixedSize(true);
        seasonRecyclerView.setLayoutManager(layoutManager);
        // Only a single real season hides the strip; with zero real seasons it stays visible.
        if(seasonCount==1){
            seasonRecyclerView.setVisibility(View.GONE);
        }
        // The constructor's season list, placeholders included, feeds the strip, and choiceIndex
        // marks the selected season.
        seasonAdapter = new SeasonAdapter(context,seasonList);
        seasonAdapter.setChoiceIndex(choiceIndex);
        seasonAdapter.setOnPlayListClickListener(playListClickListener);
        seasonRecyclerView.setAdapter(seasonAdapter);
        seasonAdapter.notifyDataSetChanged();



        // Ten columns, matching the adapter's cell width, which divides the longer screen side
        // into 10.
        GridLayoutManager grideLayoutManager = new GridLayoutManager(context, 10);
        episodeRecyclerView.setLayoutManager(grideLayoutManager);
        // The grid starts with the constructor's seriesList. The constructor's download marks show
        // here only if that is the same list object as the chosen season's movie_series_list.
        episodeAdapter = new EpisodeAdapter(context, seriesList, showRate);
        episodeRecyclerView.setAdapter(episodeAdapter);
        episodeAdapter.notifyDataSetChanged();

        LinearLayout llMemory = (LinearLayout) view.findViewById(R.id.ll_memory);                   //剩余空间
        LinearLayout llCacheMovie = (LinearLayout) view.findViewById(R.id.ll_cache_movie);          //缓存视频
        TextView txtMemory = (TextView) view.findViewById(R.id.txt_memory);
        cacheCountText = (TextView) view.findViewById(R.id.txt_cache_counts);

        loadingBar = (ProgressBar) view.findViewById(R.id.progressBar);
        loadingBar.setVisibility(View.GONE);


        ImageView imgCache = (ImageView) view.findViewById(R.id.imageView3);
        // Cache icon side is 32/1024 of the longer screen side, with integer division: both
        // 2048x1536 and 1536x2048 give 64 px.
        int widthMove = ScreenUtils.getScreenWidth(context) * 32 / 1024;
        if(ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)){
            widthMove = ScreenUtils.getScreenHeight(context) * 32 / 1024;
        }
        RelativeLayout.LayoutParams imgCacheLp = new RelativeLayout.LayoutParams(widthMove,widthMove);
        imgCacheLp.topMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_10);
        imgCacheLp.rightMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_10);
        imgCache.setLayoutParams(imgCacheLp);

        RelativeLayout.LayoutParams txtTeleplayCountLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The unfinished-download badge sits half an icon width in, for example 32 px when the
        // icon is 64.
        txtTeleplayCountLp.leftMargin = widthMove/2;
        cacheCountText.setLayoutParams(txtTeleplayCountLp);

        // Read in every case but used only when showRate is set.
        List<VideoDownloadInfo> noFinishedTaskList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
        //电影缓存
        if (showRate) {

            if(downloadRates != null && downloadRates.size() > 0) {

                // The first rate is the default selection; its tab is drawn in the highlight
                // colour below.
                mediaResolution = downloadRates.get(0).media_resolution;

                for(int i=0;i<downloadRates.size();i++) {
                    TextView txt = new TextView(context);
                    // The tag stores the tab's index into downloadRates. Each tab's listener gets
                    // this dialog and llRate, the row holding all the tabs.
                    txt.setTag(i);
                    txt.setOnClickListener(new ResolutionTabClickListener(this, llRate));
                    txt.setTextColor(context.getResources().getColor(R.color.color_9f9f9f));
                    txt.setGravity(Gravity.CENTER);
                    txt.setTextSize(14);
                    txt.setText(downloadRates.get(i).media_name);
                    if (i == 0) {
                        txt.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                        // The A20 action log carries the first resolution only when there is more
                        // than one rate to choose from.
                        if (downloadRates.size()>1){
                            VCLogGlobal.getInstance().setActionLog("A20", downloadRates.get(0).media_resolution);
                        }else {
                            VCLogGlobal.getInstance().setActionLog("A20");
                        }

                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The first tab sits flush left; later tabs are spaced 45 dp apart.
                    if (i == 0) {
                        lp.leftMargin = 0;
                    } else {
                        lp.leftMargin = DipUtil.dip2px(context, 45);
                    }

                    llRate.addView(txt, lp);
                }
            }
            llMemory.setVisibility(View.VISIBLE);



            // The badge shows how many downloads are unfinished, for example "3" for three tasks;
            // it is hidden when there are none or the list is null.
            if (noFinishedTaskList != null && noFinishedTaskList.size() > 0) {
                int tempCount = noFinishedTaskList.size();
                cacheCountText.setText(tempCount+"");
                cacheCountText.setVisibility(View.VISIBLE);
            } else {
                cacheCountText.setVisibility(View.GONE);
            }
        } else {
            // Without showRate the rate and storage rows are hidden, and the badge is left as the
            // layout set it.
            llRate.setVisibility(View.GONE);
            llMemory.setVisibility(View.GONE);
        }

        // 找到存储列表
        ArrayList<StorageBean> storage = null;
        String sdcardPath = "";

        storage = StorageUtils.getStorageData(PumpkinGlobal.getInstance().mContext);
        if (storage != null && storage.size() > 0) {
            for (StorageBean storageBean : storage) {
                // Paths containing "usb" in any letter case are skipped. For the rest, the last
                // removable, mounted storage with a non-zero total size becomes sdcardPath.
                if (!storageBean.getPath().toLowerCase().contains("usb".toLowerCase()) && !storageBean.getPath().contains("Usb")) {
                    // 返回的结果是已插入的SD卡
                    if (storageBean.getRemovable() && storageBean.getMounted().equals("mounted") && StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                        sdcardPath = storageBean.getPath();
                    }

                    // 返回的是内置内存的目录
                    if (!storageBean.getRemovable() && storageBean.getMounted().equals("mounted") && StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                        storageBean.getPath();
                    }
                }
            }
        }

        //没有可用的SD卡时使用内置存储
        if(sdcardPath == null || "".equals(sdcardPath)){
            PumpkinGlobal.getInstance().movieSDSavePath = "";
            LoginUserManager.getInstance().moviePathType = 0;
        }

        // Path type 0 selects the internal save path; any other value selects the SD save path.
        String strPath = LoginUserManager.getInstance().moviePathType == 0 ? PumpkinGlobal.getInstance().movieSavePath : PumpkinGlobal.getInstance().movieSDSavePath;
        //剩余存储空间
        long availableSize = StorageUtils.getAvailableSize(strPath);
        String availableStr = StorageUtils.fmtSpace(availableSize);
        txtMemory.setText(context.getResources().getString(R.string.available_memory, availableStr));

        dialogTitle.setText(context.getString(titleResId));
        llCacheMovie.setOnClickListener(new TeleplayEpisodeConfirmListener(this));
        llClose.setOnClickListener(new TeleplayEpisodeCloseListener(this));

        // The window spans the full display width and half its height, anchored at the bottom; a
        // 2048x1536 display gives 2048x768.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels / 2;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must follow super.onCreate; views and adapters only exist after the dialog is first
        // shown.
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The second argument sets episodeIndex, not the choiceIndex field. Call it before the grid
     * binds, or notify the adapter afterwards, for the highlight to follow.
     */
    public void setChoiceIndex(int seasonIndex, int choiceIndex) {
        this.seasonIndex = seasonIndex;
        this.episodeIndex = choiceIndex;
    }




    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Binds one numbered square cell per episode, with a download-state icon when showCacheState
     * is set.
     */
    class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final TeleplayEpisodeDialog ownerDialog = TeleplayEpisodeDialog.this;
        private Context context;
        boolean showCacheState;
        private LayoutInflater inflater;
        List<MovieSeriesEntity> seriesList;

        public EpisodeAdapter(Context context, List<MovieSeriesEntity> seriesList, boolean showCacheState) {
            this.context = context;
            this.seriesList = seriesList;
            this.showCacheState = showCacheState;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list shows no cells.
            return seriesList==null?0:seriesList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
            final MovieSeriesEntity entity = seriesList.get(position);
            // Labels are 1-based, so position 0 shows "1".
            viewHolder.numberText.setText((position + 1)+"");
            // Cell side is the longer screen side minus 11 gaps of base_dimen_20 and a
            // base_dimen_32 margin, divided by 10. With 2048 px, a gap of 20 and a margin of 32
            // this gives (2048 - 220 - 32) / 10 = 179.
            int itemH = (int) TeleplayEpisodeDialog.this.context.getResources().getDimension(R.dimen.base_dimen_20);
            int marginW = (int) TeleplayEpisodeDialog.this.context.getResources().getDimension(R.dimen.base_dimen_32);
            int screenW = ScreenUtils.getScreenWidth(TeleplayEpisodeDialog.this.context);
            int screenH = ScreenUtils.getScreenHeight(TeleplayEpisodeDialog.this.context);
            if(screenW < screenH) {
                screenW = screenH;
            }
            int itemW = (screenW-itemH*11-marginW)/10;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemW, itemW);
            // Half a gap on each side puts neighbouring cells one full gap apart; one full gap
            // also goes below each row.
            layoutParams.leftMargin = layoutParams.rightMargin =  itemH / 2;
            layoutParams.bottomMargin = itemH;
            viewHolder.numberContainer.setLayoutParams(layoutParams);


            // Highlighted only when seasonIndex equals choiceIndex and this position equals
            // episodeIndex. For example, setChoiceIndex(1, 4) with choiceIndex 1 colours the cell
            // labelled 5.
            if (seasonIndex == choiceIndex && episodeIndex == position) {
                viewHolder.numberText.setTextColor(TeleplayEpisodeDialog.this.context.getResources().getColor(R.color.color_f42c2c));
            } else {
                viewHolder.numberText.setTextColor(TeleplayEpisodeDialog.this.context.getResources().getColor(R.color.color_cccccc));
            }

            // State 0, or state 1 without download URLs, shows the cannot-cache icon. State 1 with
            // URLs shows no icon, 2 shows caching and 3 shows cached. Any other value leaves the
            // icon as the recycled holder last had it.
            if (showCacheState) {
                if (entity.movie_download_state == 0) {
                    viewHolder.loadIcon.setImageResource(R.mipmap.icon_canot_cache);
                    viewHolder.loadIcon.setVisibility(View.VISIBLE);
                } else {
                    // 如果有实体信息，且缓存地址是可以使用的
                    if (entity.movie_download_state == 1 && entity.movie_download_url_list != null
                            && entity.movie_download_url_list.size() != 0) {
                        viewHolder.loadIcon.setVisibility(View.GONE);
                    } else if (entity.movie_download_state == 1) {
                        viewHolder.loadIcon.setImageResource(R.mipmap.icon_canot_cache);
                        viewHolder.loadIcon.setVisibility(View.VISIBLE);
                    } else if (entity.movie_download_state == 2) {
                        viewHolder.loadIcon.setImageResource(R.mipmap.icon_cache_start);
                        viewHolder.loadIcon.setVisibility(View.VISIBLE);
                    } else if (entity.movie_download_state == 3) {
                        viewHolder.loadIcon.setImageResource(R.mipmap.icon_cache_finish);
                        viewHolder.loadIcon.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                viewHolder.loadIcon.setVisibility(View.GONE);
            }

            viewHolder.vipIcon.setVisibility(View.GONE);
            // A new listener is made on each bind, so it always carries the entity and position
            // now shown in this cell.
            viewHolder.numberContainer.setOnClickListener(new EpisodeItemClickListener(this, entity, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.dialog_teleplay_episode_item, parent, false);
            return new EpisodeViewHolder(view);
        }

        private class EpisodeViewHolder extends RecyclerView.ViewHolder {
             FrameLayout numberContainer;
             TextView numberText;
            ImageView loadIcon; // 缓存时候使用，默认情况下，先设置成为gone，正在下载，或者之前下载完成的设置为可见
            ImageView vipIcon;  // 是否为vip，默认情况下表现为gone
            View rightView;

            public EpisodeViewHolder(View itemView) {
                super(itemView);
                numberContainer = itemView.findViewById(R.id.fl_teleplay_num);
                numberText = itemView.findViewById(R.id.text_teleplay_num);
                loadIcon = itemView.findViewById(R.id.img_is_load);
                vipIcon = itemView.findViewById(R.id.img_vip);
                rightView = itemView.findViewById(R.id.rightView);

            }
        }

        /**
         * Only swaps the reference; the caller must notify the adapter to redraw.
         */
        public void setSeriesList(List<MovieSeriesEntity> seriesList) {
            this.seriesList = seriesList;
        }
    }



    /**
     * A field initializer runs before the constructor body, so this exists by the time init hands
     * it to seasonAdapter.
     */
    SeasonAdapter.OnPlayListClickListener playListClickListener = new SeasonClickListener(this);


}
