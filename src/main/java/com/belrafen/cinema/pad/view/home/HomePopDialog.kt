/*
 * Shows a bottom-anchored popup for one home-screen movie item, letting the user open its details,
 * rate it up or down, or remove it from the continue-watching list. onCreate inflates the layout
 * and binds the views. It then replays the entity's stored rating through sendAppraise, which
 * publishes the rating over the shared MQTT connection and switches the buttons and window height
 * to match. Button clicks go through onClick: a rating click toggles between a set rating and 0,
 * and removal needs a second confirmation dialog before the MQTT delete message and the listener
 * callback are sent. The new rating is written back to the entity's praise_status, so a later
 * popup built from the same entity starts in the last chosen state.
 */
package com.belrafen.cinema.pad.view.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.belrafen.base.util_lib.LogUtil
import cn.belrafen.terminal.basic.MqttMessageFormat
import cn.belrafen.terminal.net.MQTT
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.appraise.UserAppraise
import com.belrafen.cinema.pad.entity.appraise.UserAppraiseEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity
import com.belrafen.cinema.pad.utils.DialogUtils
import com.belrafen.cinema.pad.utils.IntentUtil
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.view.IconAndTextView
import com.belrafen.vcinemalibrary.mqtt.MQTTClient
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * 主页面弹出框
 */
class HomePopDialog(context: Context, private var entity: HomeCategoryItemEntity.CatgItemListEntity) : Dialog(context, R.style.dialog_style), View.OnClickListener {

    /**
     * 动作监听器
     */
    var actionListener: OnActionListener? = null

    /**
     * These views are bound in onCreate, so sendAppraise and the show and reset helpers must run
     * after onCreate, or the lateinit access throws.
     */
    private lateinit var titleView: TextView
    private lateinit var closeIcon: ImageView
    private lateinit var detailButton: IconAndTextView
    private lateinit var upButton: IconAndTextView
    private lateinit var downButton: IconAndTextView
    private lateinit var removeButton: IconAndTextView

    /**
     * These values are copied from the entity once, at construction. praiseStatus is read only in
     * onCreate; later ratings are kept in entity.praise_status instead.
     */
    private var movieId : String? = entity.movie_id
    private var movieName : String? = entity.movie_name
    private var praiseStatus : Int = entity.praise_status

    /**
     * Publishes a rating for the movie and updates the buttons to match: 1 marks up, -1 marks
     * down, and any other value clears both. If movie_id is null or is not an integer, it returns
     * before sending or touching the UI, so the entity's status also stays unchanged.
     */
    private fun sendAppraise(status: Int) {
        val id = try {
            movieId?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } ?: return
        val mqttBean = UserAppraiseEntity()
        val appraiseBean = UserAppraise()
        appraiseBean.movie_id = id
        appraiseBean.state = status
        appraiseBean.user_id = UserInfoGlobal.getInstance().userId
        mqttBean.content = appraiseBean
        mqttBean.device_id = UserInfoGlobal.getInstance().getmDeviceId()
        mqttBean.msg_type = "user_movie_like"

        // The message text comes from MqttMessageFormat.likeMovie, built from the user id, the
        // young-mode flag read from SPUtils, the device id, movie id, status and app version, all
        // passed as strings.
        var mMqttJson = MqttMessageFormat.likeMovie(appraiseBean.user_id.toString(), SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"), mqttBean.device_id.toString(), appraiseBean.movie_id.toString(),
            appraiseBean.state.toString(), AppUtil.getVersion(context))

        //进行消息对象的转换.点赞推送
        PumpkinGlobal.mMQTT.sendMqttMessage(mMqttJson, MQTT.message_type.OPERATE, object : MQTTClient.MQTTReceiveListener {
            override fun receiveMessage(topic: String?, message: MqttMessage?) {
                LogUtil.d(TAG, "receiveMessage:")

            }

            override fun sendMessageSuccess(messageId: Int, message_type: MQTT.message_type?) {
                LogUtil.d(TAG, "sendMessageSuccess:")

            }

        })

        // The UI switches right after the send call and not in the callbacks above, which only
        // log, so it shows the requested status without waiting for any send result.
        if (status == 1) {
            showUpPraised()
        } else if (status == -1) {
            showDownPraised()
        } else {
            resetButtons()
        }
        //设置一次entity里的状态,方便下次进来的时候就可以回显了
        entity.praise_status = status
    }

    val TAG = "HomePopDialog"


    /**
     * 动作监听
     */
    interface OnActionListener {
        /**
         * 删除一项
         */
        fun onDeleteItem(entity: HomeCategoryItemEntity.CatgItemListEntity)

        /**
         * 内容更新
         */
        fun needRefreshHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LayoutInflater.from(context).inflate(R.layout.dialog_home_pop, null)
        titleView = dialog.findViewById(R.id.dialog_home_pop_title)
        closeIcon = dialog.findViewById(R.id.dialog_home_pop_close)
        detailButton = dialog.findViewById(R.id.dialog_home_pop_detail)
        upButton = dialog.findViewById(R.id.dialog_home_pop_up)
        downButton = dialog.findViewById(R.id.dialog_home_pop_down)
        removeButton = dialog.findViewById(R.id.dialog_home_pop_remove_it)
        setContentView(dialog)
        // 250 dp is the height with both rating buttons shown; the sendAppraise call below shrinks
        // it to 210 dp at once when a rating is already set.
        configureWindow(250)
        titleView.text = movieName
        closeIcon.setOnClickListener(this)
        detailButton.setOnClickListener(this)
        upButton.setOnClickListener(this)
        downButton.setOnClickListener(this)
        removeButton.setOnClickListener(this)

