/*
 * Wraps Glide loads into an ImageView for plain URLs, bitmap-only URLs, and a still-then-GIF
 * sequence. Every method builds RequestOptions from resource ids, where 0 means none. Each method
 * returns without loading when the URL is missing. loadImgThenLoadGif loads the still image and,
 * once that finishes or fails, posts a call to loadGifUrl. loadGifUrl falls back to the still URL
 * if the GIF fails.
 */
package com.belrafen.base.library.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Glide封装类
 *
 */
object GlideUtil {

    private val TAG = GlideUtil::class.java.simpleName


    /**
     * 加载url图片
     *
     * @param url 图片路径
     * @param listener 回调监听
     * @param options RequestOptions
     * @param errorRes 错误占位图
     * @param placeHolder 默认占位图
     */
    @JvmOverloads
    fun loadUrl(
        imageView: ImageView, url: String?,
        listener: RequestListener<Drawable>,
        errorRes: Int = 0,
        placeHolder: Int = 0,
        options: RequestOptions = RequestOptions()
    ) {
        // A null URL leaves the view untouched, so any earlier image stays visible.
        if (url == null) {
            return
        }
        // Skips the load when the hosting Activity is finishing, so no request is started for a
        // screen that is closing.
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isFinishing) {
                return
            }
        }

        // 使用 RequestOptions() 自定义占位图
        if (errorRes != 0) {
            // A nonzero value is taken as a drawable resource id and applied to the options the
            // caller passed in.
            options.error(errorRes)
        }
        if (placeHolder != 0) {
            options.placeholder(placeHolder)
        }
        // RequestListener
        Glide.with(imageView)
            .load(url)
            .listener(listener)
            .apply(options)
            .into(imageView)
    }


    @JvmOverloads
    fun loadUrlAsBitmap(imageView: ImageView, url: String?, errorRes: Int = 0, placeHolder: Int = 0) {
        if (url == null) {
            return
        }
        val options = RequestOptions()

        // 使用 RequestOptions() 自定义占位图
        if (errorRes != 0) {
            options.error(errorRes)
        }
        if (placeHolder != 0) {
            options.placeholder(placeHolder)
        }

        Glide.with(imageView).asBitmap().load(url).apply(options).into(imageView)

    }

    /**
     * 先加载静态图，然后加载gif
     */
    @JvmOverloads
    fun loadImgThenLoadGif(imageView: ImageView, staticImageUrl: String?, gifUrl: String? = null, errorRes: Int = 0) {
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isFinishing) {
                return
            }
        }

        // Unlike loadUrl, an empty string also ends the call here, not just null.
        if (staticImageUrl.isNullOrEmpty()) {
            return
        }
        val options = RequestOptions()
        if (errorRes != 0) {
            options.error(errorRes)
            // The same resource serves as both placeholder and error image.
            options.placeholder(errorRes)
        }
        Glide.with(imageView)
                .asBitmap()
                .load(staticImageUrl)
                .apply(options)
                .listener(object: RequestListener<Bitmap>{
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        // Posting runs the GIF load after this callback returns, so the new
                        // request into the same view is not started from inside the current one.
                        // Success and failure both lead here. If gifUrl is null, loadGifUrl
                        // returns at once and the still image stays.
                        imageView.post {
                            loadGifUrl(imageView, gifUrl, staticImageUrl, errorRes, errorRes)
                        }
                        // Returning false lets Glide still put the bitmap or error drawable into
                        // the view.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        imageView.post {
                            loadGifUrl(imageView, gifUrl, staticImageUrl, errorRes, errorRes)
                        }
                        return false
                    }
                })
                .into(imageView)

    }

    /**
     * 加载gif，加载失败则加载静态图
     */
    @JvmOverloads
    fun loadGifUrl(imageView: ImageView, url: String?, staticImageUrl: String?, errorRes: Int = 0, placeHolder: Int = 0, loopCount: Int = 0) {
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isFinishing) {
                return
            }
        }
        // For example, a null gifUrl from loadImgThenLoadGif stops here.
        if (url.isNullOrEmpty()) {
            return
        }
        val options = RequestOptions()
        if (errorRes != 0) {
            options.error(errorRes)
        }
        if (placeHolder != 0) {
            options.placeholder(placeHolder)
        }

        // If the GIF load fails, the error request loads staticImageUrl with the same options.
        // Only if that also fails is errorRes shown.
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .error(Glide.with(imageView.context)
                        .asDrawable()
                        .load(staticImageUrl)
                        .apply(options))
                .into(imageView)

    }


    // get,路径 均拼接好使用
    @JvmOverloads
    fun loadUrl(imageView: ImageView, url: String?, errorRes: Int = 0, placeHolder: Int = 0) {
        if (url == null) {
            return
        }
        val context = imageView.context

        // Without a context, nothing is loaded.
        if (context != null) {
            // 使用 RequestOptions() 自定义占位图
            val options = RequestOptions()
            if (errorRes != 0) {
                options.error(errorRes)
            }
            if (placeHolder != 0) {
                options.placeholder(placeHolder)
            }
            Glide.with(imageView).load(url).apply(options).into(imageView)
        }
    }
}
