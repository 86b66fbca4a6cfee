/*
 * Handles a tap on a trailer row of MovieVideoAdapter. With no network it shows a toast and stops.
 * Otherwise it points the inline and full-screen covers at the tapped trailer and restores the
 * previously playing row, then logs the action and asks the adapter to play.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import android.view.View
import android.widget.ImageView
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.BelrafenLogUtil
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorVideoEntity
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 *功能：点击播放tiral
 */
internal class PlayTrailerClickListener(private val adapter: MovieVideoAdapter,
                                        private val holder: BaseViewHolder,
                                        private val bean: MpActorVideoEntity.ContentBean.DataBean.ActorDataBean?) : View.OnClickListener {

    override fun onClick(view: View) {
        BelrafenLogUtil.d("nihao_zmq", "helper.adapterPosition    :   " + holder.adapterPosition + "  topPosition   :  " + adapter.topPosition)
        if (!NetworkUtil.isConnectNetwork(adapter.mContext)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000)
            return
        }
        adapter.cover.setTrailerId(bean?.video_id)
        adapter.cover.videoSize = bean?.vedio_size
        // Removing message 0 before posting it again leaves only one message pending, due 3000 ms
        // after the latest tap.
        adapter.cover.handler.removeMessages(0)
        adapter.cover.handler.sendEmptyMessageDelayed(0,3000)

        adapter.fullScreenCover.setTrailerId(bean?.video_id)
        adapter.fullScreenCover.videoSize = bean?.vedio_size
        adapter.fullScreenCover.handler.removeMessages(0)
        adapter.fullScreenCover.handler.sendEmptyMessageDelayed(0,3000)
        // Only a different row needs its thumbnail and play icon shown again; getViewByPosition
        // can return null for a row not on screen, so each view is checked first.
        if (adapter.playPosition != holder.adapterPosition) {
            if (adapter.getViewByPosition(adapter.playPosition, R.id.iv_thumb) != null) (adapter.getViewByPosition(adapter.playPosition, R.id.iv_thumb) as ImageView).visibility = View.VISIBLE
            if (adapter.getViewByPosition(adapter.playPosition, R.id.img_short_play) != null) (adapter.getViewByPosition(adapter.playPosition, R.id.img_short_play) as ImageView).visibility = View.VISIBLE
        }

        VCLogGlobal.getInstance().setActionLog("YR18")
        // playIndex and the play call both use the holder's position as read at tap time.
        adapter.playIndex = holder.adapterPosition
        adapter.play(bean?.vedio_url, bean?.video_id, holder.itemView, holder.adapterPosition)
    }

}
