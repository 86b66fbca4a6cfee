/*
 * Handles row actions on the downloading list. onDelete marks or cancels a row in state 1 with
 * state 9 so the handler removes it; any other row has its saved file, stored record and list
 * entry deleted at once, and the screen closes when the list empties. onDownloadItemView toggles
 * selection in edit mode. Otherwise it moves the row in state 1 to state 2, or records the tapped
 * row and either stops the running row or starts the tapped one, asking first before it uses
 * mobile data.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.os.Message;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.DownloadMoviesAdapter;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.io.File;

/**
 * Delete and tap on rows of the downloading list. Both share lastClickTime as a 1500 ms debounce,
 * so a delete right after a tap is ignored, and the reverse.
 */
class DownloadingSwipeListener implements DownloadMoviesAdapter.onSwipeListener {

    final DownloadingMoviesActivity activity;

    DownloadingSwipeListener(DownloadingMoviesActivity downloadingMoviesActivity) {
        this.activity = downloadingMoviesActivity;
    }

    @Override
    public void onDelete(int position) {
        activity.currentClickTime = System.currentTimeMillis();
        // Out of range positions and repeats within 1500 ms are dropped. currentClickTime is
        // always updated, but lastClickTime only when the delete goes ahead.
        if (position >= activity.movieAdapter.getDataList().size() || activity.currentClickTime - activity.lastClickTime <= 1500) {
            return;
        }
        // 日志打点 M8
        if (activity.movieAdapter.getDataList().get(position).is_type == 1) {
            VCLogGlobal.getInstance().setActionLog("M8" , "" + activity.movieAdapter.getDataList().get(position).video_id);
        } else {
            VCLogGlobal.getInstance().setActionLog("M8" , "" + activity.movieAdapter.getDataList().get(position).teleplay_episode_id);
        }
        activity.lastClickTime = activity.currentClickTime;
        // A row in state 1 is the active download. If the manager is running, it gets cancel(9),
        // and a state-9 finish broadcast is what DownloadProgressReceiver maps to MSG_DELETE_ITEM.
        // Otherwise the row is marked 9 in memory and in mloadOperator, and the same message is
        // posted directly with the row position.
        if (activity.movieAdapter.getDataList().get(position).getState() == 1) {
            if (DownloadManager.getInstance().isDownloading()) {
                DownloadManager.getInstance().cancel(9);
            } else {
                activity.movieAdapter.getDataList().get(position).setState(9);
                PumpkinGlobal.getInstance().mloadOperator.updateState(activity.movieAdapter.getDataList().get(position).getDownloadUrl(), 9);
                Message message = activity.messageHandler.obtainMessage();
                message.what = DownloadingMoviesActivity.MSG_DELETE_ITEM;
                message.arg1 = position;
                activity.messageHandler.sendMessage(message);
            }
        } else {
            // Any other row is removed right away: first the saved file if it exists, then the
            // stored record keyed by downloadUrl, then the list entry.
            File file = activity.movieAdapter.getDataList().get(position).saveFile;
            if (file != null && file.exists()) {
                file.delete();
            }
            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(activity.movieAdapter.getDataList().get(position).downloadUrl);
            // The file and record are read through position before remove, because remove shifts
            // later rows and position would then name a different item.
            activity.movieAdapter.getDataList().remove(position);
            activity.movieAdapter.notifyItemRemoved(position);
            // finish() does not end this method, so refreshList still runs on the now empty list.
            if (activity.movieAdapter.getDataList().size() == 0) {
                activity.finish();
            }
            activity.refreshList();
        }
    }

