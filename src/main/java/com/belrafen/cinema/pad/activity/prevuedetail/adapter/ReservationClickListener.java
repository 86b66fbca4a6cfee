/*
 * Handles a click on a row's reservation button. It flips the entity's movie_reservation_status
 * between 0 and 1 before any response arrives and logs RD2 or RD3. It then sends the new status
 * through RequestManager with an OrderCallback, which can restore the old status.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailEntity;
import com.belrafen.cinema.pad.network.RequestManager;

class ReservationClickListener implements View.OnClickListener {
    final PrevueDetailAdapter adapter;
    final PrevueDetailEntity entity;
    final PrevueDetailAdapter.PrevueViewHolder holder;

    ReservationClickListener(PrevueDetailAdapter adapter,PrevueDetailEntity entity,PrevueDetailAdapter.PrevueViewHolder holder){
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Stored on the adapter because OrderCallback reads prevueId from there when the response
        // arrives.
        adapter.prevueId = entity.prevue_id;
        //未预约(0)时预约，已预约(1)时取消预约
        if (entity.movie_reservation_status == 0) {
            VCLogGlobal.getInstance().setActionLog("RD2", adapter.prevueId);
            entity.movie_reservation_status = 1;
        } else {
            VCLogGlobal.getInstance().setActionLog("RD3", adapter.prevueId);
            entity.movie_reservation_status = 0;
        }
        RequestManager.add_or_del_reservation("pumpkin://belrafen.cn/source/trailer", adapter.prevueId, entity.movie_reservation_status, new OrderCallback(this));
    }
}
