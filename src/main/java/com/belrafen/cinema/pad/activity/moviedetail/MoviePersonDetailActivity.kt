/*
 * Shows a person's detail page: it reads the actor id from the launching intent, then starts two
 * independent requests, one for the tab list and one for the person description. The tab response
 * is mapped by tab_type onto one of three fragments created with the activity, and the tab titles
 * and fragments are appended to two lists kept index-aligned. The pager adapter reads those lists
 * live, and custom tab views are styled by hand. The back key first leaves fullscreen video before
 * closing the page.
 */
package com.belrafen.cinema.pad.activity.moviedetail

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.belrafen.vclog.VCLogGlobal
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.fragment.MoviePersonAblumInfoFragment
import com.belrafen.cinema.pad.activity.moviedetail.fragment.MoviePersonProductionFragment
import com.belrafen.cinema.pad.activity.moviedetail.fragment.MoviePersonVideoFragment
import com.belrafen.cinema.pad.base.PumpkinBaseActivity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonDesclEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonTabsEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer

/**
 * 功能：电影演员活动页面
 */
class MoviePersonDetailActivity : PumpkinBaseActivity() {
    //影视
    val FILM = "film"

    //视频
    val VIDEO = "vedio"

    //专辑
    val STAR_DETAIL = "star_detail"

    //tab数据
    var titleList: ArrayList<String> = ArrayList()
    /**
     * Parallel to titleList: entry i here is the page whose title is titleList[i], and the adapter
     * relies on both lists having the same length.
     */
    var fragmentList: ArrayList<Fragment> = ArrayList()

    //tab内容
    var productionFragment = MoviePersonProductionFragment()
    /**
     * Created once with the activity, so dealData adds the same instance each time its tab type
     * appears, and onKeyDown queries it even when no video tab exists.
     */
    var videoFragment = MoviePersonVideoFragment()
    var ablumInfoFragment = MoviePersonAblumInfoFragment()

    //人物介绍
    lateinit var titleText: TextView
    lateinit var textEnName: TextView
    lateinit var textDate: TextView
    lateinit var textName: TextView
    lateinit var actImg: ImageView
    lateinit var linearLabel: LinearLayout

    //appbar
    lateinit var appBar: AppBarLayout

    //tab
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    /**
     * Reassigned to a fresh holder every time a tab view is styled, so it only refers to the most
     * recently touched tab.
     */
    private var currentTabHolder: ViewHolder? = null

    //演员ID
    var actId: String? = ""