        // Replays the stored status. For example, praise_status 1 hides the down button, marks up
        // as rated and resizes the window to 210 dp; this also publishes that status again over
        // MQTT.
        sendAppraise(praiseStatus)
    }

    /**
     * Fixes the window at 673 dp wide and the given height in dp, anchored at the bottom, with the
     * popup animation and rounded-top background. It does nothing if the window or its attributes
     * are unavailable.
     */
    private fun configureWindow(height: Int) {
        val window = window ?: return
        val params = window.attributes ?: return
        params.width = dp2px2Int(673)
        params.height = dp2px2Int(height)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setWindowAnimations(R.style.PopupAnimation)
        window.setBackgroundDrawableResource(R.drawable.corners_top15dp_2c2c2c)
    }

    /**
     * Returns to the unrated layout: both buttons visible and unchecked, in the taller 250 dp
     * window.
     */
    private fun resetButtons() {
        upButton.visibility = View.VISIBLE
        downButton.visibility = View.VISIBLE
        upButton.setChecked(false)
        downButton.setChecked(false)
        configureWindow(250)
    }

    /**
     * Rated-down layout: the up button is hidden, so the only rating action left is clearing the
     * rating through the down button. The window drops to 210 dp for the one remaining button.
     */
    private fun showDownPraised() {
        downButton.setTextString("已评价")
        downButton.setChecked(true)
        configureWindow(210)
        upButton.visibility = View.GONE
    }

    /**
     * Mirrors showDownPraised for an up rating, hiding the down button instead.
     */
    private fun showUpPraised() {
        upButton.setTextString("已评价")
        upButton.setChecked(true)
        configureWindow(210)
        downButton.visibility = View.GONE
    }

    /**
     * Only the confirm path closes this popup, publishes the delete-record message with no receive
     * listener, and then tells actionListener to drop the entity. The cancel path closes just the
     * confirmation dialog.
     */
    private fun showRemoveDialog() {
        val dialogUtils = DialogUtils.getInstance(context).init(0)
        dialogUtils.setOnclickListener(object : DialogUtils.OnClickListener {

            override fun enter() {
                VCLogGlobal.getInstance().setActionLog("ZD11")
                dialogUtils.dismiss()
                this@HomePopDialog.cancel()
                //call back and mqtt to delete
                val deletePlayedMovies = MqttMessageFormat.deletePlayMovieRecord(UserInfoGlobal.getInstance().userId.toString(), UserInfoGlobal.getInstance().getmDeviceId(), entity.movie_id,
                    AppUtil.getVersion(context))
                PumpkinGlobal.mMQTT.sendMqttMessage(deletePlayedMovies, MQTT.message_type.OPERATE, null)
                actionListener?.onDeleteItem(entity)
            }

            override fun cancel() {
                VCLogGlobal.getInstance().setActionLog("ZD12")
                dialogUtils.dismiss()
            }
        })
        dialogUtils.show("提示",
            "是否从“继续观看”中移除此影片",
            "取消", "确定")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_home_pop_close -> {
                cancel()
            }
            // The popup is cancelled before logging and opening the movie detail screen with the
            // entity's id, type, index and prevue status.
            R.id.dialog_home_pop_detail -> {
                cancel()
                VCLogGlobal.getInstance().setActionLog("ZR22", entity.movie_id)
                IntentUtil.jumpMovieDetailAndCommentActivity(context, entity.movie_id, entity.movie_type, "-89", entity.index,"X3", entity.isPrevue_status)
            }
            // Toggle: if up is already checked, the click clears the rating with 0; otherwise it
            // sets 1. needRefreshHome fires first, before the rating message is built or sent.
            R.id.dialog_home_pop_up -> {
                actionListener?.needRefreshHome()
                if (upButton.isChecked) {
                    VCLogGlobal.getInstance().setActionLog("ZR27", entity.movie_id)
                    sendAppraise(0)
                } else {
                    VCLogGlobal.getInstance().setActionLog("ZR25", entity.movie_id)
                    sendAppraise(1)
                }
            }
            // Same toggle for down, using -1. A set rating hides the opposite button, so a click
            // here never switches a rating straight from up to down.
            R.id.dialog_home_pop_down -> {
                actionListener?.needRefreshHome()
                if (downButton.isChecked) {
                    VCLogGlobal.getInstance().setActionLog("ZR27", entity.movie_id)
                    sendAppraise(0)
                } else {
                    VCLogGlobal.getInstance().setActionLog("ZR26", entity.movie_id)
                    sendAppraise(-1)
                }
            }
            R.id.dialog_home_pop_remove_it -> {
                VCLogGlobal.getInstance().setActionLog("ZR28", entity.movie_id)
                showRemoveDialog()
            }
        }
    }

    /**
     * Adds nothing beyond the base Dialog dismissal.
     */
    override fun dismiss() {
        super.dismiss()    }
}
