package com.belrafen.cinema.pad.view.customdialog

import android.view.View

/**
 * Follow button: action 1 asks the host to follow or unfollow the viewer.
 */
internal class LiveUserInfoOption1Listener(private val dialog: LiveUserInfoDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dialogActionListener?.invoke(dialog.viewerInfo, 1)
    }
}
