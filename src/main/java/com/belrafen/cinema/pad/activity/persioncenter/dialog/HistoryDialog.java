/*
 * Shows the user's play history as a paged, pull-to-refresh list in a dialog and lets the user
 * clear it all. initView sets up the LRecyclerView with refresh, load-more, scroll and item
 * listeners held in companion classes that reach back into this dialog's package fields;
 * requestPage sends each page request with a HistoryDataCallback. HistoryHandler messages move
 * rows waiting in pendingHistories into the adapter and settle refresh and footer state from the
 * refreshing, requesting and page fields. Clearing takes two taps: the first shows a red
 * confirmation with the count, the second sends a delete-all over MQTT and clears the local store.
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
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.HistoryAdapter;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录.
 */
public class HistoryDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "HistoryDialog";

    /**
     * Rows per request; HistoryLoadMoreListener uses the literal 30, so the two have to stay
     * equal.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Message codes handled by HistoryHandler; the first five are package-visible so companion
     * classes can post them, the last two are private to this class.
     */
    static final int MSG_FIRST_PAGE_LOADED = 5000;
    static final int MSG_NEXT_PAGE_LOADED = 5001;
    static final int MSG_LOAD_FINISHED_CHECK = 5002;
    static final int MSG_SHOW_EMPTY = 5003;
    static final int MSG_LOAD_ERROR = 5004;
    private static final int MSG_RESET_LIST = 5005;
    private static final int MSG_DELETE_ALL = 5006;

    Context context;
    Activity activity;

    LRecyclerView recyclerView;
    HistoryAdapter adapter;
    private View emptyView = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    private ImageView noNetImage;
    private TextView noNetText;
    private Button refreshButton;
    private TextView clearButton;
    private CharSequence clearText;
    private ColorStateList clearTextColors;

    /**
     * True while a pull-to-refresh is in progress; each handler case that sees it clears it and
     * ends the refresh animation, and the two page-loaded cases also drop the old rows first.
     */
    boolean refreshing = false;
    /**
     * Current page, starting at 1; load-more increments it before requesting, while the refresh
     * button and an empty result reset it to 1.
     */
    int page = 1;
    /**
     * Rows appended so far. Being static, it is shared by every HistoryDialog and keeps its value
     * after dismissal until a refreshing load resets it to 0.
     */
    static int loadedCount = 0;
    /**
     * Total record count, compared with loadedCount to decide whether another page exists and
     * shown in the clear confirmation; no method in this class assigns it.
     */
    int historyCount;

    /**
     * Rows waiting to be applied; each page-loaded case copies them into the adapter and then
     * empties the list.
     */
    List<History> pendingHistories = new ArrayList<>();

    private HistoryDialogListener listener;

    public interface HistoryDialogListener {
        void onDeleteItem();
    }

    /**
     * Created with the dialog, so it runs on the looper of the thread that constructs it; list and
     * button changes go through its messages.
     */
    HistoryHandler handler = new HistoryHandler();
    /**
     * Set by the refresh button and cleared in MSG_FIRST_PAGE_LOADED, so repeated taps while that
     * request is pending are ignored.
     */
    private boolean requesting = false;//是否处于发起请求的状态


    public HistoryDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        activity = (Activity) context;
        deleted = false;
    }

    /**
     * 给调用者提供的删除回调接口
     */
    public void setListener(HistoryDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Set only after a delete-all finishes without an exception; dismiss then calls the listener.
     */
    boolean deleted = false;

    @Override
    public void dismiss() {
        // Logs "T0" on every dismissal, then reports to the listener only when a listener is set
        // and a delete-all succeeded.
        super.dismiss();
        VCLogGlobal.getInstance().setActionLog("T0");
        if (listener != null && deleted) {
            listener.onDeleteItem();
        }

    }

    /**
     * Retry action given to the footer when MSG_SHOW_EMPTY marks a network error.
     */
    private View.OnClickListener retryClickListener = new LoadMoreClickListener(this);
    /**
     * Set by the first tap on the clear button; while true, updateClearButton keeps the count in
     * the confirmation text current. A refreshing next-page load clears it and restores the
     * button.
     */
    private boolean clearRequested;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close_history:
                // Dismiss runs first, so "T0" is logged before "Y0".
                dismiss();
                VCLogGlobal.getInstance().setActionLog("Y0");
                break;
            case R.id.btn_refresh:
                // Manual retry from the empty view: ignored while a request is pending, otherwise
                // restarts from page 1 if the network is usable, else shows a network toast for
                // 2000 ms.
                if (!requesting) {
                    //处于请求状态下，就不能在请求了
                    if (NetworkUtil.isNetworkValidate(context)) {
                        requesting = true;
                        page = 1;
                        requestPage(page, PAGE_SIZE);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.text_clear_history://清空
                clearRequested = true;
                // Two-tap confirm: if the button already shows the affirm text, this tap posts
                // MSG_DELETE_ALL; otherwise it logs "Y2" and turns the text red as affirm plus the
                // count, e.g. "(12)" for 12 records. Without network neither happens and any shown
                // toast is replaced by the network warning.
                if (NetworkUtil.isConnectNetwork(context)) {
                    String content = clearButton.getText().toString();
                    if (!TextUtils.isEmpty(content) && content.contains(context.getResources().getString(R.string.affirm)))
                        handler.sendEmptyMessage(MSG_DELETE_ALL);
                    else {
                        VCLogGlobal.getInstance().setActionLog("Y2");
                        clearButton.setText(context.getResources().getString(R.string.affirm) + "(" + historyCount + ")");
                        clearButton.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                    }
                } else {
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the dialog regains focus, such as after another window covered it, the list is
        // put into the refreshing state again.
        if (hasFocus)
            recyclerView.setRefreshing(true);
    }

    /**
     * 更新数据
     */
    class HistoryHandler extends Handler {
        /**
         * Private constructor; the only instance in this class comes from the handler field's
         * initializer.
         */
        private HistoryHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FIRST_PAGE_LOADED: {
                    // Each case first removes queued copies of its own message, so a burst of
                    // identical posts is applied once.
                    handler.removeMessages(MSG_FIRST_PAGE_LOADED);
                    // A refreshing load starts from an empty adapter and a loadedCount of 0.
                    if (refreshing) {
                        adapter.cleanData();
                        loadedCount = 0;
                    }

                    clearButton.setVisibility(View.VISIBLE);

                    if (pendingHistories != null && pendingHistories.size() > 0) {
                        // In the refresh-button path the rows replace the adapter contents through
                        // setDataList; other loads go through appendHistories, which also adds to
                        // loadedCount.
                        if (requesting) {
                            adapter.clear();
                            adapter.setDataList(pendingHistories);
                        } else {
                            appendHistories(pendingHistories);
                        }
                    }

                    pendingHistories.clear();
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                        notifyDataChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }

                    // Ending the button-driven request turns the refreshing state on again for the
                    // list.
                    if (requesting) {
                        //修改为不需要请求状态了
                        requesting = false;
                        recyclerView.setRefreshing(true);
                    }
                }
                break;

                case MSG_NEXT_PAGE_LOADED: {
                    handler.removeMessages(MSG_NEXT_PAGE_LOADED);
                    // A refreshing next-page load also cancels a pending clear confirmation,
                    // putting back the text and colours captured in initView.
                    if (refreshing) {
                        adapter.clear();
                        loadedCount = 0;
                        clearRequested = false;
                        clearButton.setText(clearText);
                        clearButton.setTextColor(clearTextColors);
                    }
                    if (pendingHistories != null) {
                        appendHistories(pendingHistories);
                    }

                    pendingHistories.clear();

                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
                break;

                case MSG_LOAD_FINISHED_CHECK: {
                    handler.removeMessages(MSG_LOAD_FINISHED_CHECK);
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                        notifyDataChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }

                    // Nothing loaded: page returns to 1, the empty view is requested and the clear
                    // button is hidden.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        page = 1;
                        handler.sendEmptyMessage(MSG_SHOW_EMPTY);
                        clearButton.setVisibility(View.GONE);
                    }
                }
                break;

                case MSG_SHOW_EMPTY: {
                    handler.removeMessages(MSG_SHOW_EMPTY);
                    // Only an empty list gets the empty view. When not refreshing, the footer
                    // shows a network error with the retry action; its size argument is (page + 1)
                    // * PAGE_SIZE, e.g. page 2 gives 90.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        recyclerView.setEmptyView(emptyView);
                        clearButton.setVisibility(View.GONE);
                    }

                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                        notifyDataChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, (page + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, retryClickListener);
                    }
                }
                break;

                case MSG_LOAD_ERROR: {
                    handler.removeMessages(MSG_LOAD_ERROR);
                    // Data is wiped only when page is 0.
                    if (page == 0) {
                        adapter.cleanData();
                    }
                    // An empty list shows the no-history picture and text with the refresh button
                    // hidden; unless refreshing, the footer is then marked as the end.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        noNetText.setText(context.getResources().getString(R.string.no_history_data));
                        noNetImage.setImageResource(R.drawable.history_nonetdata);
                        refreshButton.setVisibility(View.GONE);
                        recyclerView.setEmptyView(emptyView);
                        clearButton.setVisibility(View.GONE);
                    }

                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                        notifyDataChanged();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, (page + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                }
                break;

                case MSG_RESET_LIST: {
                    handler.removeMessages(MSG_RESET_LIST);
                    // Empties the adapter and puts the list into the refreshing state.
                    adapter.clear();
                    //刷新一遍
                    recyclerView.setRefreshing(true);

                }
                break;

                //删除所有历史播放记录
                case MSG_DELETE_ALL:
                    // The global delete flag is set before the send, so it stays true even if the
                    // steps below fail.
                    PumpkinGlobal.getInstance().isDeleteHistory = true;
                    handler.removeMessages(MSG_DELETE_ALL);
                    // The MQTT payload is built from the user id, the device id and the app
                    // version.
                    String json = MqttMessageFormat.deleteAllPlayMovieRecord(
                            String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                            UserInfoGlobal.getInstance().getmDeviceId(), AppUtil.getVersion(context));
                    try {
                        VCLogGlobal.getInstance().setActionLog("Y3");
                        // Sending, clearing the local store and clearing the adapter run in order
                        // inside one try; if any step throws, the later ones are skipped, deleted
                        // stays false and a failure toast shows for 2000 ms.
                        PumpkinGlobal.mMQTT.sendMqttMessage(json, MQTT.message_type.OPERATE, new EmptyMqttReceiveListener(this));
                        PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
                        adapter.clear();
                        // Both the adapter and its data list are emptied before the wrapper is
                        // notified and MSG_SHOW_EMPTY is posted.
                        adapter.getDataList().clear();
                        notifyDataChanged();
                        handler.sendEmptyMessage(MSG_SHOW_EMPTY);
                        deleted = true;
                    } catch (Exception e) {
                        BelrafenLogUtil.d(TAG, "deleteRecord " + e);
                        ToastUtil.showToast("删除失败", 2000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes the count in the confirmation text, e.g. historyCount 12 gives the affirm text
     * followed by "(12)"; does nothing before the first clear tap.
     */
    final void updateClearButton() {
        if (clearRequested)
            clearButton.setText(context.getResources().getString(R.string.affirm) + "(" + historyCount + ")");
    }

    /**
     * Notifies the wrapper adapter, because it, not the inner HistoryAdapter, is the one set on
     * the list.
     */
    final void notifyDataChanged() {
        wrapperAdapter.notifyDataSetChanged();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_history, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Same sizing as FeedbackDialog: 80% of the screen width and 600/768 of its height,
        // multiplied before dividing so integer maths keeps the value.
        wlp.width = (int) (dm.widthPixels * 0.8);
        wlp.height = (600 * dm.heightPixels / 768);
        window.setAttributes(wlp);

        /** 关闭 **/
        ((ImageView) view.findViewById(R.id.image_close_history)).setOnClickListener(this);

        recyclerView = (LRecyclerView) view.findViewById(R.id.dialog_history_list);
        emptyView = view.findViewById(R.id.empty_view);
        noNetText = (TextView) view.findViewById(R.id.no_net_fillView);
        noNetText.setText(context.getResources().getString(R.string.no_history_data));
        noNetImage = (ImageView) view.findViewById(R.id.no_net_imageView);
        noNetImage.setImageResource(R.drawable.history_nonetdata);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);
        clearButton = (TextView) view.findViewById(R.id.text_clear_history);
        // The original text and colours are kept so a refreshing next-page load can undo the red
        // confirmation.
        clearText = clearButton.getText();
        clearTextColors = clearButton.getTextColors();
        clearButton.setOnClickListener(this);

        adapter = new HistoryAdapter(context);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // Each companion listener receives this dialog; HistoryLoadMoreListener, for one, reads
        // its footer state, refreshing, loadedCount and historyCount before calling requestPage.
        recyclerView.setOnRefreshListener(new HistoryRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HistoryLoadMoreListener(this));

        //数据加载
        recyclerView.setRefreshing(true);

        // Scroll state changes pause and resume image loading while the list moves.
        recyclerView.setLScrollListener(new HistoryScrollListener(this));

        adapter.setOnItemClickListener(new HistoryItemListener(this));
    }

    private void appendHistories(List<History> pendingHistories) {
        adapter.addAll(pendingHistories);
        // loadedCount grows by each appended batch, e.g. two full pages make 60;
        // HistoryLoadMoreListener compares it with historyCount.
        loadedCount += pendingHistories.size();
    }

    final void requestPage(int page, int pagesize) {
        // Each request passes a fixed service string, the page and size, and a new
        // HistoryDataCallback holding this dialog.
        RequestManager.user_movie_play_record("pumpkin://service.example/service/favorite", page, pagesize, new HistoryDataCallback(this));
    }
}
