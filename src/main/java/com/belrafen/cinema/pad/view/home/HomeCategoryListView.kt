/*
 * A blurred overlay that lists home categories, in one of two modes: categories from
 * HomeFragmentModel or the adapter's built-in default list. It starts hidden. signCategoryList or
 * signDefaultList shows it, stores the click callback and sets isDefaultMode. Clicks on rows come
 * back through onClick to onItemClicked. That method hides the overlay, reads the row position
 * from the view's tag, reports the click through the callback and, in category mode, marks the
 * selection, logs it and starts loading data. The back key and the close icon also hide it.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.vclog.VCLogGlobal
import com.github.mmin18.widget.RealtimeBlurView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeCategoryListAdapter
import com.belrafen.cinema.pad.activity.main.MainActivity
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.home.face.HomeCategoryItemClickCallback
import com.belrafen.cinema.pad.view.home.face.HomeCategoryListShower
import com.belrafen.vcinemalibrary.utils.SPUtils

class HomeCategoryListView : FrameLayout, HomeCategoryListShower, View.OnClickListener {

    private var itemClickCallback: HomeCategoryItemClickCallback? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HomeCategoryListAdapter

    private lateinit var closeIconView: View

    /**
     * The flag is set by whichever sign method ran last and decides how onItemClicked reads a
     * position.
     */
    private var isDefaultMode: Boolean = false // 区分默认分类和后台分类

    private lateinit var blurView: RealtimeBlurView


    // 在代码中直接创建的时候,会调用
    constructor(context: Context) : this(context, null)

    // 从布局文件加载的时候,会调用
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * 初始化的时候做类似 遍历 findViewById ,设置默认属性,等操作
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // The root gets the id that onClick treats as the background, so taps on the backdrop are
        // swallowed and not mistaken for item clicks.
        setId(R.id.home_category_list_view_blur)


        LayoutInflater.from(context).inflate(R.layout.view_home_category_list_view, this)
        closeIconView = findViewById(R.id.home_blur_list_close)
        blurView = findViewById(R.id.home_category_list_image_view)
        recyclerView = findViewById(R.id.view_home_category_list)

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HomeCategoryListAdapter(this)
        recyclerView.adapter = adapter


        // It stays hidden until showList makes it visible.
        visibility = View.GONE

        setOnClickListener(this)
        closeIconView.setOnClickListener(this)
    }

    /**
     * 监听遥控器事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) { // 只在抬起的事件处理,不然会执行2遍.
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // Both the down and the up event of the back key are consumed, so while this view is
            // in the key dispatch path, back never reaches the activity.
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.home_blur_list_close -> {
                if (isDefaultMode) { // 默认分类模式下记录关闭日志
                    VCLogGlobal.getInstance().setActionLog("ZR19")
                }
                MainActivity.isShowCateGory = false // 退出不显示
                visibility = View.GONE
            }
            R.id.home_category_list_view_blur -> {
                // 点击背景不做处理
            }
            else -> {
                // Any view other than the close icon and the root is treated as a list row; its
                // tag must hold the Int position that onItemClicked casts.
                MainActivity.isShowCateGory = false // 选中item退出不显示
                onItemClicked(v)
            }
        }
    }

    override fun signCategoryList(callback: HomeCategoryItemClickCallback) {
        showList(callback)

        // The mode is set after showList, and a click can only arrive once the overlay is visible.
        isDefaultMode = false

        val categoryList = HomeFragmentModel.homeTitleCategoryList
        adapter.setDataList(categoryList)


        // The adapter receives the list even when it is null; the toast only tells the user that
        // nothing is available.
        if (categoryList == null) {
            ToastUtil.showToast("暂无分类信息，请稍后再试", 2000)
        }
    }

    override fun signDefaultList(bigStatusCategory: String, callback: HomeCategoryItemClickCallback) {
        showList(callback)
        isDefaultMode = true
        // The named category is shown in the big style within the default list.
        adapter.changeHomeStatus(bigStatusCategory)

    }

    private fun onItemClicked(v: View) {
        // 关闭视图
        if (visibility != View.GONE)
            visibility = View.GONE
        // If the tag is not an Int, this cast throws.
        val position = v.tag as Int //itemView 的实际位置

        if (isDefaultMode) { // 默认分类
            // In default mode the position indexes the adapter's static default list, and only
            // that entry's mode_type is passed on.
            itemClickCallback?.onDefaultItemClick(HomeCategoryListAdapter.getDefaultList()[position].mode_type)
        } else { // 后台配置分类
            itemClickCallback?.onCategoryItemClick(position)

            var categoryList = HomeFragmentModel.homeTitleCategoryList

            if (categoryList != null) {
                val homeTitleCategoryEntity = categoryList[position]

                // All flags are cleared before the chosen one is set, so exactly one entry stays
                // big. For example, clicking position 2 leaves only index 2 true.
                for (i in categoryList.indices) {
                    categoryList[i].isBigStatus = false
                }
                homeTitleCategoryEntity.isBigStatus = true
                VCLogGlobal.getInstance().setActionLog("ZR4", homeTitleCategoryEntity.category_id)

                // When CHECKOUT_UPDATE is true, data loads right away: position 0 loads the full
                // home list, and any other position loads by category_id. Otherwise checkUpdate
                // receives the position and id.
                if (SPUtils.getInstance().getBoolean("CHECKOUT_UPDATE")) { // 处于更新状态
                    if (position == 0) { // 不需要根据 request 配置,直接点击的是全部
                        HomeFragmentModel.getHomeListData()
                    } else {
                        HomeFragmentModel.getHomeListForCategory(homeTitleCategoryEntity.category_id)
                    }

                } else { // 处于数据更新状态前置检查
                    HomeFragmentModel.checkUpdate(position, context, homeTitleCategoryEntity.category_id)
                }


            }
        }
    }

    /**
     * 展示列表
     */
    private fun showList(callback: HomeCategoryItemClickCallback) {
        // Focus moves to the close icon, so remote navigation starts there.
        closeIconView.requestFocus()
        itemClickCallback = callback
        if (visibility != View.VISIBLE)
            visibility = View.VISIBLE
    }


}
