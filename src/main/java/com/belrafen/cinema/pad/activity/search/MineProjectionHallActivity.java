/*
 * Shows the user's recent screening channels in a three-column grid, and lifts the first channel
 * with status 0 out of the list into a clickable header card. It can also show a wallet balance,
 * with links to an explanation dialog and a withdraw web page. Each onResume resets to page 1 and
 * asks the presenter whether to show the wallet; that callback may fetch wallet info and always
 * requests the list, whose result lands in getChannelNearFutureData. Pull-to-refresh requests page
 * 1 directly, and load-more pages on until the loaded count reaches the server total, with
 * loadingError stepping back a failed page.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.adapter.MineChannelNearFutureAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelNearFuturePresenter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelNearFuturePresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelNearFutureView;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.IntentUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的放映厅的展示界面
 * */
public class MineProjectionHallActivity extends PumpkinBaseActivity implements View.OnClickListener, GetChannelNearFutureView {

    /** 顶栏layout，用于变色 **/
    private RelativeLayout topBarRoot;

    /** 顶栏返回按钮 **/
    private ImageView backButton;

    /** 顶栏title显示，固定值，我的放映厅 **/
    private TextView titleView;

    /** 刷新头、尾布局 **/
    private SmartRefreshLayout refreshLayout;

    /** 中间网格row recyclerview布局 **/
    private DispatchTouchRecyclerView projectionHallList;

    /** 放映厅紧密排列 **/
    private GridLayoutManager gridLayoutManager;

    /** 放映中的放映厅布局 **/
    private LinearLayout channelHeadLayout;

    /** 创建放映厅按钮 **/
    private TextView createButton;

    /** 创建历史按钮 **/
    private TextView createHistoryView;

    /** 放映中的放映厅放映的图片 **/
    private ImageView channelImage;

    /** 放映厅中的人气值 **/
    private TextView popularityView;
    /** 放映中的放映厅放映的时间 **/
    private TextView dismissTimeView;

    /** 放映中的放映厅放映的状态，默认为放映中状态的文字 **/
    private TextView statusView;

    /** 放映厅中的参与人数 **/
    private TextView chatNumView;

    /** 放映厅最高在线人数 **/
    private TextView highNumView;

    /**
     * Hint line built in code rather than inflated. It is attached as the adapter footer only once
     * no more pages remain, and it is detached before each new result is shown.
     */
    private TextView footerView;

    /** 放映厅总的观看人数 **/
    private TextView watchNumView;

    /***  放映厅总的收益**/
    private TextView earningsView;

    /**
     * Header inflated from mine_channel_head and added to the adapter, so the live-channel card
     * scrolls together with the grid.
     */
    private View headView;

    /**
     * Empty-state container. Showing it hides refreshLayout, and onResume reverses that.
     */
    private View emptyView;

    private ImageView noNetImage;

    private TextView noNetText;

    /**
     * Wallet row, hidden unless the server says to show it and the wallet info then arrives.
     */
    private RelativeLayout walletInfoLayout;
    private TextView walletNumView;

    private TextView getMoneyView;
    private ImageView walletInfoIcon;

    /** 内容部分的中间放映厅中的状态为非正在放映状态的布局 **/
    private MineChannelNearFutureAdapter adapter;

    /** 内容部分的中间放映厅中的状态为正在放映状态的实体对象 **/
    private RecentChannelEntity.ContentBean.DataBean currentChannel = null;

    /** 内容部分的中间放映厅中的放映厅对于的数据展示 **/
    private List<RecentChannelEntity.ContentBean.DataBean> channelList = new ArrayList<>();

    /** 当前的页数和每页要加载的数量 **/
    private int  pageIndex = 1 , pageSize = 15;

    /**
     * Total reported by the server; load-more stops once the loaded channels, the live one in the
     * header included, reach this size.
     */
    private int totalCount;

    /** Set while a load-more page request is pending, so a failure can restore the page number. **/
    private boolean loadMoreInFlight;

    /** 获取放映厅近期的请求，加载数据的中间层  **/
    private  GetChannelNearFuturePresenter presenter;

    /**
     * Set true when a response yields a live channel, and reset before each page-1 request.
     */
    private boolean hasLiveChannel;

