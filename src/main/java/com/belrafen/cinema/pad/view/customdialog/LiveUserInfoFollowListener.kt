package com.belrafen.cinema.pad.view.customdialog

import android.view.View

/**
 * Follow button: action 1 asks the host to follow or unfollow the viewer.
 */
internal class LiveUserInfoFollowListener(private val dialog: LiveUserInfoDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dialogActionListener?.invoke(dialog.viewerInfo, 1)
    }
}
