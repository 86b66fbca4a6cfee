/*
 * Shows up to 20 ranked items in a horizontal list with a rank badge on each. Each item view is
 * given a fixed size when created. Binding runs the base adapter's binding first, then sets the
 * badge and hides the score. The view holder finds the rounded container and the badge image once.
 * changeIcon then sets the badge and item widths for each position, and it does this on every
 * bind.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.RoundRectConstraintLayout

/**
 * 首页排行榜横向列表
 */
class HomeTopHorizontalListAdapter : AbsHomeHorizontalListAdapter<HomeTopHorizontalListAdapter.HomeTopHorizontalItemViewHolder>() {

    /**
     * 最多只显示前20个
     */
    override fun getItemCount(): Int {
        // The base count is capped: 35 items show 20, and 12 items show all 12.
        val allCount = super.getItemCount()
        return if (allCount > 20) 20 else allCount
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): HomeTopHorizontalItemViewHolder {
        // Inflating with a null parent drops the root's XML layout attributes, so explicit params
        // are set on the next line.
        val item = LayoutInflater.from(parent.context).inflate(R.layout.view_home_top_horizontal_item_in_list, null)
        //固定的宽度
        item.layoutParams = ViewGroup.LayoutParams(dp2px2Int(220), dp2px2Int(253))
        return HomeTopHorizontalItemViewHolder(item)

    }

    /**
     * 绑定数据，设置排名图标并隐藏评分
     */
    override fun onBindViewHolder(
            holder: HomeTopHorizontalItemViewHolder,
            position: Int
    ) {
        // The base binding runs first, so the badge and score changes below override whatever it
        // set.
        super.onBindViewHolder(holder, position)
        holder.changeIcon(position)
        holder.getScoreView().visibility = View.GONE
    }

    /**
     * 列表的ViewHolder 实现 资源img的赋值。
     */
    class HomeTopHorizontalItemViewHolder(item: View) : AbsHomeHorizontalListAdapter.AbsHomeHorizontalItemViewHolder(item, dp2px2Int(175), dp2px2Int(253)) {

        val topIcon: ImageView

        init {
            val layout = item.findViewById<RoundRectConstraintLayout>(R.id.home_top_horizontal_item_layout)
            layout.setCornerRadius(dp2px2Int(6))
            topIcon = item.findViewById(R.id.view_home_top_item_tag_view)
        }

        /**
         * 改变图标显示
         */
        fun changeIcon(position: Int) {
            // These defaults apply to positions 1 to 8. Position 0 narrows both widths, and
            // position 9 widens only the badge.
            var publicTagIconWidth = dp2px2Int(93)
            var itemLayoutWidth = dp2px2Int(220) //item总宽度
            when (position) {
                0 -> {
                    topIcon.setImageResource(R.drawable.home_top_icon_first)
                    publicTagIconWidth = dp2px2Int(79)
                    itemLayoutWidth = dp2px2Int(207)
                }
                1 -> topIcon.setImageResource(R.drawable.home_top_icon_second)
                2 -> topIcon.setImageResource(R.drawable.home_top_icon_third)
                3 -> topIcon.setImageResource(R.drawable.home_top_icon_four)
                4 -> topIcon.setImageResource(R.drawable.home_top_icon_five)
                5 -> topIcon.setImageResource(R.drawable.home_top_icon_six)
                6 -> topIcon.setImageResource(R.drawable.home_top_icon_seven)
                7 -> topIcon.setImageResource(R.drawable.home_top_icon_eight)
                8 -> topIcon.setImageResource(R.drawable.home_top_icon_night)
                9 -> {
                    topIcon.setImageResource(R.drawable.home_top_icon_ten)
                    publicTagIconWidth = dp2px2Int(146)
                }
                else -> {
                    topIcon.setImageBitmap(null)
                    publicTagIconWidth = 0
                    itemLayoutWidth = dp2px2Int(182)
                }
            }
            // Both widths are written on every call because holders are recycled. A holder that
            // showed position 0 (79dp and 207dp) and is reused at position 5 returns to 93dp and
            // 220dp.
            topIcon.layoutParams.width = publicTagIconWidth
            itemView.layoutParams.width = itemLayoutWidth
        }
    }
}
