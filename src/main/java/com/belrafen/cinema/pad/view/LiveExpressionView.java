/*
 * Shows a vertical stack of like messages, each with an avatar, name, text and picture, with the
 * newest on top. addView inflates an item, binds its text, loads both images with Glide, inserts
 * it at index 0 and slides it in from the left. It then restyles every child by position, so
 * lower, older items are narrower, smaller and more transparent. Four seconds after each addition,
 * an AsyncTask that does no background work finishes on the main thread and calls the registered
 * OnRemoveListener, and removeView slides the bottom item out to the left. itemCount is shared by
 * both paths: it grows with each addition and picks which child removeView animates.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.tortetec.exoplayer.utils.AppUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;

/**
 * 点赞弹幕的图片、文字
 */
public class LiveExpressionView extends LinearLayout {

    private int sideMarginDp = 10;
    private int topMarginDp = 5;

    /**
     * Counts items added minus slide-outs started. removeView decrements it and uses the new value
     * as the child index, so with three items it animates child 2, the oldest one at the bottom.
     */
    private int itemCount = 0;

    private Context context;

    int sideMarginPx;
    /**
     * Converted once in each constructor and applied as every child's top margin on each addView.
     */
    private int topMarginPx;

    public LiveExpressionView(Context context) {
        super(context);
        this.context = context;
        sideMarginPx = AppUtil.dp2px(context, sideMarginDp);
        topMarginPx = AppUtil.dp2px(context, topMarginDp);
    }

