package com.belrafen.cinema.pad.view

import android.view.View

/**
 * "Retry" on the failed luck list: shows the spinner again and reloads the list.
 */
internal class LoadingRefreshListener(private val dialog: RedPacketDetailDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.loadingFailedLinear.visibility = View.GONE
        dialog.loadingBar.visibility = View.VISIBLE
        dialog.loadLuckList(dialog.channelId, dialog.ownerId)
    }
}
