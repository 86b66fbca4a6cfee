/*
 * Reacts to taps on the rows of a series' cached-episode list held by TeleplayCacheSwipActivity. A
 * delete tap removes one episode's file, its download record and its row, then refreshes the
 * activity and closes it once the list is empty. A row tap in edit mode toggles the row's
 * selection and keeps the selected list, the delete button colour and the select-all button in
 * step. Outside edit mode, a row tap checks that the episode is fully present on disk and then
 * opens the player with it.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.Intent;
import android.os.Bundle;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.TeleplayAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.io.File;

class TeleplayItemClickListener implements TeleplayAdapter.OnTeleplayItemListener {
    final TeleplayCacheSwipActivity activity;

    TeleplayItemClickListener(TeleplayCacheSwipActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDeleteClick(int position) {
        // position indexes the adapter's data list directly, so it must be the row's current
        // index, not an index from an older bind.
        VideoDownloadInfo info = (VideoDownloadInfo) activity.adapter.getDataList().get(position);
        VCLogGlobal.getInstance().setActionLog("M1",info.teleplay_episode_id+"");
        // The file on disk and the download record keyed by downloadUrl are both removed. A null
        // or already missing file is skipped, and the record is still deleted.
        File file = info.saveFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
        activity.adapter.getDataList().remove(position);
        activity.adapter.notifyItemRemoved(position);
        // Rows after the removed one shift up by one, so they are rebound. For example, deleting
        // position 2 from 5 rows leaves 4 rows and refreshes 2 rows starting at 2. Deleting the
        // last row skips this because no rows follow it.
        if (position != activity.adapter.getDataList().size()) {
            activity.adapter.notifyItemRangeChanged(position, activity.adapter.getDataList().size() - position);
        }
        activity.refreshList();
        activity.refreshMemoryInfo();
        if (activity.adapter.getDataList().size() == 0) {
            // 电视剧缓存全部删除完毕---结束页面
            activity.finish();
        }
    }

    @Override
    public void onItemViewClick(VideoDownloadInfo info, int position) {
        VCLogGlobal.getInstance().setActionLog("M6",info.video_id+"|"+info.teleplay_episode_id);
        // In edit mode a tap only changes selection. The item's isDelete flag and its membership
        // in selectedList are flipped together so the two agree.
        if (activity.redacting) {
            if (info.isDelete) {
                // 取消选中&&取消全选
                info.isDelete = false;
                activity.selectedList.remove(info);
            } else {
                // 选中状态
                info.isDelete = true;
                activity.selectedList.add(info);
            }
            // The delete button turns red while anything is selected and goes back to the normal
            // text colour when the selection is empty.
            if (activity.selectedList.size() > 0) {
                activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.color_f42c2c));
            } else {
                activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
            // Select-all follows from the counts: when every row is selected, the button switches
            // to cancelling select-all, and any other count restores the select-all label.
            if (activity.selectedList.size() == activity.adapter.getDataList().size()) {
                activity.allSelected = true;
                activity.allChoiceButton.setText(R.string.cancel_all_choice);
            } else {
                activity.allSelected = false;
                activity.allChoiceButton.setText(R.string.all_choice);
            }
            activity.refreshList();
        } else {
            // 1.直接播放已经下载好的电影
            DownloadInfo storedInfo = PumpkinGlobal.getInstance().mloadOperator
                    .getSingleDownloadInfo(info.downloadUrl);
            // The stored record's full directory, when present, gives the path checked below. With
            // no path, savedFile stays null and counts as missing.
            File savedFile = null;
            if (null != storedInfo.getFullDir()) {
                savedFile = new File(storedInfo.getFullDir());
            }

            // 判断已缓存的大小是否为0,如果已缓存的大小大于0并且文件已经被删除提示用户
            if (info.downloadSize > 0 && (savedFile == null || !savedFile.exists())) {
                ToastUtil.showToast(R.string.cache_delete, 2000);
                return;
            }

            // 如果文件大小大于已下载的大小(未下载完成)不能播放
            if (info.fileSize > info.downloadSize) {
                // Clears any toast still showing so this message appears at once.
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.cache_download_error, 2000);
                return;
            }

            // 在播放视频前先停止悬浮播放
            FloatPlayerService.stopPlayService(activity);
            // The cached item count and teleplayIndex - 1 tell the player how many episodes are
            // cached and which one to start on. For example, teleplayIndex 3 becomes play number
            // 2.
            int size = activity.adapter.getItemCount();
            MovieDetailEntity eneity = DataUtils.getMovieDetailEntity(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", eneity);
            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
            bundle.putInt("VIDEO_PLAYCACHE_SIZE", size);
            bundle.putInt("VIDEO_PLAY_MOVIE_ID", info.video_id);
            bundle.putInt("VIDEO_PLAY_SEASON_ID", info.season_id);
            bundle.putInt("VIDEO_PLAY_PLAY_NUM", info.teleplayIndex - 1);
            bundle.putString("CATEGORY_ID", "-4");
            bundle.putString("FROM_PAGE_CODE", "X29");
            Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Marks the episode as seen, then refreshes the list so the change is redrawn.
            info.hasSaw = 1;
            activity.refreshList();
        }
    }
    }
