/*
 * Lists the episodes of a series as cards with a 16:9 still, a title, an optional description and
 * a duration, highlighting the episode whose movie_id matches the one being played. The addData
 * and setNewData overloads fill a map from each episode item to its season title, and clearData
 * empties it. convert reads that map when movieNameShowing is 1 to put the season title in front
 * of the episode title. updateMovieId changes the highlighted episode and rebinds every row, and
 * taps go through SeriesItemClickListener, which is given this adapter and the row's holder.
 */
package com.belrafen.cinema.pad.activity.privatelive.adapter

import android.view.View
import android.widget.ImageView
import cn.tortetec.exoplayer.glide.GlideApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.TimeUtil
import java.util.HashMap

class SeriesAdapter : BaseQuickAdapter<MovieSeriesListEntity.ContentBean.MovieSeriousListBean, SeriesAdapter.SeriesViewHolder>
(R.layout.item_fragment_series_layout) {
    /**
     * Cover size in pixels; it is recomputed on every bind and passed to AppUtil.getHandleWHUrl to
     * build the image URL.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    internal var gif: Boolean = false
    private var movieId = ""
    /**
     * Lookups here use the bean's equals and hashCode, so the season title is found only for items
     * that were registered through the overloads below.
     */
    private val seriesTitleMap: HashMap<MovieSeriesListEntity.ContentBean.MovieSeriousListBean, String> = hashMapOf()

    /**
     * Records seriesTitle for every new item before inserting it; a seriesPosition of 0 or more
     * inserts at that index, while the default -1 appends.
     */
    fun addData(seriesTitle: String, seriesPosition: Int = -1, newData: Collection<MovieSeriesListEntity.ContentBean.MovieSeriousListBean>) {
        newData.forEach {
            seriesTitleMap[it] = seriesTitle
        }
        when {
            seriesPosition >= 0 -> addData(seriesPosition, newData)
            else -> addData(newData)
        }
    }

    /**
     * Empties the title map and the list together.
     */
    fun clearData(){
        seriesTitleMap.clear()
        setNewData(null)
    }

    /**
     * Replaces the whole list; the map is cleared first, so only the new items carry seriesTitle.
     */
    fun setNewData(seriesTitle: String, data: List<MovieSeriesListEntity.ContentBean.MovieSeriousListBean>) {
        seriesTitleMap.clear()
        data.forEach {
            seriesTitleMap[it] = seriesTitle
        }
        setNewData(data)
    }

    fun updateMovieId(movieId: String) {
        this.movieId = movieId
        notifyDataSetChanged()
    }

    /**
     * 0 代表同时显示S1 赛季号 或者集名称 不显示其他的
     * 1 代表两个都显示
     *
     */
    internal var movieNameShowing: Int = 0
    fun setMovieNameShowing(dataType: Int) {
        movieNameShowing = dataType
    }

    //是否是动图
    fun setGif(isSwitch: Boolean) {
        gif = isSwitch
    }

    fun isGif() = gif
    override fun convert(helper: SeriesViewHolder, item: MovieSeriesListEntity.ContentBean.MovieSeriousListBean) {
        /**
         * 16 : 9
         */
        itemWidth = mContext.resources.getDimension(R.dimen.base_dimen_280).toInt()
        // 16:9 height: for example, if the width resolves to 280px, then 280 * 9 / 16 = 157.5,
        // which is truncated to 157.
        itemHeight = (itemWidth * 9f / 16).toInt()

        // A new listener is set on each bind so that it refers to the holder being bound.
        helper.itemView.setOnClickListener(SeriesItemClickListener(this, helper))

        // With movieNameShowing set to 1, the season title and the episode description fill the
        // two format arguments; otherwise the description fills the first argument and the second
        // is empty.
        var seriesTitle = ""
        //根据当前的信息，去决定是否显示季数
        if (movieNameShowing == 1) {
             seriesTitle = seriesTitleMap[item] ?: ""
            seriesTitle = mContext.getString(R.string.frg_viewer_list_title_text, seriesTitle, item.movie_numer_desc)
        }else{
            seriesTitle = mContext.getString(R.string.frg_viewer_list_title_text, item.movie_numer_desc, "")
        }

        // A non-empty movie_title is appended after a full-width colon.
        helper.setText(R.id.item_series_tv_title,
                seriesTitle + (if (item.movie_title.isNullOrEmpty()) "" else ("：" + item.movie_title)))
        if (item.movie_desc.isNullOrEmpty()) {
            helper.getView<View>(R.id.item_series_tv_subtitle).customSetVisibility(View.GONE)
        } else {
            helper.getView<View>(R.id.item_series_tv_subtitle).customSetVisibility(View.VISIBLE)
            helper.setText(R.id.item_series_tv_subtitle, item.movie_desc)
        }
        val url = AppUtil.getHandleWHUrl(item.stage_photo, itemWidth, itemHeight)
        val photoIv = helper.getView<ImageView>(R.id.item_frg_series_iv_photo)
        GlideApp
                .with(mContext)
                .load(url)
                .transform(RoundedCorners(mContext.resources.getDimension(R.dimen.base_dimen_8).toInt()))
                .error(R.drawable.default_detail_poster_bg)
                .dontAnimate()
                .into(photoIv)
        // The row matching the current movieId shows the animated playing GIF and a color_f42c2c
        // title; the other rows hide the icon and use color_efefef.
        if (item.movie_id == movieId) {
            val playingIv = helper.getView<ImageView>(R.id.item_frg_series_iv_playing)
            (playingIv.customSetVisibility(View.VISIBLE))
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.icon_projection_hall_play_status)
                    .into(playingIv)
            helper.setTextColor(R.id.item_series_tv_title, mContext.resources.getColor(R.color.color_f42c2c))
        } else {
            helper.getView<View>(R.id.item_frg_series_iv_playing).customSetVisibility(View.GONE)
            helper.setTextColor(R.id.item_series_tv_title, mContext.resources.getColor(R.color.color_efefef))
        }
        // movie_duration is a string: a positive number is formatted by TimeUtil, 0 or a negative
        // number shows "0分钟", and a non-numeric value skips setting the text.
        item.movie_duration.toIntOrNull()?.let {
            helper.setText(R.id.item_series_tv_duration, when {
                it > 0 -> TimeUtil.formatTimeToStringUnpadded(it.toLong())
                else -> "0分钟"
            })
        }

    }


    class SeriesViewHolder(view: View) : BaseViewHolder(view)
}
