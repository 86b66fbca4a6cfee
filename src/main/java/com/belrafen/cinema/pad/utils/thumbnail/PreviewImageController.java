/*
 * Manages preview thumbnails for playback as one lazily created shared instance. startPreviewImage
 * downloads a single large grid image into a Thumbnail folder, the download listener then starts a
 * ThumbnailCutter thread that slices it into numbered tiles, and loadPreview shows the tile for
 * the current playback time. Until the tiles are on disk, loadPreview asks Glide for a per-index
 * image whose URL is derived from the grid URL. The flags cancelled and localPreviewReady and the
 * bitmap cutBitmap are shared with the cutter thread, which locks on the bitmap object itself
 * while reading it. cancelDownloadPreviewImage and clearMemory stop work and delete the folder.
 */
package com.belrafen.cinema.pad.utils.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 本地缓存预览图控制类
 */
public class PreviewImageController {
    final String logTag = PreviewImageController.class.getSimpleName();
    private static PreviewImageController instance;
    /**
     * 预览图 原图分辨率
     */
    public static int PREVIEWIMAGE_WIDTH = 720;
    /**
     * Also the row height the cutter slices by, so the grid's row count is its height divided by
     * 405.
     */
    public static int PREVIEWIMAGE_HEIGHT = 405;
    /**
     * 每张图片总共切割列数
     */
    public static int COLUMNS = 10;
    /**
     * Each tile covers 10,000 ms of playback, so a timestamp of 25,000 ms maps to tile 2.
     */
    public static long PREVIEWIMAGE_DURATION = 10 * 1000;
    /**
     * 默认下载预览图线程
     */
    private GetFileDownloadInfo downloadTask = null;
    /**
     * 预览图 存储路径
     */
    String previewDir = "";
    /**
     * 预览图文件 前缀名
     */
    private String thumbnailDirName = "Thumbnail";
    /**
     * 下载的预览图文件名称
     */
    String previewFileName = "previewImage";
    /**
     * 本地预览图是否加载完毕
     */
    boolean localPreviewReady = false;
    /**
     * 预览图的序号
     */
    private int lastIndex;
    /**
     * 网络预览图连接
     */
    private String previewUrl = "";

    /**
     * Serves both as the tile file extension and as the marker buildPreviewUrl splits the grid URL
     * on.
     */
    private final String imageSuffix = ".jpg";
    /**
     * 后台任务是否取消
     */
    boolean cancelled;

    /**
     * Replaced on each start and may be null, so every use in these classes checks it first.
     */
    PreviewCallBack callBack;
    /**
     * 解码原图使用的bitmap
     */
    Bitmap cutBitmap;
    /**
     * 将原图切割为多个预览图的线程
     */
    private Thread cutThread;
    /**
     * 加载本地预览图使用的bitmap
     */
    Bitmap previewBitmap;

    /**
     * Holds only the context from the last clearMemory call; ThumbnailCutter hands it to Glide.
     */
    Context context;

    private PreviewImageController() {
        // -1 matches no real tile index, so the first loadPreview after construction or a reset
        // always draws.
        lastIndex = -1;
        cancelled = false;
    }

