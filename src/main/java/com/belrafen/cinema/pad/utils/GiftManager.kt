/*
 * Plays gift animations one at a time in a GiftView from a FIFO queue. offerGift enqueues a gift
 * or merges it into a duplicate, playNextGift polls the queue only when nothing is running, and
 * showGift loads the image through Glide. Completion comes back through the handler, either as
 * this Runnable after a still image or a failed load, or as GifAnimationEndTask after a GIF ends.
 * Both clear runningGift and call playNextGift again. stop blocks further offers and plays.
 */
package com.belrafen.cinema.pad.utils

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.entity.GiftNumBean
import com.belrafen.cinema.pad.view.GiftView

import java.util.LinkedList

class GiftManager(giftView: GiftView) : Runnable {
    private var stopped = false;
    private val giftQueue: LinkedList<GiftNumBean> = LinkedList()
    private val handler = Handler()
    /**
     * Non-null while a gift is showing; it keeps two plays from overlapping.
     */
    internal var runningGift: GiftNumBean? = null
    internal var giftView: GiftView? = null

    internal fun playNextGift() {
        if (stopped) return
        if (runningGift != null) return
        if (giftQueue.size == 0) return
        val gift = giftQueue.poll()
        showGift(gift)
    }

    fun offerGift(bean: GiftNumBean) {
        if (stopped) return
        var isExist = false
        // A gift that matches a queued one on both id and URL only bumps that entry's count and is
        // not queued again. The running gift has already left the queue, so it is never merged.
        for (item in giftQueue) {
            if (item.gift_id == bean.gift_id && item.gift_url == bean.gift_url) {
                item.addGifCount()
                isExist = true
                break
            }
        }
        if (!isExist) {
            giftQueue.offer(bean)
            // Starts playback right away if the view is idle.
            playNextGift()
        }
    }

    /**
     * Finish step for still images and failed loads, posted to the handler.
     */
    override fun run() {
        giftView?.setImageResource(0)
        runningGift = null
        playNextGift()
    }

    fun stop() {
        handler.removeCallbacks(this)
        stopped = true
    }

    init {
        this.giftView = giftView
    }

    private fun showGift(gift: GiftNumBean) {
        if (runningGift != null) return
        runningGift = gift
        val options = RequestOptions()
        options.skipMemoryCache(true)
        GlideUtil.loadUrl(giftView!!, gift.gift_url, object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Posting this advances the queue, so a failed gift does not block the ones behind
                // it.
                handler.post(this@GiftManager)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is BitmapDrawable) {
                    // A still image stays on screen for 1500 ms before the view is cleared.
                    handler.postDelayed(this@GiftManager, 1500)
                }
                if (resource is GifDrawable) {
                    // A single loop, so onAnimationEnd fires once per gift.
                    resource.setLoopCount(1)
                    resource.registerAnimationCallback(animationCallback)
                    giftView!!.onResourceReady(gift.gifCount)
                }
                if (gift.gift_effect == "shock") {
                    ShakeHelper.shakeLittle()
                }
                return false
            }
        }, 0, 0, options)
    }

    private val animationCallback: Animatable2Compat.AnimationCallback =
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                handler.post(GifAnimationEndTask(this@GiftManager, drawable))
            }
        }
}
