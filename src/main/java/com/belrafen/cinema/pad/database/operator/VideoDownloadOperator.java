/*
 * Stores and reads video download records in the SQLite table downloadinfo through a
 * DataBaseHelper, turning each row into a VideoDownloadInfo and back. Whole records are written by
 * saveOrUpdate. The narrow update methods change one or two columns of the rows matched by
 * download URL, video id or episode id. The readers filter by those keys, by season and by the
 * state column, where 4 is the value every finished-download query selects on. Every row read goes
 * through fromCursor, and the extra_c and extra_k fields are AES-encrypted on write, with a flag
 * column telling decryptField whether to decrypt them on read. Most public methods are
 * synchronized on the instance and open the database per call, printing the error and returning
 * null, 0, false or nothing when that open throws SQLiteException.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.belrafen.cinema.pad.database.DataBaseHelper;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.AESCrypt;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 视频下载Operator
 */
public class VideoDownloadOperator {

    /**
     * Put into the version column by saveOrUpdate, so every row saved there, whether inserted or
     * updated, carries the value 4.
     */
    public static final int VERSION = 4;

    public static final String TAG = "VideoDownloadOperator";

    /**
     * Created once in the constructor; each method asks it for a readable or writable database on
     * every call instead of keeping one open.
     */
    private DataBaseHelper dbHelper;

    /**
     * 密码
     */
    public static final String password = "YOUR_AES_KEY";

    public VideoDownloadOperator(Context context) {
        super();
        // The context is kept for the network check in canDownload and is also handed to
        // DataBaseHelper.
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * 不能在手机卡情况下下载
     *
     * @return
     */
    public boolean canDownload() {
        // Returns the negation of NetworkUtil.isOnlyMobileType for the stored context: false when
        // that check holds, true otherwise. The database is not touched.
        if (NetworkUtil.isOnlyMobileType(context))
            return false;
        return true;
    }

    /**
     * Assigned only in the constructor and read only by canDownload.
     */
    private Context context;

    /**
     * 删除所有的视频下载信息
     */
    public synchronized void deleteAllInfo() {
        SQLiteDatabase db = null;
        try {
            // A SQLiteException while opening is printed and swallowed, so the caller gets no sign
            // that nothing was deleted. The same open-then-return pattern repeats in each method
            // below.
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // A null where clause makes delete match every row, which empties the table.
        db.delete("downloadinfo", null, null);
    }

    /**
     * 删除一组下载链接对应的下载信息
     */

    public synchronized void deleteBatch(String selection) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // selection is spliced verbatim inside IN (...), so the caller must pass a comma-separated
        // list of quoted SQL literals such as 'u1','u2'. No bind arguments are used here.
        db.delete("downloadinfo", "download_url in (" + selection + ")", null);
    }

    /**
     * 删除指定URL的下载信息
     *
     * @param downloadUrl
     *            指定URL
     */
    public synchronized void deleteInfoByTag(String downloadUrl) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // The URL is bound as a ? argument, so its characters are matched literally, and every row
        // whose download_url equals it exactly is removed.
        db.delete("downloadinfo", "download_url=?", new String[] { downloadUrl });
    }

    /**
     * 获取当前下载视频文件路径
     *
     * @param video_id
     *            影片id
     */
    public synchronized String getCachePath(int video_id, int season_id, int teleplay) {
        // Looks up the last finished record for this video, season and episode index. If none
        // exists, or the lookup fails, the empty string below is returned unchanged.
        VideoDownloadInfo info = getFinishTaskVideo(video_id, season_id, teleplay);
        String cachePath = "";
        if (info != null)
            cachePath = "file://" + info.getFullDir();
        return cachePath;
    }

