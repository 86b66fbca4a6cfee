/*
 * Binds a horizontal row of play-history cards. Each card is inflated at a fixed size. Its two
 * buttons are tagged with the item position and share the click listener from the base adapter.
 * The text and progress bar come from the matching entry of getDataList(). The holder looks up its
 * child views once and rounds the card corners.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.RoundRectConstraintLayout
import com.belrafen.cinema.pad.view.home.MovieHistoryProgressView

class HomeHistoryHorizontalListAdapter :
    AbsHomeHorizontalListAdapter<HomeHistoryHorizontalListAdapter.HomeHistoryHorizontalItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeHistoryHorizontalItemViewHolder {
        // Inflating with a null parent drops the root's XML layout params, so the size set just
        // below is the one the item gets.
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_home_history_horizontal_item_in_list, null)
        itemLayout.layoutParams =
            ViewGroup.LayoutParams(dp2px2Int(175), dp2px2Int(281))
        return HomeHistoryHorizontalItemViewHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: HomeHistoryHorizontalItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dataList = getDataList()
        // With no data list, the text and both listeners are cleared, so a reused holder does not
        // keep a previous card's text or click handling.
        if (dataList == null) {
            holder.contentView.text = ""
            holder.historyMoreBtn.setOnClickListener(null)
            holder.historyToDetailBtn.setOnClickListener(null)
            return
        }
        // Both buttons carry the adapter position as a tag and receive the same listener instance
        // from getOnClickListener().
        holder.historyMoreBtn.tag = position
        holder.historyToDetailBtn.tag = position
        holder.historyMoreBtn.setOnClickListener(getOnClickListener())
        holder.historyToDetailBtn.setOnClickListener(getOnClickListener())
        holder.contentView.text = dataList[position].play_time_desc
        holder.historyProgress.progress = dataList[position].getPlayLengthProgress()
    }

    class HomeHistoryHorizontalItemViewHolder(itemView: View) : AbsHomeHorizontalItemViewHolder(
        itemView,
        dp2px2Int(175),
        dp2px2Int(243)
    ) {
        var historyMoreBtn: View = itemView.findViewById(R.id.view_home_history_item_to_more)
        var historyToDetailBtn: View =itemView.findViewById(R.id.view_home_history_item_to_detail)
        var contentView: TextView = itemView.findViewById(R.id.view_home_history_content)
        var historyProgress: MovieHistoryProgressView = itemView.findViewById(R.id.view_home_history_progress)
        init {
            (itemView.findViewById(R.id.home_history_horizontal_item_layout) as RoundRectConstraintLayout).setCornerRadius(
                dp2px2Int(6)
            )
        }
    }
}
