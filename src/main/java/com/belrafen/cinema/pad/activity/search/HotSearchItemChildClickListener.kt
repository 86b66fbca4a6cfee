/*
 * Routes taps on the child views of a hot-search list item. With no network it only shows a toast.
 * The play button opens the player screen, and the poster or title opens the movie detail screen.
 * Both paths take the entry at the tapped position from the entity passed at construction and log
 * an action with its movie id. On the play path, a movie-type entry whose download state is
 * finished is flagged to play from cache.
 */
package com.belrafen.cinema.pad.activity.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.belrafen.vclog.VCLogGlobal
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer
import com.belrafen.cinema.pad.entity.search.SearchNewEntity
import com.belrafen.cinema.pad.service.FloatPlayerService
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * 搜索推荐页面：热门搜索子项点击。
 * 海报/片名进入影片详情，播放按钮直接进入播放页（已缓存的电影从缓存播放）。
 */
class HotSearchItemChildClickListener(
    private val fragment: SearchNewFragment,
    private val entity: SearchNewEntity?
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The network check runs before the view switch, so neither the play action nor the detail
        // action runs offline.
        if (!NetworkUtil.isConnectNetwork(fragment.getContext())) {
            ToastUtil.showToast(R.string.no_net_tip, 2000)
            return
        }

        // view is asserted non-null. Ids other than the three handled below fall through and do
        // nothing.
        when (view!!.id) {
            R.id.search_hotitem_play -> {
                // Any floating player is stopped before the full-screen player starts.
                FloatPlayerService.stopPlayService( fragment.getActivity())

                // If entity or its content is null, the logged id is the string "null".
                VCLogGlobal.getInstance().setActionLog("ZF2", entity?.content?.get(position)?.movie_id.toString())

                val bundle = Bundle()
                val builder = Intent(fragment.getActivity(), PlayActivityNewPlayer::class.java)

                // The id and type go into the bundle only when the entry exists; otherwise the
                // player gets no movie id.
                entity?.content?.get(position)?.let { bundle.putInt("VIDEO_PLAY_MOVIE_ID", it.movie_id) }
                entity?.content?.get(position)?.let { bundle.putInt("MOVIE_TYPE", it.movie_type) }

                bundle.putBoolean("IS_GET_MOVIE_DETAIL", true)
                // 只有电影才查询缓存状态
                var cacheState = 0
                // cacheState stays 0 for every non-movie type, so only movies can be flagged to
                // play from cache.
                if (entity?.content?.get(position)?.movie_type == Config.INSTANCE.IS_MOVIE) {
                    entity?.content?.get(position)?.let { cacheState = fragment.getDownloadState(it.movie_id) }
                }
                if (cacheState == Config.INSTANCE.CANCHE_DOWNLOAD_FINISH_STATE) {
                    bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", Config.INSTANCE.CACHE_FROM_CACHE)
                }
                builder.putExtra("CATEGORY_ID", Config.INSTANCE.SEARCH_RECOMMEND_PLAY)
                builder.putExtras(bundle)
                fragment.startActivity(builder)
            }

            R.id.search_hotitem_img, R.id.search_hotitem_name -> {
                VCLogGlobal.getInstance().setActionLog("ZF1", entity?.content?.get(position)?.movie_id.toString())

                val intent = Intent(fragment.getActivity(), NewMovieDetailActivity::class.java)
                intent.putExtra("CATEGORY_ID", Config.INSTANCE.SEARCH_RECOMMEND_IMAGE_MOVIE_DETAIL)
                intent.putExtra("MOVIE_ID", entity?.content?.get(position)?.movie_id)
                intent.putExtra("MOVIE_TYPE", entity?.content?.get(position)?.movie_type)
                fragment.startActivity(intent)
            }
        }

    }
}
