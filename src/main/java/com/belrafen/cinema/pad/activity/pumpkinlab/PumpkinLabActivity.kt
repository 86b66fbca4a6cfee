/*
 * Lab screen that fetches lab info, shows an entry for each "play_speed" and "live" item, and
 * sends taps either to the live player or to a purchase dialog. onCreate binds the views, then
 * requests the info. bindLabInfo records where each item sits in the content list, and the click
 * handlers use those positions to look items up in labInfo. A successful purchase reloads the info
 * and shows rl_lab_pay_success, whose text comes from the item chosen by lastPayLive. While that
 * panel is visible, both back and left_button hide it instead of closing the screen.
 */
package com.belrafen.cinema.pad.activity.pumpkinlab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer
import com.belrafen.cinema.pad.base.PumpkinBaseActivity
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedProductResult
import com.belrafen.cinema.pad.entity.pumkinlab.PumpkinLabInfoEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.service.FloatPlayerService
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog
import com.belrafen.cinema.pad.view.customdialog.LabPayDialog
import com.belrafen.vcinemalibrary.utils.NetworkUtil
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.ScreenUtils

/**
 * 南瓜实验室
 */
class PumpkinLabActivity : PumpkinBaseActivity(), View.OnClickListener
{
    private lateinit var left_button : ImageView
    private lateinit var top_title_content : TextView
    // Not private because PaySuccessJumpListener hides this panel directly. Its visibility also
    // decides what back and left_button do, and whether bindLabInfo writes the used-date text.
    lateinit var rl_lab_pay_success : RelativeLayout
    private lateinit var layout_lab_content : LinearLayout
    private lateinit var ll_unlock_seed : LinearLayout
    private lateinit var tv_unlock : TextView
    private lateinit var view_unlock_red_point : View
    private lateinit var ll_unlock_live_broadcast : LinearLayout
    private lateinit var tv_unlock_live_broadcast : TextView
    private lateinit var tv_lab_pay_success_tips : TextView
    private lateinit var tv_lab_pay_success_used_date : TextView
    private lateinit var tv_lab_try_do_it_right_now : TextView
    private lateinit var btn_lab_pay_jump : TextView

