package com.belrafen.cinema.pad.view

/**
 * Runs after the red packet detail has closed: stops its countdown and hides the system bars of
 * the screen below again.
 */
internal class DismissDelayRunnable(private val dialog: RedPacketDetailDialog) : Runnable {

    override fun run() {
        dialog.handler.removeCallbacksAndMessages(null)
        dialog.hideSystemUi()
    }
}
