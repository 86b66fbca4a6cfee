/*
 * Shared base for the home screen's horizontal poster lists, whose ViewHolders implement
 * HomeHorizontalList so onBindViewHolder can fill them from CatgItemListEntity data. Until
 * setDataList receives a non-null list, the adapter reports four items that show only the
 * placeholder image and take no clicks. With data, each image URL's size tokens are filled with
 * the holder's pixel size before loading. The one shared click listener is attached with the
 * position as the image tag. Holders cache their child views after the first lookup.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.RoundRectLayout

/**
 * 实现描述：首页横向滚动的 RecyclerView  适配器 的公共抽离
 */
abstract class AbsHomeHorizontalListAdapter<T> :
    RecyclerView.Adapter<T>()
        where T : RecyclerView.ViewHolder, T : HomeHorizontalList {

    /**
     * 设置的点击监听器
     * View.OnClickListener
     * */
    private var onItemClickListener: View.OnClickListener? = null

    /**
     * 存储的资源的列表
     * List<HomeCategoryItemEntity.CatgItemListEntity>
     * */
    private var dataList: List<HomeCategoryItemEntity.CatgItemListEntity>? = null

    // 无数据时展示 4 个占位
    override fun getItemCount() = dataList?.size ?: 4

    override fun onBindViewHolder(holder: T, position: Int) {
        val imageView = holder.getImageView()
        // The image is reset to the placeholder first, so a recycled holder does not start from
        // the previous item's picture.
        imageView.setImageResource(R.drawable.home_logo_replace)
        val data = dataList
        if (data == null) {
            // Placeholder rows clear the listener, so a recycled holder stops reporting clicks for
            // its old item.
            imageView.setOnClickListener(null)
            return
        }

        data[position]?.run {

            // Example: for a holder reporting 400 by 600, a template such as p_<width>_<height>
            // becomes p_400_600.
            val replace = img.replace("<width>", holder.getImageViewWidth().toString())
                .replace("<height>", holder.getImageViewHeight().toString())
            imageView.setOnClickListener(onItemClickListener)
            // Listeners read this tag to find the clicked entry in the data list.
            imageView.tag = position
            GlideUtil.loadUrl(holder.getImageView(), replace)
            // 设置评分
            holder.getScoreView().text = score
            // 设置影片名称
            holder.getMovieNameText().text = movie_name
            holder.getSeedTextView().apply {
                val seedText = seed_movie_desc
                // Only status 1 shows the seed label; any other value hides it.
                val isShowSeedIcon = seed_movie_status == 1
                // 展示种子影片的说明文字
                fun showSeedText(text: String) {
                    this.text = text
                    visibility = View.VISIBLE
                }
                if (isShowSeedIcon) {
                    showSeedText(seedText)
                    setBackgroundColor(context.resources.getColor(R.color.color_d9ad6d))
                } else {
                    // GONE is set explicitly because a recycled holder may still show the label
                    // from an earlier seed item.
                    visibility = View.GONE
                }
            }


        }

    }

    /**
     * 更新数据
     */
    fun setDataList(list: List<HomeCategoryItemEntity.CatgItemListEntity>?) {
        // A null list is ignored, so the current data stays and the adapter never returns to the
        // four placeholders.
        if (list == null) return
        this.dataList = list
        notifyDataSetChanged()
    }

    /**
     * 获取原始的数据列表
     */
    protected fun getDataList() = dataList


    /**
     * 设置点击监听器
     */
    fun setOnClickListener(clickListener: View.OnClickListener?) {
        // The listener is attached during binding, so it reaches only items bound after this call.
        this.onItemClickListener = clickListener
    }

    /**
     * 获取设置的点击监听器
     */
    fun getOnClickListener() = onItemClickListener


    /**
     * 横向列表ViewHolder 的抽离
     */
    abstract class AbsHomeHorizontalItemViewHolder(
        itemView: View,
        /** 图片宽度 */
        private val imageViewWidth: Int,
        /** 图片高度 */
        private val imageViewHeight: Int
    )
        : RecyclerView.ViewHolder(itemView), HomeHorizontalList {


        override fun getImageViewWidth() = imageViewWidth

        override fun getImageViewHeight() = imageViewHeight

        private var imageView: ImageView? = null

        override fun getImageView(): ImageView {
            // The view is looked up once and cached; the score, name and seed getters below follow
            // the same pattern.
            imageView = imageView ?: itemView.findViewById(R.id.view_home_default_image)
            return imageView!!
        }

        private var scoreView: TextView? = null
        override fun getScoreView() =
            scoreView
                ?: itemView.findViewById<TextView>(R.id.home_image_item_score).apply { scoreView = this }

        private var movieNameView: TextView? = null
        override fun getMovieNameText() =
            movieNameView
                ?: itemView.findViewById<TextView>(R.id.view_home_default_name).apply {
                    movieNameView = this
                }

        private var seedTextView: TextView? = null
        override fun getSeedTextView() = seedTextView ?: itemView.findViewById<TextView>(R.id.view_home_default_seed_text).apply {
            seedTextView = this
        }

        /**
         * The ?.run skips this when the item layout has no seed-label container; otherwise its
         * corners get a 2 dp radius.
         */
        init {
            itemView.findViewById<RoundRectLayout>(R.id.view_home_default_seed_text_layout)?.run {
                setRoundMode(5)
                setCornerRadius(dp2px2Int(2))
            }
        }

    }

}
