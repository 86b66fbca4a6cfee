/*
 * Side panel dialog that lists the playback resolutions of one MovieUrlEntity and highlights the
 * entry matching the resolution passed to the constructor. The constructor only stores data.
 * onCreate hides the system bars and then calls initView, which inflates the layout, builds one
 * row per movie_url_list entry through setSelectedItem or setUnselectedItem, sizes the window and
 * prepares the slide animators. changeUI later re-styles every row for a new position, and
 * DismissLister forwards each dismissal to the ChoiceRateListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.utils.ScreenUtils;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;

/**
 * 分辨率选择对话框
 */

public class RateDialog extends Dialog {

    private static final String LOG_TAG = "RateDialog_TAG";

    /**
     * Must be an Activity: initView casts it to Activity for initAnimators, so any other Context
     * fails with ClassCastException when onCreate runs.
     */
    private Context context;

    MovieUrlResult.MovieUrlEntity movieUrlEntity;

    private View rootView;

    public ChoiceRateListener mChoiceRateListener;

    public LinearLayout linearLayout;

    /**
     * Index of the highlighted row. initView sets it to the last entry whose media_resolution
     * equals selectedResolution, and it stays 0 when none matches; changeUI overwrites it with the
     * new position.
     */
    int selectedIndex;

    private ImageView backIcon;

    private String selectedResolution;

    /**
     * These are final fields set from literals, so they are compile-time constants and can serve
     * as case labels in the String switches. The switches compare them with media_name, not
     * media_resolution.
     */
    private final String hdrLabel = "HDR";
    private final String fourKLabel = "4K";
    private final String fourKHdrLabel = "4K HDR";

    private ObjectAnimator slideInAnimator;

    private ObjectAnimator slideOutAnimator;

    private CountDownTimer countDownTimer;

    public interface ChoiceRateListener {
        void notifyChoiceRateListener(MovieUrlResult.MovieChipRateEntity movieRateEntity, int position);

        void notifyDismiss();

        void onClickNotSupportHdr();
    }

    public RateDialog(@NonNull Context context, MovieUrlResult.MovieUrlEntity movieUrlEntity, String selectedResolution) {
        super(context, R.style.rate_dialog_style);
        this.context = context;
        this.movieUrlEntity = movieUrlEntity;
        this.selectedResolution = selectedResolution;
    }

