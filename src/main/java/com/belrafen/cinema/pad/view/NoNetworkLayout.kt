/*
 * Shows a black no-network screen inflated from a layout resource, with a refresh button that is
 * made visible during setup and whose clicks go to a NoNetworkClickListener built with this
 * layout. Callers supply a refresh callback either with setOnRefreshListener or by setting
 * onRefreshListener directly.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility

class NoNetworkLayout : FrameLayout {


    fun setOnRefreshListener(listener: () -> Unit) {
        this.onRefreshListener = listener
    }

    /**
     * Exposed to Java callers as a plain field; it stays null until a listener is set.
     */
    @JvmField
    var onRefreshListener: (() -> Unit)? = null
    private lateinit var mBtnRefresh: Button

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    private fun initView() {
        // Inflates into this layout itself, so the views found below are its children.
        View.inflate(context, R.layout.no_network_layout, this)
        val noNetworkLayout = findViewById<RelativeLayout>(R.id.no_network_rel)
        noNetworkLayout.setBackgroundColor(Color.BLACK)
        mBtnRefresh = findViewById<View>(R.id.btn_refresh) as Button
        showRetry()
        mBtnRefresh.setOnClickListener(NoNetworkClickListener(this))
    }

    fun showRetry() {
        mBtnRefresh.customSetVisibility(View.VISIBLE)
    }

}
