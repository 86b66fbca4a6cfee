/*
 * Builds a dialog for sending a red packet of either membership days or pumpkin seeds, checks the
 * input, and hands the result to a listener. The caller calls setTitle, which picks the packet
 * kind and starts a request for default values. The response fills in the balance, reveals the
 * recipient-scope and timing options, and preselects the ones flagged as default. The user's
 * choices live in plain fields that the click, checkbox and text listeners update, and
 * updateSendButton recomputes the button text, enablement and warning after each change. On
 * confirm, beforeConfirm checks network, balance and recipient count; then an action log is
 * written and SendRedPacketListener.sendRedPacket receives the collected values.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.tortetec.exoplayer.utils.ScreenUtils
import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.RedPacketDefaultValueEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal

/**
 * All three constructors call init(), which inflates and wires the layout and calls setView.
 * setTitle must be called afterwards to choose the packet kind and load defaults, because
 * redPacketType stays empty until then.
 */
class HallOwnerSendMoneyDialog : AlertDialog, View.OnClickListener {
    companion object {
        /**
         * Shared by every instance through the companion object. onTouchEvent reads it to decide
         * whether to post the keyboard-hiding runnable instead of handling the touch normally.
         */
        var isShowSoft = false //控制点击事件的变量
    }
    /**
     * Called only after beforeConfirm returns false. When this is null, a confirm click still
     * writes the action log but sends nothing.
     */
    var sendRedPacketListener: SendRedPacketListener? = null

    /**
     * red_packet_type carries one of the seed_ or days_ scope values. send_time_start is filled
     * whenever the defaults response lists a delay option, whichever timing is chosen.
     */
    interface SendRedPacketListener {
        /**
         * 参数类型
         * red_packet_type:发送类型 粉丝 或 所有人
         * red_packet_count:红包数量
         * red_receive_count:领取人数
         * send_time_type:发送时间类型 当前 now；延时 delay
         * send_time_start: 发送在该时间（毫秒）
         */
        fun sendRedPacket(red_packet_type: String, red_packet_count: Int, red_receive_count: Int, send_time_type: String, send_time_start: String)
    }



    /**
     * Balance from the defaults response. beforeConfirm rejects counts above it, and
     * updateSendButton measures remaining days against it. It stays 0 until a response arrives, so
     * any positive count is refused before then.
     */
    var could_use_count = 0//可用余额或者会员
    /**
     * Compared against 4 in updateSendButton's two-year warning.
     */
    var user_level = 0//用户等级

    //填写南瓜籽的 数量
    var red_packet_count = 0
    /**
     * Written only in beforeConfirm. If the field text fails to parse, the earlier value is kept.
     */
    var red_receive_count = 0//领取人数


    var channelId = ""//上报的参数


    val VIP_DATE_TITLE = "会员红包"
    val PUMPKIN_SEED_TITLE = "南瓜籽红包"

    /**
     * 用户当前选中的 红包 的种类，是会员与南瓜红包
     * 根据标题赋值
     */
    var redPacketType = ""
    /**
     * One of the only two values setTitle assigns to redPacketType; log codes, toasts and button
     * labels branch on them.
     */
    val RED_PACKET_TYPE_VIP ="RED_PACKET_TYPE_VIP"//用户当前选中的 红包 的种类，是会员与南瓜红包

    val RED_PACKET_TYPE_PUMPKIN_SEED ="RED_PACKET_TYPE_PUMPKIN_SEED"


    /**
     * Set only by setSendType, from the four scope constants below according to dialogTitleType.
     */
    var red_packet_type = ""//发送的红包类型fan与所有人
    /**
     * Starts empty. It is set by the checkbox listener or by a default in the response.
     */
    var send_time_type = ""//发送类型是当前还是 延时
    var send_time_start = ""//发送延时
    val RED_PACKET_TYPE_FANS ="seed_fans"//南瓜籽红包：粉丝
    val RED_PACKET_TYPE_ALL_PEOPLE = "seed_all"//南瓜籽红包：所有人
    val RED_VIP_PACKET_TYPE_FANS = "days_fans"//会员红包：粉丝
    val RED_VIP_PACKET_TYPE_ALL_PEOPLE = "days_all"
    val RED_PACKET_TIMER_TYPE_DELAY = "delay"
    val RED_PACKET_TIMER_TYPE_NOW = "now"
    /**
     * Set at the start of getData so that setSendType, even when called from inside the response,
     * maps to the days_ or seed_ constants.
     */
    var dialogTitleType = ""//当前请求的类型 days 或 seed

