/*
 * Shows the user's favorite movies in a paged pull-to-refresh list and lets the user clear all of
 * them. loadPage sends requests, and the results come back as messages to CollectHandler. The
 * handler reads the rows staged in pendingFavorites, updates the adapter and the footer, and
 * resets the isRefreshing and isLoadingMore flags. Clearing takes two taps on the clear button:
 * the first switches it to a red confirm label with a count. The second posts MSG_CLEAR_ALL, which
 * sends an MQTT delete-all, wipes the local favorites and shows the empty view.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.CollectAdapter;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表弹窗
 */
public class CollectDialog extends Dialog implements View.OnClickListener {


    /**
     * Message codes handled by CollectHandler; each case first removes queued copies of its own
     * code, so a burst of the same result is applied once.
     */
    static final int MSG_REFRESH_SUCCESS = 5000;  // 刷新数据成功
    static final int MSG_LOAD_MORE_SUCCESS = 5001; // 加载下页数据成功
    static final int MSG_LOAD_MORE_EMPTY = 5002; // 已经加载所有的数据了
    static final int MSG_SHOW_EMPTY = 5003; // 显示空数据
    static final int MSG_SHOW_END = 5004; //显示最后一页


    /**
     * MSG_CLEAR_ALL is posted by the second tap on the clear button; MSG_RELOAD empties the list
     * and puts it back into the refreshing state.
     */
    private static final int MSG_RELOAD = 5005;
    private static final int MSG_CLEAR_ALL = 5006;

    /**
     * Used for requests and for the footer's item count; RetryClickListener uses a literal 30 for
     * the same size, so the two must change together.
     */
    private static final int PAGE_SIZE = 30; // 收藏列表每页加载的条数

    /**
     * Widgets inside emptyView; their text and icon are set for the no-favorites case in initViews
     * and again in MSG_SHOW_END.
     */
    private Button refreshButton;
    private ImageView noNetImage;
    private TextView noNetText;


    /**
     * Package-visible so RetryClickListener can read recyclerView, context, activity and pageIndex
     * directly.
     */
    LRecyclerView recyclerView;
    CollectAdapter adapter;
    private TextView clearButton;

    /**
     * context and activity are the same object; the constructor casts it, so the dialog needs an
     * Activity.
     */
    Context context;
    Activity activity;

    private View emptyView = null;

    /**
     * Wrapper set on the list around adapter, so structural changes are announced through it in
     * notifyAdapterChanged.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * True while a pull-to-refresh is running; the handler then drops the old rows before adding
     * new ones, and clears the flag after refreshComplete.
     */
    boolean isRefreshing = false;

    /**
     * 1-based page to request next; the refresh button and an empty MSG_LOAD_MORE_EMPTY reset it
     * to 1.
     */
    int pageIndex = 1;

    /**
     * Rows staged for the handler; each success case adds them to the adapter and then clears this
     * list.
     */
    List<Favorite> pendingFavorites = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the dialog.
     */
    CollectHandler messageHandler = new CollectHandler();

    /**
     * Set by the refresh button to block repeat taps; on MSG_REFRESH_SUCCESS it makes the new rows
     * replace the list and then restarts a pull refresh.
     */
    private boolean isLoadingMore = false;

    /**
     * Set by every tap on the clear button, even offline; updateClearText reads it, and a refresh
     * resets it to false.
     */
    private boolean clearPending; //判断清单中是是否处于清单删除状态

    /**
     * The clear button's original label and colors, restored when a refresh leaves the confirm
     * state.
     */
    private CharSequence clearText;
    private ColorStateList clearTextColors;

    private View.OnClickListener retryListener = new RetryClickListener(this);

    /**
     * Number shown in the confirm label as affirm(n).
     */
    int selectedCount;

