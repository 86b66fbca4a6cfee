/*
 * Shows one page-by-page, two-column list of channels of a single type, new when type is 1 and hot
 * otherwise, fetched through GetChannelByTypePresenter. The presenter answers through the
 * GetChannelByTypeView callbacks, which update channelList and then post a message to
 * MessageHandler; the handler finishes pull-to-refresh, sets the loading footer or shows the empty
 * view. The fields page, refreshing, channelList and clickedPosition are shared by the callbacks,
 * the handler and the click listener. setTYPE has to be called before the view is built, because
 * findViewById passes type to the adapter and starts the first load.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.precyclerview.HeaderSpanSizeLookup;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.adapter.HotOrNewAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByTypeView;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.eventbus.InvalidChannelIds;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 热门/新片 channel list fragment
 */
public class HotOrNewFragment
        extends PumpkinBaseLazyFragment
        implements GetChannelByTypeView {

    LRecyclerView recyclerView;//recyclerview
    private Button refreshButton;
    private ImageView noNetImageView;
    private TextView noNetTextView;
    String TAG = "HotOrNewFragment";
    private View emptyView = null;

    private GridLayoutManager layoutManager;//gridlayout

    private LRecyclerViewAdapter recyclerViewAdapter;//lrecycleradapter
    private HotOrNewAdapter adapter;
    /**
     * Set back to 0 when page 1 loads, then set to channelList.size() after each successful
     * response.
     */
    int loadedCount = 0;
    /**
     * Taken from content.total of the latest non-empty response.
     */
    int total;//total
    /**
     * Hides the progress dialog for the first load after onCreate; later loads show it.
     */
    private boolean firstLoad = true;

    /**
     * Sent unchanged by loadData. On page 1 a success replaces the list, and an empty or failed
     * result may show the empty view.
     */
    int page = 1;//page number
    int type;//current type;
    /**
     * Read by MessageHandler to choose between ending a pull-to-refresh and updating the load-more
     * footer.
     */
    boolean refreshing = false;//refresh flag
    boolean isLoadingMore = false;

    /**
     * The four what codes handled by MessageHandler; callbacks post them instead of touching views
     * directly.
     */
    static final int MSG_EMPTY = 6001;
    private static final int MSG_LOAD_SUCCESS = 6002;//加载信息成功
    private static final int MSG_REFRESH = 6003;//refresh the data
    private static final int MSG_JOIN_ERROR = 6004;
    /**
     * When true, the next MSG_LOAD_SUCCESS clears it and starts a pull-to-refresh.
     */
    private boolean pendingRefresh = false;

    /**
     * Index into channelList of the last item that passed the click checks; MSG_JOIN_ERROR removes
     * the entry at this index.
     */
    private int clickedPosition = -1; // Records which item was clicked
    private GetValueListener valueListener;
    /**
     * Rows asked for per request; also passed to the footer helper when it shows the network-error
     * state.
     */
    private static final int PAGE_SIZE = 30;//default page size
    private String viewSource = "";
    MessageHandler messageHandler;
    GetChannelByTypePresenter presenter;
    /**
     * Grows across pages and is handed to the adapter itself, so a change here shows up after the
     * next notify.
     */
    private List<GetChannelByTypeEntity> channelList = new ArrayList<>();

    @Override
    protected void noNetView() {

    }

    @Override
    protected void findViewById(View view) {
        recyclerView = view.findViewById(R.id.frg_projectionhall_recycler);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setBackgroundColor(Color.BLACK);
        noNetImageView = view.findViewById(R.id.no_net_imageView);
        noNetTextView = view.findViewById(R.id.no_net_fillView);
        refreshButton = view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        // The adapter reads type now, so a later setTYPE call does not reach it.
        adapter = new HotOrNewAdapter(getActivity());
        adapter.setType(type);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);


        // Two columns; HeaderSpanSizeLookup gets the wrapper adapter so it can size the rows the
        // wrapper adds separately from channel cells.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) recyclerView.getAdapter(),
                layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);
        //设置下拉刷新的样式
        recyclerView.setRefreshProgressStyle(0);
        //设置下拉刷新的箭头图标
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Must exist before loadData below, because loadData posts MSG_EMPTY to it when there is
        // no network.
        messageHandler = new MessageHandler(this);
        presenter = new GetChannelByTypePresenterImpl(this);
        // Load the first page of new or hot channels
        loadData();
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setOnRefreshListener(new HotOrNewRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HotOrNewLoadMoreListener(this));
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        return inflater.inflate(R.layout.frg_projectionhall_hotornew, null);
    }

    public void setListener(GetValueListener listener) {
        this.valueListener = listener;
    }

    /**
     * Notify the adapter
     */
    final void notifyAdapter() {
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Update the empty/placeholder view of the channel list
     * Called when no network is available or the returned data is empty
     */
    private void updateEmptyView() {
        // With a network, an empty list means there is no data, so the refresh button is hidden;
        // offline shows the no-network tip and the refresh button.
        if (NetworkUtil.isNetworkValidate(getActivity())) {
            noNetImageView.setImageResource(R.drawable.projectionhall_empty);
            noNetTextView.setText(R.string.projectionhall_empty);
            refreshButton.setVisibility(View.GONE);
        } else {
            noNetImageView.setImageResource(R.drawable.nonetwork_default);
            noNetTextView.setText(R.string.no_net_tip);
            refreshButton.setVisibility(View.VISIBLE);
        }
        recyclerView.setEmptyView(emptyView);//属于recyclerview自己的
    }

    /**
     * Load data from the server
     */
    final void loadData() {
        // Offline skips the request and takes the same empty or failed path as a failed response.
        if (!NetworkUtil.isNetworkValidate(getActivity())) {
            messageHandler.sendEmptyMessage(MSG_EMPTY);
            return;
        }
        if (!firstLoad) {
            showProgressDialog(getActivity());
        }
        firstLoad = false;
        // Any type other than 1, including the default 0, requests hot channels.
        if (type == 1) {
            presenter.getChannelByType(Constants.TYPE_CHANNEL_NEW, "", page, PAGE_SIZE);
        } else {
            presenter.getChannelByType(Constants.TYPE_CHANNEL_HOT, "", page, PAGE_SIZE);
        }
    }


    @Override
    public void loadDataStart() {
    }

    @Override
    public void getChannelByType(GetChannelByTypeResult result) {
        // Called on every result, empty ones included, before the result is checked.
        if (valueListener != null) {
            valueListener.getValue();
        }

        dismissProgressDialog();
        // A null or empty result is treated the same as a load failure.
        if (result == null || result.content == null || result.content.data == null || result.content.data.size() <= 0) {
            messageHandler.sendEmptyMessage(MSG_EMPTY);
            return;
        }
        total = result.content.total;
        // Page 1 replaces the list and later pages append. For example, page 1 with 30 rows gives
        // 30, then page 2 with 12 rows gives 42, and loadedCount becomes 42.
        if (page == 1) {
            loadedCount = 0;
            channelList.clear();
        }
        channelList.addAll(result.content.data);
        adapter.setDataList(channelList);
        isLoadingMore = false;
        loadedCount = channelList.size();
        messageHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    public void joinChannel(JoinChannelEntity entity) {
        dismissProgressDialog();
        // A reply with no content only closes the dialog; the user stays on the list.
        if (entity == null || entity.getContent() == null) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("YU7", entity.getContent().getChannel_id());
        // The floating player is stopped before the live screen opens, the same as in the click
        // path.
        FloatPlayerService.stopPlayService(getActivity());
        Intent intent = new Intent(getActivity(), PrivateLiveActivity.class);
        intent.putExtra("CHANNEL_ID", entity.getContent().getChannel_id());
        intent.putExtra("LIVE_VIEW_SOURCE", viewSource);
        startActivity(intent);
    }

    @Override
    public void randomChannel(RandomChannelResult result) {
    }

    @Override
    public void joinError(String errorMsg) {
        dismissProgressDialog();
        // Shows the error text from the join request for 2000 ms; the list is not changed.
        ToastUtil.showToast(errorMsg, 2000);
    }

    @Override
    public void loadingError() {
        dismissProgressDialog();
        // A failed load goes through the same handler path as an empty result.
        messageHandler.sendEmptyMessage(MSG_EMPTY);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so the first load after a recreate shows no dialog.
        firstLoad = true;


        //restore from state
        if (savedInstanceState != null) {
            // Bundle.getString returns null if the key is missing, so viewSource can become null
            // here.
            viewSource = savedInstanceState.getString("view_source");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("view_source", viewSource);
    }

    /**
     * Does nothing before the view exists. Otherwise it scrolls to the top and starts a refresh
     * 100 ms later, after the scroll is queued.
     */
    public void setStick() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH, 100);
        }
    }

    public void setTYPE(int type) {
        this.type = type;
    }

    public void setViewSource(String source) {
        this.viewSource = source;
    }


    /**
     * Holds the fragment weakly. Each message first closes the progress dialog, then is dropped if
     * the fragment is gone or its activity is missing or finishing.
     */
    class MessageHandler extends Handler {
        private WeakReference<HotOrNewFragment> fragmentRef;

        MessageHandler(HotOrNewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            HotOrNewFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_EMPTY:
                    // Queued duplicates are removed, so several failures in a row are handled
                    // once.
                    messageHandler.removeMessages(MSG_EMPTY);
                    // A failed pull-to-refresh clears the adapter and ends the refresh animation.
                    // The empty view is set only when page is 1.
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.adapter.clear();
                        fragment.recyclerView.refreshComplete();
                        if (page == 1)//the data is empty
                            updateEmptyView();
                    } else {//load more
                        // Load-more failure with nothing shown: use the empty view on page 1 and a
                        // normal footer; with rows shown, a network-error footer with the retry
                        // listener.
                        if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
                            BelrafenLogUtil.i(TAG, "here  2 is ");
                            if (page == 1)//the data is empty
                                updateEmptyView();
                            RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                        } else {
                            BelrafenLogUtil.i(TAG, "here is ");
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), fragment.recyclerView, PAGE_SIZE,
                                    LoadingFooter.State.NetWorkError, fragment.retryClickListener);
                        }
                    }
                    fragment.notifyAdapter();
                    break;
                case MSG_LOAD_SUCCESS:
                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        fragment.recyclerView.refreshComplete();
                    }
                    // After a success the footer always goes back to Normal, whether the load was
                    // a refresh or a load-more.
                    RecyclerViewStateUtils.setFooterViewState(fragment.recyclerView, LoadingFooter.State.Normal);
                    fragment.notifyAdapter();
                    // Start a pending refresh, if one was requested
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        recyclerView.setRefreshing(true);
                    }
                    break;
                case MSG_REFRESH:
                    recyclerView.setRefreshing(true);
                    break;
                case MSG_JOIN_ERROR:
                    // Join channel failure
                    ToastUtil.showToast(R.string.join_channel_error, 2000);
                    if (clickedPosition != -1) {
                        // The bounds check skips the removal if the list has shrunk since the
                        // click.
                        if (clickedPosition < fragment.channelList.size()) {
                            fragment.channelList.remove(clickedPosition);
                            fragment.adapter.setDataList(channelList);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Given to the footer in its network-error state from MSG_EMPTY.
     */
    private View.OnClickListener retryClickListener = new LoadMoreClickListener(this);
    /**
     * Click flow: skip guarded clicks, then open the official player, open the user's own channel
     * directly, or ask the presenter to join; joinChannel or joinError finishes the join request.
     */
    HotOrNewAdapter.OnItemClickListener itemClickListener = position -> {

        // The click is ignored whenever ResumeCheckUtil.checkTag("gotoLive", 800) returns true.
        if (ResumeCheckUtil.checkTag("gotoLive", (long) 800))
            return;
        if (!NetworkUtil.isNetworkValidate(getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        if (channelList == null || position >= channelList.size()) {
            return;
        }
        int userId = UserInfoGlobal.getInstance().getUserId();
        // A user id of 0 ends the click before any dialog is shown or position is recorded.
        if (userId == 0) {
            return;
        }
        showProgressDialog(getActivity());
        clickedPosition = position;
        GetChannelByTypeEntity entity = channelList.get(clickedPosition);
        // Official channels open LiveActivityNewPlayer with a fixed category id and no join
        // request.
        if (entity.official_status == 1) {//official channel
            dismissProgressDialog();
            FloatPlayerService.stopPlayService(getContext());
            Intent intent = new Intent(getContext(), LiveActivityNewPlayer.class)
                    .putExtra("CHANNEL_ID", entity.channel_id)
                    .putExtra("CATEGORY_ID", "-67");
            startActivity(intent);
            return;
        }

        // The channel's creator is the current user, so the screen opens without joining, unless
        // the sticky InvalidChannelIds event lists this channel id.
        if (!TextUtils.isEmpty(channelList.get(position).create_user_id)
                && channelList.get(position).create_user_id.equals(String.valueOf(userId))) {
            // startActivity directly
            dismissProgressDialog();
            // Check if this channel is marked as invalid
            InvalidChannelIds invalidChannelIds = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
            if (invalidChannelIds != null && invalidChannelIds.ids != null && !invalidChannelIds.ids.isEmpty()) {
                if (invalidChannelIds.ids.contains(channelList.get(clickedPosition).channel_id)) {
                    ToastUtil.showToast(R.string.join_channel_error, 3000);
                    return;
                }
            }
            VCLogGlobal.getInstance().setActionLog("YU7", channelList.get(clickedPosition).channel_id);
            // Stop the floating player service
            FloatPlayerService.stopPlayService(getActivity());
            Intent intent = new Intent(getActivity(), PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID", channelList.get(position).channel_id);
            intent.putExtra("LIVE_VIEW_SOURCE", viewSource);
            startActivity(intent);
        } else {
            if (!NetworkUtil.isNetworkValidate(getActivity())) {
                ToastUtil.showToast(R.string.no_net_tip, 2000);
                return;
            }

            // The progress dialog shown above stays up until joinChannel or joinError closes it.
            JoinChannelBody joinChannelBody = new JoinChannelBody(userId, channelList.get(clickedPosition).channel_id, "COMMON");
            presenter.joinChannel(joinChannelBody);
        }
    };


    /**
     * Invoked at the start of each getChannelByType callback, whatever the result holds.
     */
    public interface GetValueListener {
        void getValue();
    }


}