    /**
     * 显示人物信息
     */
    private fun showPersonDesc(entity: MoviePersonDesclEntity?) {
        // Fills the size placeholders in the image template, e.g. ".../<width>x<height>.jpg"
        // becomes ".../1038x1446.jpg"; a null entity or missing image leaves img_url null and
        // Glide shows the default picture.
        var img_url = entity?.content?.actor_img?.replace("<width>", "1038")?.replace("<height>", "1446")
        GlideUtil.loadUrl(actImg, img_url, R.mipmap.picdefault, R.mipmap.picdefault)

        textName.visibility = if (entity?.content?.actor_cn_name.isNullOrEmpty()) View.GONE else View.VISIBLE
        textEnName.visibility = if (entity?.content?.actor_en_name.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The date line stays visible if either country or birth is present; the text below joins
        // them with a single space.
        textDate.visibility = if (entity?.content?.actor_country.isNullOrEmpty() && entity?.content?.birth.isNullOrEmpty()) View.GONE else View.VISIBLE

        textName.text = entity?.content?.actor_cn_name
        textEnName.text = entity?.content?.actor_en_name
        textDate.text = "${entity?.content?.actor_country} ${entity?.content?.birth}"
        titleText.text = entity?.content?.actor_cn_name

        // Builds one tag view per space-separated word of actor_job, e.g. "actor singer" gives two
        // tags; a null or empty value hides the row.
        if ((entity?.content?.actor_job?.length ?: 0) > 0) {
            linearLabel.visibility = View.VISIBLE
            for (i in entity?.content?.actor_job?.split(" ")!!) {
                val tv = TextView(this)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                //设置间距
                params.rightMargin = tv.context.resources.getDimension(R.dimen.base_dimen_10).toInt()
                tv.layoutParams = params //添加间距
                //设置内边距
                tv.setPadding(
                    tv.context.resources.getDimension(R.dimen.base_dimen_10).toInt(),
                    tv.context.resources.getDimension(R.dimen.base_dimen_7).toInt(),
                    tv.context.resources.getDimension(R.dimen.base_dimen_10).toInt(),
                    tv.context.resources.getDimension(R.dimen.base_dimen_7).toInt()
                )
                tv.setTextColor(tv.resources.getColor(R.color.white))
                tv.setBackgroundResource(R.drawable.corners_2dp_333333_bg)
                // Without a unit argument the size is interpreted as sp.
                tv.setTextSize(11F)
                tv.text = i
                linearLabel.addView(tv)
            }
        } else {
            linearLabel.visibility = View.GONE
        }
    }

    /**
     * Must run after setContentView, because every findViewById cast throws if the view is missing
     * or has another type.
     */
    private fun initViews() {
        actImg = findViewById<View>(R.id.movie_person_detail_img) as ImageView
        appBar = findViewById<View>(R.id.movie_person_detail_appbar) as AppBarLayout
        titleText = findViewById<View>(R.id.movie_person_detail_toplinear) as TextView
        textEnName = findViewById<View>(R.id.movie_person_detail_en) as TextView
        textDate = findViewById<View>(R.id.movie_person_detail_date) as TextView
        textName = findViewById<View>(R.id.movie_person_detail_name) as TextView
        linearLabel = findViewById<View>(R.id.movie_person_detail_label) as LinearLayout
        tabLayout = findViewById<View>(R.id.movie_person_detail_tab) as TabLayout
        viewPager = findViewById<View>(R.id.movie_person_detail_viewpager) as ViewPager
        findViewById<View>(R.id.movie_person_detail_back).setOnClickListener(MoviePersonBackClickListener(this))
        appBar.addOnOffsetChangedListener(MoviePersonAppBarOffsetListener(this))
    }

    /**
     * Appends one title/fragment pair per known tab_type in response order, ignores unknown types,
     * then attaches the adapter and styles the tabs.
     */
    fun dealData(moviePersonTabsEntity: MoviePersonTabsEntity?) {
        moviePersonTabsEntity?.content?.forEach {
            when (it.tab_type) {
                FILM -> {
                    // Because forEach is inline, this return leaves dealData itself, so a repeated
                    // tab name skips all pager and tab setup below.
                    if (titleList.contains(it.tab_name)) return
                    titleList.add(it.tab_name)
                    fragmentList.add(productionFragment)
                }

                VIDEO -> {
                    if (titleList.contains(it.tab_name)) return
                    titleList.add(it.tab_name)
                    // The video fragment receives the pager and the very same fragmentList
                    // instance, so tabs added after it are visible through its reference too.
                    videoFragment.viewPager = viewPager
                    videoFragment.fragmentList = fragmentList
                    fragmentList.add(videoFragment)
                }

                STAR_DETAIL -> {
                    if (titleList.contains(it.tab_name)) return
                    titleList.add(it.tab_name)
                    fragmentList.add(ablumInfoFragment)
                }
            }
        }
        // Setting the limit to the page count keeps every page alive; with three tabs the limit is
        // 3.
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.adapter = MoviePersonPagerAdapter(this.supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        currentTabHolder = null
        // With an empty list the range 0..-1 is empty, so no tab is styled.
        for (i in 0..titleList.size - 1) {
            val tab = tabLayout.getTabAt(i)
            tab?.let {
                it.setCustomView(R.layout.findlist_content_tab)
                it.customView?.let {
                    currentTabHolder = ViewHolder(it)
                    currentTabHolder?.tvTabName?.text = titleList[i]
                    // Tab 0 gets the selected look because the pager starts on page 0 and no
                    // select callback has fired for it yet.
                    if (i == 0) {
                        currentTabHolder?.tvTabName?.isSelected = true
                        currentTabHolder?.tabLine?.visibility = View.VISIBLE
                        currentTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_f42c2c))
                        currentTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    } else {
                        currentTabHolder?.tabLine?.visibility = View.INVISIBLE
                        currentTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        currentTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_9f9f9f))
                        currentTabHolder?.tvTabName?.isSelected = false
                    }
                }
            }
        }

        // The listener is added after the initial styling, so only later tab changes pass through
        // it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Resets the tab being left to grey text with its underline hidden.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.customView?.let {
                    currentTabHolder = ViewHolder(it)
                    currentTabHolder?.tvTabName?.isSelected = false
                    currentTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_9f9f9f))
                    currentTabHolder?.tabLine?.visibility = View.INVISIBLE
                    currentTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                }
            }

            // Shows the underline and red text for the new tab, logs the tab by its title, then
            // detaches both screen receivers and releases the shared preview player so playback
            // does not continue behind another page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    currentTabHolder = ViewHolder(it)
                    currentTabHolder?.tvTabName?.isSelected = false
                    currentTabHolder?.tabLine?.visibility = View.VISIBLE
                    currentTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    currentTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_f42c2c))
                    isTopActivity(tab.text.toString())
                    SinglePlayer.get()?.removeReceiver("FULL_SCREEN", false)
                    SinglePlayer.get()?.removeReceiver("SMALL_SCREEN", false)
                    SinglePlayer.get()?.releasePointer()
                }
            }

        })
    }

    /**
     * 获取tab数据
     */
    fun getTabData() {
        // Only the tab request dismisses the dialog, on success or failure; the description
        // request runs in parallel and its result may arrive in either order.
        showProgressDialog(this)
        RequestManager.get_movie_person_tabs(object : ObserverCallback<MoviePersonTabsEntity>() {
            override fun onFailed(message: String?) {
                dismissProgressDialog()
            }

            override fun onSuccess(t: MoviePersonTabsEntity?) {
                dealData(t)
                dismissProgressDialog()
            }
        })

        RequestManager.get_movie_person_desc(actId, object : ObserverCallback<MoviePersonDesclEntity>() {
            override fun onFailed(message: String?) {
                // 人物信息加载失败时保持默认显示
            }

            override fun onSuccess(t: MoviePersonDesclEntity?) {
                showPersonDesc(t)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_person_detail)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A missing extra yields null here.
        actId = intent.getStringExtra("MOVIE_PERSON_ACTOR_ID")
        initViews()
        getTabData()
    }

    /**
     * Reads titleList and fragmentList at call time, so the page count and titles always follow
     * the current lists.
     */
    inner class MoviePersonPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Maps a page position to the fragment the base class returned for it.
         */
        private val fragmentCache = SparseArray<Fragment>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ret = super.instantiateItem(container, position)
            if (ret is Fragment) {
                fragmentCache.put(position, ret)
            }
            return ret
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            fragmentCache.removeAt(position)
        }

        /**
         * Returns the fragment's index in the cache as its position, or POSITION_NONE when it is
         * absent or the cache is empty, which makes ViewPager rebuild that page.
         */
        override fun getItemPosition(obj: Any): Int {
            if (obj is Fragment && fragmentCache.size() > 0) {
                val index = fragmentCache.indexOfValue(obj)
                if (index < 0) {
                    return PagerAdapter.POSITION_NONE
                }
                return index
            }
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Wraps a custom tab view from findlist_content_tab, exposing its title text and underline.
     */
    class ViewHolder(tabView: View) {
        var tvTabName: TextView = tabView.findViewById(R.id.tv_tab_name)
        var tabLine: View = tabView.findViewById(R.id.tv_tab_name_line)
    }

    /**
     * While the video fragment reports fullscreen, back only switches it to the small view;
     * otherwise back closes the activity. Both paths consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoFragment.isFull() == true) {
                videoFragment.changeSamll()
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sends a fixed action log code for each of three known tab titles; any other title logs
     * nothing.
     */
    private fun isTopActivity(tab_name: String) {
        when (tab_name) {
            "作品" -> VCLogGlobal.getInstance().setActionLog("YR8")
            "人物资料" -> VCLogGlobal.getInstance().setActionLog("YR11")
            "视频" -> VCLogGlobal.getInstance().setActionLog("YR9")
        }
    }
}
