/*
 * Screen that lists columns, each with a header and a horizontally scrolling product list.
 * onCreate sets the layout, binds views, creates a HomePresenterImpl with this activity and
 * requests page 0 of 20 home entries. It then puts ColumnAdapter, wrapped in LRecyclerViewAdapter,
 * into a vertical list. On each bind, ColumnAdapter builds a new products adapter and scroll
 * listener for the row. It sets the header's visibility and more-link from the entry's
 * category_type.
 */
package com.belrafen.cinema.pad.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenter;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenterImpl;
import com.belrafen.cinema.pad.activity.home.view.HomeView;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.HomeIndexLogEntity;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 主专题的跳转
 */
public class SpecialColumnsActivity extends PumpkinNoSwipBaseActivity implements HomeView, OnCinemavideoListener {

  private static final int PAGE_SIZE = 20;

  private LRecyclerView recyclerView;
  private TextView goHomeText; // 回主页的地方
  private View emptyView = null;

  private ColumnAdapter columnAdapter = null;
  private LRecyclerViewAdapter wrapAdapter = null;
  private HomePresenter presenter;

  private WrapContentLinearLayoutManager layoutManager;
  List<HomeIndexLogEntity> indexLogList = new ArrayList<>();

  /**
   * 分页请求
   */
  private int pageIndex = 0;
  private Button refreshButton;

  /**
   * Must run after setContentView: findViewById searches the inflated activity_special_columns
   * layout and returns null before it exists.
   */
  private void initViews(){
    recyclerView = (LRecyclerView) findViewById(R.id.special_list);
    goHomeText = (TextView) findViewById(R.id.special_gohome);
    emptyView = findViewById(R.id.empty_view);
    refreshButton = (Button)findViewById(R.id.btn_refresh);
  }


