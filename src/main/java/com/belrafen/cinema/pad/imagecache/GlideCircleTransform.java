/*
 * Glide bitmap transformation that crops an image to a centred square and paints it as a circle,
 * optionally with a coloured ring on top. The single-argument constructor leaves the border paint
 * null and the width zero, so only the circle is drawn; the three-argument one converts the border
 * width from dp to pixels using the system density. The requested output size is ignored, since
 * the result size comes from the shorter side of the source.
 */
package com.belrafen.cinema.pad.imagecache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {

    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleTransform(Context context) {
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;  //将dp转化为像素
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);  //设置图像的抖动
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);  //设置画笔为描边
        mBorderPaint.setStrokeWidth(mBorderWidth);   //设置画笔宽度
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Shorter side minus half the border width: a 200x300 source with a 4px border gives size
        // 198, then x=1 and y=51 centre the crop.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of that size and config when one is available, otherwise
        // allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP shaders place the squared bitmap at the canvas origin, so filling a circle of
        // radius size/2 shows it clipped to a disc.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;  //圆半径
        canvas.drawCircle(r, r, r, paint);  //绘制轮廓
        if (mBorderPaint != null) {
            // The radius is reduced by half the stroke width because the stroke is centred on the
            // path; this keeps the ring inside the bitmap.
            canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);  //绘制描边(有宽度)
        }
        return result;
    }
}
