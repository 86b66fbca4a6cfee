/*
 * Builds and shows a bottom-anchored dialog where a hall owner picks between a gift list and a
 * hall-owner page, shown as TabLayout tabs over a NestViewPager. The constructors run init(),
 * which inflates the layout, builds one or two tabs from type and wires the tabs and pager so each
 * follows the other. show() sizes and places the window, asks the API for the pumpkin-seed count,
 * and starts a 20-second TimerUtil timer. dismiss() cancels that timer, so the two calls are
 * paired.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.tortetec.exoplayer.utils.ScreenUtils
import cn.belrafen.vclog.VCLogGlobal

import com.google.android.material.tabs.TabLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.UserSeedEntity
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack
import com.belrafen.cinema.pad.network.getApiServiceInstance
import com.belrafen.cinema.pad.utils.ShapeFactory
import com.belrafen.cinema.pad.utils.TimerUtil
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.utils.getDp

import retrofit2.Call
import retrofit2.Response

/**
 * 厅主选择礼物或红包的dialog
 */
class HallOwnerChooseMoneyTypeDialog : AlertDialog {

    /**
     * init() reads this value, so it must be set before init() runs; the two-argument constructor
     * does that, and the three-argument one keeps 2.
     */
    var type  = 2 // 1 仅礼物  2 礼物和厅主  3 同2并滚动到第二页

    lateinit var content_view: View

    lateinit var mDetailTablayout : TabLayout

    lateinit var mDetailViewpager : NestViewPager

    lateinit var seedView :  TextView

    /**
     * The setter passes the value straight to the pager, so it is only usable after init() has
     * assigned mDetailViewpager; otherwise the lateinit access throws.
     */
    var channelId : String = ""
        set(value) {
            field = value
            mDetailViewpager.setChannelId(field)
        }

    var titleList: MutableList<String> = ArrayList()

    lateinit var gifView  : GiftsListView

    private lateinit var redPackage : ChooseTypeView

    private var seedCount = 0

    var listener: HallOwnerChooseTypeListener? = null

    /**
     * type is not passed here, so the dialog gets the default two-tab layout.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) :
            super(context, cancelable, cancelListener) {
        init()
    }

    constructor(context: Context, type: Int): super(context) {
        this.type = type
        init()
    }

    /**
     * Stops the timer started in show(), so the gift-load timeout cannot fire after the dialog has
     * closed.
     */
    override fun dismiss() {
        super.dismiss()
        TimerUtil.cancel()
    }

