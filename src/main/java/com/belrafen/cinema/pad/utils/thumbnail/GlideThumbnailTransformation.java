/*
 * Crops one tile out of a grid image of preview thumbnails for Glide. The factory turns a playback
 * position into a grid row and column. equals, hashCode and the disk cache key depend only on that
 * cell, so positions that fall in the same cell share a cached result.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideThumbnailTransformation extends BitmapTransformation {

    private String tag = GlideThumbnailTransformation.class.getSimpleName();
    private long positionMs; //播放的位置点
    private int row; //所在行
    private int column;//所在列
    public int PREVIEWIMAGE_WIDTH = 320; //图片宽度
    public int PREVIEWIMAGE_HEIGHT = 180; //图片高度
    public long PREVIEWIMAGE_DURATION = 10 * 1000; //一页下图片的时长
    public int COLUMNS = 10; //一页下图片的列数
    private Bitmap lastBitmap;
    /**
     * Every factory call overwrites this field, and each call still builds and returns a new
     * object.
     */
    private static volatile GlideThumbnailTransformation instance;

    private GlideThumbnailTransformation() {
    }

    private GlideThumbnailTransformation(long positionMs, long previewImageDuration,
                                         int widthItemCount, int heightItemCount, int columns) {
        this.positionMs = positionMs;
        PREVIEWIMAGE_WIDTH = widthItemCount;
        PREVIEWIMAGE_HEIGHT = heightItemCount;
        PREVIEWIMAGE_DURATION = previewImageDuration;
        COLUMNS = columns;
        // Example: positionMs 125000 with a 10000 ms duration gives index 12; with 10 columns that
        // is row 1, column 2. previewImageDuration and columns must be non-zero.
        int position = (int) (positionMs / PREVIEWIMAGE_DURATION);
        row = position / COLUMNS;
        column = position % COLUMNS;
    }

    private int getColumn() {
        return column;
    }

    private int getRow() {
        return row;
    }

    public static GlideThumbnailTransformation getGlideThumbnailTransformation(long positionMs, long previewImageDuration,
                                                                               int widthItemCount,
                                                                               int heightItemCount, int columns) {
        instance = new GlideThumbnailTransformation(positionMs, previewImageDuration, widthItemCount, heightItemCount, columns);
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideThumbnailTransformation)) {
            return false;
        }
        GlideThumbnailTransformation that = (GlideThumbnailTransformation) o;
        return that.getColumn() == column && that.getRow() == row;
    }

    @Override
    public int hashCode() {
        return (String.valueOf(column) + String.valueOf(row)).hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // Recycles the bitmap this same instance returned from its previous transform before it
        // makes a new one.
        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
            System.gc();
        }

        // Cuts one tile starting at (width*column, height*row); with 320x180 tiles, row 1 and
        // column 2 start at x 640, y 180, so the source must contain that whole tile.
        lastBitmap = Bitmap.createBitmap(toTransform, PREVIEWIMAGE_WIDTH * column, PREVIEWIMAGE_HEIGHT * row, PREVIEWIMAGE_WIDTH, PREVIEWIMAGE_HEIGHT);
        return lastBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes column, then row, as two 4-byte ints, so the disk cache key matches the identity
        // that equals uses.
        messageDigest.update(ByteBuffer.allocate(8).putInt(column).putInt(row).array());
    }
}
