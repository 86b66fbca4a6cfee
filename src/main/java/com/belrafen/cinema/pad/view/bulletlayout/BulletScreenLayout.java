/*
 * A frame layout that scrolls bullet views from right to left along horizontal lines, each with
 * its own linear ValueAnimator. addBulletView measures a view and picks a line round-robin. If the
 * line already has a bullet, it delays the new one so it does not overlap that bullet, then starts
 * the animation. LayoutUpdateListener positions the view on each frame and BulletAnimatorListener
 * keeps the bookkeeping. Both share the package-visible fields here: the per-line lists, the reuse
 * queue, the line geometry and the removed flag. After removeAll, the next addBulletView calls
 * reset before placing anything.
 */
package com.belrafen.cinema.pad.view.bulletlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.R;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BulletScreenLayout extends FrameLayout {

    /**
     * Counts bullets added since the last reset; taken modulo lineCount, it picks the next line.
     */
    private int bulletCounter = 0;

    /**
     * 布局宽度
     */
    private int layoutWidth;
    /**
     * 布局高度
     */
    private int layoutHeight;

    /**
     * 弹幕行数
     */
    private int lineCount;

    //用来控制高度
    private float heightScale = 1F;

    private BaseBulletScreenAdapter adapter;
    /**
     * Base animation time in ms. Each bullet runs this long plus any delay needed to trail its
     * line's tail.
     */
    private static final int baseDuration = 8000;

    /**
     * Views whose animation has ended, handed back through getCacheView for the adapter to rebind.
     */
    Deque<View> cacheViews = new ArrayDeque<>(100);
    /**
     * Bullets that have started on each line, in start order, keyed by line index.
     * BulletAnimatorListener adds and removes the entries.
     */
    Map<Integer, List<BulletInfo>> bulletsByLine = new HashMap<>();

    /**
     * Height of one line; a value below zero means unknown, and addBulletView then takes the next
     * measured bullet's height.
     */
    int maxLineHeight;
    //行间距
    int lineSpacing;

    /**
     * Horizontal offset that LayoutUpdateListener adds to every frame.
     */
    int startMargin;

    /**
     * Set by removeAll so that running animators cancel themselves and ended ones skip caching;
     * reset clears it.
     */
    boolean removed;

    public BulletScreenLayout(@NonNull Context context) {
        this(context, null);
    }

    public BulletScreenLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletScreenLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices 0, 2 and 1 fill lineCount, maxLineHeight and lineSpacing. The defaults
        // 0 and -1 mean addBulletView derives those two later.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BulletScreenLayout);
        lineCount = array.getInt(0, 0);
        maxLineHeight = array.getInt(2, -1);
        lineSpacing = (int) array.getDimension(1, 0);
        array.recycle();
        startMargin = UtilMethod.dp2px(getContext(), 6F);
    }

    private int getBulletViewBaseLine() {
         //为了减少弹幕压盖，用于选不同行数
        return lineCount > 0 ? bulletCounter % lineCount : 0;
    }

    protected void addBulletView(View view) {
        if (removed) {
            // After removeAll, the first new bullet restarts the counter and clears the line
            // height.
            reset();
        }
        // Detaches the view first, so the addView below never receives a child that already has
        // this parent.
        removeView(view);
        //先测量弹幕的宽高
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int bulletViewWidth = view.getMeasuredWidth();
        int bulletViewHeight = view.getMeasuredHeight();
        int bulletViewBaseLine;
        int spaceX = 0;
        int currentDuration =0;
        if (maxLineHeight < 0) {
            maxLineHeight = bulletViewHeight;
        }

        if (lineCount <= 0) {
            lineCount = calculateLineCount(maxLineHeight);
        }
        //计算弹幕所在行数
        bulletViewBaseLine = getBulletViewBaseLine();
        //计算为了防止弹幕压盖，还需要多少时间
        List<BulletInfo> bulletInfos = bulletsByLine.get(bulletViewBaseLine);
        //如果当前行中的弹幕列表不为空，需要判定尾部的弹幕跟头部是否有重叠
        if (bulletInfos != null && bulletInfos.size() > 0) {
            // 这条路上尾部的那条弹幕
            BulletInfo target = bulletInfos.get(bulletInfos.size() - 1);
            //计算弹幕的速度，单位px/ms
            float speedPxPerMs = target.x * 1F / target.duration;
            //上一条弹幕出现的时候，弹幕尾部和屏幕的顺没有留出一个弹幕的位置
            float diffX = target.view.getX() - layoutWidth;
            // Example: layoutWidth 1000, tail at x 950, width 200 gives diffX -50 and spaceX 150,
            // so the new bullet starts at 1150, the tail's right edge. If the tail is already a
            // full width inside the layout, spaceX stays 0.
            if (diffX < 0 && Math.abs(diffX) < target.width) {
                //换算成还需要平移的x
                spaceX = (int) (target.width - Math.abs(diffX));
            }
            //尾部的弹幕已经完全出现
            else if (diffX >= 0) {
                // The tail's left edge is at or past the right edge, so the new bullet is pushed
                // back by that whole distance plus the tail's width.
                spaceX = (int) (diffX + target.width);
            }
            //还需要的时间
            currentDuration = (int) (spaceX / speedPxPerMs);
        }

        //弹幕计算++
        bulletCounter++;
        //添加弹幕试图
        addView(view);
        //执行动画
        animateBulletView(view, bulletViewWidth, bulletViewHeight, bulletViewBaseLine, spaceX, currentDuration);

    }

    //计算视图参数，进行动画处理
    private void animateBulletView(View view, int viewWidth, int viewHeight, int bulletViewBaseLine, int spaceX, int spaceDuration) {
        //为了文字弹幕能居中显示
        int diffY = Math.max(maxLineHeight - viewHeight, 0) / 2;

        //设置位置和大小方法，在开始动画之前调用一次
        view.layout(layoutWidth + spaceX, bulletViewBaseLine * maxLineHeight + bulletViewBaseLine * lineSpacing + diffY,
                layoutWidth + spaceX + viewWidth, bulletViewBaseLine * maxLineHeight + lineSpacing * bulletViewBaseLine + diffY + viewHeight);
        // Moves the left edge from past the right side to -viewWidth, fully off the left side. The
        // linear interpolator keeps the speed constant, which the next bullet's speed estimate
        // relies on.
        ValueAnimator animator = ValueAnimator.ofInt(layoutWidth + viewWidth + spaceX, -viewWidth);
        animator.setInterpolator(new LinearInterpolator());
        long duration = baseDuration + spaceDuration;
        animator.setDuration(duration);
        animator.addUpdateListener(new LayoutUpdateListener(this,view,bulletViewBaseLine,diffY,viewWidth));
        // x is the animator's whole span, layoutWidth + 2 * viewWidth + spaceX; startTime is
        // filled in by onAnimationStart.
        final BulletInfo bulletInfo = new BulletInfo(view, viewWidth, viewHeight, 0, bulletViewBaseLine, layoutWidth + viewWidth * 2 + spaceX, duration);
        animator.addListener(new BulletAnimatorListener(this,bulletViewBaseLine,bulletInfo,view));
        animator.start();
    }

    private int calculateLineCount(int maxLineHeight) {
        // Example: layoutHeight 400, heightScale 1, line height 60 and spacing 10 give floor(400 /
        // 70) = 5 lines.
        return (int) Math.floor(layoutHeight * heightScale * 1F / (maxLineHeight + lineSpacing));
    }

    protected void setAdapter(BaseBulletScreenAdapter adapter) {
        this.adapter = adapter;
    }

    public View getCacheView() {
        // pollFirst returns null when the queue is empty.
        return cacheViews.pollFirst();
    }

    public boolean hasCacheView() {
        return cacheViews != null && cacheViews.size() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs on each pass; addBulletView uses them for start
        // positions and the line count.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
    }


    static class BulletInfo {
        View view;
        private int width;
        private int height;
        long startTime;
        int line;
        int x;
        long duration;

        public BulletInfo(View view, int width, int height, long startTime, int line, int x, long duration) {
            this.view = view;
            this.width = width;
            this.height = height;
            this.startTime = startTime;
            this.line = line;
            this.x = x;
            this.duration = duration;
        }
    }


    /**
     * Left empty, so a layout pass never moves the bullets; only the view.layout calls in
     * animateBulletView and LayoutUpdateListener place them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * Running animators see removed on their next frame and cancel themselves.
     */
    public void removeAll() {
        removed = true;
        removeAllViews();
        cacheViews.clear();
        bulletsByLine.clear();
    }

    public void reset() {
        removed = false;
        // -1 lets the next bullet's height become the line height again; lineCount is kept.
        maxLineHeight = -1;
        bulletCounter = 0;
    }

    public void setMaxLineHeight(int maxLineHeight) {
        setMaxLineHeight(maxLineHeight, false);
    }

    public void setMaxLineHeight(int maxLineHeight, boolean modifyLineCount) {
        this.maxLineHeight = maxLineHeight;
        if (modifyLineCount) {
            // Posted to the view's message queue, so the count uses layoutHeight as it stands when
            // that message runs rather than now.
            post(() -> lineCount = calculateLineCount(this.maxLineHeight));
        }
    }


}