    fun init() {
        // Only 0 is rejected; any value other than 1 or 3 behaves like 2.
        if (type == 0) throw Exception("must set type")
        content_view = View.inflate(context, R.layout.dialog_hall_owner_choose_money_type, null)
        // The first four radius values are 15dp and the last four are 0, on the dark background
        // colour.
        content_view.setBackgroundDrawable(ShapeFactory.newInstanceWithFloatArray(floatArrayOf(getDp(15).toFloat(), getDp(15).toFloat(), getDp(15).toFloat(), getDp(15).toFloat(), 0f, 0f, 0f, 0f),context.resources.getColor(R.color.color_1c1c1c)))
        mDetailTablayout = content_view.findViewById<View>(R.id.detail_tablayout) as TabLayout
        mDetailTablayout.setTabTextColors(R.color.white_color, R.color.white_color)
        mDetailViewpager = content_view.findViewById(R.id.detail_viewpager)
        seedView = content_view.findViewById(R.id.dialog_hall_owner_choose_seed_view)

        // With type 1 there is only the gift tab, and the pager hides the red-package page to
        // match.
        if (type == 1) {
            mDetailTablayout.addTab(mDetailTablayout.newTab().setText("礼物"))
            mDetailViewpager.hideRedPackage()
        } else {
            mDetailTablayout.addTab(mDetailTablayout.newTab().setText("礼物"))
            mDetailTablayout.addTab(mDetailTablayout.newTab().setText("厅主"))
        }
        // Swiping the pager selects the matching tab, and the tab listener below scrolls the
        // pager. Together they keep tab and page in step whichever one the user moves.
        mDetailViewpager.pageListener = object : NestViewPager.OnPageSelectedListener{
            override fun onPageSelected(page: Int) {
                mDetailTablayout.getTabAt(page)?.select()
            }

        }
        // 初始化tabLayout
        for (i in 0 until mDetailTablayout.tabCount) {
            val tab = mDetailTablayout.getTabAt(i)
            tab?.let {
                it.setCustomView(R.layout.findlist_content_tab)
            }
            val mTabTitle = tab?.customView?.findViewById<TextView>(R.id.tv_tab_name)
            mTabTitle?.setTextColor(context.resources.getColor(R.color.color_9f9f9f))
            if (i == 0) {
                tab?.let{
                    tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.isSelected = true
                }
                mTabTitle?.setTextColor(context.resources.getColor(R.color.color_efefef))
                mTabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                mTabTitle?.paint?.isFakeBoldText = true
            }
            mTabTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            mTabTitle?.setText(tab?.text)
        }

        // Selecting a tab scrolls the pager and highlights the title. Deselecting reverts the grey
        // colour and normal weight, so only one title looks active.
        mDetailTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val position = tab.position
                mDetailViewpager.scrollToPage(position)

                //把自定义tab的TextView设置为选中状态
                tab.customView?.findViewById<View>(R.id.tv_tab_name)?.isSelected = true
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextColor(content_view.resources.getColor(
                    R.color.color_efefef
                ))
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.paint?.isFakeBoldText = true

                // Position 0 is the gift tab and logs a different action code from the hall-owner
                // tab.
                VCLogGlobal.getInstance().setActionLog(if (position == 0) "FYU19" else "FYU18")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                //把自定义tab的TextView设置为非选中状态
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.isSelected = false
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.setTextColor(context.resources.getColor(R.color.color_9f9f9f))
                tab.customView?.findViewById<TextView>(R.id.tv_tab_name)?.paint?.isFakeBoldText = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        setView(content_view)

        gifView = content_view.findViewById(R.id.gift_layout)
        gifView.sendClickListener = DialogDismissOnSelectListener(this)

        redPackage = content_view.findViewById(R.id.red_package_layout)
        redPackage.sendClickListener = DialogDismissOnClickListener(this)


        // Type 3 opens on the second page. The page listener then selects tab 1 to match.
        if (type == 3) {
            mDetailViewpager.scrollToPage(1)
        }
    }


   /**
    * Sizing happens after super.show(), when the window attributes can be set.
    */
   override fun show() {
        super.show()
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // With a screen width of 1000, offset is 561.7284 and width truncates to 438. x = 561.7284
        // + (1000 − 438 − 561.7284) / 2 ≈ 561.86, which becomes 561. So x is nearly equal to
        // offset, and the bracket only spreads the truncated fraction.
        val offset = screenWidth * 0.5617284f
        val width = (screenWidth - offset).toInt()
        val x = offset + (screenWidth - width - offset) / 2
        val dialogWindow = this.window!!
        val lp = dialogWindow.attributes
        lp.width = width // 宽度
        lp.height = dp2px2Int(337) // 高度

        // 位置
        lp.gravity = Gravity.BOTTOM
        lp.x = x.toInt()
        dialogWindow.attributes = lp
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        // 查询南瓜籽数量
        getApiServiceInstance().getUserSeedCount().enqueue(object : BaseRetrofitCallBack<UserSeedEntity>(){
            override fun onSuccess(call: Call<UserSeedEntity>, response: Response<UserSeedEntity>, entity: UserSeedEntity) {
                seedCount = entity.pumpkin_seed
                showSeedCount(entity.pumpkin_seed)
            }

        })
        // GiftsLoadTimeoutListener gets this dialog, and the 20000 ms timer runs until dismiss()
        // cancels it.
        TimerUtil.timer(20000, GiftsLoadTimeoutListener(this))
    }

    /**
     * Besides showing the number, this tells the gift list that the seed count has arrived.
     */
    private fun showSeedCount(seed: Int) {
        seedView.text = seed.toString()
        gifView.getSeedCountSuccess = true
    }


    interface HallOwnerChooseTypeListener {
        fun clickPumpkinSeed()
        fun clickUserVip()
    }
}
