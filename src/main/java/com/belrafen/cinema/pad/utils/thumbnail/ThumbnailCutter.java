/*
 * Runs on a low-priority background thread to decode the downloaded grid image and split it into
 * 720×405 tiles saved as 0.jpg, 1.jpg and so on, row by row across ten columns. It works directly
 * on the controller's fields: previewDir and previewFileName locate the source, cutBitmap holds
 * the decoded grid, cancelled is checked before every tile, and localPreviewReady is set at the
 * end so loadPreview switches from network to local tiles. While copying it locks on the grid
 * bitmap, the same lock cancelDownloadPreviewImage takes before recycling it.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.belrafen.vcinemalibrary.utils.DateTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 将下载的原图切割为单张预览图并保存到本地
 */
class ThumbnailCutter implements Runnable {
    final PreviewImageController controller;

    ThumbnailCutter(PreviewImageController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Glide requires disk-cache clearing off the main thread, which this worker thread
        // provides.
        Glide.get(controller.context).clearDiskCache();
        FileInputStream fis = null;
        Long startTime = DateTools.getSystemTimeMillis();
        BelrafenLogUtil.i(controller.logTag, "startCutPicture =====>开始时间：" + startTime + "  isCancle:" + controller.cancelled);
        String fileName = controller.previewDir + File.separator + controller.previewFileName;
        try {
            fis = new FileInputStream(fileName);
            /* 开辟大图空间,存储原始预览图 */
            if (controller.cutBitmap != null) {
                // Frees a grid left from an earlier run before decoding the new one.
                controller.cutBitmap.recycle();
                controller.cutBitmap = null;
                System.gc();
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel, half of ARGB_8888: a 7200×2025 grid takes about 29
            // MB instead of 58 MB.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            controller.cutBitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
            }
        }
        BelrafenLogUtil.i(controller.logTag, "startCutPicture =====>加载大图时间：" + (DateTools.getSystemTimeMillis() - startTime) + "  isCancle:" + controller.cancelled);
        /* 切割大图为小图 */
        if (controller.cutBitmap != null) {
            int imageHeight = controller.cutBitmap.getHeight();
            int imageLineNum = 0;
            // Row count example: height 2025 gives 2025 / 405 = 5 rows, so 50 tiles; a height of
            // 405 or less gives zero rows and no tiles.
            if (imageHeight > PreviewImageController.PREVIEWIMAGE_HEIGHT) {
                imageLineNum = imageHeight / PreviewImageController.PREVIEWIMAGE_HEIGHT;
            }
            BelrafenLogUtil.i(controller.logTag, "startCutPicture =====> imageHeight = " + imageHeight + " imageLineNum: " + imageLineNum + "  isCancle:" + controller.cancelled);
            int lineIndex = 0;
            int columnIndex = 0;
            Bitmap newmap = null;
            long cutSum = 0;/* 切图总时间 */
            long saveSum = 0; /* 存图总时间 */
            long cutStartTime = 0;
            long cutEndTime = 0;
            long saveStartTime = 0;
            long saveEndTime = 0;

            for (lineIndex = 0; lineIndex < imageLineNum; lineIndex++) { //行
                for (columnIndex = 0; columnIndex < PreviewImageController.COLUMNS; columnIndex++) { // 列
                    // Row 1, column 3 gives tile 13, matching the index loadPreview computes from
                    // time.
                    int index = lineIndex * PreviewImageController.COLUMNS + columnIndex;
                    // The previous tile is already saved, so it is recycled before the next crop
                    // to keep only one tile in memory.
                    if (newmap != null) {
                        newmap.recycle();
                        newmap = null;
                        System.gc();
                    }

                    cutStartTime = DateTools.getSystemTimeMillis();
                    // On cancel the thread exits with localPreviewReady still false, leaving grid
                    // cleanup to the cancelling side.
                    if (controller.cancelled) {
                        return;
                    }
                    try {
                        if (controller.cutBitmap != null) {
                            // The second null check under the lock catches a grid recycled and
                            // nulled by cancelDownloadPreviewImage after the first check.
                            synchronized (controller.cutBitmap) {
                                if (controller.cutBitmap != null) {
                                    // Tile 13 is cropped from x = 3 × 720 = 2160, y = 1 × 405 =
                                    // 405.
                                    newmap = Bitmap.createBitmap(controller.cutBitmap, columnIndex * PreviewImageController.PREVIEWIMAGE_WIDTH, lineIndex * PreviewImageController.PREVIEWIMAGE_HEIGHT, PreviewImageController.PREVIEWIMAGE_WIDTH, PreviewImageController.PREVIEWIMAGE_HEIGHT);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // 切图失败时跳过这一张
                    }
                    cutEndTime = DateTools.getSystemTimeMillis();
                    cutSum += cutEndTime - cutStartTime;
                    //本地存图
                    saveStartTime = DateTools.getSystemTimeMillis();
                    // A failed crop leaves newmap null, so that index has no file and loadPreview
                    // shows nothing new for it.
                    if (newmap != null) {
                        controller.saveBitmap(newmap, index + ".jpg");
                    }
                    saveEndTime = DateTools.getSystemTimeMillis();
                    saveSum += saveEndTime - saveStartTime;

                }
            }
            // Frees the last tile, which the loop's own recycle step never reaches.
            if (newmap != null) {
                newmap.recycle();
                newmap = null;
                System.gc();
            }
            // The grid is released under its lock so a concurrent cancel does not recycle it
            // twice.
            Bitmap fullBitmap = controller.cutBitmap;
            if (fullBitmap != null) {
                synchronized (fullBitmap) {
                    fullBitmap.recycle();
                    controller.cutBitmap = null;
                    System.gc();
                }
            }
            // Set whenever the grid decoded, even when zero rows produced no tiles.
            controller.localPreviewReady = true;

            Long endTime = DateTools.getSystemTimeMillis();
            BelrafenLogUtil.i(controller.logTag, "startCutPicture =====>结束时间：" + endTime + " 总耗时：" + (endTime - startTime) + " 切图耗时：" + cutSum + " 存图耗时：" + saveSum);
        }
    }
}
