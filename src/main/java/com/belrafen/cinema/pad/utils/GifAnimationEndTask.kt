/*
 * Runs on the handler after a GIF gift finishes: clears the running gift and the view, detaches
 * animation callbacks, then starts the next queued gift.
 */
package com.belrafen.cinema.pad.utils

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.resource.gif.GifDrawable

internal class GifAnimationEndTask(
    val owner: GiftManager,
    private val drawable: Drawable
) : Runnable {
    override fun run() {
        owner.runningGift = null
        owner.giftView?.setImageResource(0)
        (drawable as GifDrawable).clearAnimationCallbacks()
        owner.playNextGift()
    }
}
