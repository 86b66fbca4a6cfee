package com.belrafen.cinema.pad.view.customdialog

import android.view.View

/**
 * Remove button (room owner only): action 0 asks the host to remove the viewer.
 */
internal class LiveUserInfoRemoveListener(private val dialog: LiveUserInfoDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dialogActionListener?.invoke(dialog.viewerInfo, 0)
    }
}