    override fun onClick(v: View) {
        when(v.id)
        {
            R.id.left_button ->
            {
                // While the success panel is showing, the button only hides it; the screen
                // finishes only from the plain lab view.
                if (rl_lab_pay_success.isVisible())
                {
                    rl_lab_pay_success.customSetVisibility(View.GONE)
                } else
                {
                    finish()
                }
            }
            R.id.ll_unlock_seed ->
            {
                VCLogGlobal.getInstance().setActionLog("NG1")
                //已点击过播放倍速
                SPUtils.getInstance().saveBoolean("IS_USE_SPEED_FUNCTION", true)
                // The preference is saved and the dot hidden before the network check, so the dot
                // stays gone after this tap even when offline. initViews reads the same key on the
                // next launch.
                view_unlock_red_point.visibility = View.GONE
                if (!NetworkUtil.isNetworkAvailable(this))
                {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000)
                    return
                }

                // playSpeedIndex is the position bindLabInfo recorded for the "play_speed" item.
                // While labInfo is still null before the first successful load, the tap does
                // nothing more.
                labInfo?.content?.get(playSpeedIndex)?.let {
                    fetchProductDetail(it.goods_key, false)
                }
            }
            R.id.ll_unlock_live_broadcast ->
            {
                //点击了直播间入口
                if (!NetworkUtil.isConnectNetwork(this))
                {
                    ToastUtil.showToast(R.string.text_no_network, 3000)
                    return
                }
                labInfo?.content?.get(liveIndex)?.let {
                    VCLogGlobal.getInstance().setActionLog("NG17")
                    // When isLock_status is true the live room is opened, possibly through the
                    // confirm dialog below. When it is false, the item's product is fetched so it
                    // can be bought through LabPayDialog.
                    if (it.isLock_status)
                    {

                        // 普通直播间列表展示与跳转：已解锁南瓜实验室的用户；
                        val limitFree = SPUtils.getInstance().getBoolean("live_broadcast_limit_free")
                        //点击了限免茂
                        if (it.lock_status_desc == "\u9650\u514d" && !limitFree) { //首次点击限免冒
                            // The flag is stored before the user answers, so the dialog appears
                            // only on the first such tap, even if cancelled. Later taps take the
                            // else branch straight to the player.
                            SPUtils.getInstance().saveBoolean("live_broadcast_limit_free", true)

                            val confirmDialog = ConfirmDialog(this, R.string.lab_live_limit_free_dialog_content,
                                    R.string.lab_live_limit_free_dialog_enter, R.string.cancel)

                            // Only confirm opens the live player; cancel and back just dismiss.
                            confirmDialog.setClicklistener(object : ConfirmDialog.ClickListenerInterface
                            {
                                override fun doCancel()
                                {
                                    confirmDialog.dismiss()
                                }

                                override fun doConfirm()
                                {
                                    startLivePlayer()
                                }

                                override fun onBack() {
                                    confirmDialog.dismiss()
                                }

                            })
                            confirmDialog.show()
                            confirmDialog.setShowTip()
                            confirmDialog.setContentTextSize("", 15)
                        }else
                        {
                            // Same steps as startLivePlayer: the float player service is stopped,
                            // then LiveActivityNewPlayer starts with the lab live category id.
                            FloatPlayerService.stopPlayService(this)
                            startActivity(Intent(this, LiveActivityNewPlayer::class.java).putExtra("CATEGORY_ID", Config.INSTANCE.PUMPKIN_LABORATORYY_LIVE)) //普通直播
                        }
                    } else
                    {
                        // Passing true marks this as a live purchase, which later selects the live
                        // texts and the jump behaviour on the success panel.
                        val goodsKey = it.goods_key
                        fetchProductDetail(goodsKey ,true)
                    }
                }
            }
        }
    }

    // Set in onPaySuccess. It tells bindLabInfo which item's lock_status_desc to put on the
    // success panel: true picks liveIndex, false picks playSpeedIndex.
    var lastPayLive = false

    private fun startLivePlayer()
    {
        FloatPlayerService.stopPlayService(this)
        startActivity(Intent(this, LiveActivityNewPlayer::class.java).putExtra("CATEGORY_ID", Config.INSTANCE.PUMPKIN_LABORATORYY_LIVE)) //普通直播
    }


    // Positions in labInfo.content found by bindLabInfo; each stays -1 until a matching lab_type
    // is seen. If a lab_type repeats, the last match wins because the loop overwrites the index.
    private var playSpeedIndex = -1

    private  var liveIndex = -1

    // Example: content [play_speed, live] gives playSpeedIndex 0 and liveIndex 1, and shows both
    // entry rows labelled with their lock_status_desc. Items of any other lab_type are ignored.
    private fun bindLabInfo(entity : PumpkinLabInfoEntity)
    {
        if (entity.content.isNotEmpty())
        {
            for ((index ,it) in entity.content.withIndex())
            {
                if (it.lab_type == "play_speed")
                {
                    tv_unlock.text = it.lock_status_desc
                    ll_unlock_seed.customSetVisibility(View.VISIBLE)
                    playSpeedIndex = index
                }else if (it.lab_type == "live")
                {
                    tv_unlock_live_broadcast.text = it.lock_status_desc
                    ll_unlock_live_broadcast.customSetVisibility(View.VISIBLE)
                    liveIndex = index
                }
            }
        }

        // The used-date text is refreshed only while the success panel is visible, from the item
        // just bought. With the list above, a live purchase reads content[1].lock_status_desc, and
        // a null desc becomes an empty string.
        if (rl_lab_pay_success.isVisible())
        {

            val content = if (lastPayLive) entity.content[liveIndex].lock_status_desc ?: ""  else entity.content[playSpeedIndex].lock_status_desc ?: ""


            tv_lab_pay_success_used_date.text = content
        }

    }

    // Last lab info loaded with a non-null body, read by the click handlers; null before the first
    // such load.
    private var labInfo : PumpkinLabInfoEntity ? = null

    // Shows a progress dialog during the request. A failure dismisses it and toasts the server
    // message. Only a non-null body replaces labInfo and is bound.
    fun loadLabInfo()
    {
        showProgressDialog(this)
        RequestManager.get_pumpkin_lab_info(object : ObserverCallback<PumpkinLabInfoEntity>()
        {
            override fun onFailed(message : String?)
            {
                dismissProgressDialog()
                ToastUtil.showToast(message, 2000)
            }
            override fun onSuccess(t : PumpkinLabInfoEntity?)
            {
                if (t != null)
                {
                    labInfo = t
                    bindLabInfo(t)
                    dismissProgressDialog()
                }
            }
        })
    }



    // Must run before any lab info is bound, because bindLabInfo and the click handlers use these
    // lateinit views.
    private fun  initViews() {
        left_button = findViewById(R.id.left_button)
        top_title_content = findViewById(R.id.top_title_content)
        rl_lab_pay_success = findViewById(R.id.rl_lab_pay_success)
        layout_lab_content = findViewById(R.id.layout_lab_content)
        ll_unlock_seed = findViewById(R.id.ll_unlock_seed)
        tv_unlock = findViewById(R.id.tv_unlock)
        view_unlock_red_point = findViewById(R.id.view_unlock_red_point)
        ll_unlock_live_broadcast = findViewById(R.id.ll_unlock_live_broadcast)
        tv_unlock_live_broadcast = findViewById(R.id.tv_unlock_live_broadcast)
        tv_lab_pay_success_tips = findViewById(R.id.tv_lab_pay_success_tips)
        tv_lab_pay_success_used_date = findViewById(R.id.tv_lab_pay_success_used_date)
        tv_lab_try_do_it_right_now = findViewById(R.id.tv_lab_try_do_it_right_now)
        btn_lab_pay_jump = findViewById(R.id.btn_lab_pay_jump)
        left_button.visibility = View.VISIBLE
        left_button.setOnClickListener(this)
        top_title_content.text = getString(R.string.pumpkin_lab)

        // The content width is 700/1024 of the longer screen side, so it stays the same in either
        // orientation. For example, 1920x1200 gives 1920*700/1024 = 1312, since integer division
        // drops the .5. Portrait 1200x1920 takes the height branch and also gives 1312.
        // Multiplying before dividing keeps precision that dividing first would lose.
        var labWidth  = ScreenUtils.getScreenWidth(this) * 700/1024
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this))
        {
            labWidth = ScreenUtils.getScreenHeight(this) * 700/1024
        }
        val params = RelativeLayout.LayoutParams(labWidth , RelativeLayout.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.addRule(RelativeLayout.BELOW ,R.id.lab_title)
        layout_lab_content.layoutParams = params

        ll_unlock_seed.setOnClickListener(this)

        // The success panel gets identical but separate LayoutParams, so it sits exactly over the
        // content area below lab_title without sharing one params object with it.
        val params1 = RelativeLayout.LayoutParams(labWidth , RelativeLayout.LayoutParams.MATCH_PARENT)
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params1.addRule(RelativeLayout.BELOW , R.id.lab_title)
        rl_lab_pay_success.layoutParams = params1

        ll_unlock_live_broadcast.setOnClickListener(this)

        // The red dot stays visible until the speed entry has been tapped once, which onClick
        // records under the same key.
        val isUseSpeed = SPUtils.getInstance().getBoolean("IS_USE_SPEED_FUNCTION")

        if (isUseSpeed) {
            view_unlock_red_point.visibility = View.GONE
        } else {
            view_unlock_red_point.visibility = View.VISIBLE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pumpkin_lab)
        // Views are bound before loadLabInfo so that its callback can write to them.
        initViews()
        loadLabInfo()
    }


    // Loads the products for one lab item's goods_key and opens LabPayDialog with them; isLive is
    // carried into the dialog and into the success handling. A failed network check or a failed
    // request ends with only a toast.
    private fun fetchProductDetail(id : String ,isLive : Boolean)
    {
        if (!NetworkUtil.isNetworkValidate(this))
        {
            ToastUtil.showToast(R.string.net_error_check_net, 2000)
            return
        }
        showProgressDialog(this)
        RequestManager.get_playback_speed_product_list(id, "" ,object : ObserverCallback<PlaySpeedProductResult>()
        {
            override fun onFailed(message : String?) {
                dismissProgressDialog()
                ToastUtil.showToast(message, 2000)
            }

            override fun onSuccess(result : PlaySpeedProductResult?)
            {
                dismissProgressDialog()
                result?.let {
                    val dialog = LabPayDialog(this@PumpkinLabActivity)
                    dialog.show()
                    dialog.initData(result ,id ,isLive)
                    dialog.setOnLabPayDialogListener(object : LabPayDialog.OnLabPayDialogListener
                    {
                        override fun onSeedPay()
                        {

                        }

                        override fun onMoneyPay() {

                        }

                        // Reloads lab info so the entry labels reflect the purchase. bindLabInfo
                        // fills the used-date text only if the panel is visible when that response
                        // is handled, choosing the item by lastPayLive, which is set here.
                        override fun onPaySuccess(labType : String)
                        {
                            loadLabInfo()
                            lastPayLive = isLive
                            // Live and speed purchases differ in the tip text, the try-it text,
                            // the jump button label and what PaySuccessJumpListener does on tap.
                            tv_lab_pay_success_tips.text = if (isLive) getText(R.string.lab_pay_live_broadcast_success_tip_content) else getText(R.string.lab_pay_success_tip_content)
                            tv_lab_try_do_it_right_now.text = if (isLive) getText(R.string.lab_pay_live_success_used) else getText(R.string.lab_pay_success_used)
                            btn_lab_pay_jump.text = if (isLive) getText(R.string.lab_live_go_back) else getText(R.string.jump_home)
                            btn_lab_pay_jump.setOnClickListener(PaySuccessJumpListener(this@PumpkinLabActivity ,isLive))
                            rl_lab_pay_success.customSetVisibility(View.VISIBLE)
                            dialog.dismiss()
                        }

                    })
                }
            }
        })
    }

    override fun onBackPressed()
    {
        // Mirrors left_button: back first closes the success panel and leaves the screen only when
        // the panel is hidden.
        if (rl_lab_pay_success.isVisible())
        {
            rl_lab_pay_success.customSetVisibility(View.GONE)
        } else
        {
            super.onBackPressed()
        }
    }
}
