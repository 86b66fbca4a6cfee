package com.belrafen.cinema.pad.activity.home

import android.os.Bundle
import android.view.View

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity

/**
 * 实现描述：青少年模式的主页
 *
 * 加载 HomeNewFragment 进去
 */
class YoungModelHomeNewActivity : PumpkinNoSwipBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_young_model_home_new)
        initFragment()
    }

    /**
     * 加载主页的Fragment
     */
    private fun initFragment() {
        // The view is added into young_model_frame. isFromYoungModel is set before the commit, so
        // the fragment already has the flag when it is attached.
        supportFragmentManager.beginTransaction()
            .add(R.id.young_model_frame,HomeNewFragment().apply { isFromYoungModel = true })
            .commit()
    }
}
