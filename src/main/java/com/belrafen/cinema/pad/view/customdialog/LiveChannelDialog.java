/*
 * Right-aligned, full-height side panel that lists live channels in a load-more recycler and
 * closes itself after eight seconds without touch. show() posts message 1 with a delay to a
 * handler that holds the dialog weakly. A touch down on the list removes that message and a touch
 * up posts it again, and dismiss() removes it before closing. Callers add pages with
 * setChannelData, control paging with finishLoadMore and route selections through
 * setOnChannelSelectedListener. The system bars are hidden in onCreate and again on dismiss.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.OnChannelSelectedListener;
import com.belrafen.cinema.pad.activity.videoplay.adapter.LiveChannelAdapterVert;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveChannelDialog extends PumkinBaseDialog {

    /**
     * Auto-hide delay of 8 * 1000 = 8000 ms, counted from show() and again from each touch
     * release.
     */
    private static final int HIDE_DELAY_MILLIS = 8 * 1000;

    private LRecyclerView recyclerView;

    private Context context;

    private LiveChannelAdapterVert adapter;

    private OnLoadMoreListener loadMoreListener;

    public LiveChannelDialog(@NonNull Context context, OnLoadMoreListener onLoadMoreListener) {
        super(context, R.style.live_channel_dialog_style);
        this.context = context;
        this.loadMoreListener = onLoadMoreListener;
        // Field initializers run before this call, so hideHandler and loadMoreListener already
        // exist when initView wires them into the recycler.
        initView();
    }

    /*
     * 隐藏dialog的handler
     * **/
    private DismissHandler hideHandler = new DismissHandler(this);

    /**
     * Static with a WeakReference, so a pending delayed message does not keep a closed dialog
     * reachable; if the dialog is already collected, the message is ignored.
     */
    static class DismissHandler extends Handler {
        private final WeakReference<LiveChannelDialog> dialogRef;

        public DismissHandler(LiveChannelDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1, the auto-hide timer, is handled; any other message does nothing.
            if (msg.what == 1) {
                final LiveChannelDialog dialog = dialogRef.get();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = new LRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveChannelAdapterVert();
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        recyclerView.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);

        // Returning false leaves scrolling to the recycler. A press stops the countdown and a
        // release restarts the full 8000 ms.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelHideTimer();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                hideHandler.sendEmptyMessageDelayed(1, HIDE_DELAY_MILLIS);
            }
            return false;
        });

        FrameLayout frameLayout = new FrameLayout(context);
        // The list keeps its content width and fills the height of the frame.
        frameLayout.addView(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setBackgroundColor(Color.parseColor("#e6222222"));
        setContentView(frameLayout);

        //设置 dialog 的 windows 属性
        setOnDismissListener(dialog -> hideBottomUIMenu());
        // Window attributes make the dialog content-wide, full-height and pinned to the end edge.
        // They are set after setContentView.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.END;

        getWindow().setAttributes(layoutParams);
    }

    /**
     * Refreshes the LRecyclerViewAdapter wrapper set in initView, not the inner channel adapter.
     */
    private void refreshAdapter() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 打断隐藏
     * */
    private void cancelHideTimer() {
        // Removes every pending auto-hide message, whether one or several were queued.
        hideHandler.removeMessages(1);
    }

    @Override
    public void dismiss() {
        // The timer is cleared first so that no queued message calls dismiss again later.
        cancelHideTimer();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the bars once the dialog window exists, after super.onCreate.
        hideBottomUIMenu();
    }

    /**
     * 加载完毕时调用
     */
    public void finishLoadMore(boolean nomore) {
        // The flag is passed unchanged: true keeps load-more enabled and false turns it off.
        recyclerView.setLoadMoreEnabled(nomore);
    }

    public LiveChannelAdapterVert getInnerAdapter() {

        return adapter;
    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 gets a single visibility value. API 19 and above hide the navigation and
        // status bars in sticky immersive mode, so a swipe shows them only briefly. API 11 and
        // below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            ;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void setChannelData(List<ChannelOnlineListEntity.ContentBean> contentBeans) {
        // Hands the page to the inner adapter, then redraws the whole list through the wrapper.
        adapter.addAll(contentBeans);
        refreshAdapter();
    }

    public void updateChannelId(String channelId) {
        adapter.updateChannelId(channelId);
    }

    @Override
    public void show() {
        // The countdown starts only after the dialog is on screen.
        super.show();

        /**
         * 添加定时器
         * */
        hideHandler.sendEmptyMessageDelayed(1, HIDE_DELAY_MILLIS);
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        adapter.setOnChannelSelectedListener(listener);
    }
}
