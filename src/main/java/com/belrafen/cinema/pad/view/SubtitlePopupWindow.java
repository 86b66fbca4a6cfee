/*
 * A right-docked popup, one third of the screen wide and full height, that lists subtitle options
 * in a RecyclerView and colors the selected rows differently. The constructor copies the given
 * list, and init then builds the content view, the touch and dismiss listeners, the list, the
 * initial selection and the slide animators, in that order. show starts a slide-in from the screen
 * edge before showing the window. dismiss plays the slide-out and closes the window only 400 ms
 * later through the handler. Row clicks go to a SubtitleItemClickListener built with this window,
 * and selectItem rewrites the selected flags and refreshes the adapter.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * description：切换字幕视图
 */
public class SubtitlePopupWindow extends PopupWindow {

    private static final String TAG = "PlaySpeedPopupWindow";
    /**
     * Static, so the value outlives any one window. When it is non-empty, updateList preselects
     * every entry whose subtitle type equals it.
     */
    public static String subtitleType = "";
    /**
     * Static. When true, updateList preselects index 0 instead of matching entries by type.
     */
    public static boolean isCloseSubtitle;
    /**
     * Package-private so that DecorVisibilityListener can reach this activity's decor view.
     */
    AppCompatActivity activity;
    OnActionListener actionListener;
    List<MovieUrlResult.SubtitleUrlListDTO> subtitles = new ArrayList<>();
    private ObjectAnimator showAnimator;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator dismissAnimator;
    /**
     * Resting horizontal offset of the panel, used as the start or end of every animator. init
     * sets it to 0, so the panel rests unshifted.
     */
    private int rightTranslateX;
    /**
     * Mode 1 makes updateList insert an extra entry at index 0.
     */
    private int mode = 0;
    private ObjectAnimator slideOutAnimator;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private View contentView;
    private SubtitlePopupWindow.SameAccountDeviceListAdapter adapter;
    private WindowHandler handler = new WindowHandler(this);

    /**
     * 初始化
     */
    public SubtitlePopupWindow(AppCompatActivity activity, List<MovieUrlResult.SubtitleUrlListDTO> subtitles, int mode) {
        // The entries are copied into this window's own list, so the insertion at index 0 in
        // updateList leaves the caller's list alone. setSelected still changes the shared entry
        // objects.
        this.mode = mode;
        this.subtitles.clear();
        this.subtitles.addAll(subtitles);
        init(activity);
    }