    /**
     * Runs from onCreate, so the view fields assigned here stay null until the dialog is created
     * or first shown; setNotSupportRemindBgUrl and changeUI depend on that having happened.
     */
    private void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnKeyListener(new RateDialogKeyListener(this));
        setOnDismissListener(new DismissLister());
        //加载view
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_select_chip_rate, null, false);
        linearLayout = rootView.findViewById(R.id.listView);
        rightLayout = rootView.findViewById(R.id.layout_right);
        notSupportHdrRemind = rootView.findViewById(R.id.layout_not_support_hdr_remind);
        notSupportHdrBg = rootView.findViewById(R.id.iv_not_support_hdr_bg);
        notSupportHdrIcon = rootView.findViewById(R.id.iv_not_support_hdr);
        backIcon = rootView.findViewById(R.id.iv_back);

        setContentView(rootView);
        backIcon.setOnClickListener(new RateDialogDismissListener(this));

        //设置 item
        int itemHeight = (int) getContext().getResources().getDimension(R.dimen.base_dimen_156);
        // Each row is tagged with its list index so a click can be mapped back to its position,
        // and the click listener sits on the inner rate_item_linear layout. Every entry's
        // media_resolution must be non-null, since equals is called on it.
        for (int i = 0; i < movieUrlEntity.movie_url_list.size(); i++) {
            View linearView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_item, null);
            LinearLayout itemLinearLayout = linearView.findViewById(R.id.rate_item_linear);
            TextView itemTextView = linearView.findViewById(R.id.video_item);
            ImageView resolutionTypeIv = linearView.findViewById(R.id.iv_clear_type);
            linearView.setTag(i);
            itemLinearLayout.setOnClickListener(new RateItemClickListener(this, linearView));
            if (movieUrlEntity.movie_url_list.get(i).media_resolution.equals(selectedResolution)) {
                setSelectedItem(i, itemTextView, resolutionTypeIv);
                selectedIndex = i;
            } else {
                setUnselectedItem(i, itemTextView, resolutionTypeIv);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            linearLayout.addView(linearView, layoutParams);
        }
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes the full screen height and one third of the screen width, pinned to the
        // right edge; a 1920-pixel-wide screen gives a 640-pixel panel.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 3;
        layoutParams.gravity = Gravity.RIGHT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(R.drawable.play_dialog_bg);
        initAnimators((Activity) context);
    }

    /**
     * The null check lets the dialog be dismissed before any listener has been set.
     */
    public class DismissLister implements OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (null != mChoiceRateListener) {
                mChoiceRateListener.notifyDismiss();
            }
        }
    }


    /**
     * Returns quietly before initView has run or when there is no data. It assumes child i of
     * linearLayout is the row for entry i, which initView ensures by adding rows in list order.
     * With four entries and position 2, rows 0, 1 and 3 are unselected, row 2 is selected, and
     * selectedIndex becomes 2.
     */
    public void changeUI(int position) {
        if (linearLayout == null) {
            return;
        }
        if (movieUrlEntity == null || movieUrlEntity.movie_url_list == null) {
            return;
        }
        for (int i = 0; i < movieUrlEntity.movie_url_list.size(); i++) {
            if (position != i) {
                setUnselectedItem(i, linearLayout.getChildAt(i).findViewById(R.id.video_item), linearLayout.getChildAt(i).findViewById(R.id.iv_clear_type));
            } else {
                setSelectedItem(i, linearLayout.getChildAt(i).findViewById(R.id.video_item), linearLayout.getChildAt(i).findViewById(R.id.iv_clear_type));
            }
        }
        selectedIndex = position;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * On API 12 to 18 this passes View.GONE as the visibility flags. From API 19 it hides the
     * navigation and status bars in sticky immersive mode. On API 11 and below nothing changes.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        initView();
    }

    /**
     * 设置分辨率选择监听
     *
     * @param choiceRateListener
     */
    public void setChoiceRateListener(ChoiceRateListener choiceRateListener) {
        mChoiceRateListener = choiceRateListener;
    }

    /**
     * 设置不支持提示背景图的url
     *
     * @param url
     */
    public void setNotSupportRemindBgUrl(String url) {
        // A null or empty URL is only logged. Otherwise Glide loads the image into
        // notSupportHdrBg, which is assigned in initView, so this call must come after the dialog
        // has been created.
        BelrafenLogUtil.d(LOG_TAG, "   setNotSupportRemindBgUrl   url    :   " + url);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .into(notSupportHdrBg);
        }
    }

    private ImageView notSupportHdrIcon;

    private RelativeLayout notSupportHdrRemind;

    private ImageView notSupportHdrBg;

    private RelativeLayout rightLayout;

    public void setShowHdrNotSupportRemind(boolean isShow) {
        BelrafenLogUtil.d(LOG_TAG, "   setShowHdrNotSupportRemind   :   " + isShow);
    }

    @Override
    public void show() {
        // The window is shown while it is unfocusable, then gets the immersive flags on its decor
        // view, and only then is the flag cleared so the dialog can take focus and key events.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();

        // 设置window的decor view的flag
        setFullScreenFlags(getWindow().getDecorView());

        // 设置当前window的flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void setFullScreenFlags(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    // 设置未选中
    private void setUnselectedItem(int position, TextView itemTextView, ImageView resolutionTypeIv) {
        // A null media_name throws NullPointerException in the switch. The three badge labels show
        // their badge image and only the size in full-width parentheses; size 2G gives （2G）. Any
        // other name hides the badge and prefixes the name, so name N with size 2G gives N（2G）.
        String resolution = movieUrlEntity.movie_url_list.get(position).media_name;
        itemTextView.setTextColor(context.getResources().getColor(R.color.color_efefef));
        switch (resolution) {
            case hdrLabel:
                resolutionTypeIv.setVisibility(View.VISIBLE);
                resolutionTypeIv.setImageResource(R.mipmap.rate_hdr_normal);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                break;
            case fourKLabel:
                resolutionTypeIv.setVisibility(View.VISIBLE);
                resolutionTypeIv.setImageResource(R.mipmap.rate_4k_normal);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                break;
            case fourKHdrLabel:
                resolutionTypeIv.setVisibility(View.VISIBLE);
                resolutionTypeIv.setImageResource(R.mipmap.rate_hdr_4k_normal);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                break;
            default:
                resolutionTypeIv.setVisibility(View.GONE);
                itemTextView.setText(movieUrlEntity.movie_url_list.get(position).media_name + "（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                break;
        }
    }

    /**
     * Both animators move rootView horizontally by the full screen width over 400 ms: slide-in
     * runs from off-screen right to 0, and slide-out runs the reverse. They are only created here,
     * not started.
     */
    private void initAnimators(Activity activity) {
        BelrafenLogUtil.d(LOG_TAG, "initAnim " + ScreenUtils.getScreenWidth(activity) + "， 0");
        slideInAnimator = ObjectAnimator.ofFloat(rootView,
                "translationX",
                ScreenUtils.getScreenWidth(activity),
                0);
        slideInAnimator.setDuration(400);

        slideOutAnimator = ObjectAnimator.ofFloat(rootView,
                "translationX",
                0,
                ScreenUtils.getScreenWidth(activity));
        slideOutAnimator.setDuration(400);
    }

    /**
     * 重新倒计时 关闭切换清晰度窗口
     */
    void restartCountDown() {
        // Cancels and drops any running timer before starting a new HideCountDownTimer, so
        // repeated calls restart the countdown instead of stacking timers.
        BelrafenLogUtil.d(LOG_TAG, "重新倒计时 关闭切换清晰度窗口。。。");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new HideCountDownTimer(this, 3 * 1000, 1000).start();
    }

    // 设置选中
    private void setSelectedItem(int position, TextView itemTextView, ImageView resolutionTypeIv) {
        // Badge rows switch to the selected image and use color_ecc386, while other rows use
        // color_f42c2c with name and size. The badge's visibility is left as the layout or an
        // earlier setUnselectedItem call set it.
        String resolution = movieUrlEntity.movie_url_list.get(position).media_name;
        switch (resolution) {
            case hdrLabel:
                resolutionTypeIv.setImageResource(R.mipmap.rate_hdr_selected);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                itemTextView.setTextColor(context.getResources().getColor(R.color.color_ecc386));
                break;
            case fourKLabel:
                resolutionTypeIv.setImageResource(R.mipmap.rate_4k_selected);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                itemTextView.setTextColor(context.getResources().getColor(R.color.color_ecc386));
                break;
            case fourKHdrLabel:
                resolutionTypeIv.setImageResource(R.mipmap.rate_hdr_4k_selected);
                itemTextView.setText("（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                itemTextView.setTextColor(context.getResources().getColor(R.color.color_ecc386));
                break;
            default:
                itemTextView.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                itemTextView.setText(movieUrlEntity.movie_url_list.get(position).media_name + "（" + movieUrlEntity.movie_url_list.get(position).media_size + "）");
                break;
        }
    }

    /**
     * 播放出现动画
     */
    private void playEntryAnimation(Activity activity) {
        // Makes the reminder panel visible, then at the same time slides it in from the screen
        // width to 0 and slides rightLayout out to the screen width, each over 400 ms.
        notSupportHdrRemind.setVisibility(View.VISIBLE);

        BelrafenLogUtil.d(LOG_TAG, "initAnim " + ScreenUtils.getScreenWidth(activity) + "， 0");
        ObjectAnimator remindEnterAnimator = ObjectAnimator.ofFloat(notSupportHdrRemind,
                "translationX",
                ScreenUtils.getScreenWidth(activity),
                0);
        remindEnterAnimator.setDuration(400);

        ObjectAnimator rightLayoutExitAnimator = ObjectAnimator.ofFloat(rightLayout,
                "translationX",
                0,
                ScreenUtils.getScreenWidth(activity));
        rightLayoutExitAnimator.setDuration(400);
        remindEnterAnimator.start();
        rightLayoutExitAnimator.start();
    }

}