    public static PreviewImageController getInstance() {
        // The second null check inside the lock keeps two racing first calls from building two
        // instances.
        if (instance == null) {
            synchronized (PreviewImageController.class) {
                if (instance == null) {
                    instance = new PreviewImageController();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭 下载预览图线程
     */
    public void cancelDownloadPreviewImage() {
        // Set first so the cutter's per-tile check sees it and returns before the grid is recycled
        // below.
        cancelled = true;
        BelrafenLogUtil.i(logTag, "cancelDownloadPreviewImage =====> 关闭缩略图");
        localPreviewReady = false;
        // The local copy gives a non-null object to lock on even if the cutter nulls the field
        // meanwhile; the null check is repeated under the lock.
        Bitmap bitmap = cutBitmap;
        if (bitmap != null)
            synchronized (bitmap) {
                if (cutBitmap != null) {
                    cutBitmap.recycle();
                    cutBitmap = null;
                    System.gc();
                }
            }
        if (cutThread != null) {
            BelrafenLogUtil.i(logTag, "cutPictureThread =====> 关闭前面的切割线程！");
            cutThread.interrupt();
            cutThread = null;
        }
        // Only a download still in progress is cancelled; a finished one has already handed off to
        // the cutter.
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
        // Removes both the downloaded grid and any tiles, so the next loadPreview falls back to
        // network images.
        deleteDirByPath(previewDir);
    }

    /**
     * 释放资源
     */
    public void clearMemory(Context context) {
        this.context = context;
        Glide.get(this.context).clearMemory();
        // Cancellation runs first; the fields are then put back to their constructor values.
        cancelDownloadPreviewImage();
        cancelled = false;
        lastIndex = -1;
        localPreviewReady = false;
        deleteDirByPath(previewDir);
    }

    /**
     * 初始化 文件目录的地址,如果还没,创建它
     *
     * @return 是否新建了目录
     */
    public boolean init(String fileRootPath) {
        // An empty root leaves previewDir unchanged and reports no folder created.
        if (TextUtils.isEmpty(fileRootPath)) {
            return false;
        }
        previewDir = fileRootPath + File.separator + thumbnailDirName;
        final File file = new File(previewDir);
        if (!file.exists()) {
            file.mkdirs();
            return true;
        }
        return false;
    }

    /**
     * 加载 预览图 图片到ImageView
     *
     * @param imageview
     * @param timestamp 当前播放到的时间点
     * @param startTime 影片主客体的开始时间
     */
    public void loadPreview(ImageView imageview, long timestamp, int startTime) {
        // Integer division buckets time: 9,999 ms gives 0, 10,000 ms gives 1.
        int index = (int) (timestamp / PREVIEWIMAGE_DURATION);
        /*
         * 如果播放时间变化不大,则不更新图片
         */
        if (index == lastIndex) {
            return;
        }
        // lastIndex is left alone here, so every later call with a new index repeats the check and
        // reports false again.
        if (AppUtil.isLowRamDevice(PumpkinApplication.getInstance().getApplicationContext())) {
            BelrafenLogUtil.d(logTag, "低内存设备不加载缩略图");
            if (callBack != null) {
                callBack.processPreview(false);
            }
            return;
        }
        // Recorded before loading, so a failed decode or network load is not retried for the same
        // index.
        lastIndex = index;
        /*
         * 如果本地预览图已经准备好,加载本地图片
         */
        if (localPreviewReady) {
            // Tile 2 is read from previewDir/2.jpg, the name ThumbnailCutter saved it under.
            String filePath = previewDir + File.separator + index + imageSuffix;
            try {
                BelrafenLogUtil.d(logTag, "加载本地缩略图" + filePath);
                previewBitmap = BitmapFactory.decodeFile(filePath, createDecodeOptions(1));
                // A missing or undecodable tile gives null, which leaves the previous image in
                // place.
                if (previewBitmap != null) {
                    BelrafenLogUtil.d(logTag, "加载本地缩略图bitmap");
                    imageview.setImageBitmap(previewBitmap);
                }
            } catch (Exception ex) {
                BelrafenLogUtil.d(logTag, "加载缩略图失败" + ex.toString());
                ExceptionErrorCollectManager.getInstance().collectError(ex);
                ex.printStackTrace();
            }
            /*
             * 如果本地预览图 没有准备好,加载网络图片
             */
        } else {
            BelrafenLogUtil.d(logTag, "加载网络缩略图");
            // Index 2 turns a grid URL ending in abc.jpg into one ending in abc_3.jpg.
            String newUrl = buildPreviewUrl(index);
            // 按原图尺寸加载
            GlideApp.with(PumpkinApplication.getInstance().getApplicationContext())
                    .load(newUrl)
                    .skipMemoryCache(true)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(imageview);
        }
    }

    /**
     * 启动预览图加载、下载任务
     *
     * @param imageUrl
     */
    public void startPreviewImage(String imageUrl, PreviewCallBack callBack) {
        BelrafenLogUtil.d(logTag, "startPreviewImage URL " + imageUrl);
        startPreviewImage(PumpkinApplication.getInstance().getApplicationContext(), imageUrl, callBack);
    }

    public void startPreviewImage(Context context, String imageUrl, PreviewCallBack callBack) {
        this.callBack = callBack;
        // Reset so the first loadPreview after a new start always draws, even at the same time
        // bucket.
        lastIndex = -1;
        if (AppUtil.isLowRamDevice(context)) {
            if (this.callBack != null) {
                this.callBack.processPreview(false);
            }
            BelrafenLogUtil.d(logTag, "低配设备   *** ");
            return;
        }
        // A timestamped name such as Thumbnail<millis>.jpg keeps each download distinct;
        // ThumbnailCutter reads this field to find the file, so it must not change between
        // download and cut.
        previewFileName = thumbnailDirName + DateTools.getSystemTimeMillis() + imageSuffix;
        if (TextUtils.isEmpty(imageUrl)) {
            if (this.callBack != null) {
                this.callBack.processPreview(false);
            }
            return;
        }
        previewUrl = imageUrl;
        String fileName = previewDir + File.separator + previewFileName;
        BelrafenLogUtil.i(logTag, "===== preview imageUrl： " + imageUrl);
        BelrafenLogUtil.i(logTag, "File path and name ==== " + fileName);
        File file = new File(fileName);
        if (!file.exists()) {
            BelrafenLogUtil.i(logTag, "File is delete success!!!!!!!!");
        }

        // Recreated here because a cancel or clearMemory deletes the whole folder.
        File dir = new File(previewDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        BelrafenLogUtil.i(logTag, "loadPreViewImage fileName = " + fileName);
        // 下载
        downloadTask = new GetFileDownloadInfo(context, new PreviewDownloadListener(PreviewImageController.this));

        // The task receives the source URL and the local target path; its listener then calls
        // startCutThread or reports failure.
        downloadTask.execute(imageUrl, fileName);
    }


    /**
     * 启动 切割缩略图的线程
     */
    final void startCutThread() {
        // 关闭之前的一个切割线程
        if (cutThread != null) {
            BelrafenLogUtil.i(logTag, "cutPictureThread =====> 关闭前面的切割线程！");
            cutThread.interrupt();
            cutThread = null;
        }
        // Cleared before starting, or the new cutter would return at its first cancelled check.
        cancelled = false;
        cutThread = new Thread(new ThumbnailCutter(PreviewImageController.this));
        // Lowest priority keeps the slicing work from competing with playback.
        cutThread.setPriority(Thread.MIN_PRIORITY);
        cutThread.start();
    }

    /**
     * 创建解码参数
     *
     * @param inSampleSize
     * @return
     */
    private BitmapFactory.Options createDecodeOptions(final int inSampleSize) {
        // Requests a collection before each decode and returns fresh options with inPurgeable set.
        System.gc();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        return options;
    }

    /**
     * 保存预览图片到 根目录
     *
     * @param bitmap
     * @param fileName
     */
    final void saveBitmap(Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        String saveFolder = previewDir;
        String saveFile = fileName;
        // Files always land in previewDir, the same folder loadPreview reads tiles from.
        String filePath = saveFolder + File.separator + (saveFile);
        File file = new File(filePath);
        // An older tile of the same index is removed first so the stream writes a new file.
        if (file.exists())
            file.delete();//删除文件
        try {
            fos = new FileOutputStream(filePath);
            // Quality 100 is the highest JPEG setting; failures are only collected and logged,
            // leaving that tile absent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            // Flush and close run even after a failed compress so the file handle is released.
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据路径删除指定的目录
     *
     * @param dir 要删除的目录
     */
    private void deleteDirByPath(String dir) {
        BelrafenLogUtil.i(logTag, "deleteDir ======> 删除路径：" + dir);
        File deleteDir = new File(dir);
        deleteDirectory(deleteDir);
    }

    /**
     * Empty or missing paths, and paths that are plain files, are ignored.
     */
    private void deleteDirectory(final File file) {
        if (file == null) return;
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        // Depth-first: subfolders are emptied before their parent is deleted, since a directory
        // must be empty to delete.
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDirectory(f);
            }
        }
        file.delete();//如要保留文件夹，只删除文件，请注释这行
        BelrafenLogUtil.i(logTag, "deleteDirWihtFile ======> 删除文件夹成功！");
    }

    /**
     * 预览图 ,建立网络地址
     *
     * @param index
     * @return
     */
    private String buildPreviewUrl(int index) {
        // Only the first ".jpg" counts, and it must not be at position 0.
        int firstIndex = previewUrl.indexOf(imageSuffix);
        String newUrl = "";
        if (firstIndex > 0) {
            String preUrl = previewUrl.substring(0, firstIndex);
            if (!TextUtils.isEmpty(preUrl)) {
                newUrl = preUrl;
                // Network images are numbered from 1 while local tiles start at 0, hence index +
                // 1.
                newUrl += "_" + (index + 1) + imageSuffix;
            }
        }
        // The result is an empty string when the grid URL has no usable ".jpg".
        BelrafenLogUtil.i(logTag, "newURl:" + newUrl);
        return newUrl;
    }
}