    /* 所有的view */
    lateinit var send_money_linear: LinearLayout
    /**
     * Hidden, and send_money_linear shown, only on getData's success path.
     */
    lateinit var loading: ProgressBar
    lateinit var tv_red_package_title: TextView
    lateinit var tv_user_vip_or_pumpkin_seed: TextView
    lateinit var rl_fans_package: View
    lateinit var rl_all_people_package: View
    lateinit var et_pumpkin_seed_num: EditText
    lateinit var et_people_num: EditText
    lateinit var cb_time_later: CheckBox
    lateinit var cb_now: CheckBox
    lateinit var tv_confirm_send: TextView
    lateinit var icon_pumpkin_seed: ImageView
    lateinit var tv_fans_title: TextView
    lateinit var tv_fans_content: TextView
    lateinit var tv_all_people_title: TextView
    lateinit var tv_all_people_content: TextView
    lateinit var tv_receive_delay_desc: TextView
    lateinit var tv_receive_now_desc: TextView
    /**
     * Shown or hidden only for the VIP kind, in updateSendButton.
     */
    lateinit var tv_remind_info: TextView
    lateinit var rl_receive_delay: View
    lateinit var rl_receive_now: View
    lateinit var tv_receive_desc: TextView//南瓜籽红包  领取金额  上面的输入分类 title up
    lateinit var tv_receive_result_desc: TextView//南瓜籽红包 发出红包 领取金额的

    /**
     * Passed to setView at the end of init.
     */
    lateinit var content_view: View//整个dialog最大的View

    /**
     * Handles the two scope rows and the confirm button; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_fans_package -> {
               setSendType(0)
            }
            R.id.rl_all_people_package -> {
                setSendType(1)
            }
            R.id.tv_confirm_send -> {//点击发出发出红包的确定按钮
                // beforeConfirm returns true when sending must stop, so the log and callback run
                // only on false. The payload joins count, recipients, 1 or 0 for "now", channelId
                // and user id with '|'. For example, 50 seeds to 10 people sent now gives
                // "50|10|1|<channelId>|<user_id>".
                if (!beforeConfirm()) {
                    //上报事件，需要上报红包数量 领取人数 发送时间 渠道号 用户id
                    VCLogGlobal.getInstance().setActionLog(
                            if (redPacketType ==RED_PACKET_TYPE_VIP)
                                "FYU37"
                            else  //红包
                                "FYU30",
                            "${red_packet_count}|${red_receive_count}|${if (cb_now.isChecked) 1 else 0}|${channelId}|${LoginUserManager.getInstance().getUserInfo().user_id}")

                    sendRedPacketListener?.sendRedPacket(red_packet_type, red_packet_count, red_receive_count, send_time_type, send_time_start)//发送发出红包
                }
            }


        }
    }

    /**
     * init() runs in the constructor body, after all property initializers, so
     * checkedChangeListener is already built when init registers it.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    constructor(
            context: Context,
            cancelable: Boolean,
            cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init()
    }

    /**
     * 发送红包前   判断  领取人数是否超过
     */
    fun beforeConfirm(): Boolean {
        // Checks run in this order: network, count against balance, then recipients against count.
        // The first failure shows a toast and returns true.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000)
            return true
        }
        val sendCountString = et_people_num.text.toString()
        val useCountString = et_pumpkin_seed_num.text.toString()


        // Empty or non-numeric input leaves 0, which passes the balance check.
        var redPacketCountTempInt = 0
        try {
            redPacketCountTempInt = useCountString.toInt()
        } catch (e: Exception) {
        }
        // Stored before validation, so a rejected attempt still overwrites red_packet_count.
        red_packet_count = redPacketCountTempInt//填写的南瓜籽红包
        // Example: with could_use_count 100, an input of 120 is refused. The toast depends on
        // redPacketType, and none is shown if setTitle never set it.
        if (redPacketCountTempInt > could_use_count) {//发送数量受控于金额，会员天数
            if (redPacketType ==RED_PACKET_TYPE_VIP)
                ToastUtil.showToast("您当前的会员天数不足", 1)
            else if (redPacketType ==RED_PACKET_TYPE_PUMPKIN_SEED)
                ToastUtil.showToast("您的南瓜籽余额不足", 1)
            return true
        }
        try {
            red_receive_count = sendCountString.toInt()//领取人数，不能大于南瓜籽数量或会员天数
        } catch (e: Exception) {
        }
        // Example: 50 seeds to 60 recipients is refused, while 50 to 50 passes because equal
        // counts are allowed.
        if (redPacketCountTempInt < red_receive_count) {
            ToastUtil.showToast("领取人数不可超过金额", 1)
            return true
        }