  /**
   * The LRecyclerView receives the wrapping LRecyclerViewAdapter, while columnAdapter keeps the
   * data; this layout manager is the vertical outer one, separate from the per-row horizontal
   * managers.
   */
  private void initData(){
      columnAdapter = new ColumnAdapter(this);
      wrapAdapter = new LRecyclerViewAdapter(columnAdapter);
      recyclerView.setAdapter(wrapAdapter);
      layoutManager = new WrapContentLinearLayoutManager(this);
      recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Order matters: setContentView, then initViews, then the presenter, then initData, which needs
   * recyclerView already bound.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_special_columns);
    initViews();
    presenter = new HomePresenterImpl(this);
    // First request uses pageIndex 0 and PAGE_SIZE 20.
    presenter.getHomeData("app://media.example/epg/home/index", pageIndex, PAGE_SIZE);
    initData();
  }

  @Override
  public void getAutoRedirectStatus(AutoRedirectResult result) {

  }

  @Override
  public void getHomeData(HomeResult result) {

  }

  @Override
  public void getHistoryMovies(HistoryResult result) {

  }

  @Override
  public void getCollectMovies(FavoriteResult result) {

  }

  @Override
  public void getError() {

  }

  @Override
  public void getBannerDate(BannerResult result) {

  }

  @Override
  public void getDailyAndPrevueData(HomeDailyAndPrevueResult dailyAndPrevueData) {

  }

  @Override
  public void getDailyAndPrevueV2(HomeResult result) {

  }


  @Override
  public void gotoCinemaVideoListener(String movieId, int source, int index, String frompageStr) {

  }

  @Override
  public void gotoPrevueDetailListener(String preview_id, String movieName, String previewUrl) {

  }

  @Override
  public void historyAndCollectToCinemaListener(String movieId, int source, int index, String frompageStr) {

  }

  @Override
  public void onGetEquipmentCount(EquipmentStatusResult bean) {

  }

  @Override
  public void bannerOnClickListener(String advertisingPic, String advertisingJumpUrl, int advertisingJumpType, String advertisingId) {

  }

  /**
   * Adapter for the outer list over ListBaseAdapter's mDataList of HomeEntity; each row is an
   * item_home layout holding a header (title and more-link) and a horizontal products list.
   */
  class ColumnAdapter extends ListBaseAdapter<HomeEntity> {
    final SpecialColumnsActivity specialColumnsActivity = SpecialColumnsActivity.this;

    private LayoutInflater inflater;
    private Context mContext;
    public ColumnAdapter(Context context){
      this.inflater = LayoutInflater.from(context);
      this.mContext = context;
    }

    /**
     * Clears the backing list without notifying, so the list redraws only after a notify call.
     */
    public void cleanData(){
      this.mDataList.clear();
    }

    @Override
    public int getItemViewType(int position) {
      return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // onCreateViewHolder creates a ColumnViewHolder for every view type, which is what this cast
      // relies on.
      ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
      // Positions at or past the data size, and null entries, are left unbound.
      if (position < mDataList.size()) {
        HomeEntity entity = mDataList.get(position);

        if(mDataList.size() > 0 && entity != null){
          // 初始化 recyclerView
          WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
          columnViewHolder.productsRecycler.setLayoutManager(layoutManager);
          // Tells RecyclerView that adapter changes don't alter the view's own size, so it can
          // skip re-measuring.
          columnViewHolder.productsRecycler.setHasFixedSize(true);
          if ("-14".equals(entity.category_id)) { //历史
            // The title for id "-14" comes from a string resource through PumpkinGlobal's context;
            // other columns show category_name.
            columnViewHolder.titleText.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.movie_history));
          } else { //版块标题
            columnViewHolder.titleText.setText(entity.category_name);
          }
          if (mDataList != null && position >= 0 && position < mDataList.size()) {
            if (mDataList.size() > 0) {
              // Each bind builds a new products adapter from the entity, with this activity as its
              // go-to-video-player listener.
              HomeProductsRecyclerAdapter adapter = new HomeProductsRecyclerAdapter(mContext, entity);
              adapter.setGoToVideoPlayerListener(SpecialColumnsActivity.this);
              columnViewHolder.productsRecycler.setAdapter(adapter);
              adapter.notifyDataSetChanged();

              // 监听滑动行为
              columnViewHolder.productsRecycler.clearOnScrollListeners();
              // Old listeners were cleared first, so a recycled row doesn't keep firing a listener
              // that holds another row's position and entity.
              columnViewHolder.productsRecycler.addOnScrollListener(new SpecialColumnScrollListener(this, layoutManager, position, entity, columnViewHolder));

            }
          }
          // Types 2 and 3 show the header only when category_name is non-empty; for example, type
          // 3 with "" hides it. Type 10 and all other types set the more text and a click
          // listener. moreLayout is set GONE in every branch.
          if (entity.category_type == 2
                  || entity.category_type == 3) {
            columnViewHolder.moreLayout.setVisibility(View.GONE);
            if(entity.category_name == null || "".equals(entity.category_name)){
              columnViewHolder.topLayout.setVisibility(View.GONE);
            }else {
              columnViewHolder.topLayout.setVisibility(View.VISIBLE);
            }
          } else if(entity.category_type == 10){
            columnViewHolder.moreLayout.setVisibility(View.GONE);
            columnViewHolder.moreText.setText(mContext.getResources().getString(R.string.all_tip));
            columnViewHolder.moreLayout.setOnClickListener(new SpecialColumnLogClickListener(this));
          } else {
            columnViewHolder.moreLayout.setVisibility(View.GONE);
            columnViewHolder.topLayout.setVisibility(View.VISIBLE);
            columnViewHolder.moreText.setText(mContext.getResources().getString(R.string.more));
            // 标题栏点击更多
            columnViewHolder.moreLayout.setOnClickListener(new SpecialColumnsClickListener(this));
          }
          // The separator line is hidden on every bound row.
          columnViewHolder.lineView.setVisibility(View.GONE);
        }
      }
    }

    /**
     * viewType is ignored, so every row inflates item_home; attachToRoot false leaves adding the
     * view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ColumnViewHolder(inflater.inflate(R.layout.item_home, parent, false));
    }

    /**
     * Looks up the item_home children once per holder so binds reuse them; productsRecycler is the
     * view with id viewpager.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder{

      FrameLayout topLayout;
      TextView titleText;
      LinearLayout moreLayout;
      TextView moreText;
      RecyclerView productsRecycler;
      View lineView;

      public ColumnViewHolder(View itemView) {
        super(itemView);
        topLayout = (FrameLayout) itemView.findViewById(R.id.top_rl);
        titleText = (TextView) itemView.findViewById(R.id.title);
        moreLayout = (LinearLayout) itemView.findViewById(R.id.more);
        moreText = (TextView) itemView.findViewById(R.id.txt_more);
        productsRecycler = (RecyclerView) itemView.findViewById(R.id.viewpager);
        lineView = itemView.findViewById(R.id.lineView);
      }
    }
  }

}
