package com.belrafen.cinema.pad.view.customdialog

import android.view.View

/**
 * "@TA" button: action 2 asks the host to mention the viewer in the input, and the card closes.
 */
internal class LiveUserInfoMentionListener(private val dialog: LiveUserInfoDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dialogActionListener?.invoke(dialog.viewerInfo, 2)
        dialog.dismiss()
    }
}
