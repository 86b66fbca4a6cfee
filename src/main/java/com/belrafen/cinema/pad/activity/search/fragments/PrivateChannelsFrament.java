/*
 * Shows a horizontal, paged list of channels of one type, fetched through a presenter ten at a
 * time, with the channel set by setChannelId left out of the list. Requests start from initView,
 * the reload text, changeChannel and refreshChannels. Presenter callbacks such as getChannelByType
 * and loadingError update the shared channels list and its counters, then post a message to
 * MessageHandler. MessageHandler refreshes the adapter and, when page 1 ends with no data, shows
 * an empty or a no-network state. type and channelId are read each time a request is made or
 * answered, so setting them affects the next request.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.adapter.HotChannelAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByTypeView;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.LoadingCircleProgressBar;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrivateChannelsFrament extends PumpkinBaseFragment implements GetChannelByTypeView{
    private static final String TAG = PrivateChannelsFrament.class.getName();
    /**
     * What codes posted to MessageHandler; MSG_LOAD_ERROR is package-visible so other classes in
     * this package can post it too.
     */
    static final int MSG_LOAD_ERROR = 6001;
    private static final int MSG_LOAD_SUCCESS = 6002;
    private static final int MSG_REFRESH = 6003;
    private static final int MSG_JOIN_ERROR = 6004;
    /**
     * Number of channels asked for per request; every request made in this class passes it
     * together with the current page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number sent with each request. changeChannel resets it to 1, and while it is 1
     * getChannelByType replaces the list instead of appending and a load error may show the empty
     * state.
     */
    int page = 1;
    private View loadingView;
    private RecyclerView recyclerView;
    private LoadingCircleProgressBar loadingProgressBar;
    private LinearLayoutManager layoutManager;
    private HotChannelAdapter adapter;
    private LinearLayout loadingFailedLayout;
    private ImageView noNetImageView;
    private TextView noNetTextView;
    private Button refreshButton;
    private AVLoadingIndicatorView loadingIndicator;
    private TextView reloadTextView;
    /**
     * True while the first load, or a reload started from the failed layout, is pending.
     * loadingError shows the failed layout only in this state, and any answer clears the flag.
     */
    private boolean isInitialLoad = true;
    GetChannelByTypePresenter presenter;
    private String channelId;
    /**
     * Set by changeChannel so that a load error which follows clears the adapter instead of
     * keeping the old items; MessageHandler clears it on either outcome.
     */
    boolean isRefreshing = false;
    boolean loadingMore = false;
    private boolean joining = false;
    /**
     * Count of channels received so far, including the one dropped for matching channelId. For
     * example, 10 received with one match leaves 9 in channels and sets loadedCount to 10.
     */
    int loadedCount =0 ;
    /**
     * Position found by updateChannel, or -1 when none was found; MSG_JOIN_ERROR removes the item
     * at this position.
     */
    int selectedIndex = -1;
    MessageHandler handler;
    /**
     * The same list object is handed to the adapter with setDataList and is cleared and refilled
     * in place, so the adapter must be notified after each change.
     */
    List<GetChannelByTypeEntity> channels = new ArrayList<>();
    /**
     * Becomes 1 once a result contained the channel matching channelId, and 0 otherwise; it is
     * added to channels.size() to get loadedCount.
     */
    private int hasRemovedChannel =0;
    ChangeChannelListener changeChannelListener;
    String type = Constants.TYPE_CHANNEL_HOT;

    int totalCount;
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_private_channels, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        isInitialLoad = true;
        // The handler is created first because click handlers and presenter callbacks post to it.
        handler = new MessageHandler(this);
        loadingView = view.findViewById(R.id.loading_view);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading_progress);
        reloadTextView = (TextView) view.findViewById(R.id.loading_refresh);
        loadingFailedLayout = (LinearLayout) view.findViewById(R.id.loading_failed_linear);
        // Retry from the failed layout: without network it only posts MSG_LOAD_ERROR; otherwise it
        // marks an initial load again, so a second failure shows this layout once more.
        reloadTextView.setOnClickListener(v -> {
            if (!NetworkUtil.isNetworkValidate(getActivity())) {
                handler.sendEmptyMessage(MSG_LOAD_ERROR);
                return;
            }
            VCLogGlobal.getInstance().setActionLog("FYU45");
            isInitialLoad = true;
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingFailedLayout.setVisibility(View.GONE);
            // Requests the current page again, not page 1.
            presenter.getChannelByType(type,"",page,PAGE_SIZE);
        });


        recyclerView = (RecyclerView) view.findViewById(R.id.private_channel_recycler);
        loadingProgressBar = (LoadingCircleProgressBar) view.findViewById(R.id.loading);
        noNetImageView = (ImageView) view.findViewById(R.id.no_net_imageView);
        noNetTextView = (TextView) view.findViewById(R.id.no_net_fillView);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new PrivateChannelsRetryListener(this));
        adapter = new HotChannelAdapter(getContext());
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter is created just before the first request, which uses the type set at that
        // moment.
        presenter = new GetChannelByTypePresenterImpl(this);
        presenter.getChannelByType(type,"",page,PAGE_SIZE);
        recyclerView.setOnScrollListener(new PrivateChannelsScrollListener(this));
    }


    /**
     * A field initializer, so the listener already exists when initView hands it to the adapter.
     */
    HotChannelAdapter.OnItemClickListener itemClickListener = new PrivateChannelItemClickListener(this);
    /**
     * 重置分页并重新请求频道数据
    *@param isClear 是否显示加载框
    */
    public void changeChannel(boolean isClear){
        // Without network nothing is reset: the current list stays and only the error path runs.
        if (!NetworkUtil.isNetworkValidate(getActivity())) {
            handler.sendEmptyMessage(MSG_LOAD_ERROR);
            return;
        }
        // isClear only decides whether a progress dialog is shown; the list is cleared either way.
        if (isClear){
            showProgressDialog(getActivity());
        }
        channels.clear();
        page = 1;
        loadedCount = 0;
        hasRemovedChannel = 0;
        // Lets the error path clear the adapter if this reload fails.
        isRefreshing = true;
        loadingMore = false;
        presenter.getChannelByType(type,"",page,PAGE_SIZE);
    }


    @Override public void getChannelByType(GetChannelByTypeResult result) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        isInitialLoad = false;
        loadingProgressBar.hide();
        dismissProgressDialog();
        // Only a non-empty data list counts as success; a null result, missing content or zero
        // items goes to the error path, the same as a failed request.
        if (result != null && result.content != null && result.content.data != null && result.content.data.size() > 0) {
            totalCount = result.content.total;
            // On page 1 the list and counters start again, so earlier pages are discarded.
            if (page == 1){
                loadedCount=0;
                hasRemovedChannel = 0;
                channels.clear();
            }
            channels.addAll(result.content.data);
            // Drops the channel whose id equals channelId from the combined list and records that
            // one was dropped.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).channel_id.equals(channelId)){
                    channels.remove(i );
                    hasRemovedChannel = 1;
                }
            }
            adapter.setDataList(channels);
            loadingMore = false;
            // Adds the dropped channel back into the count, e.g. 9 shown plus 1 removed gives 10.
            loadedCount =  channels.size()+hasRemovedChannel;
            handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }else{
            handler.sendEmptyMessage(MSG_LOAD_ERROR);
        }
    }

    @Override public void joinChannel(JoinChannelEntity joinChannelEntity) {
        dismissProgressDialog();
        // A null entity or null content is ignored, apart from the dialog already being dismissed.
        if (joinChannelEntity != null && joinChannelEntity.getContent() != null) {
            // 停止播放服务
            FloatPlayerService.stopPlayService(getActivity());

            Intent intent = new Intent(getActivity(), PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID",joinChannelEntity.getContent().getChannel_id());
            // Tells the next activity where the live view was opened from.
            intent.putExtra("LIVE_VIEW_SOURCE","-80");
            startActivity(intent);
        }
    }

    @Override public void joinError(String message) {
        dismissProgressDialog();
        ToastUtil.showToast(message, 2000);
    }

    @Override public void loadingError() {
        // The failed layout replaces the loading indicator only for an initial load and only when
        // a change-channel listener has been set.
        if (changeChannelListener != null && isInitialLoad){
            loadingIndicator.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.VISIBLE);
        }
        isInitialLoad = false;
        loadingProgressBar.hide();
        dismissProgressDialog();
        // The error message also lets MessageHandler update the adapter and, on page 1 with no
        // data, show the empty state.
        handler.sendEmptyMessage(MSG_LOAD_ERROR);
    }

    @Override public void randomChannel(RandomChannelResult result) {

    }

    public void setChangeChannelListener(ChangeChannelListener changeChannelListener) {
        this.changeChannelListener = changeChannelListener;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Stores the type string sent with every later request.
     */
    public void setTYPE(String TYPE){
        this.type = TYPE;
    }

    /**
     * Finds the first item with this id, records its position in selectedIndex, and toggles its
     * follow_status. Does nothing if the adapter or its list is null or no item matches.
     */
    public void updateChannel(String channelId) {
        if (adapter == null  || adapter.getDataList()==null){
            return;
        }
        int index = -1;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (adapter.getDataList().get(i).channel_id.equals(channelId)) {
                selectedIndex = i;
                index = i;
                break;
            }
        }
        // Applies only when an item with this id was found in the current list.
        if (index != -1 && index < adapter.getDataList().size()) {
            // A status of 1 becomes 0, and any other value becomes 1.
            int status = adapter.getDataList().get(index).follow_status == 1 ? 0 : 1;
            adapter.getDataList().get(index).follow_status = status;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for a host that is told when the channel changes.
     */
    public interface ChangeChannelListener {
        void changeChannel(String channelId, String type, int position,  String anchor_status);
        void changeChannelSuccess(boolean change);
    }

    /**
     * Handles load and join outcomes on the thread that created it (the main thread, as it is
     * built in initView), reading the fragment through a weak reference.
     */
    class MessageHandler extends Handler {
        private WeakReference<PrivateChannelsFrament> fragmentRef;

        MessageHandler(PrivateChannelsFrament fragment) {
            fragmentRef = new WeakReference<PrivateChannelsFrament>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs before the liveness check, so the progress dialog is dismissed even when the
            // message is then ignored.
            dismissProgressDialog();
            PrivateChannelsFrament fragment = fragmentRef.get();

            // Stops if the fragment is gone or its activity is missing or finishing, so views are
            // not touched after teardown.
            if (fragment == null || fragment.getActivity() == null || fragment
                .getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_JOIN_ERROR:
                    ToastUtil.showToast(R.string.join_channel_error, 2000);
                    // Removes the recorded item only when selectedIndex still lies inside the
                    // list.
                    if (selectedIndex != -1 && selectedIndex < fragment.channels.size()) {
                        fragment.channels .remove(selectedIndex);
                        fragment.adapter.setDataList(channels);
                        fragment.adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_LOAD_ERROR:
                    // Drops any further queued MSG_LOAD_ERROR, so back-to-back errors are handled
                    // once.
                    handler.removeMessages(MSG_LOAD_ERROR);
                    // After a failed reload the adapter is emptied, and on page 1 the empty or
                    // no-network state is set.
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.adapter.clear();
                        if (page == 1) {
                            updateEmptyState();
                        }
                    } else {
                        // Without a reload, items already shown are kept; the empty state is set
                        // only when nothing is shown and page is 1.
                        if (adapter.getDataList()!=null&&adapter.getDataList().size()>0) {
                            BelrafenLogUtil.i(TAG, "here is ");
                        } else {
                            BelrafenLogUtil.i(TAG, "here  2 is " );
                            // 无数据时显示空页面或无网络页面
                            if (page == 1) {
                                updateEmptyState();
                            }
                        }
                    }
                    // Redraws in every error case so the cleared or kept data is shown.
                    fragment.refreshAdapter();
                    break;
                case MSG_LOAD_SUCCESS:
                    // The list itself was already filled by getChannelByType; here only the flags
                    // are reset and the adapter redrawn.
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                    }
                    fragment.refreshAdapter();

                    if (joining) {
                        joining = false;
                    }
                    break;
            }
        }
    }

    /**
     * Picks the empty-list art and text when the network is up, or the no-network art, text and a
     * visible refresh button when it is down.
     */
    private void updateEmptyState() {
        if (NetworkUtil.isNetworkValidate(getActivity())) {
            noNetImageView.setImageResource(R.drawable.projectionhall_empty);
            noNetTextView.setText(R.string.projectionhall_empty);
            refreshButton.setVisibility(View.GONE);
        } else {
            noNetImageView.setImageResource(R.drawable.nonetwork_default);
            noNetTextView.setText(R.string.no_net_tip);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAdapter() {
            adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the current page without resetting the list or counters and shows a progress dialog;
     * without network it only posts MSG_LOAD_ERROR.
     */
    final void refreshChannels() {
        if (!NetworkUtil.isNetworkValidate(getActivity())) {
            handler.sendEmptyMessage(MSG_LOAD_ERROR);
            return;
        }
        showProgressDialog(getActivity());
        presenter.getChannelByType(type,"",page,PAGE_SIZE);
    }
}