    public CollectDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        activity= (Activity) context;

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Logs action T0 after every dismiss, including the close button.
        VCLogGlobal.getInstance().setActionLog("T0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close_collect:
                dismiss();
                break;
            case R.id.btn_refresh: //重新刷新收藏列表
                // Ignored while a button-started load is pending; when the network is usable,
                // loading restarts from page 1.
                if (!isLoadingMore) {
                    if (NetworkUtil.isNetworkValidate(context)) {
                        isLoadingMore = true;
                        pageIndex = 1;
                        loadPage(pageIndex, PAGE_SIZE);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.text_clear_collect: //清空清单
                clearPending = true;
                if(NetworkUtil.isConnectNetwork(context)) {
                    // The label itself holds the confirm state: if it already contains the affirm
                    // string, this is the second tap.
                    String charSequence = clearButton.getText().toString();
                    if (!TextUtils.isEmpty(charSequence) && charSequence.contains(context.getResources().getString(R.string.affirm))) {
                        VCLogGlobal.getInstance().setActionLog("T3");
                        messageHandler.sendEmptyMessage(MSG_CLEAR_ALL);
                    } else {
                        VCLogGlobal.getInstance().setActionLog("T2");
                        clearButton.setText(context.getResources().getString(R.string.affirm) + "(" + selectedCount + ")");
                        clearButton.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                    }
                }else{
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the list is put back into the refreshing state.
        if (hasFocus) {
            recyclerView.setRefreshing(true);
        }
    }

    /**
     * 处于清空确认状态时，更新按钮上显示的数量
     */
    final void updateClearText() {
        if (clearPending) {
            clearButton.setText(context.getResources().getString(R.string.affirm) + "(" + selectedCount + ")");
        }
    }

    /**
     * 如果列表结构发生改变刷新列表
     */
    final void notifyAdapterChanged() {
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so the running total is shared by all CollectDialog instances and outlives a
     * dismiss; addFavorites adds to it and refresh cases reset it to 0.
     */
    static int totalCount;

    private void initViews() {

        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_collect, null);
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width and height is 600/768 of the screen height; on
        // 2048x1536 that gives 1638 by 1200.
        lp.width = (int) (metrics.widthPixels * 0.8);
        lp.height = metrics.heightPixels * 600 / 768;
        window.setAttributes(lp);

        rootView.findViewById(R.id.image_close_collect).setOnClickListener(this);

        recyclerView = (LRecyclerView) rootView.findViewById(R.id.dialog_collect_list);
        emptyView = rootView.findViewById(R.id.empty_view);
        noNetText = (TextView) rootView.findViewById(R.id.no_net_fillView);
        noNetText.setText(
                context.getResources().getString(R.string.no_favorite_data)
        );
        noNetImage = (ImageView) rootView.findViewById(R.id.no_net_imageView);
        noNetImage.setImageResource(R.mipmap.collect_icon);
        refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        clearButton = (TextView) rootView.findViewById(R.id.text_clear_collect);
        // Saved before any change so a refresh can restore them.
        clearText = clearButton.getText();
        clearTextColors = clearButton.getTextColors();
        clearButton.setOnClickListener(this);

        adapter = new CollectAdapter(context);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // Refresh, load-more, scroll and item-click handling live in separate classes that each
        // hold this dialog.
        recyclerView.setOnRefreshListener(new CollectRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new CollectLoadMoreListener(this));

        // The list starts in the refreshing state as soon as the views are built.
        recyclerView.setRefreshing(true);

        recyclerView.setLScrollListener(new CollectScrollListener(this));

        adapter.setOnItemClickListener(new CollectSwipeListener(this));
    }


    /**
     * Keeps totalCount in step with the rows appended; list must be non-null.
     */
    private void addFavorites(List<Favorite> list) {
        adapter.addAll(list);
        totalCount += list.size();
    }

    /**
     * The parameters shadow the pageIndex field; the result goes to a FavoriteResultCallback bound
     * to this dialog.
     */
    final void loadPage(int pageIndex, int pageSize) {
        RequestManager.user_movie_favorite("app://api.example/service/favorite", pageIndex, pageSize, new FavoriteResultCallback(this));
    }

    /**
     * Applies each load result to the list on the handler's thread, reading and resetting the
     * dialog's flags.
     */
    class CollectHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_SUCCESS://刷新数据成功
                    messageHandler.removeMessages(MSG_REFRESH_SUCCESS);
                    // A refresh discards the old rows and leaves the confirm state before the new
                    // rows are added.
                    if (isRefreshing) {
                        adapter.cleanData();
                        totalCount = 0;
                        clearPending = false;
                        clearButton.setText(clearText);
                        clearButton.setTextColor(clearTextColors);
                    }

                    //数据加载完成 对清空显示
                    clearButton.setVisibility(View.VISIBLE);

                    if (pendingFavorites != null && pendingFavorites.size() > 0) {
                        // After a refresh-button load the new rows replace the list; otherwise
                        // they are appended.
                        if (isLoadingMore) {
                            adapter.clear();
                            adapter.setDataList(pendingFavorites);
                        } else {
                            addFavorites(pendingFavorites);
                        }
                    }
                    pendingFavorites.clear();
                    if (isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();

                        notifyAdapterChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                    // A button-started load ends by putting the list back into the pull-refresh
                    // state.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        recyclerView.setRefreshing(true);
                    }

                    break;
                case MSG_LOAD_MORE_SUCCESS://加载下一页数据成功
                    messageHandler.removeMessages(MSG_LOAD_MORE_SUCCESS);

                    // Same reset as a refresh success, so a load-more that arrives during a
                    // refresh replaces the rows instead of adding to them.
                    if (isRefreshing) {
                        adapter.clear();
                        totalCount = 0;
                        clearPending = false;
                        clearButton.setText(clearText);
                        clearButton.setTextColor(clearTextColors);
                    }
                    if (pendingFavorites != null) {
                        addFavorites(pendingFavorites);
                    }
                    pendingFavorites.clear();

                    if (isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
                case MSG_LOAD_MORE_EMPTY://一次请求数据，result返回的数据为空的时候，代表已经加载所有数据
                    messageHandler.removeMessages(MSG_LOAD_MORE_EMPTY);

                    if (isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();
                        notifyAdapterChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }

                    // With no rows at all, paging restarts at 1, MSG_SHOW_EMPTY shows the empty
                    // view, and the clear button is hidden.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        pageIndex = 1;
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                        clearButton.setVisibility(View.GONE);
                    }
                    break;
                case MSG_SHOW_END: //显示最后一页
                    messageHandler.removeMessages(MSG_SHOW_END);
                    // pageIndex 0 means nothing should remain, so the rows are dropped before the
                    // empty check.
                    if(pageIndex == 0){
                        adapter.cleanData();
                    }
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        noNetText.setText(R.string.no_favorite_data);
                        noNetImage.setImageResource(R.mipmap.collect_icon);

                        // With no rows, the empty view shows the no-favorites text and icon, and
                        // the refresh button is hidden.
                        refreshButton.setVisibility(View.GONE);
                        recyclerView.setEmptyView(emptyView);
                        clearButton.setVisibility(View.GONE);

                    }

                    if (isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();

                        notifyAdapterChanged();
                    } else {


                        // Footer count is (pageIndex + 1) * PAGE_SIZE; e.g. pageIndex 2 gives 90.
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                    break;

                case MSG_SHOW_EMPTY: //无网络时显示空布局
                    messageHandler.removeMessages(MSG_SHOW_EMPTY);

                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        clearButton.setVisibility(View.GONE);
                        recyclerView.setEmptyView(emptyView);
                    }

                    if (isRefreshing) {
                        isRefreshing = false;
                        recyclerView.refreshComplete();
                        notifyAdapterChanged();
                    } else {
                        // When no refresh is running, the footer shows a network error whose tap
                        // goes to RetryClickListener.
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, retryListener);
                    }
                    break;

                case MSG_RELOAD:

                    messageHandler.removeMessages(MSG_RELOAD);

                    adapter.clear();
                    recyclerView.setRefreshing(true);

                    break;

                case MSG_CLEAR_ALL: //清空所有数据

                    messageHandler.removeMessages(MSG_CLEAR_ALL);
                    try {
                        // Builds the delete-all payload from user id, young-mode flag, device id
                        // and app version, sends it as an OPERATE message, then deletes the local
                        // favorite store.
                        String messageCollect = MqttMessageFormat.deleteAllCollectionMovie("" + UserInfoGlobal.getInstance().getUserId(), SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                                UserInfoGlobal.getInstance().getmDeviceId(), AppUtil.getVersion(context));
                        PumpkinGlobal.mMQTT.sendMqttMessage(messageCollect, MQTT.message_type.OPERATE, new MqttSendListener(this));
                        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
                    } catch (Exception e) {
                        // Any exception is only printed; the list below is cleared and the empty
                        // state shown either way.
                        e.printStackTrace();
                    }

                    adapter.clear();
                    adapter.getDataList().clear();
                    notifyAdapterChanged();
                    messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    break;
            }
        }
    }
}
