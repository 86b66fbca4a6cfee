package com.belrafen.cinema.pad.view

import android.view.View
import com.belrafen.cinema.pad.utils.Config

/**
 * The follow icon of a fans-only red packet: follows the room owner, or unfollows when already
 * followed. commitFollow flips flowState once the server agrees.
 */
internal class FollowClickListener(private val dialog: RedPacketDetailDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val type = if (dialog.flowState) Config.INSTANCE.CANCEL_ATTENTION_TYPE else Config.INSTANCE.ATTENTION_TYPE
        dialog.commitFollow(type, dialog.ownerId, dialog.channelId)
    }
}
