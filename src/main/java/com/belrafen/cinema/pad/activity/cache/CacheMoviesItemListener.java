/*
 * Handles the swipe-delete and click callbacks of the cache list adapter for CacheMoviesActivity
 * by reading and writing that activity's fields directly: the adapter data list, selectedList, the
 * edit and pause flags and the throttle timestamps. A delete removes the row, deletes the saved
 * file and drops the record from the global download operator, then refreshes storage info and the
 * list, posting MSG_SHOW_EMPTY once nothing remains. A click either toggles selection in edit
 * mode, updating the select-all label and delete text colour, or opens the season list, the player
 * or the downloading page. A 1500 ms throttle guards the deletes, the downloading-row clicks, and
 * cached-row clicks outside edit mode.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.Intent;
import android.os.Bundle;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.CacheMoviesAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;

/**
 * Keeps no state of its own; every callback works on the owning activity.
 */
class CacheMoviesItemListener implements CacheMoviesAdapter.onSwipeListener {
    final CacheMoviesActivity activity;

    CacheMoviesItemListener(CacheMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCacheDelete(VideoDownloadInfo downloadInfo, int position) {

        // lastCheckTime is updated before any guard, but lastRefreshTime only when a delete goes
        // ahead. For example, with the last accepted delete at t=10000, a swipe at t=11200 differs
        // by 1200, which is at most 1500, so it is dropped; a swipe at t=11600 proceeds.
        activity.lastCheckTime = System.currentTimeMillis();
        // A position at or past the end of the data list is ignored, so remove(position) below
        // cannot go out of bounds.
        if (position >= activity.adapter.getDataList().size()) {
            return;
        }
        if (activity.lastCheckTime - activity.lastRefreshTime <= 1500L) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("M1", "" + downloadInfo.video_id);
        activity.lastRefreshTime = activity.lastCheckTime;

        // The row is removed and notifyItemRemoved is sent before any file is touched, and the
        // result of file.delete() is not checked.
        activity.adapter.getDataList().remove(position);
        activity.adapter.notifyItemRemoved(position);
        File file = null;
        // An is_type 1 entry maps to a single saved file keyed by its downloadUrl. Any other type
        // is handled as a group: every operator record with state 4 and the same video_id is
        // deleted along with its file.
        if (downloadInfo.is_type == 1) {
            file = downloadInfo.saveFile;
            if (null != file && file.exists()) {
                file.delete();
            }
            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(downloadInfo.downloadUrl);
        } else {
            for (final VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                if (info.state == 4) {
                    if (info.video_id == downloadInfo.video_id) {
                        file = info.saveFile;
                        if (null != file && file.exists()) {
                            file.delete();
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                    }
                }
            }

        }
        // The empty check runs after the removal, so deleting the last row posts MSG_SHOW_EMPTY;
        // storage info and the list are refreshed for every delete that got past the guards.
        if (activity.adapter.getDataList().size() == 0) {
            activity.messageHandler.sendEmptyMessage(CacheMoviesActivity.MSG_SHOW_EMPTY);
        }
        activity.updateStorageInfo();
        activity.refreshList();
    }

    @Override
    public void onCacheItemView(VideoDownloadInfo downloadInfo, int position) {
        // Only the non-edit branch below is throttled, so every tap in edit mode toggles the
        // selection.
        if (position >= activity.adapter.getDataList().size()) {
            return;
        }
        if (downloadInfo.is_type == 1) {
            VCLogGlobal.getInstance().setActionLog("M6", "" + downloadInfo.video_id);
        }
        // In edit mode a tap flips isDelete on the item and adds it to selectedList or removes it,
        // and then recomputes the select-all state.
        if (activity.isRedacting) {
            if (!downloadInfo.isDelete) {
                downloadInfo.isDelete = true;
                activity.selectedList.add(downloadInfo);
            } else {
                downloadInfo.isDelete = false;
                activity.selectedList.remove(downloadInfo);
            }
            if (null != activity.selectedList) {
                // When isDownloadPaused is set, the downloading row counts as selected without
                // being in selectedList, so select-all is reached at selectedList.size() + 1. For
                // example, 4 rows with 3 cached rows selected plus the downloading row gives 3 + 1
                // == 4, which shows cancel_all_choice. The delete text then stays red, because at
                // least that row is selected.
                if (!activity.isDownloadPaused) {
                    if (activity.selectedList.size() == activity.adapter.getDataList().size()) {
                        activity.allChoiceText.setText(R.string.cancel_all_choice);
                        activity.isAllChoice = true;
                    } else {
                        activity.allChoiceText.setText(R.string.all_choice);
                        activity.isAllChoice = false;
                    }
                    if (activity.selectedList.size() > 0) {
                        activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
                    } else {
                        activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_333333));
                    }
                } else {
                    if (activity.selectedList.size() + 1 == activity.adapter.getDataList().size()) {
                        activity.allChoiceText.setText(R.string.cancel_all_choice);
                        activity.isAllChoice = true;
                    } else {
                        activity.allChoiceText.setText(R.string.all_choice);
                        activity.isAllChoice = false;
                    }
                    activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
                }
            } else {
                if (activity.isDownloadPaused) {
                    activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
                } else {
                    activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
            }
            activity.refreshList();

        } else {
            // Outside edit mode the throttle uses a strict < 1500, where the delete callbacks use
            // <=, and only an accepted tap records lastRefreshTime.
            activity.lastCheckTime = System.currentTimeMillis();
            if (activity.lastCheckTime - activity.lastRefreshTime < 1500L) {
                return;
            }
            activity.lastRefreshTime = activity.lastCheckTime;
            // A type 2 entry opens TeleplayCacheSwipActivity, passing video_id and name as
            // TELEPLAY_ID and SEASON_NAME, the two extras that activity reads in readIntentExtras;
            // isPaused is set before leaving.
            if (downloadInfo.is_type == 2) {
                activity.isPaused = true;
                Intent intent = new Intent(activity,
                        TeleplayCacheSwipActivity.class);
                intent.putExtra("TELEPLAY_ID", downloadInfo.video_id);
                intent.putExtra("SEASON_NAME", downloadInfo.name);
                activity.startActivity(intent);
            } else {
                File file = null;
                // The file is looked up among the operator's records by matching downloadUrl; if
                // several match, the last one wins. If no matching file exists on disk, the
                // cache_delete toast is shown.
                for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                    if (info.downloadUrl.equals(downloadInfo.downloadUrl)) {
                        file = info.saveFile;
                    }
                }
                if (null != file && file.exists()) {
                    // A file whose downloadSize is still below fileSize counts as incomplete and
                    // shows cache_download_error instead of playing; for example, 700 of 800 bytes
                    // gives the error.
                    if (downloadInfo.fileSize > downloadInfo.downloadSize) {
                        ToastUtil.cancelToast();
                        ToastUtil.showToast(R.string.cache_download_error, 2000);
                    } else {
                        // Before the player starts, the float player service is stopped and the
                        // row is marked isWatch and refreshed. The bundle then marks cached
                        // playback with VIDEO_PLAY_MOVIE_IS_CACHE set to 1.
                        FloatPlayerService.stopPlayService(activity);
                        activity.adapter.getDataList().get(position).isWatch = true;
                        activity.refreshList();
                        activity.isPaused = true;
                        final Bundle bundle = new Bundle();
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID", downloadInfo.video_id);
                        bundle.putString("CATEGORY_ID" , "-4") ;
                        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                        bundle.putString("FROM_PAGE_CODE", "X29");
                        final Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }

                } else {
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.cache_delete, 2000);
                }
            }
        }
    }

    @Override
    public void onDownloadingDelete(int position) {
        //删除第一个下载项
        activity.lastCheckTime = System.currentTimeMillis();
        // The same bounds guard and <= 1500 ms throttle as in onCacheDelete apply here.
        if (position >= activity.adapter.getDataList().size()) {
            return;
        }
        if (activity.lastCheckTime - activity.lastRefreshTime <= 1500L) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("M1", "" + activity.adapter.getDataList().get(0).video_id);

        activity.lastRefreshTime = activity.lastCheckTime;
        // If the row at position has state 1 and DownloadManager reports an active download, only
        // cancel(10) is called and the row stays. Otherwise the first row is removed, and every
        // operator record whose state is not 4 is deleted with its file.
        if (activity.adapter.getDataList().get(position).getState() == 1 && DownloadManager.getInstance().isDownloading()) {
            DownloadManager.getInstance().cancel(10);
        } else {
            activity.adapter.getDataList().remove(0);
            activity.adapter.notifyItemRemoved(0);
            for (final VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                if (info.state != 4) {
                    File file = info.saveFile;
                    if (null != file && file.exists()) {
                        file.delete();
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                }
            }
            activity.updateStorageInfo();
            if (activity.adapter.getDataList().size() == 0) {
                activity.messageHandler.sendEmptyMessage(CacheMoviesActivity.MSG_SHOW_EMPTY);
            }

        }
        // In both branches the DOWNLOAD_MOVIE_TAG preference entry is deleted and the list is
        // refreshed.
        SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
        activity.refreshList();
    }

    @Override
    public void onDownloadingItemView(VideoDownloadInfo downloadInfo, int position) {
        //点击正在下载的项，判断是在缓存管理页面还是编辑页面
        activity.lastCheckTime = System.currentTimeMillis();
        if (position >= activity.adapter.getDataList().size()) {
            return;
        }
        if (activity.lastCheckTime - activity.lastRefreshTime <= 1500L) {
            return;
        }
        activity.lastRefreshTime = activity.lastCheckTime;
        if (activity.isRedacting) {     //编辑文件
            // Selecting the downloading row is tracked through isDownloadPaused rather than
            // selectedList. This is why onCacheItemView adds one to selectedList.size() when it
            // compares against the row count.
            if (!downloadInfo.isDelete) {
                downloadInfo.isDelete = true;
                activity.isDownloadPaused = true;
            } else {
                downloadInfo.isDelete = false;
                activity.isDownloadPaused = false;
            }
            if (activity.isDownloadPaused) {
                if (null != activity.selectedList) {
                    if (activity.selectedList.size() + 1 == activity.adapter.getDataList().size()) {
                        activity.allChoiceText.setText(R.string.cancel_all_choice);
                        activity.isAllChoice = true;
                    } else {
                        activity.allChoiceText.setText(R.string.all_choice);
                        activity.isAllChoice = false;
                    }
                } else {
                    // With no selectedList, the downloading row alone is all of the rows only when
                    // the list holds exactly one row.
                    if (activity.adapter.getDataList().size() == 1) {
                        activity.allChoiceText.setText(R.string.cancel_all_choice);
                        activity.isAllChoice = true;
                    } else {
                        activity.allChoiceText.setText(R.string.all_choice);
                        activity.isAllChoice = false;
                    }
                }
                activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
            } else {        //不属于选中状态
                activity.allChoiceText.setText(R.string.all_choice);
                // After deselecting the downloading row, the delete text stays red only if cached
                // rows are still in selectedList.
                if (null != activity.selectedList && activity.selectedList.size() > 0) {
                    activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
                } else {
                    activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
                activity.isAllChoice = false;
            }
            activity.refreshList();
        } else {    //点击某项进入下载详情
            // isPaused is set before DownloadingMoviesActivity starts; the M3 action is logged for
            // every tap that passes the guards, in either mode.
            activity.isPaused = true;
            activity.refreshList();
            final Intent intent = new Intent(activity, DownloadingMoviesActivity.class);
            activity.startActivity(intent);
        }
        VCLogGlobal.getInstance().setActionLog("M3");
    }
}
