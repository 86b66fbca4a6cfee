/*
 * Glide target that makes the loaded poster into the blurred background of the movie detail
 * activity's posterBlurLayout. The drawable's bitmap goes through MovieDetailFastBlurUtil.doBlur,
 * is wrapped in a new BitmapDrawable and set as background; an OutOfMemoryError there is caught
 * and printed, leaving the old background in place.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrafen.cinema.pad.utils.MovieDetailFastBlurUtil;

class PosterBlurTarget extends SimpleTarget<Drawable>{

    /**
     * NewMovieDetailActivity底部高斯模糊背景图获取回调
     */

    final NewMovieDetailActivity activity;

    PosterBlurTarget(NewMovieDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {


        System.gc();
        Bitmap bitmap =((BitmapDrawable)resource).getBitmap();
        if (null != bitmap){
            try {
                bitmap = MovieDetailFastBlurUtil.doBlur(bitmap, 50, true);
                Drawable drawableNew = new BitmapDrawable(bitmap);
                activity.posterBlurLayout.setBackgroundDrawable(drawableNew);
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }
        }
    }
}