    /**
     * Each animator is created only once, guarded by its null check, and it drives contentView's
     * translationX over 400 ms. For example, with rightTranslateX 0 and a screen width of 1920,
     * show runs from 1920 to 0 and dismiss from 0 to 1920. This must run after contentView is
     * inflated.
     */
    private void initAnimators() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(contentView, "translationX", ScreenUtils.getScreenWidth(activity), rightTranslateX);
            showAnimator.setDuration(400);
        }
        if (slideInAnimator == null) {
            slideInAnimator = ObjectAnimator.ofFloat(contentView, "translationX", rightTranslateX, 0);
            slideInAnimator.setDuration(400);
        }

        if (dismissAnimator == null) {
            dismissAnimator = ObjectAnimator.ofFloat(contentView, "translationX", rightTranslateX, ScreenUtils.getScreenWidth(activity));
            dismissAnimator.setDuration(400);
        }

        if (slideOutAnimator == null) {
            slideOutAnimator = ObjectAnimator.ofFloat(contentView, "translationX", 0, rightTranslateX);
            slideOutAnimator.setDuration(400);
        }
    }

    private void updateList() {
        // In mode 1, an entry with default status 0 is placed at index 0, the position that
        // isCloseSubtitle selects.
        if (mode == 1) {
            MovieUrlResult.SubtitleUrlListDTO subtitle = new MovieUrlResult.SubtitleUrlListDTO();
            subtitle.setSelected(false);
            subtitle.setDefaultStatus(0);
            subtitle.setSubtitleName("关闭字幕");
            subtitles.add(0, subtitle);
        }
        // With the flag set, index 0 must exist. In any mode other than 1, an empty list makes
        // get(0) throw.
        if (isCloseSubtitle) {
            subtitles.get(0).setSelected(true);
        } else {
            for (MovieUrlResult.SubtitleUrlListDTO subtitle : subtitles) {
                // Matching by type can select several entries if types repeat. With no stored
                // type, every entry with default status 1 is selected. No flag that is already
                // true is cleared here.
                if (!TextUtils.isEmpty(subtitleType)) {
                    if (subtitleType.equals(subtitle.getSubtitleType())) {
                        subtitle.setSelected(true);
                    }
                } else {
                    if (subtitle.getDefaultStatus() == 1) {
                        subtitle.setSelected(true);
                    }
                }
            }
        }
        // Needs the adapter that initRecyclerView creates, which is why init calls that method
        // first.
        adapter.setNewData(subtitles);
    }

    private void initRecyclerView() {
        // Hides the navigation bar now, and the listener installed below reapplies the full set of
        // hide flags on each later visibility change.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        DecorVisibilityListener decorVisibilityListener = new DecorVisibilityListener(this);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(decorVisibilityListener);

        recyclerView = contentView.findViewById(R.id.rv_play_speed);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SubtitlePopupWindow.SameAccountDeviceListAdapter(R.layout.item_speed_textview1);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // The click listener gets this window so it can reach selectItem, subtitles and
        // actionListener.
        adapter.setOnItemClickListener(new SubtitleItemClickListener(this));
    }

    /**
     * 隐藏视图
     */
    @Override
    public void dismiss() {
        // dismissAnimator is non-null once the constructor has finished. The 400 ms delay matches
        // its duration, so super.dismiss, and with it the dismiss listener, runs only after the
        // slide-out ends.
        dismissAnimator.start();
        handler.postDelayed(() -> super.dismiss(), 400);


    }

    /**
     * Maps a playback speed to a row index in descending order: for example, 1.25 gives 3 and 0.25
     * gives 7. Any other value, and 2.0 itself, selects row 0. The exact float comparisons work
     * because each listed value is a binary fraction.
     */
    public void setNumer(float subtitle) {
        int selectIndex = 0;
        /*
         * <b>2.0 > 1.75 > 1.5 > 1.25 > 1.0 > 0.75 > 0.5 > 0.25</b>
         */
        if (subtitle == 2.0) {

        } else if (subtitle == 1.75) {
            selectIndex = 1;
        } else if (subtitle == 1.5) {
            selectIndex = 2;
        } else if (subtitle == 1.25) {
            selectIndex = 3;
        } else if (subtitle == 1.0) {
            selectIndex = 4;
        } else if (subtitle == 0.75) {
            selectIndex = 5;
        } else if (subtitle == 0.5) {
            selectIndex = 6;
        } else if (subtitle == 0.25) {
            selectIndex = 7;
        }
        selectItem(selectIndex);
    }

    /**
     * 设置点击监听器
     *
     * @param actionListener OnActionListener
     */
    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void show(View parent) {
        // Returning early keeps the show animation from replaying on a window that is already
        // visible.
        if (isShowing()) return;

        showAnimator.start();
        // The animation starts before the window appears, and the window docks to the right edge
        // of the parent's window.
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    private void init(AppCompatActivity activity) {
        rightTranslateX = 0;
        BelrafenLogUtil.i(TAG, "sam rightTranslateX = " + rightTranslateX + " *** width " + ScreenUtils.getScreenWidth(activity) + " &&& height " + ScreenUtils.getScreenHeight(activity) + " ^^^ " + ScreenUtils.getStatusBarHeight(activity));

        this.activity = activity;
        // 初始化各个字段
        inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's XML layout params are not applied. The popup size
        // set below decides the dimensions instead.
        contentView = inflater.inflate(R.layout.play_speed_popup_window, null);
        setContentView(contentView);
        // One third of the screen width: for example, 1920 gives 640 px.
        setWidth(ScreenUtils.getScreenWidth(activity) / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping disabled, the window may extend beyond the screen bounds, under the hidden
        // system bars.
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.play_dialog_bg));
        setTouchInterceptor(new DismissOnTouchListener(this));
        // 刷新状态
        update();
        setOnDismissListener(new DismissListener(this));
        // Order matters: the recycler view needs contentView, updateList needs the adapter, and
        // the animators need contentView and rightTranslateX.
        initRecyclerView();
        updateList();
        initAnimators();
    }

    /**
     * Reads PopupWindow's private mDecorView field by reflection on the direct superclass. Any
     * failure is logged and null is returned.
     */
    private Object readDecorView() {
        Object decorView = null;
        try {
            Field decorViewField = getClass().getSuperclass().getDeclaredField("mDecorView");
            decorViewField.setAccessible(true);
            decorView = decorViewField.get(this);
        } catch (Exception e) {
            BelrafenLogUtil.e(TAG, e.getLocalizedMessage());
        }
        return decorView;
    }


    /**
     * Sets exactly one row as selected and clears all the others. A position at or past the end
     * leaves the list untouched.
     */
    void selectItem(int position) {

        if (position >= subtitles.size()) return;

        for (int i = 0; i < subtitles.size(); i++) {
            if (i == position) {
                subtitles.get(i).setSelected(true);
            } else {
                subtitles.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks for the popup's owner. The calls into them are made outside this file.
     */
    public interface OnActionListener {
        void chooseSubTitle(MovieUrlResult.SubtitleUrlListDTO subtitle);

        void dismiss();

        void postShow();
    }

    public class SameAccountDeviceListAdapter extends BaseQuickAdapter<MovieUrlResult.SubtitleUrlListDTO, BaseViewHolder> {
        public SameAccountDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MovieUrlResult.SubtitleUrlListDTO item) {
            // String.valueOf turns a null name into the text "null" rather than throwing.
            helper.setText(R.id.tv_play_speed, String.valueOf(item.getSubtitleName()));
            // Selected rows get the first color, and all other rows get the second.
            helper.setTextColor(R.id.tv_play_speed, Color.parseColor(item.isSelected() ? "#F42C2C" : "#EFEFEF"));
        }
    }

    /**
     * Holds only a weak reference to the window, and handleMessage is empty. The handler is used
     * here only to queue the delayed super.dismiss on its looper.
     */
    private class WindowHandler extends Handler {
        private WeakReference<SubtitlePopupWindow> windowRef;

        private WindowHandler(SubtitlePopupWindow popupWindow) {
            windowRef = new WeakReference<SubtitlePopupWindow>(popupWindow);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