    @Override
    public void onDownloadItemView(final VideoDownloadInfo item, final int position) {
        // Positions past the end are ignored; for example, a stale tap at 5 on a four-row list
        // does nothing.
        if (position >= activity.movieAdapter.getDataList().size()) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("M14");
        // In edit mode a tap flips the row's isDelete flag and keeps selectedList in step. It then
        // updates the select-all label and sets the delete text to color_f42c2c when anything is
        // selected, or color_333333 otherwise.
        if (activity.isEditing) {
            if (activity.movieAdapter.getDataList().get(position).isDelete) {
                activity.movieAdapter.getDataList().get(position).isDelete = false;
                activity.selectedList.remove(activity.movieAdapter.getDataList().get(position));
            } else {
                activity.movieAdapter.getDataList().get(position).isDelete = true;
                activity.selectedList.add(activity.movieAdapter.getDataList().get(position));
            }
            // Select-all is judged by count; for example, 3 selected out of 3 rows shows
            // cancel_all_choice.
            if (activity.selectedList.size() >= activity.movieAdapter.getDataList().size()) {
                activity.isAllSelected = true;
                activity.allChoiceText.setText(R.string.cancel_all_choice);
            } else {
                activity.isAllSelected = false;
                activity.allChoiceText.setText(R.string.all_choice);
            }
            if (activity.selectedList != null && activity.selectedList.size() > 0) {
                activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
            } else {
                activity.deleteText.setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
            activity.refreshList();
        } else {
            // The network check comes before the debounce, so an offline tap doesn't reset
            // lastClickTime.
            if (!NetworkUtil.isNetworkValidate(activity)) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                return;
            }
            activity.currentClickTime = System.currentTimeMillis();
            // onDelete drops taps up to 1500 ms apart, but this check uses <, so a tap exactly
            // 1500 ms after the last one goes through.
            if (activity.currentClickTime - activity.lastClickTime < 1500) {
                return;
            }
            activity.lastClickTime = activity.currentClickTime;
            // Tapping the row in state 1 moves it to state 2. If the manager is running, this goes
            // through cancel(2); otherwise state 2 is stored and MSG_START_NEXT is posted, the
            // same message a state-2 finish broadcast yields.
            if (item.getState() == 1) {
                if (DownloadManager.getInstance().isDownloading()) {
                    DownloadManager.getInstance().cancel(2);
                } else {
                    item.setState(2);
                    PumpkinGlobal.getInstance().mloadOperator.updateState(item.getDownloadUrl(), 2);
                    activity.messageHandler.sendEmptyMessage(DownloadingMoviesActivity.MSG_START_NEXT);
                }
            } else {

                // currentDownloadIndex is stored before the loop, so it already holds the tapped
                // row when any message posted below is handled.
                activity.currentDownloadIndex = position;

                // isNoStop becomes true if any row is in state 1. Each such row is stopped with
                // state 0 on Wi-Fi or state 8 on mobile-only data, through cancel when the manager
                // runs or by storing the state directly. Only the direct Wi-Fi path posts
                // MSG_RESTART_CURRENT, and with neither network type nothing changes.
                boolean isNoStop = false;
                for (VideoDownloadInfo downloadInfo : activity.movieAdapter.getDataList()) {
                    if (downloadInfo.getState() == 1) {
                        isNoStop = true;
                        if (DownloadManager.getInstance().isDownloading()) {
                            if (NetworkUtils.isNetworkConnectedByWifi(activity)) {
                                DownloadManager.getInstance().cancel(0);
                            } else if (NetworkUtil.isOnlyMobileType(activity)) {
                                DownloadManager.getInstance().cancel(8);
                            }
                        } else {
                            if (NetworkUtils.isNetworkConnectedByWifi(activity)) {
                                downloadInfo.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                                activity.messageHandler.sendEmptyMessage(DownloadingMoviesActivity.MSG_RESTART_CURRENT);
                            } else if (NetworkUtil.isOnlyMobileType(activity)) {
                                downloadInfo.setState(8);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 8);
                            }
                        }
                    }
                }
                // With no row in state 1, the tapped row starts at once on Wi-Fi. On mobile data
                // it starts at once only if mIsMobileNetDownload is already true; otherwise a
                // dialog asks first. Starting resets autoStartCount and shows the pause-all icon
                // and text.
                if (!isNoStop) {
                    if (NetworkUtils.isNetworkConnectedByWifi(activity)) {
                        activity.movieAdapter.getDataList().get(position).setState(1);
                        DownloadManager.getInstance().download(activity.movieAdapter.getDataList().get(position));
                        activity.autoStartCount = 0;
                        activity.isAllPaused = false;
                        activity.downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        activity.downloadRemindText.setText(R.string.all_pause_download);
                        activity.refreshList();
                    } else if (NetworkUtil.isOnlyMobileType(activity)) {
                        if (PumpkinGlobal.getInstance().mIsMobileNetDownload) {
                            activity.movieAdapter.getDataList().get(position).setState(1);
                            DownloadManager.getInstance().download(activity.movieAdapter.getDataList().get(position));
                            activity.autoStartCount = 0;
                            activity.isAllPaused = false;
                            activity.downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                            activity.downloadRemindText.setText(R.string.all_pause_download);
                            activity.refreshList();
                        } else {
                            // 仅有手机流量时，判断用户是否接受可下载
                            ConfirmDialog dialog = new ConfirmDialog(activity, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);
                            // The dialog listener receives this object so it can reach the
                            // activity's handler.
                            dialog.show();
                            dialog.setClicklistener(new MobileDownloadDialogListener(this , dialog));
                        }
                    }
                }
            }
        }
    }
}
