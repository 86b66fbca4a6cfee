/*
 * Handles taps and deletes on rows of the fragment's download list, working directly on the
 * fragment's adapter list, selection list, flags and message handler instead of holding state of
 * its own. Finished caches have their files and records in PumpkinGlobal's mloadOperator.
 * onDownloadingDelete works on row 0 as the in-progress download. Three callbacks share a 1500 ms
 * debounce, with fragment.lastAvailableSize holding the current time and fragment.lastTotalSize
 * the time of the last accepted action. A delete updates the list, removes files and records,
 * refreshes memory info and the adapter, and posts MSG_SHOW_EMPTY_VIEW once the list is empty.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import android.content.Intent;
import android.os.Bundle;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.DownloadingMoviesActivity;
import com.belrafen.cinema.pad.activity.cache.TeleplayCacheSwipActivity;
import com.belrafen.cinema.pad.activity.cache.adapter.CacheMoviesAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;

/**
 * 缓存滑动监听器实现类
 */
class CacheSwipeListener implements CacheMoviesAdapter.onSwipeListener {
    CacheSwipeListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shared fragment; every callback reads and writes its package-visible fields.
     */
    final DownloadFragment fragment;

    // 缓存删除
    @Override
    public void onCacheDelete(VideoDownloadInfo videoDownloadInfo, final int position) {
        // Time of this event, compared below with the last accepted time. Example: last accepted
        // at 10,000 ms and now 11,200 ms gives 1,200 ≤ 1500, so the delete is ignored; at 11,600
        // ms it goes ahead and 11,600 becomes the new baseline.
        fragment.lastAvailableSize = System.currentTimeMillis();
        // A position can be stale if the list was emptied after the row was drawn.
        if (position >= fragment.adapter.getDataList().size()) {
            return;                      // 防止adapter被清空后数组越界
        }

        if (fragment.lastAvailableSize - fragment.lastTotalSize <= 1500L) {
            return;
        }
        // The M1 log is written only once both guards have passed.
        VCLogGlobal.getInstance().setActionLog("M1", videoDownloadInfo.video_id + "");
        // The baseline moves only when an action is accepted, so ignored taps do not extend the
        // wait.
        fragment.lastTotalSize = fragment.lastAvailableSize;
        // The row leaves the on-screen list before storage cleanup, and notifyItemRemoved updates
        // only that row instead of rebinding the whole list.
        fragment.adapter.getDataList().remove(position);
        fragment.adapter.notifyItemRemoved(position);

        // is_type 1 removes only this item's file and its record keyed by downloadUrl. Any other
        // type scans the whole record list and removes each record with state 4 and the same
        // video_id, together with its file.
        if (videoDownloadInfo.is_type == 1) {
            File cacheFile = videoDownloadInfo.saveFile;
            if (cacheFile != null && cacheFile.exists()) {
                cacheFile.delete();
            }
            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(videoDownloadInfo.downloadUrl);
        } else {
            // 删除同一部剧下已完成的缓存
            for (VideoDownloadInfo localInfo : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                if (localInfo.state == 4 && localInfo.video_id == videoDownloadInfo.video_id) {
                    File cacheFile = localInfo.saveFile;
                    if (cacheFile != null && cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(localInfo.downloadUrl);
                }
            }
        }

        // Checked after the removal, so deleting the last row shows the empty view.
        if (fragment.adapter.getDataList().size() == 0) {
            fragment.messageHandler.sendEmptyMessage(DownloadFragment.MSG_SHOW_EMPTY_VIEW);
        }
        // Memory info is recomputed only after the files are gone, so freed space is counted.
        fragment.updateMemoryInfo();
        fragment.refreshAdapter();
    }

    @Override
    public void onCacheItemView(VideoDownloadInfo videoDownloadInfo, final int position) {
        // Bounds are checked without touching the debounce stamps, so taps that select rows in
        // edit mode are never throttled.
        if (position >= fragment.adapter.getDataList().size()) {
            return;
        }

        // Only is_type 1 taps log M6, and they log before the mode check, so selection taps are
        // logged too.
        if (videoDownloadInfo.is_type == 1) {
            VCLogGlobal.getInstance().setActionLog("M6", videoDownloadInfo.video_id + "");
        }
        // 点击某项则是 移除或添加到列表显示删除
        if (fragment.isRedactMode) {
            // The item's isDelete flag and its membership in fragment.selectedList are flipped
            // together so they stay in step.
            if (!videoDownloadInfo.isDelete) {
                videoDownloadInfo.isDelete = true;
                fragment.selectedList.add(videoDownloadInfo);
            } else {
                videoDownloadInfo.isDelete = false;
                fragment.selectedList.remove(videoDownloadInfo);
            }

            if (fragment.selectedList != null) {
                // isCancelPending means the downloading row is also marked, so it counts as one
                // extra selected row. Example: 5 rows, downloading row marked and 4 caches
                // selected gives 4 + 1 == 5, so the label becomes cancel_all_choice and
                // isAllSelected becomes true.
                if (!fragment.isCancelPending) {
                    if (fragment.selectedList.size() == fragment.adapter.getDataList().size()) {
                        fragment.allChoiceText.setText(R.string.cancel_all_choice);
                        fragment.isAllSelected = true;
                    } else {
                        fragment.allChoiceText.setText(R.string.all_choice);
                        fragment.isAllSelected = false;
                    }

                    // Without a pending downloading row, the delete text uses color_f42c2c only
                    // while something is selected, and color_333333 otherwise.
                    if (fragment.selectedList.size() > 0) {
                        fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_f42c2c));
                    } else {
                        fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_333333));
                    }
                } else {
                    if (fragment.selectedList.size() + 1 == fragment.adapter.getDataList().size()) {
                        fragment.allChoiceText.setText(R.string.cancel_all_choice);
                        fragment.isAllSelected = true;
                    } else {
                        fragment.allChoiceText.setText(R.string.all_choice);
                        fragment.isAllSelected = false;
                    }
                    fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_f42c2c));
                }
            } else {
                // With no selection list, only the downloading row's mark decides the delete text
                // colour.
                if (fragment.isCancelPending) {
                    fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_f42c2c));
                } else {
                    fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_333333));
                }
            }
            fragment.refreshAdapter();
        } else {
            fragment.lastAvailableSize = System.currentTimeMillis();
            // Here the comparison is a strict <, so a gap of exactly 1500 ms is accepted, while
            // the other callbacks reject it with <=.
            if (fragment.lastAvailableSize - fragment.lastTotalSize < 1500L) {
                return;
            }
            fragment.lastTotalSize = fragment.lastAvailableSize;

            // is_type 2 opens the season screen with the item's id and name instead of playing a
            // file; isLoading is set before the launch.
            if (videoDownloadInfo.is_type == 2) {
                fragment.isLoading = true;
                Intent intent = new Intent(fragment.getActivity(), TeleplayCacheSwipActivity.class);
                intent.putExtra("TELEPLAY_ID", videoDownloadInfo.video_id);
                intent.putExtra("SEASON_NAME", videoDownloadInfo.name);
                fragment.startActivity(intent);
            } else {
                //如果文件不存在 则不予跳转
                File cacheFile = null;
                // Looks up the stored record with the same downloadUrl; if several match, the last
                // one's saveFile wins.
                for (VideoDownloadInfo localInfo : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()
                ) {
                    if (localInfo.downloadUrl.equals(videoDownloadInfo.downloadUrl)) {
                        cacheFile = localInfo.saveFile;
                    }
                }
                // A missing record or missing file shows cache_delete and stays on this screen.
                if (cacheFile == null || !cacheFile.exists()) {
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.cache_delete, 2000);
                    return;
                }
                // Blocks playback of partial downloads. Example: fileSize 100 and downloadSize 80
                // gives 100 > 80, so cache_download_error is shown; an equal or larger
                // downloadSize passes.
                if (videoDownloadInfo.fileSize > videoDownloadInfo.downloadSize) {
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.cache_download_error, 2000);
                    return;
                }
                // The floating player service is stopped and the row is marked watched before the
                // full-screen player starts.
                FloatPlayerService.stopPlayService(fragment.getActivity());
                fragment.adapter.getDataList().get(position).isWatch = true;
                fragment.refreshAdapter();
                fragment.isLoading = true;
                // The player receives the movie id, cache flag 1, and fixed CATEGORY_ID and
                // FROM_PAGE_CODE strings passed as they stand.
                Bundle bundle = new Bundle();
                bundle.putInt("VIDEO_PLAY_MOVIE_ID", videoDownloadInfo.video_id);
                bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                bundle.putString("CATEGORY_ID", "-4");
                bundle.putString("FROM_PAGE_CODE", "X29");
                Intent intent = new Intent(fragment.getActivity(), PlayActivityNewPlayer.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onDownloadingItemView(VideoDownloadInfo videoDownloadInfo, final int position) {
        // Uses the same stamp, bounds check and <= 1500 ms debounce as onCacheDelete, so fast taps
        // on the downloading row are dropped even in edit mode.
        fragment.lastAvailableSize = System.currentTimeMillis();
        if (position >= fragment.adapter.getDataList().size()) {
            return;                      // 防止adapter被清空后数组越界
        }

        if (fragment.lastAvailableSize - fragment.lastTotalSize <= 1500L) {
            return;
        }
        fragment.lastTotalSize = fragment.lastAvailableSize;

        if (fragment.isRedactMode) {
            // The downloading row is never added to selectedList; its mark is mirrored into
            // fragment.isCancelPending instead.
            if (!videoDownloadInfo.isDelete) {
                videoDownloadInfo.isDelete = true;
                fragment.isCancelPending = true;
            } else {
                videoDownloadInfo.isDelete = false;
                fragment.isCancelPending = false;
            }

            // All rows count as selected when the marked downloading row plus the selected caches
            // cover the list; with no selection list, only a one-row list counts as all selected.
            if (fragment.isCancelPending) {
                if (fragment.selectedList != null) {
                    if (fragment.selectedList.size() + 1 == fragment.adapter.getDataList().size()) {
                        fragment.allChoiceText.setText(R.string.cancel_all_choice);
                        fragment.isAllSelected = true;
                    } else {
                        fragment.allChoiceText.setText(R.string.all_choice);
                        fragment.isAllSelected = false;
                    }
                } else {
                    if (fragment.adapter.getDataList().size() == 1){
                        fragment.allChoiceText.setText(R.string.cancel_all_choice);
                        fragment.isAllSelected = true;
                    }else {
                        fragment.allChoiceText.setText(R.string.all_choice);
                        fragment.isAllSelected = false;
                    }
                }
                fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_f42c2c));
            } else {
                // Unmarking the downloading row always clears all-selected, and the delete text
                // stays color_f42c2c only while cached rows remain selected.
                fragment.allChoiceText.setText(R.string.all_choice);
                if (fragment.selectedList!= null&&fragment.selectedList.size()>0) {
                    fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_f42c2c));
                } else {
                    fragment.deleteText.setTextColor(fragment.getResources().getColor(R.color.color_333333));
                }
                fragment.isAllSelected = false;
            }
            fragment.refreshAdapter();
        } else {
            // Outside edit mode the tap opens the downloading screen.
            fragment.isLoading = true;
            fragment.refreshAdapter();
            Intent intent = new Intent(fragment.getActivity(), DownloadingMoviesActivity.class);
            fragment.startActivity(intent);
        }
        // M3 is logged after either branch, but not when a guard returned early.
        VCLogGlobal.getInstance().setActionLog("M3");
    }

    @Override
    public void onDownloadingDelete(final int position) {
        // Guarded the same way as onCacheDelete; the action log reads video_id from row 0.
        fragment.lastAvailableSize = System.currentTimeMillis();
        if (position >= fragment.adapter.getDataList().size()) {
            return;                      // 防止adapter被清空后数组越界
        }

        if (fragment.lastAvailableSize - fragment.lastTotalSize <= 1500L) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("M1", fragment.adapter.getDataList().get(0).video_id + "");
        fragment.lastTotalSize = fragment.lastAvailableSize;
        // When this row's state is 1 and DownloadManager reports an active download, only
        // cancel(10) is called and no row or file is removed here. Otherwise row 0 is removed and
        // storage is cleaned.
        int state = fragment.adapter.getDataList().get(position).getState();

        // 如果是当前下载的影片 需要先停止下载
        if (state == 1 && DownloadManager.getInstance().isDownloading()) {
            // 删除当前的下载
            DownloadManager.getInstance().cancel(10);
        } else {
            // 删除缓存文件
            fragment.adapter.getDataList().remove(0);
            fragment.adapter.notifyItemRemoved(0);
            DownloadInfo currentDownloadingInfo;
            // Removes every record whose state is not 4, along with its file, so all unfinished
            // downloads go and finished ones remain.
            for (VideoDownloadInfo localInfo : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                currentDownloadingInfo = localInfo;
                if (currentDownloadingInfo.state != 4) {
                    File cacheFile = currentDownloadingInfo.saveFile;
                    if (cacheFile != null && cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(currentDownloadingInfo.downloadUrl);
                }
            }
            // Memory info is refreshed only in this branch, after the files are deleted.
            fragment.updateMemoryInfo();

            if (fragment.adapter.getDataList().size() == 0) {
                fragment.messageHandler.sendEmptyMessage(DownloadFragment.MSG_SHOW_EMPTY_VIEW);
            }
        }

        // The DOWNLOAD_MOVIE_TAG preference is cleared in both branches before the adapter
        // refresh.
        SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
        fragment.refreshAdapter();
    }
}