    /**
     * @category 查询所有已经下载完成的不同的电影
     * @param
     * @return VideoDownloadInfo 完成下载完成的信息
     */
    public synchronized List<VideoDownloadInfo> getDifferentFinishedVideoIdList() {
        // A LinkedList because every kept record is inserted at the head.
        LinkedList<VideoDownloadInfo> infoList = new LinkedList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Returns null, not an empty list, when the database can't be opened, so callers see
            // two different empty outcomes.
            return null;
        }
        try {

            // Only rows whose state column is 4 are read.
            cursor = db.query("downloadinfo", null, "state=?", new String[] { "4" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo info = fromCursor(cursor);
                    // isDifferent becomes true when a record already in infoList has the same
                    // video_id; it marks this row as one to skip.
                    boolean isDifferent = false;
                    for (VideoDownloadInfo tmpInfo : infoList) {
                        if (tmpInfo.video_id == info.video_id) {
                            isDifferent = true;
                        }
                    }

                    if (!isDifferent) {
                        // Only the first row seen for each video_id is kept, and inserting at
                        // index 0 reverses cursor order. Rows for videos 7, 9, 7 give the list [9,
                        // 7], and its 7 entry is the first video-7 row.
                        infoList.add(0, info);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure partway through the cursor keeps the records gathered so far and still
            // returns them.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infoList;

    }

    /**
     * @category 查询指定下载url的已经下载的数据大小
     * @param url
     *            下载链接
     * @return long 该链接已经下载数据的大小
     */
    public synchronized long getDownloadInfo(String url) {
        long size = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        }
        Cursor cursor = null;
        try {
            // Only the first row with this exact URL is read. With no match, a failed query or an
            // unopened database, the result stays 0.
            cursor = db.query("downloadinfo", null, "download_url=?", new String[] { url }, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                VideoDownloadInfo tmpInfo = fromCursor(cursor);
                // downloadSize is the download_size column as last written by update,
                // updateDownloadSize or saveOrUpdate.
                size = tmpInfo.downloadSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size;
    }

    /**
     * @category 查询下载任务信息列表
     * @param
     * @return ArrayList<VideoDownloadInfo>
     */
    public synchronized ArrayList<VideoDownloadInfo> getDownloadInfoList() {
        // Reads every row with no filter and no ORDER BY, so the order is whatever SQLite yields.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            // null on open failure, but an empty list when the table is empty or the query throws.
            return null;
        }
        ArrayList<VideoDownloadInfo> infoList = new ArrayList<VideoDownloadInfo>();
        Cursor cursor = null;
        try {
            cursor = db.query("downloadinfo", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo info = fromCursor(cursor);
                    infoList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infoList;
    }

    /**
     * @category 查询指定url已经下载的数据大小
     * @param url
     *            下载链接
     * @return long 已经下载大小
     */
    public synchronized long getDownloadsize(String url) {
        // Gives the same value as getDownloadInfo for the same URL: the download_size of the first
        // matching row, or 0 when nothing matches or any step fails.
        long size = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("downloadinfo", null, "download_url=?", new String[] { url }, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                VideoDownloadInfo tmpInfo = fromCursor(cursor);
                size = tmpInfo.downloadSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size;
    }

    /**
     * 根据剧集id获取已经下载完成的视频信息
     *
     * @param episode_id
     *            当前下载成功电视剧剧集ID
     */
    public synchronized VideoDownloadInfo getFinishTaskTeleplay(int episode_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        VideoDownloadInfo info = null;
        try {
            // Every row for the episode id is scanned, and state is checked in Java rather than in
            // the SQL.
            cursor = db.query("downloadinfo", null, "teleplay_episode_id=?",
                    new String[] { episode_id + "" }, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo temp = fromCursor(cursor);
                    // info is overwritten on each finished row, so the last state-4 row wins. For
                    // rows with states 4, 2, 4 the third is returned, and with no state-4 row the
                    // result is null.
                    if (temp.state == 4) {
                        info = temp;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return info;
    }

    /**
     * @category 根据视频id和下载状态查询已经下载过的视频信息
     * @param video_id
     *            影片id
     * @return VideoDownloadInfo 该id下载完成的信息
     *
     */
    public synchronized VideoDownloadInfo getFinishTaskVideo(int video_id, int season_id, int teleplayIndex) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        VideoDownloadInfo info = null;
        try {
            // The three ints are bound as decimal strings, so 12, 3, 5 become "12", "3", "5". A
            // row matches only if all three stored columns hold those values, including a movie
            // row's season_id and teleplayIndex.
            cursor = db.query("downloadinfo", null,
                    "video_id=? and season_id=? and teleplayIndex=?",
                    new String[] { video_id + "", season_id + "", teleplayIndex + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo temp = fromCursor(cursor);
                    // Same rule as getFinishTaskTeleplay: the last finished row among the matches
                    // is returned, or null if none is finished.
                    if (temp.state == 4) {
                        info = temp;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return info;

    }

    /**
     * Description：获取已经下载完毕的视频文件个数
     *
     * @param movieId
     *            当前影片Id
     * @return 当前下载完毕的文件个数
     */
    public synchronized int getFinishedCounts(int movieId) {
        // Counts records, not distinct videos: two finished rows sharing this video_id give 2.
        return getFinishedList(movieId).size();
    }

    /**
     * @category 根据视频id和下载状态查询已经下载过的视频信息
     * @param movieId
     *            影片id
     * @return List<VideoDownloadInfo> 该id下载完成的电影信息
     *
     */
    public synchronized List<VideoDownloadInfo> getFinishedList(int movieId) {
        List<VideoDownloadInfo> list = new LinkedList<VideoDownloadInfo>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            // null when the database can't be opened, but an empty list when nothing is finished
            // or the query throws.
            return null;
        }
        Cursor cursor = null;
        try {
            // Matches every row of the video, for example all episode rows sharing one video_id.
            // Only state 4 is kept, in cursor order.
            cursor = db.query("downloadinfo", null, "video_id=?",
                    new String[] { movieId + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo tmpInfo = fromCursor(cursor);
                    if (tmpInfo.state == 4) {
                        list.add(tmpInfo);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * @category 根据电影id查询下载完成的视频文件总大小
     * @param movieId
     *            影片id
     * @return long 该id下载完成的文件总大小
     *
     */
    public synchronized long getFinishedSize(int movieId) {
        long fileSize = 0;
        List<VideoDownloadInfo> downloadInfos = getFinishedList(movieId);
        // The null that getFinishedList returns on open failure becomes a total of 0 here.
        if(downloadInfos == null){
            return 0;
        }

        for (VideoDownloadInfo videoDownloadInfo : downloadInfos) {
            // Sums the stored file_size of each finished row: files of 300 and 500 give 800, and a
            // row whose file_size is still 0 adds nothing.
            fileSize += videoDownloadInfo.fileSize;
        }
        return fileSize;
    }

    /**
     * 查询指定季所有已下载完成的视频信息
     *
     * @param season_id
     */
    public synchronized List<VideoDownloadInfo> getFinishedTeleplayList(int season_id) {
        List<VideoDownloadInfo> list = new LinkedList<VideoDownloadInfo>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        try {
            // Like getFinishedList but keyed on season_id, so it collects every finished episode
            // of one season in cursor order.
            cursor = db.query("downloadinfo", null, "season_id=?",
                    new String[] { season_id + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo tmpInfo = fromCursor(cursor);
                    if (tmpInfo.state == 4) {
                        list.add(tmpInfo);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 获取所有未完成的下载的任务
     *
     * @return List<VideoDownloadInfo> 所有未完成的下载信息
     */
    public synchronized List<VideoDownloadInfo> getNoFinishedTaskList() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        List<VideoDownloadInfo> infoList = new LinkedList<VideoDownloadInfo>();
        Cursor cursor = null;
        try {
            // The complement of the finished queries: every row whose state differs from 4 is
            // returned, unfiltered, in cursor order.
            cursor = db.query("downloadinfo", null, "state!=?", new String[] { "4" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo info = fromCursor(cursor);
                    infoList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infoList;
    }

    /**
     * @category 查询单个下载信息
     * @param url
     *            下载链接
     * @return VideoDownloadInfo
     */
    public synchronized VideoDownloadInfo getSingleDownloadInfo(String url) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        VideoDownloadInfo info = null;
        try {
            // Returns the whole record of the first row with this URL, or null when there is none,
            // when the query throws, or when the database can't be opened.
            cursor = db.query("downloadinfo", null, "download_url=?", new String[] { url },
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                info = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * 查询当前季下载的内容
     *
     * @param season_id
     *            当前季id
     * @param teleplayIndex
     *            当前季电视集数
     * @return VideoDownloadInfo 该季该集的下载信息
     *
     */
    public synchronized VideoDownloadInfo getTeleplayDownloadInfo(String season_id, String teleplayIndex) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        VideoDownloadInfo info = null;
        try {
            // The ids arrive as strings and are bound as given, so formatting is up to the caller.
            // Unlike getFinishTaskVideo, this query ignores video_id and state and returns the
            // first match whatever its progress.
            cursor = db.query("downloadinfo", null, "season_id=? and teleplayIndex=?",
                    new String[] { season_id, teleplayIndex }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                info = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return info;
    }

    /**
     * Description：根据电视剧id查询当前已经下载的文件信息
     *
     * @param episode_id
     *            当前下载的电视剧id
     * @return
     */
    public synchronized VideoDownloadInfo getTeleplayEpisodeDownloadInfo(int episode_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        VideoDownloadInfo info = null;
        try {
            // Returns the first row for the episode in any state, whereas getFinishTaskTeleplay
            // returns the last finished one. For rows with states 2 then 4, this method yields the
            // state-2 row.
            cursor = db.query("downloadinfo", null, "teleplay_episode_id=?",
                    new String[] { episode_id + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                info = fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return info;
    }

    /**
     * 查询指定季的所有视频下载信息
     *
     * @param season_id
     */
    public synchronized List<VideoDownloadInfo> getTeleplayList(int season_id) {
        List<VideoDownloadInfo> list = new LinkedList<VideoDownloadInfo>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        Cursor cursor = null;
        try {
            // Every row of the season regardless of state, in cursor order;
            // getFinishedTeleplayList returns the state-4 subset of the same rows.
            cursor = db.query("downloadinfo", null, "season_id=?",
                    new String[] { season_id + "" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo tmpInfo = fromCursor(cursor);
                    list.add(tmpInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * @category 根据电影id查询下载信息
     * @param videoId
     *            影片id
     * @return VideoDownloadInfo 该id的下载信息
     *
     */
    public synchronized VideoDownloadInfo getVideoDownloadInfo(int videoId) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        VideoDownloadInfo info = null;
        Cursor cursor = null;
        try {
            cursor = db.query("downloadinfo", null, "video_id=?",
                    new String[] { videoId + "" }, null, null, null);
            // info is overwritten on each row, so the last row with this video_id is returned
            // whatever its state. When a video has several episode rows, that is just one of them.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    info = fromCursor(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return info;

    }

    /**
     * @category 获取所有的等待下载的任务信息
     * @param
     * @return LinkedList<VideoDownloadInfo>
     */
    public synchronized LinkedList<VideoDownloadInfo> getWaittingTaskList() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Returns null on open failure and an empty list when the query throws or matches
            // nothing.
            return null;
        }
        LinkedList<VideoDownloadInfo> taskList = new LinkedList<VideoDownloadInfo>();
        Cursor cursor = null;
        try {
            cursor = db.query("downloadinfo", null, "state in(?,?,?,?)", new String[] { "1", "0" },
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    VideoDownloadInfo tmpInfo = fromCursor(cursor);
                    taskList.add(tmpInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return taskList;

    }

    /**
     * 查询该电影所有下载内容是否均已观看
     *
     * @param movieId
     *            当前电影ID
     * @return true为均已观看 反之false为没有观看完毕
     */
    public synchronized boolean getWatchState(int movieId) {
        List<VideoDownloadInfo> list = getFinishedList(movieId);
        // Starts true, so a video with no finished records counts as fully watched. Any non-zero
        // hasSaw, as set by updateMovieSaw or updateTeleplaySaw, counts as seen.
        boolean isSawed = true;
        for (VideoDownloadInfo videoDownloadInfo : list) {
            if (videoDownloadInfo.hasSaw != 0)
                continue;
            else {
                // The first finished record with hasSaw 0 decides the result: hasSaw values 1, 0,
                // 1 give false after the second record.
                isSawed = false;
                break;
            }
        }
        return isSawed;
    }

    /**
     * @category 判断当前下载位置是否存在该视频下载文件
     * @param full_name
     *            下载路径
     * @return boolean 是否下载过该文件
     */
    public synchronized boolean hasDownloadFile(String full_name) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
        Cursor cursor = null;
        int count = 0;
        try {
            // Matches the exact stored full_dir string, so the caller must pass the path in the
            // same form getFullDir produced when the row was saved. One or more matching rows give
            // true.
            cursor = db.query("downloadinfo", null, "full_dir=?", new String[] { full_name },
                    null, null, null);
            count = cursor.getCount();
        } catch (Exception e) {
            // If the query throws, count stays 0 and the method reports false.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }

    /**
     * @category 保存或者更新下载完成的信息到数据库
     * @param info
     *            下载完成的信息
     * @param isInsert
     *            是否需要保存信息
     * @return boolean 是否成功保存或者更新信息
     */
    public boolean saveOrUpdate(VideoDownloadInfo info, boolean isInsert) {
        // For an insert, every row is loaded and compared by download URL, and a match returns
        // false before anything is written. This keeps this path from adding a second row for the
        // same URL.
        if (isInsert) {
            ArrayList<VideoDownloadInfo> downloadInfos = getDownloadInfoList();
            for (VideoDownloadInfo videoDownloadInfo : downloadInfos) {
                if (videoDownloadInfo.getDownloadUrl().equals(info.getDownloadUrl())) {
                    return false;
                }
            }
        }

        ContentValues values = new ContentValues();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
        // 共通属性
        values.put("video_id", info.video_id);
        values.put("download_url", info.downloadUrl);
        values.put("file_name", info.fileName);
        values.put("full_dir", info.getFullDir());
        values.put("file_size", info.fileSize);
        values.put("block_size", info.block);
        values.put("download_size", info.downloadSize);
        values.put("state", info.state);
        // Every save stamps the row with VERSION, replacing any earlier value on update.
        values.put("version", VERSION);
        values.put("vipMovie", info.vipMovie);
        values.put("moviePathType", info.moviePathType);
        values.put("chipRate", info.chipRate);
        values.put("teleplay_episode_id", info.teleplay_episode_id);
        values.put("season_counts", info.season_counts);
        values.put("season_number", info.season_number);
        values.put("season_name", info.season_name);
        values.put("teleplay_episode_image_url", info.teleplay_episode_image_url);
        values.put("movie_season_is_show", info.movie_season_is_show);
        values.put("movie_start_subtitles_end_position", info.movie_start_subtitles_end_position);
        values.put("movie_end_subtitles_start_position", info.movie_end_subtitles_start_position);
        values.put("movie_score", info.movie_score);
        String name = info.name;
        // The descriptive text fields from here to terrorismIndex are put only when non-empty. On
        // update an empty value leaves the stored column as it was, and on insert the column is
        // simply left out of the row.
        if (!TextUtils.isEmpty(name))
            values.put("name", name);
        String movieImageUrl = info.movieImageUrl;
        if (!TextUtils.isEmpty(movieImageUrl))
            values.put("movieImageUrl", movieImageUrl);
        String director = info.director;
        if (!TextUtils.isEmpty(director))
            values.put("director", director);
        String actor = info.actor;
        if (!TextUtils.isEmpty(actor))
            values.put("actor", actor);
        String language = info.language;
        if (!TextUtils.isEmpty(language))
            values.put("language", language);
        String area = info.area;
        if (!TextUtils.isEmpty(area))
            values.put("area", area);
        String year = info.year;
        if (!TextUtils.isEmpty(year))
            values.put("year", year);
        String content = info.content;
        if (!TextUtils.isEmpty(content))
            values.put("content", content);
        String terrorismIndex = info.terrorismIndex;
        if (!TextUtils.isEmpty(terrorismIndex))
            values.put("terrorismIndex", terrorismIndex);

        String extra_c = info.extrac;
        // encryptField returns the empty string for a missing value or a failed encryption. In
        // that case the plain value is stored with flag 0, otherwise the ciphertext with flag 1,
        // and fromCursor reads the flag to decide whether to decrypt.
        extra_c = encryptField(extra_c);
        // 内容经过加密处理
        if (!TextUtils.isEmpty(extra_c)) {
            values.put("extra_c", extra_c);
            values.put("extra_c_flag", 1);
        } else {
            values.put("extra_c", info.extrac);
            values.put("extra_c_flag", 0);
        }

        String extra_k = info.extrak;
        // extra_k follows the same rule: a value that encrypts is stored with extra_k_flag 1,
        // while a null, empty or unencryptable one is stored as given with flag 0.
        extra_k = encryptField(extra_k);
        if (!TextUtils.isEmpty(extra_k)) {
            values.put("extra_k", extra_k);
            values.put("extra_k_flag", 1);
        } else {
            values.put("extra_k", info.extrak);
            values.put("extra_k_flag", 0);
        }

        String phone = info.phone;
        // A null or empty phone is replaced by a fixed default string, so this method always fills
        // the phone column.
        if (!TextUtils.isEmpty(phone))
            values.put("phone", phone);
        else
            values.put("phone", "11111111111");
        values.put("is_type", info.is_type);
        values.put("season_id", info.season_id);
        values.put("teleplayIndex", info.teleplayIndex);
        values.put("tvsetsnumber", info.tvsetsnumber);
        values.put("updateTvsetsnumber", info.updateTvsetsnumber);
        values.put("isCollect", info.isCollect);
        values.put("playlength", info.playlength);
        values.put("movielength", info.movielength);
        values.put("vipMovie", info.vipMovie);
        if (isInsert) {
            // Only inserts set create_date, taken from the current wall-clock time in
            // milliseconds, so an update keeps the original creation time.
            values.put("create_date", System.currentTimeMillis());
            db.insert("downloadinfo", null, values);
        } else {

            // has_saw is written only on update; an inserted row gets no has_saw value from this
            // method.
            values.put("has_saw", info.hasSaw);
            // The update matches on download_url, so it rewrites every row with this URL and
            // changes nothing if the URL is not stored yet.
            db.update("downloadinfo", values, "download_url=?",
                    new String[] { info.downloadUrl });
        }

        // true means the write was issued; the row id from insert and the row count from update
        // are not inspected.
        return true;
    }

    /**
     * @category 更新下载完成信息到数据库
     * @param
     * @return void
     */
    public synchronized void update(String url, long currentLength, int state) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // Progress and state go in one UPDATE statement, so both columns change together for this
        // URL.
        ContentValues values = new ContentValues();
        values.put("download_size", currentLength);
        values.put("state", state);
        db.update("downloadinfo", values, "download_url=?", new String[] { url });
    }

    /**
     * @category 更新已经下载大小到数据库
     * @param
     * @return void
     */
    public synchronized void updateDownloadSize(String url, long size) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // Only download_size changes and state keeps its stored value, unlike update, which sets
        // both.
        ContentValues values = new ContentValues();
        values.put("download_size", size);
        db.update("downloadinfo", values, "download_url=?", new String[] { url });
    }

    /**
     * @category 更新文件大小
     * @param
     * @return void
     */
    public synchronized void updateFileSize(String url, long fileSize) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // Only file_size changes; getFinishedSize later sums this column over finished rows.
        ContentValues values = new ContentValues();
        values.put("file_size", fileSize);
        db.update("downloadinfo", values, "download_url=?", new String[] { url });
    }

    /**
     * 更新一组下载任务的状态
     *
     * @param taskList 需要更新状态的任务
     */
    public synchronized void updateListState(String taskList, int state) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // taskList is concatenated verbatim, so it must already be a comma-separated list of
        // quoted SQL literals such as 'a','b'. An empty string yields IN (), which SQLite accepts
        // and which matches no rows.
        String selection = "download_url in (" + taskList + ")";
        ContentValues values = new ContentValues();
        values.put("state", state);
        db.update("downloadinfo", values, selection, null);
    }

    /**
     * @category 更新该电影下载链接
     * @param url
     *            该条下载链接
     * @param video_id
     *            影片id
     * @return void
     */
    public synchronized void updateMovieDownloadUrl(String url, int video_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_url", url);
        // Keyed on video_id, so every row of that video, including all its episode rows, gets the
        // same URL. updateTeleplayDownloadUrl targets a single episode instead.
        db.update("downloadinfo", values, "video_id=?", new String[] { video_id + "" });
    }

    /**
     * @category 根据电影Id更新 已经观看情况
     * @param movie_id
     *            当前下载的电影Id
     * @return void
     */
    public synchronized void updateMovieSaw(int movie_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("has_saw", 1);
        // Sets has_saw to 1 on every row of the video, which getWatchState then treats as watched.
        db.update("downloadinfo", values, "video_id=?", new String[] { movie_id + "" });

    }

    /**
     * @category 根据url更新状态
     * @param url
     *            该条下载链接的url
     * @param state
     *            表示更新的状态
     * @return void
     */
    public synchronized void updateState(String url, int state) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        // Only state changes. Setting it to or away from 4 moves the row between the finished
        // queries and getNoFinishedTaskList.
        values.put("state", state);
        db.update("downloadinfo", values, "download_url=?", new String[] { url });
    }

    /**
     * Description：根据剧集id更新当前对应剧集的下载链接地址
     *
     * @param url
     *            链接地址
     * @param episode_id
     *            当前剧集id
     */
    public synchronized void updateTeleplayDownloadUrl(String url, int episode_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("download_url", url);
        // Rewrites the URL of every row with this episode id. The URL-keyed methods must then be
        // called with the new URL to reach these rows.
        db.update("downloadinfo", values, "teleplay_episode_id=?",
                new String[] { episode_id + "" });
    }

    /**
     * Description：根据剧集id 更新是否已经观看
     *
     * @param episode_id
     *            当前剧集id
     */
    public synchronized void updateTeleplaySaw(int episode_id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("has_saw", 1);
        // Sets the same has_saw flag as updateMovieSaw, but only for one episode id, so other
        // episodes of the same video keep their watched state.
        db.update("downloadinfo", values, "teleplay_episode_id=?",
                new String[] { episode_id + "" });
    }

    /**
     * @category 更新该电影Vip状态
     * @param url
     *            该vip电影链接
     * @param vipMovie
     *            值为1为Vip电影
     * @return void
     */
    public synchronized void updateVipstate(String url, int vipMovie) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("vipMovie", vipMovie);
        // Only vipMovie changes, for rows with this exact URL; a later saveOrUpdate writes this
        // column again from the info object.
        db.update("downloadinfo", values, "download_url=?", new String[] { url });
    }

    /**
     * 加密后编码
     */
    private String encryptField(String filed) {
        // StringUtils.isNull decides what counts as missing. Such input gives the empty string,
        // which saveOrUpdate reads as a sign to store the value unencrypted.
        if (StringUtils.isNull(filed))
            return "";
        String s = "";
        try {
            // Encrypts with the class-wide password constant, the same key decryptField uses. Any
            // exception is printed and leaves s empty.
            s = AESCrypt.encrypt(password, filed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 从数据集中取出相关
     */
    private synchronized VideoDownloadInfo fromCursor(Cursor cursor) {
        // Column indexes are looked up by name on every row. If a column is absent, getColumnIndex
        // gives -1 and the read throws, and each caller's catch turns that into a partial or empty
        // result.
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        int video_id = cursor.getInt(cursor.getColumnIndex("video_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String movieImageUrl = cursor.getString(cursor.getColumnIndex("movieImageUrl"));
        String director = cursor.getString(cursor.getColumnIndex("director"));
        String actor = cursor.getString(cursor.getColumnIndex("actor"));
        String language = cursor.getString(cursor.getColumnIndex("language"));
        String area = cursor.getString(cursor.getColumnIndex("area"));
        String year = cursor.getString(cursor.getColumnIndex("year"));
        String content = cursor.getString(cursor.getColumnIndex("content"));
        String terrorismIndex = cursor.getString(cursor.getColumnIndex("terrorismIndex"));
        int is_type = cursor.getInt(cursor.getColumnIndex("is_type"));
        int season_id = cursor.getInt(cursor.getColumnIndex("season_id"));
        int teleplayIndex = cursor.getInt(cursor.getColumnIndex("teleplayIndex"));
        int tvsetsnumber = cursor.getInt(cursor.getColumnIndex("tvsetsnumber"));
        int updateTvsetsnumber = cursor.getInt(cursor.getColumnIndex("updateTvsetsnumber"));
        int isCollect = cursor.getInt(cursor.getColumnIndex("isCollect"));
        int moviePathType = cursor.getInt(cursor.getColumnIndex("moviePathType"));
        int vipMovie = cursor.getInt(cursor.getColumnIndex("vipMovie"));
        String chipRate = cursor.getString(cursor.getColumnIndex("chipRate"));
        int episode_id = cursor.getInt(cursor.getColumnIndex("teleplay_episode_id"));
        int season_counts = cursor.getInt(cursor.getColumnIndex("season_counts"));
        int season_number = cursor.getInt(cursor.getColumnIndex("season_number"));
        String episode_image_url = cursor.getString(cursor.getColumnIndex("teleplay_episode_image_url"));
        String season_name = cursor.getString(cursor.getColumnIndex("season_name"));
        int season_is_show = cursor.getInt(cursor.getColumnIndex("movie_season_is_show"));
        int all_s_position = cursor.getInt(cursor.getColumnIndex("movie_start_subtitles_end_position"));
        int all_e_position = cursor.getInt(cursor.getColumnIndex("movie_end_subtitles_start_position"));
        String movie_score = cursor.getString(cursor.getColumnIndex("movie_score"));

        String extra_c = cursor.getString(cursor.getColumnIndex("extra_c"));
        int extra_c_flag = cursor.getInt(cursor.getColumnIndex("extra_c_flag"));
        // The flag stored beside each encrypted field tells decryptField whether the text is
        // ciphertext (1) or plain (0).
        extra_c = decryptField(extra_c_flag, extra_c);
        String extra_k = cursor.getString(cursor.getColumnIndex("extra_k"));
        int extra_k_flag = cursor.getInt(cursor.getColumnIndex("extra_k_flag"));
        extra_k = decryptField(extra_k_flag, extra_k);
        long playlength = cursor.getLong(cursor.getColumnIndex("playlength"));
        long movielength = cursor.getLong(cursor.getColumnIndex("movielength"));


        String filename = cursor.getString(cursor.getColumnIndex("file_name"));
        long filesize = cursor.getLong(cursor.getColumnIndex("file_size"));
        String full_dir = cursor.getString(cursor.getColumnIndex("full_dir"));
        int block = cursor.getInt(cursor.getColumnIndex("block_size"));
        long downloadsize = cursor.getLong(cursor.getColumnIndex("download_size"));
        String url = cursor.getString(cursor.getColumnIndex("download_url"));
        int has_saw = cursor.getInt(cursor.getColumnIndex("has_saw"));
        int state = cursor.getInt(cursor.getColumnIndex("state"));
        String phone = cursor.getString(cursor.getColumnIndex("phone"));
        // Values are copied one to one with no defaults filled in, so null text columns stay null
        // on the object. The two decrypted fields are the exception: decryptField turns a null
        // into the empty string.
        VideoDownloadInfo info = new VideoDownloadInfo();
        info._id = _id;
        info.video_id = video_id;
        info.name = name;
        info.movieImageUrl = movieImageUrl;
        info.director = director;
        info.actor = actor;
        info.language = language;
        info.area = area;
        info.year = year;
        info.content = content;
        info.terrorismIndex = terrorismIndex;
        info.is_type = is_type;
        info.season_id = season_id;
        info.teleplayIndex = teleplayIndex;
        info.tvsetsnumber = tvsetsnumber;
        info.updateTvsetsnumber = updateTvsetsnumber;
        // isCollect is stored as an integer, and any value above 0 becomes true.
        info.isCollect = isCollect > 0;
        info.moviePathType = moviePathType;
        info.vipMovie = vipMovie;
        info.chipRate = chipRate;
        info.teleplay_episode_id = episode_id;
        info.season_counts = season_counts;
        info.season_number = season_number;
        info.teleplay_episode_image_url = episode_image_url;
        info.season_name = season_name;
        info.movie_season_is_show = season_is_show;
        info.movie_start_subtitles_end_position = all_s_position;
        info.movie_end_subtitles_start_position = all_e_position;
        info.movie_score = movie_score;

        info.extrac = extra_c;
        info.extrak = extra_k;
        info.playlength = playlength;
        info.movielength = movielength;

        info.fileName = filename;
        info.fileSize = filesize;
        // fullDir goes through its setter, the counterpart of the getFullDir value that
        // saveOrUpdate stores.
        info.setFullDir(full_dir);
        info.block = block;
        info.downloadSize = downloadsize;
        info.downloadUrl = url;
        info.hasSaw = has_saw;
        info.state = state;
        info.phone = phone;
        return info;
    }

    /**
     * 获得原始的字符串
     */
    private String decryptField(int flag, String filed) {
        String s = "";
        // Null or empty stored text, as judged by StringUtils.isNull, yields the empty string
        // whatever the flag, so a null column comes back as "".
        if (!StringUtils.isNull(filed)) {
            s = filed;
            // Only a positive flag triggers decryption. If decrypt throws, s still holds the
            // stored text, so the caller receives the ciphertext rather than null or an empty
            // string.
            if (flag > 0) {
                try {
                    s = AESCrypt.decrypt(password, filed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return s;
    }

}