    /**
     * Read from the launching intent in initView and passed on unchanged to PrivateLiveActivity
     * when the live header is clicked.
     */
    String liveViewSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_projection_hall);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1 through isShowMyWallet, which then requests the list.
        // The old list stays on screen until page-1 data replaces it.
        if (NetworkUtil.isNetworkValidate(this)) {
            pageIndex = 1;
            refreshLayout.setNoMoreData(false);
            hasLiveChannel = false;
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            presenter.isShowMyWallet();
        } else {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            refreshLayout.finishRefresh();
            // Offline, no callback will come, so the progress dialog shown in initView has to be
            // dismissed here.
            dismissProgressDialog();
        }
    }

    private void initHeadView() {
        // Inflated with no parent because initView attaches it through addHeaderView. The end
        // marker and the dismiss time are hidden in this header only.
        headView = LayoutInflater.from(this).inflate(R.layout.mine_channel_head, null, false);
        headView.findViewById(R.id.mine_projectionhall_item_end).setVisibility(View.GONE);
        channelHeadLayout = (LinearLayout) headView.findViewById(R.id.mine_channel_head_linear);
        channelImage = (ImageView) headView.findViewById(R.id.mine_projectionhall_item_img);
        dismissTimeView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_time);
        popularityView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_hotnum);
        statusView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_status);
        chatNumView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_chat_num);
        highNumView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_high_num);
        watchNumView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_watch_num);
        earningsView = (TextView) headView.findViewById(R.id.mine_projectionhall_item_get_money);
        dismissTimeView.setVisibility(View.GONE);
        channelHeadLayout.setOnClickListener(this);
        // The footer's text is fixed. Only loadMore and getChannelNearFutureData add it or remove
        // it.
        footerView = new TextView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setPadding(0, 0, 0, AppUtil.dp2px(this,15f));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("只展示近3天的数据，往期历史请在“创建历史”中查看");
        footerView.setTextColor(getResources().getColor(R.color.color_9f9f9f));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    /**
     * 初始哈view的布局
     * */
    private void initView() {
        initHeadView();
        liveViewSource = getIntent().getStringExtra("LIVE_VIEW_SOURCE");
        walletInfoLayout = (RelativeLayout) findViewById(R.id.rl_wallet_info);
        walletNumView = (TextView) findViewById(R.id.tv_my_wallet_num);
        getMoneyView = (TextView) findViewById(R.id.tv_get_money);
        walletInfoIcon = (ImageView) findViewById(R.id.iv_my_wallet_info);
        emptyView = findViewById(R.id.empty_view);
        noNetImage = (ImageView)findViewById(R.id.no_net_imageView);
        noNetText = (TextView)findViewById(R.id.no_net_fillView);
        topBarRoot = (RelativeLayout) findViewById(R.id.top_bar_root);
        backButton = (ImageView) findViewById(R.id.top_bar_btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        createHistoryView = (TextView) findViewById(R.id.txt_right);
        createButton = (TextView) findViewById(R.id.mine_projectionhall_create);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mine_projectionhall_layout);
        projectionHallList = (DispatchTouchRecyclerView) findViewById(R.id.mine_projectionhall_list);
        topBarRoot.setBackgroundResource(R.drawable.bg_000000_15dp);
        createHistoryView.setVisibility(View.VISIBLE);
        createHistoryView.setText(getResources().getString(R.string.create_channel_history));
        titleView.setText(getResources().getString(R.string.mine_projectionhall));
        backButton.setOnClickListener(this);
        createHistoryView.setOnClickListener(this);
        createButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        walletInfoIcon.setOnClickListener(this);
        getMoneyView.setOnClickListener(this);
        adapter = new MineChannelNearFutureAdapter(R.layout.mine_projectionhall_item);
        // Three columns, with the live-channel header above the first row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        projectionHallList.setLayoutManager(gridLayoutManager);
        projectionHallList.setAdapter(adapter);
        adapter.addHeaderView(headView);
        // Dismissed by the first list, wallet or error callback, or by onResume when offline.
        showProgressDialog(this);
        // The presenter has to exist before onResume runs, because onResume calls it.
        presenter = new GetChannelNearFuturePresenterImpl(this);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            VCLogGlobal.getInstance().setActionLog("QA3");
            loadMore();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            VCLogGlobal.getInstance().setActionLog("QA4");
            refreshData();
        });
    }

    /**
     * 通过调用接口检查是否能够创建放映厅
     */
    private void checkCreateHall() {
        RequestManager.isCouldCreateHall(new MineProjectionHallCreateCallback(this));
    }

    /**
     * 加载更多
     * */
    private void loadMore() {
        // Stops when the loaded channels plus the live header reach totalCount, or when nothing is
        // loaded. For example, totalCount 16 with 15 in the list and a live channel gives 15 + 1
        // >= 16, so no request is made.
        if (channelList.size() + (currentChannel != null ? 1 : 0) >= totalCount || channelList.size() <= 0) {
            adapter.addFooterView(footerView);
            refreshLayout.setNoMoreData(true);
            if (currentChannel == null) {
                channelHeadLayout.setVisibility(View.GONE);
            }
            if (pageIndex == 1 && channelList.size() == 0) {
                showEmptyView();
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        if (NetworkUtil.isNetworkValidate(this)) {
            // The page number is advanced before the request is sent. If the request fails,
            // loadingError uses loadMoreInFlight to step it back.
            pageIndex ++;
            loadMoreInFlight = true;
            presenter.getChannelNearFuture(pageIndex, pageSize);
        } else {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 用户没有创建放映厅的情况下的显示
     * */
    private void showEmptyView() {
        // Online, the shared empty/no-network views get the no-channels image and text. Offline,
        // they keep their current content.
        if (NetworkUtil.isNetworkValidate(this)) {
            noNetImage.setImageResource(R.drawable.projectionhall_empty);
            noNetText.setText("近期暂无放映记录\n快去创建放映厅和大家一起看电影吧～");
        }

        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新
     * */
    private void refreshData() {
        // Unlike onResume, refresh skips the wallet check and leaves emptyView as it is. The list
        // is cleared only when page-1 data arrives.
        if (NetworkUtil.isNetworkValidate(this)) {
            refreshLayout.setNoMoreData(false);
            hasLiveChannel = false;
            pageIndex = 1;
            presenter.getChannelNearFuture(pageIndex, pageSize);
        } else {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Strips trailing zeros from the fractional part: "12.50" becomes "12.5" and "12.0" becomes
     * "12". A string that does not split into exactly two parts on a dot is returned unchanged.
     */
    public String dealPrice(String amount) {
        String[] arr = amount.split("\\.");
        String real = amount;
        if (arr.length == 2) {
            String decimal = arr[1];
            while (decimal.endsWith("0")) {
                decimal = decimal.substring(0,decimal.length()-1);
            }
            if (decimal.length() == 0) {
                real = arr[0];
            } else {
                real = arr[0] + "." + decimal;
            }
        }
        return real;
    }

    @Override
    public void getChannelNearFutureData(RecentChannelEntity entity) {
        // The footer is removed first and re-added only on the end-of-data path, so it never shows
        // mid-list or twice.
        adapter.removeFooterView(footerView);
        loadMoreInFlight = false;
        dismissProgressDialog();
        // A missing body counts as the end of data. Loading stops, and the header is hidden unless
        // a live channel is already held.
        if (entity == null || entity.getContent() == null || entity.getContent().getData() == null) {
            adapter.addFooterView(footerView);
            refreshLayout.setNoMoreData(true);
            if (currentChannel == null) {
                channelHeadLayout.setVisibility(View.GONE);
            }
            if (pageIndex == 1 && channelList.size() == 0) {
                showEmptyView();
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else if (entity.getContent().getData().size() > 0) {
            // Page 1 replaces everything, the live channel included, so a reload keeps no stale
            // entries.
            if (pageIndex == 1) {
                channelList.clear();
                currentChannel = null;
            }
            // totalCount is overwritten by each non-empty page, and loadMore compares against it.
            totalCount = entity.getContent().getTotal();
            channelList.addAll(entity.getContent().getData());
            // The whole accumulated list is scanned, and only the first status-0 entry is removed
            // and held as currentChannel. A later page that holds one replaces the earlier live
            // channel.
            for (int i =0 ; i< channelList.size() ; i++) {

                // 状态为0的放映厅即正在放映中，放到头部单独展示
                if (channelList.get(i).getChannel_status().intValue() == 0) {

                    currentChannel = channelList.get(i);
                    channelList.remove(i);
                    break;
                }
            }
            if (currentChannel != null) {
                hasLiveChannel = true;
                channelHeadLayout.setVisibility(View.VISIBLE);
                popularityView.setText("人气值：" + currentChannel.getChannel_popularity());
                dismissTimeView.setText(currentChannel.getDismiss_time());
                statusView.setText("放映中");
                statusView.setTextColor(getResources().getColor(R.color.color_efefef));
                chatNumView.setText(currentChannel.getParticipate_count());
                highNumView.setText(currentChannel.getTop_join_user_count());
                watchNumView.setText(currentChannel.getTotal_join_user_count());
                earningsView.setText(currentChannel.getChannel_earnings());
                // Glide is tied to this activity, so the load is skipped once the activity is
                // destroyed. The URL's <width> and <height> placeholders are filled with the pixel
                // size of 127 x 184 dp.
                if (!isDestroyed()){
                    String imgUrl = currentChannel.getChannel_img().replace("<width>", String.valueOf(AppUtil.dp2px(this,127))).
                            replace("<height>", String.valueOf(AppUtil.dp2px(this,184)));
                    Glide.with(this)
                            .load(imgUrl)
                            .placeholder(R.mipmap.picdefault)
                            .error(R.mipmap.picdefault)
                            .into(channelImage);
                }
            } else {
                channelHeadLayout.setVisibility(View.GONE);
            }
            // The same channelList instance is passed each time, so the adapter shows all loaded
            // pages minus the live channel.
            adapter.setNewData(channelList);
            if (pageIndex == 1) {
                // Only a page-1 load scrolls back to the top, so a refresh starts at the header.
                projectionHallList.smoothScrollToPosition(0);
            }
        } else {
            // A valid but empty page shows the empty view only when it is page 1 and nothing is
            // loaded.
            if (pageIndex == 1 && channelList.size() == 0) {
                showEmptyView();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getChannelWalletInfoData(WalletInfoEntity entity) {
        dismissProgressDialog();
        if (entity != null && entity.getContent() != null) {
            walletInfoLayout.setVisibility(View.VISIBLE);
            // The amount is divided by 100 and trimmed by dealPrice: 1250 gives 12.5, shown as
            // "12.5", and 1200 gives 12.0, shown as "12".
            walletNumView.setText(dealPrice(String.valueOf(entity.getContent().getAmount().doubleValue() / 100)));
        } else {
            walletInfoLayout.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void isShowMyWallet(IsShowWalletEntity entity) {
        // Only the content string "1" enables the wallet. Any other value, or a null response,
        // hides it.
        if (entity != null && entity.getContent() != null && entity.getContent().equals("1")) {
            presenter.getChannelWalletInfo();
        } else {
            walletInfoLayout.setVisibility(View.GONE);
        }
        adapter.removeFooterView(footerView);
        // The list request is sent whatever the wallet answer, using the pageIndex that onResume
        // set to 1, and it runs alongside any wallet request.
        presenter.getChannelNearFuture(pageIndex, pageSize);
    }

    @Override
    public void loadingError() {
        // Only a failed load-more is rolled back. For example, after page 2 fails, pageIndex
        // returns to 1, so the next pull asks for page 2 again. Refresh and first-load failures
        // stay on page 1.
        if (loadMoreInFlight && pageIndex > 1) {
            pageIndex--;
        }
        loadMoreInFlight = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        VCLogGlobal.getInstance().setActionLog("Q49");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.top_bar_btn_back:
                VCLogGlobal.getInstance().setActionLog("Q49");
                finish();
                break;

            case R.id.iv_my_wallet_info:
                VCLogGlobal.getInstance().setActionLog("QA8");
                DialogUtils dialogUtils = DialogUtils.getInstance(this).init(1);
                // The wallet explanation dialog gets its own listener instance, built with this
                // dialog.
                dialogUtils.setOnclickListener(new MineProjectionHallDialogListener(this, dialogUtils));
                String sentence = getResources().getString(R.string.wallet_remind_info);
                dialogUtils.show(getResources().getString(R.string.what_is_wallet), sentence, "", getResources().getString(R.string.know_it));
                break;

            case R.id.tv_get_money:
                VCLogGlobal.getInstance().setActionLog("QA1");
                // The withdraw URL is read from SPUtils under H5_URL_WITHDRAW. The WEB_IS_WITHDRAW
                // extra is passed to NewWebViewActivity along with it.
                String h5Url = SPUtils.getInstance().getString("H5_URL_WITHDRAW");
                Intent intent = new Intent(MineProjectionHallActivity.this, NewWebViewActivity.class);
                intent.putExtra("WEB_H5", h5Url);
                intent.putExtra("WEB_IS_WITHDRAW", true);
                startActivity(intent);
                break;

            case R.id.txt_right:

                // This case checks isConnectNetwork, while the create button and refresh use
                // isNetworkValidate.
                if (!NetworkUtil.isConnectNetwork(this)) {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                } else {
                    VCLogGlobal.getInstance().setActionLog("QA2");
                    IntentUtil.INSTANCE.jumpCreateChannelActivity(this);
                }
                break;

            case R.id.mine_channel_head_linear:

                // Does nothing without a live channel. Otherwise it stops the floating player
                // service before opening the live room for that channel ID.
                if(currentChannel != null) {
                    FloatPlayerService.stopPlayService(MineProjectionHallActivity.this);
                    Intent intents = new Intent(this, PrivateLiveActivity.class);
                    intents.putExtra("CHANNEL_ID", currentChannel.getChannel_id());
                    intents.putExtra("LIVE_VIEW_SOURCE", liveViewSource);
                    startActivity(intents);
                }
                break;

            case R.id.mine_projectionhall_create:
                if (!NetworkUtil.isNetworkValidate(this)) {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                } else {
                    // Creating a channel first asks the server, through
                    // MineProjectionHallCreateCallback, whether a new one is allowed.
                    checkCreateHall();
                }
                break;
            default:
                break;
        }
    }
}
