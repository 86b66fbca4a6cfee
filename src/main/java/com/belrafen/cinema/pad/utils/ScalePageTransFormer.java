/*
 * Scales and shifts ViewPager pages by position, so the page at 0 shows at scale 0.9 and pages
 * shrink to 0.55 within 0.2 of a page on either side. Between -0.2 and 0.2 the scale falls
 * linearly while translationY moves from the top offset for MAX_SCALE to the one for MIN_SCALE. On
 * the right, translationX rises and then returns to zero by 0.4. Pages left of -0.2 only get the
 * minimum scale, and pages at 1 or beyond are not touched.
 */
package com.belrafen.cinema.pad.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高级缩放pagefragmentv4 实现{@link ViewPager.PageTransformer}
 */
public class ScalePageTransFormer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.55f;
    private static final float MAX_SCALE = 0.9f;
    private static final float PAGE_OFFSET_STEP = 0.2f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -PAGE_OFFSET_STEP) {
            // [-Infinity,-PAGE_OFFSET_STEP)
            // 屏幕之外的左边

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else if (position < 0 && position >= -PAGE_OFFSET_STEP) {
            // [-PAGE_OFFSET_STEP,0)

            final int pageHeight = page.getHeight();

            final float horizontalOffset = Math.abs(position) / PAGE_OFFSET_STEP;

            float offsetScale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * horizontalOffset;

            page.setScaleX(offsetScale);
            page.setScaleY(offsetScale);

            // translationY is half the height lost to scaling about the default centre pivot,
            // which keeps the top edge in place. With height 1000 the start is (900-1000)/2 = -50
            // and the end is (550-1000)/2 = -225, so at position -0.1 (horizontalOffset 0.5) the
            // scale is 0.725 and translationY is -50-87 = -137.
            int startOffsetY = ((int) (pageHeight * MAX_SCALE) - pageHeight) / 2;
            int endOffsetY = ((int) (pageHeight * MIN_SCALE) - pageHeight) / 2;

            page.setTranslationY(startOffsetY + (int) (horizontalOffset * (endOffsetY - startOffsetY)));

        } else if (position < PAGE_OFFSET_STEP) {
            // [0,PAGE_OFFSET_STEP)

            final int pageHeight = page.getHeight();

            final float horizontalOffset = Math.abs(position) / PAGE_OFFSET_STEP;

            float offsetScale = MAX_SCALE - (MAX_SCALE - MIN_SCALE) * horizontalOffset;

            page.setScaleX(offsetScale);
            page.setScaleY(offsetScale);

            int startOffsetY = ((int) (pageHeight * MAX_SCALE) - pageHeight) / 2;
            int endOffsetY = ((int) (pageHeight * MIN_SCALE) - pageHeight) / 2;

            page.setTranslationY(startOffsetY - (int) ((startOffsetY - endOffsetY) * horizontalOffset));

            int width = page.getWidth();
            // The X shift is a quarter of the width difference between the two scales: width 1000
            // gives (900-550)/4 = 87, so at position 0.1 translationX is 43.
            int textHeightDiff = (int) (MAX_SCALE * width) - (int) (width * MIN_SCALE);

            int startOffsetX = textHeightDiff / 4;

            page.setTranslationX((int) (startOffsetX * horizontalOffset));
        } else if (position < 2 * PAGE_OFFSET_STEP) {
            // [PAGE_OFFSET_STEP,2 * PAGE_OFFSET_STEP)

            int pageHeight = page.getHeight();

            int endOffsetY = ((int) (pageHeight * MIN_SCALE) - pageHeight) / 2;

            page.setTranslationY(endOffsetY);

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

            int width = page.getWidth();
            int textHeightDiff = (int) (MAX_SCALE * width) - (int) (width * MIN_SCALE);
            int startOffsetX = textHeightDiff / 4;

            // This brings the X shift back down: 87 at 0.2, 87-43 = 44 at 0.3, and 0 as position
            // nears 0.4.
            int offset = startOffsetX - (int) (startOffsetX * (Math.abs(position) / PAGE_OFFSET_STEP - 1));

            page.setTranslationX(offset);

        } else if (position < 1) {
            // [2 * PAGE_OFFSET_STEP,1)

            int pageHeight = page.getHeight();

            // From 0.4 to 1 the page stays at the minimum scale and Y offset; this branch does not
            // write translationX, and neither does any branch for negative positions.
            int endOffsetY = ((int) (pageHeight * MIN_SCALE) - pageHeight) / 2;

            page.setTranslationY(endOffsetY);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        }
    }
}