    public LiveExpressionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sideMarginPx = AppUtil.dp2px(context, sideMarginDp);
        topMarginPx = AppUtil.dp2px(context, topMarginDp);
    }

    public LiveExpressionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        sideMarginPx = AppUtil.dp2px(context, sideMarginDp);
        topMarginPx = AppUtil.dp2px(context, topMarginDp);
    }

    /**
     * A listener must be set with setRemoveListener before four seconds pass, because the
     * scheduled timer ends in a call on removeListener.
     */
    public void addView(String userIcon, String userName, String desc, String picUrl){

        itemCount++;

        setOrientation(LinearLayout.VERTICAL);

        // Inflated with no parent, so addView below gives it this LinearLayout's default
        // LayoutParams, which the styling loop casts to LinearLayout.LayoutParams.
        View itemView = LayoutInflater.from(context).inflate(R.layout.pvt_live_expression_item, null, false);

        //头像
        CircleImageView mUserIcon = itemView.findViewById(R.id.act_live_usericon);
        //名字
        TextView mUserName = itemView.findViewById(R.id.act_live_username);
        //点赞文字
        TextView mCueText = itemView.findViewById(R.id.act_live_imgcue);
        //点赞图片
        ImageView mExpressionImg = itemView.findViewById(R.id.act_live_expression);


        //绑定数据
        mUserName.setText(userName);
        mCueText.setText(desc);

        // The placeholder shows until the picture loads and stays if loading fails. RESOURCE
        // caches only the decoded, fitted result on disk.
        GlideApp.with(context)
                .load(picUrl)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.default_splendid_preview)
                .error(R.drawable.default_splendid_preview)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mExpressionImg);


        GlideApp.with(context)
                .load(userIcon)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.mipmap.userphoto_login)
                .error(R.mipmap.userphoto_login)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mUserIcon);



        // Index 0 puts the newest item on top and pushes older ones down, which the position-based
        // sizes below rely on.
        addView(itemView, 0);
        leftToRight(itemView);

        // Every child is restyled on each call because inserting at 0 shifts all positions by one.
        // Position 0 gets a 168dp width, a 38dp avatar, 14dp text and a 37dp picture; position 1
        // gets 136dp and smaller sizes; all others get 120dp.
        if (getChildCount() > 0){
            for (int i = 0; i < getChildCount(); i++){
                View childAt = getChildAt(i);
                LinearLayout itemRoot = childAt.findViewById(R.id.pvt_live_expression_item_root);
                // measure(0, 0) passes UNSPECIFIED specs of size 0 for both axes.
                itemRoot.measure(0, 0);

                ImageView childUserIcon = childAt.findViewById(R.id.act_live_usericon);
                TextView childUserName = childAt.findViewById(R.id.act_live_username);
                TextView childCueText = childAt.findViewById(R.id.act_live_imgcue);
                ImageView childExpressionImg = childAt.findViewById(R.id.act_live_expression);


                LayoutParams params = (LayoutParams) childAt.getLayoutParams();
                if (i == 0){
                    params.width = AppUtil.dp2px(getContext(), 168);

                    // Replaces the avatar's params outright, so any margins set in the layout file
                    // are dropped.
                    LinearLayout.LayoutParams userIconParams = new LayoutParams(AppUtil.dp2px(getContext(), 38), AppUtil.dp2px(getContext(), 38));
                    childUserIcon.setLayoutParams(userIconParams);

                    childUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    childCueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    LinearLayout.LayoutParams expressionParams = new LayoutParams(AppUtil.dp2px(getContext(), 37), AppUtil.dp2px(getContext(), 37));
                    childExpressionImg.setLayoutParams(expressionParams);
                }else if (i == 1){
                    params.width = AppUtil.dp2px(getContext(), 136);

                    LayoutParams userIconParams = new LayoutParams(AppUtil.dp2px(getContext(), 34), AppUtil.dp2px(getContext(), 34));
                    childUserIcon.setLayoutParams(userIconParams);

                    childUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    childCueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

                    LinearLayout.LayoutParams expressionParams = new LayoutParams(AppUtil.dp2px(getContext(), 33), AppUtil.dp2px(getContext(), 26));
                    childExpressionImg.setLayoutParams(expressionParams);
                }else {
                    params.width = AppUtil.dp2px(getContext(), 120);

                    LinearLayout.LayoutParams userIconParams = new LayoutParams(AppUtil.dp2px(getContext(), 27), AppUtil.dp2px(getContext(), 27));
                    childUserIcon.setLayoutParams(userIconParams);

                    childUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    childCueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

                    LinearLayout.LayoutParams expressionParams = new LayoutParams(AppUtil.dp2px(getContext(), 26), AppUtil.dp2px(getContext(), 21));
                    childExpressionImg.setLayoutParams(expressionParams);
                }


                params.topMargin = topMarginPx;
                childAt.setLayoutParams(params);



                // Alpha falls by 0.3 per position, giving 1.0, 0.7, 0.4 and 0.1 for the first four
                // items.
                childAt.setAlpha((float) (1.0 - 0.3 * i));
            }
        }

        //开始计时
        new  Handler().postDelayed(() ->
                        new MyAsynTask(getChildCount()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0)
                , 4000);
    }

    /**
     * 获取当前显示的条目数
     * @return
     */
    public int getCount(){
        // Drops as soon as a slide-out starts, and removeView itself does not take the child out
        // of the layout, so this can be lower than getChildCount().
        return itemCount;
    }


    /**
     * Measures the item root with UNSPECIFIED specs to get its natural width, then animates
     * translationX from minus that width to 0 over 500 ms so the item enters from the left. The
     * same width is passed to LiveExpressionShowListener.
     */
    public void leftToRight(View itemView){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        LinearLayout rootView = itemView.findViewById(R.id.pvt_live_expression_item_root);

        //首先通过measure(int with,int heigh)方法来获取项目的宽度
        rootView.measure(w, h);
        int width = rootView.getMeasuredWidth();

        ObjectAnimator lToR = ObjectAnimator.ofFloat(itemView, "translationX", -width, 0);
        lToR.setDuration(500);
        lToR.start();
        lToR.addListener(new LiveExpressionShowListener(this, itemView, width));
    }

    /**
     * Does no background work; its only job is to reach onPostExecute on the main thread. It runs
     * on THREAD_POOL_EXECUTOR, so it does not wait behind other AsyncTasks on the serial executor.
     * count holds the child count at scheduling time.
     */
    public class MyAsynTask extends AsyncTask {
        int count;

        public MyAsynTask(int count){
            this.count = count;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Each addView schedules exactly one such call, so removals follow additions one for
            // one, each four seconds after its own addition.
            removeListener.removeView();
        }
    }

    /**
     * 控件向左滑出去
     */
    public void removeView(){
        // Returns with no effect once nothing is left to remove, so extra timer calls after the
        // stack empties do nothing.
        if (getChildCount() == 0 || itemCount == 0){

            return ;
        }
            itemCount--;

            // Children at or beyond itemCount are already sliding out; decrementing first makes
            // this index the oldest item still shown.
            View childAt = getChildAt(itemCount);
            if (childAt != null){

                //首先通过measure(int with,int heigh)方法来获取项目的宽度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                LinearLayout linearLayout = childAt.findViewById(R.id.pvt_live_expression_item_root);
                linearLayout.measure(w, h);
                // Despite its name this holds the measured width. The item slides left by its own
                // full width over 500 ms, then LiveExpressionRemoveListener receives the view.
                int height = linearLayout.getMeasuredWidth();
                ObjectAnimator horin = ObjectAnimator.ofFloat(childAt, "translationX", 0, -height);
                horin.setDuration(500);
                horin.start();
                horin.addListener(new LiveExpressionRemoveListener(this, childAt));

            }

    }

    private OnRemoveListener removeListener;

    public interface OnRemoveListener{
        void removeView();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setRemoveListener(OnRemoveListener l){
        removeListener = l;
    }
}
