/*
 * On a tap, blurs the screen behind through BlurBehind and lets OpenDetailOnBlurListener open the
 * movie detail page once the blur is done; also logs a T1 action with the movie id.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.blurbehind.BlurBehind;
import com.common.view.library.precyclerview.interfaces.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {

    /**
     * Package-visible so OpenDetailOnBlurListener can reach the adapter and start the activity.
     */
    final MovieCollectActivity activity;

    ItemClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        BlurBehind.getInstance()
                .execute(activity, new OpenDetailOnBlurListener(this, position));

        // action log for the clicked movie
        VCLogGlobal.getInstance().setActionLog("T1", activity.adapter.getDataList().get(position).movie_id + "");

    }
}
