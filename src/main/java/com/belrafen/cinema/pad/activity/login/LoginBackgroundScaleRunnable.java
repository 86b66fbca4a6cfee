/*
 * Prepares the scrolling login background. It stretches the bitmap, or the bundled default when
 * none is given, to the screen width while keeping its aspect ratio, and puts it into two image
 * views. The second view is moved down by the scaled height, so the two copies sit end to end
 * before the activity starts its background animation.
 */
package com.belrafen.cinema.pad.activity.login;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.RelativeLayout;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

class LoginBackgroundScaleRunnable implements Runnable {
    final MultifunctionActivity activity;
    final Bitmap bitmap;

    LoginBackgroundScaleRunnable(MultifunctionActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap sourceBitmap = bitmap == null ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_login_bg) : bitmap;
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int windowW = ScreenUtils.getScreenWidth(activity);
        ScreenUtils.getScreenHeight(activity);
        // The height after scaling to screen width, in integer math, is kept in bgScrollDistance
        // for the animation. For example, a 1000x2000 bitmap on a 1600-wide screen gives
        // 1600*2000/1000 = 3200.
        activity.bgScrollDistance = windowW * height / width;
        float scale = (float) activity.bgScrollDistance / height;
        Matrix matrix = new Matrix();
        // Both axes get the same factor up to rounding: 1600/1000 = 1.6 across and 3200/2000 = 1.6
        // down.
        matrix.postScale((float) windowW / width, scale);
        Log.d("nihao", "---width--->" + width + "---height--->" + height);
        Bitmap scaleBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
        scaleBitmap.getWidth();
        scaleBitmap.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowW, activity.bgScrollDistance);
        activity.previewBgImage.setLayoutParams(layoutParams);
        activity.previewBgSecondImage.setLayoutParams(layoutParams);
        activity.previewBgImage.setImageBitmap(scaleBitmap);
        activity.previewBgSecondImage.setImageBitmap(scaleBitmap);
        // A 10 ms animation places the second copy exactly one image height below the first.
        ObjectAnimator secondScrollAnim = ObjectAnimator.ofFloat(activity.previewBgSecondImage, "translationY", 0, activity.bgScrollDistance);
        secondScrollAnim.setDuration(10);
        secondScrollAnim.start();
        activity.startBackgroundAnimation();
    }
}
