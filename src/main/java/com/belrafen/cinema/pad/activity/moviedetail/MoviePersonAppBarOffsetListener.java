/*
 * Fades the person screen's title text in as its app bar collapses, setting the alpha to the
 * collapsed share of the total scroll range.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.google.android.material.appbar.AppBarLayout;

final class MoviePersonAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener{

    /**
     * MoviePersonDetailActivity上方AppBar滑动监听器，用于渐变标题栏文字透明度
     */
    final MoviePersonDetailActivity activity;


    MoviePersonAppBarOffsetListener(MoviePersonDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        int mitoalheight = activity.getAppBar().getTotalScrollRange();
        // The offset is zero or negative while the bar collapses, so its size is used.
        verticalOffset = Math.abs(verticalOffset);
        if (verticalOffset > mitoalheight) {
            activity.getTitleText().setAlpha(1);
        } else {
            // 按收起比例渐变，完全收起时为1
            float alpha = mitoalheight == 0 ? 1 : (float) verticalOffset / mitoalheight;
            if (alpha > 1) {
                alpha = 1;
            }
            activity.getTitleText().setAlpha(alpha);
        }
    }
}
