/*
 * Turns drags on the HdrCover seek bar into a live seek preview and then a seek request. While the
 * user drags, onProgressChanged reads the bar's progress as a percentage of the player's duration.
 * It clamps the result, stores it in the cover's mSeekTimePosition and refreshes the cover's
 * progress dialog. On release, onStopTrackingTouch closes the dialog and logs whether the target
 * is past the cover's downPosition. It then passes the position to requestSeek.
 */
package com.belrafen.cinema.pad.player.cover;

import android.os.Bundle;
import android.widget.SeekBar;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.AppUtils;

/**
 * HdrCover 进度条拖动监听
 */
class HdrCoverSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HdrCover cover;


    HdrCoverSeekBarListener(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long mIncrpos = progress;
            // dxDuration holds the progress seen at the previous callback, so seekDelta is the
            // step since then; for example, progress 30 after 25 gives 5.
            long seekDelta = mIncrpos - cover.dxDuration;
            cover.dxDuration = mIncrpos;
            long totalTimeDuration = cover.getPlayerStateGetter().getDuration();
            // Progress is a 0–100 percentage of the duration; for example, 40 with a 600000 ms
            // duration gives 240000 ms.
            cover.mSeekTimePosition = (seekBar.getProgress() * totalTimeDuration) / 100;
            if(cover.mSeekTimePosition > totalTimeDuration ){
                cover.mSeekTimePosition = totalTimeDuration;
            }

            if(cover.mSeekTimePosition <= 0){
                cover.mSeekTimePosition = 0;
            }
            String seekTime = AppUtils.stringForTime(cover.mSeekTimePosition);
            String totalTime = AppUtils.stringForTime(totalTimeDuration);
            cover.showProgressDialog(seekDelta, seekTime, cover.mSeekTimePosition, totalTime, totalTimeDuration);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        cover.dismissProgressDialog();
        // The same percentage mapping in int arithmetic; for example, 50 × 7200000 / 100 =
        // 3600000.
        int newPosition = seekBar.getProgress() * cover.getPlayerStateGetter().getDuration() / 100;

        // B116 is logged for a forward seek relative to downPosition, and B117 for any other seek,
        // including an equal position.
        if(newPosition > cover.downPosition){
            VCLogGlobal.getInstance().setActionLog("B116");
        }else{
            VCLogGlobal.getInstance().setActionLog("B117");
        }

        Bundle bundle = new Bundle();
        // The position travels under the "int_data" key.
        bundle.putInt("int_data", newPosition);
        cover.requestSeek(bundle);

    }
}