        return false
    }

    /**
     *
     * 根据不同的类型请求默认值
     * days 是会员包
     * seed 是南瓜籽红包
     * 填写不同的布局结构
     */
    fun getData(type: String) {
        // The request is asynchronous, and the callback updates this dialog's views and fields
        // directly.
        dialogTitleType = type
        RequestManager.getRedPacketDefaultValue(type, object : ObserverCallback<RedPacketDefaultValueEntity>() {
            override fun onSuccess(redPacketDefaultValueEntity: RedPacketDefaultValueEntity?) {
                val contentModle = redPacketDefaultValueEntity?.content

                try {
                    // A null response or content yields 0. If toInt() throws, the previous balance
                    // is kept.
                    could_use_count = contentModle?.could_use_count?.toInt() ?: 0
                } catch (e: Exception) {
                }


                // For "days" the balance is shown as 会员N天, for example 会员30天 for 30; for seeds
                // only the number is shown.
                tv_user_vip_or_pumpkin_seed.text =
                        if(type == "days")
                            "会员${could_use_count}天"
                        else
                            could_use_count.toString()//显示用户的

                loading.visibility = View.GONE
                send_money_linear.visibility = View.VISIBLE
                // When content is null, no option row is revealed or preselected here.
                contentModle?.let {
                    user_level = it.user_level//用户等级，小于4且会员小于两年时不能创建放映厅

                    //确定发红包的时候的类型
                    val showRedPacketTypeList = it.show_red_packet_type_list
                    // Each entry is matched against the fans and all-people constants for the
                    // current type, and an entry matching neither is ignored. If both are flagged
                    // default, the later one wins, since setSendType runs for each.
                    showRedPacketTypeList?.let { it ->
                        for (index in it.indices) {
                            val showRedPacketTypeBean = it[index]
                            //那些类型是fans？
                            if (showRedPacketTypeBean.red_packet_detail_type == if (type == "days") RED_VIP_PACKET_TYPE_FANS else RED_PACKET_TYPE_FANS) {
                                rl_fans_package.visibility = View.VISIBLE//显示 粉丝包包
                                tv_fans_title.text = showRedPacketTypeBean.red_packet_detail_title
                                tv_fans_content.text = showRedPacketTypeBean.red_packet_detail_desc
                                showRedPacketTypeBean.default_status?.let {
                                    if (it == 1) {//默认是fans
                                        setSendType(0)
                                    }
                                }
                            }
                            //那些类型是所有人
                            if (showRedPacketTypeBean.red_packet_detail_type == if (type == "days") RED_VIP_PACKET_TYPE_ALL_PEOPLE else RED_PACKET_TYPE_ALL_PEOPLE) {
                                rl_all_people_package.visibility = View.VISIBLE//显示 所有人
                                tv_all_people_title.text = showRedPacketTypeBean.red_packet_detail_title
                                tv_all_people_content.text = showRedPacketTypeBean.red_packet_detail_desc
                                showRedPacketTypeBean.default_status?.let {
                                    if (it == 1) {//默认是所有人
                                        setSendType(1)
                                    }
                                }
                            }
                        }
                    }


                    //确定发红包的时间类型
                    val showRedPacketTimeTypeList = it.show_red_packet_time_type_list
                    // Same pattern for timing. Checking a box fires checkedChangeListener, which
                    // unchecks the other box, sets send_time_type again and logs an action.
                    showRedPacketTimeTypeList?.let { it ->
                        for (index in it.indices) {
                            val contentBean = it[index]
                            if (contentBean.time_type == RED_PACKET_TIMER_TYPE_DELAY) {
                                rl_receive_delay.visibility = View.VISIBLE
                                tv_receive_delay_desc.text = contentBean.time_desc
                                contentBean.default_status?.let {
                                    if (it == 1) {//默认是delay
                                        send_time_type= RED_PACKET_TIMER_TYPE_DELAY
                                        cb_time_later.isChecked = true
                                    }
                                }
                                // Taken from the delay entry whether or not it is the default.
                                send_time_start = contentBean.time_millions.toInt().toString()//由于是  ms
                            }
                            if (contentBean.time_type == RED_PACKET_TIMER_TYPE_NOW) {
                                rl_receive_now.visibility= View.VISIBLE
                                tv_receive_now_desc.text = contentBean.time_desc
                                contentBean.default_status?.let {
                                    if (it == 1) {//默认是now
                                        send_time_type= RED_PACKET_TIMER_TYPE_NOW
                                        cb_now.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                }


            }

            // Nothing happens on failure, so the loading indicator and form visibility stay as
            // they were.
            override fun onFailed(msg: String?) {

            }

        })
    }

    /**
     * Finds every view, attaches the listeners, then installs the content with setView.
     */
    fun init() {
        //加载整个dialog的布局
        content_view = View.inflate(context, R.layout.dialog_hall_owner_send_money, null)
        send_money_linear = content_view.findViewById(R.id.send_money_linear)
        loading = content_view.findViewById(R.id.view_gifts_loading)
        tv_red_package_title = content_view.findViewById(R.id.tv_red_package_title)
        tv_user_vip_or_pumpkin_seed = content_view.findViewById(R.id.tv_user_vip_or_pumpkin_seed)
        rl_fans_package = content_view.findViewById(R.id.rl_fans_package)
        rl_all_people_package = content_view.findViewById(R.id.rl_all_people_package)
        et_pumpkin_seed_num = content_view.findViewById(R.id.et_pumpkin_seed_num)
        et_people_num = content_view.findViewById(R.id.et_people_num)
        cb_time_later = content_view.findViewById(R.id.cb_time_later)
        cb_now = content_view.findViewById(R.id.cb_now)
        tv_confirm_send = content_view.findViewById(R.id.tv_confirm_send)
        icon_pumpkin_seed = content_view.findViewById(R.id.icon_pumpkin_seed)
        tv_fans_title = content_view.findViewById(R.id.tv_fans_title)
        tv_fans_content = content_view.findViewById(R.id.tv_fans_content)
        tv_all_people_title = content_view.findViewById(R.id.tv_all_people_title)
        tv_all_people_content = content_view.findViewById(R.id.tv_all_people_content)
        tv_receive_delay_desc = content_view.findViewById(R.id.tv_receive_delay_desc)
        tv_receive_now_desc = content_view.findViewById(R.id.tv_receive_now_desc)
        rl_receive_delay = content_view.findViewById(R.id.rl_receive_delay)
        rl_receive_now = content_view.findViewById(R.id.rl_receive_now)
        tv_remind_info = content_view.findViewById(R.id.tv_remind_info)
        tv_receive_desc = content_view.findViewById(R.id.tv_receive_desc)
        tv_receive_result_desc = content_view.findViewById(R.id.tv_receive_result_desc)


        cb_now.setOnCheckedChangeListener(checkedChangeListener)
        cb_time_later.setOnCheckedChangeListener(checkedChangeListener)


        // Empty fields start at the start edge with RTL direction. The watchers below switch them
        // to the end edge with LTR once text is entered, and back again when the field is cleared.
        et_people_num.gravity= Gravity.START or Gravity.CENTER_VERTICAL
        et_pumpkin_seed_num.gravity= Gravity.START or Gravity.CENTER_VERTICAL

        et_people_num.textDirection=View.TEXT_DIRECTION_RTL
        et_pumpkin_seed_num.textDirection=View.TEXT_DIRECTION_RTL
        et_people_num.onFocusChangeListener = VipFocusActionLogger(this)
        et_pumpkin_seed_num.onFocusChangeListener = RedPacketFocusActionLogger(this)


        et_people_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()){
                    et_people_num.gravity=Gravity.START or Gravity.CENTER_VERTICAL;
                    et_people_num.textDirection=View.TEXT_DIRECTION_RTL
                }else{
                    et_people_num.gravity=Gravity.END or Gravity.CENTER_VERTICAL;
                    et_people_num.textDirection=View.TEXT_DIRECTION_LTR
                }
                // Every edit recomputes the button text, enablement and warning.
                updateSendButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {            }

        })
        et_pumpkin_seed_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()){
                    et_pumpkin_seed_num.gravity=Gravity.START or Gravity.CENTER_VERTICAL;
                    et_pumpkin_seed_num.textDirection=View.TEXT_DIRECTION_RTL
                }else{
                    et_pumpkin_seed_num.gravity=Gravity.END or Gravity.CENTER_VERTICAL;
                    et_pumpkin_seed_num.textDirection=View.TEXT_DIRECTION_LTR
                }
                updateSendButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {            }

        })

        // Clicks on these three views are routed to onClick.
        rl_fans_package.setOnClickListener(this)
        rl_all_people_package.setOnClickListener(this)
        tv_confirm_send.setOnClickListener(this)

        // Comes after all views are found and wired, so the dialog shows the fully set-up layout.
        setView(content_view)


    }


    /**
     * 发送时间选择：立即或延时，两者互斥
     */
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { p0, isChecked ->
                if (isChecked) {//是否已经选中了状态
                    // Only the checked transition sets the type and logs. Unchecking the other box
                    // re-enters this listener with isChecked false, which only refreshes the
                    // button. If the user unchecks the only checked box, send_time_type keeps its
                    // last value but updateSendButton disables the button.
                    if (p0?.id == R.id.cb_now) {
                        send_time_type = RED_PACKET_TIMER_TYPE_NOW
                        cb_time_later.isChecked = false
                        VCLogGlobal.getInstance().setActionLog(
                                if (redPacketType ==RED_PACKET_TYPE_VIP) "FYU36" else "FYU29"
                                )
                    } else if (p0?.id == R.id.cb_time_later) {
                        send_time_type = RED_PACKET_TIMER_TYPE_DELAY
                        cb_now.isChecked = false
                        VCLogGlobal.getInstance().setActionLog(
                                if (redPacketType ==RED_PACKET_TYPE_VIP) "FYU35" else "FYU28"
                                )
                    }
                }
                updateSendButton()
            }


    /**
     * 更新submit的 样式
     */
    fun updateSendButton() {
        // Rebuilds the label from the seed field, then enables the button only when both fields
        // are non-empty and one timing box is checked.
        val sendCountString = et_people_num.text.toString()
        val userNpumpkinString = et_pumpkin_seed_num.text.toString()

        if (userNpumpkinString.isEmpty()) {//没有输入南瓜红包数量的时候
            tv_confirm_send.text = "发出红包"
        } else {//发出红包（花费79天会员）    发出红包（花费12南瓜籽）
            // With redPacketType still empty, the label keeps its previous text.
            if (redPacketType ==RED_PACKET_TYPE_VIP){
                tv_confirm_send.text = "发出红包（花费${userNpumpkinString}天会员）"
            }
            else if (redPacketType ==RED_PACKET_TYPE_PUMPKIN_SEED){
                tv_confirm_send.text = "发出红包（花费${userNpumpkinString}南瓜籽）"
            }

        }
        if (sendCountString.isNullOrEmpty() || userNpumpkinString.isNullOrEmpty() || (!cb_now.isChecked && !cb_time_later.isChecked)) {
            tv_confirm_send.isClickable = false
            tv_confirm_send.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
        } else {
            tv_confirm_send.isClickable = true
            tv_confirm_send.setBackgroundResource(R.drawable.corners_2dp_f42c2c_bg)

            // Warnings apply only to the VIP kind; for seeds, tv_remind_info keeps whatever
            // visibility it had.
            if (redPacketType ==RED_PACKET_TYPE_VIP){//会员包时
                //根据花费后剩余的会员天数给出提示
                var redPacketCountTempInt = 0
                try {
                    redPacketCountTempInt = userNpumpkinString.toInt()
                } catch (e: Exception) {
                }
                if (NetworkUtils.isNetworkConnected(context)) {
                    // The branches are checked in order and the first match wins. Examples with
                    // level 2: balance 800 and spend 100 leaves 700, which is not under 3, and 800
                    // is not under 730, but 700 is, so the two-year warning shows. Balance 500
                    // with spend 10 hides the warning because the balance is already under 730.
                    // Balance 5 with spend 3 leaves 2, which shows the three-day warning.
                    if (could_use_count - redPacketCountTempInt < 3) {//余额和时间是否小于3天
                        tv_remind_info.visibility = View.VISIBLE
                        tv_remind_info.text = "会员剩余时长不足3天"
                    } else if (could_use_count < 730 && user_level<4) {//当前小于 2 年,用户等级小于 4
                        tv_remind_info.visibility = View.GONE
                    } else if (could_use_count- redPacketCountTempInt  < 730 && user_level<4) {//花费之后会员小于 2 年
                        tv_remind_info.visibility = View.VISIBLE
                        tv_remind_info.text = "会员小于两年会失去创建放映厅权限"
                    } else {
                        tv_remind_info.visibility = View.GONE
                    }
                } else {
                    // Without network, the remind text is replaced by the no-network message.
                    tv_remind_info.visibility = View.VISIBLE
                    tv_remind_info.text = context.resources.getString(R.string.no_net_tip)
                }
            }
        }


    }

    /**
     * Window attributes are adjusted after super.show().
     */
    override fun show() {
        super.show()

        //控制dialog样式，可以在定制dialog的时候，定制一个style，在这里引用
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Example: screenWidth 1000 gives leftPart ≈ 561.7 and width 438. x is leftPart plus half
        // the leftover (1000 − 438 − 561.7 ≈ 0.3), so x becomes 561 after toInt.
        val leftPart = 0.5617284f * screenWidth
        val width = (screenWidth - leftPart).toInt()
        val x = leftPart + (screenWidth - width - leftPart) / 2
        val attributes = window!!.attributes

        attributes.width = width
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

        attributes.x = x.toInt()
        attributes.gravity = Gravity.BOTTOM

        window!!.attributes = attributes
        // Transparent window background, so only the inflated layout's own background shows.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * 根据标题切换不同的布局方式
     */
    fun setTitle(title: String) {
        // The title text is always set, but only the two exact title constants choose a kind and
        // start getData. Any other string leaves the type and data untouched.
        tv_red_package_title.text = title
        if (title==VIP_DATE_TITLE) {//根据不同名字，切换不同的标题
            redPacketType = RED_PACKET_TYPE_VIP
            icon_pumpkin_seed.visibility = View.GONE
            // Only the VIP branch rewrites these labels; the seed branch keeps the layout's text.
            tv_receive_desc.text = "可领会员天数"
            tv_receive_result_desc.text = "天"
            getData("days")
        } else if (title ==PUMPKIN_SEED_TITLE) {
            redPacketType = RED_PACKET_TYPE_PUMPKIN_SEED
            icon_pumpkin_seed.visibility = View.VISIBLE
            getData("seed")
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Posts HideKeyboardRunnable after 50 ms on a Handler bound to the current thread's
        // looper, and returns false instead of passing the event to super.
        if (isShowSoft) {//软键盘弹出时，延时处理键盘并消费事件
            val inputMethodManager = PumpkinGlobal.getInstance().inputMethodManager
            //创建并且启动一个 Handler
            Handler().postDelayed(HideKeyboardRunnable(this, inputMethodManager), 50)
            return false
        }
        return super.onTouchEvent(event)
    }


    /**
     * -1 means no scope has been chosen yet, so the first setSendType call with 0 or 1 always
     * applies.
     */
    var sendPackageType = -1

    /**
     * 设置发送的 红包 类型
     */
    fun setSendType(packType: Int) {
        // Selecting the same scope again is ignored, so it neither logs twice nor resets the
        // backgrounds.
        if (packType == sendPackageType)
            return
        sendPackageType = packType
        // 0 selects fans and 1 selects all people. The chosen row gets the stroke background and
        // the other the plain one, and red_packet_type takes the days_ or seed_ constant according
        // to dialogTitleType. Any other value only records sendPackageType.
        if (packType == 0) {//默认是fans
            VCLogGlobal.getInstance().setActionLog(if (redPacketType ==RED_PACKET_TYPE_VIP) "FYU31" else "FYU24")
            rl_fans_package.setBackgroundResource(R.drawable.corners_2dp_333333_stroke_bg)
            rl_all_people_package.setBackgroundResource(R.drawable.corners_2dp_333333_bg)
            red_packet_type = if (dialogTitleType == "days") RED_VIP_PACKET_TYPE_FANS else RED_PACKET_TYPE_FANS
        } else if (packType == 1) {
            VCLogGlobal.getInstance().setActionLog(if (redPacketType ==RED_PACKET_TYPE_VIP) "FYU32" else "FYU25")
            rl_fans_package.setBackgroundResource(R.drawable.corners_2dp_333333_bg)
            rl_all_people_package.setBackgroundResource(R.drawable.corners_2dp_333333_stroke_bg)
            red_packet_type = if (dialogTitleType == "days") RED_VIP_PACKET_TYPE_ALL_PEOPLE else RED_PACKET_TYPE_ALL_PEOPLE
        }

    }
}
