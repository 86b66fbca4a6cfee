/*
 * Shows a dialog with the details of one red packet: its total, a countdown or remaining count, a
 * claim button, a follow toggle and a ranked list of who claimed. Assigning packetDetailResult
 * drives everything: its setter runs refreshView, which rebuilds the list footer, loads the luck
 * list and picks a branch by owner, status and receive type. The claim and follow requests update
 * the shared state fields (getStatus, flowState, received_status) and then re-run parts of that
 * view logic. A message handler ticks countDownTime down once per second until it reaches zero,
 * then switches the button to its claim state.
 */
package com.belrafen.cinema.pad.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.tortetec.exoplayer.utils.AppUtil
import cn.tortetec.exoplayer.utils.ScreenUtils
import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView
import cn.belrafen.vclog.VCLogGlobal

import com.common.view.library.circleimage.CircleImageView
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.privatelive.adapter.RedPacketDetailAdpater
import com.belrafen.cinema.pad.entity.attention.AttentionResult
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody
import com.belrafen.cinema.pad.entity.privatelive.LuckListEntity
import com.belrafen.cinema.pad.entity.privatelive.RedPacketDetailEntity
import com.belrafen.cinema.pad.entity.search.ReceiveRedPacketEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.vcinemalibrary.base.BaseApplication
import com.belrafen.vcinemalibrary.utils.TimeUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * channel
 * 红包的详情
 */
class RedPacketDetailDialog : AlertDialog {
    /**
     * ui的
     */
    lateinit var textTime: TextView
    lateinit var textCue: TextView
    lateinit var textDetaiNum: TextView
    lateinit var textTotalNum: TextView
    lateinit var imgFollow: ImageView
    lateinit var linearFollow: LinearLayout
    lateinit var recyclerView: DispatchTouchRecyclerView
    var adapter: RedPacketDetailAdpater? = null
    lateinit var emptyImg: ImageView
    lateinit var getRedPacketView: TextView
    lateinit var getRedPacketInfo: View
    lateinit var loadingBar : AVLoadingIndicatorView
    lateinit var loadingFailedLinear : LinearLayout
    lateinit var loadingView : View
    lateinit var loadingRefresh : TextView

    /**
     * 数据
     */
    var packetDetailResult: RedPacketDetailEntity.RedPacketDetailResult? = null
        set(value) {
            // Every assignment, null included, runs refreshView, so isOwner, channelId, ownerId,
            // countDownTime and flowState must already be set when a result is assigned.
            field = value
            refreshView()
        }
    var listener: ClickDetailListener? = null
    lateinit var userIcon: CircleImageView
    lateinit var userGender: View
    lateinit var imgTop: ImageView
    lateinit var userName: TextView
    lateinit var detailNum: TextView
    var channelId: String? = null
    var isOwner = false
    var ownerId: String? = null
    /**
     * Milliseconds left before the packet opens; each handler tick subtracts 1000.
     */
    var countDownTime: Long = 0
    /**
     * Records the button state next to its label: 0 claim enabled, 1 claim greyed while not
     * followed, 2 already claimed, 3 send another, 4 all taken.
     */
    var getStatus = 0
    lateinit var footView: TextView
    var flowState: Boolean = false
        set(value) {
            // The icon is swapped only here and at the explicit follow-icon calls; imgFollow must
            // be initialised, which initView does in every constructor.
            field = value
            if (field) {
                imgFollow.setImageResource(R.drawable.channel_followed_icon)
            } else {
                imgFollow.setImageResource(R.drawable.channel_notfollowed_icon)
            }
        }

    companion object {
        /**
         * The two START_TIME values are Message.what codes for the two countdown kinds; the string
         * constants are compared against request failure codes.
         */
        const val START_TIME_DEFULT = 1001
        const val START_TIME_BYFANS = 1002
        const val RED_PACKET_HAVE_RECEIVED_ALL = "281910000000"
        const val RED_PACKET_HAVE_RECEIVED_BY_MYSELF = "281810000000"
    }

    constructor(context: Context) : super(context) {
        // Each constructor inflates and wires the views at once, so the lateinit fields are ready
        // before any setter runs.
        initView()
    }

    /**
     * Replaces the adapter's data with the fetched list, decides whether the capped-list footer is
     * needed, and for a non-owner shows their own row below the list when they are not already in
     * it.
     */
    fun loadLuckList(channelId: String?, ownerId: String?) {
        RequestManager.getRedPacketLuckList(channelId, ownerId, object : ObserverCallback<LuckListEntity>() {
            override fun onFailed(message: String?) {
                // On failure the list and empty image are hidden and the loading area shows its
                // failed row with the refresh button, whose listener is set in initView.
                emptyImg.visibility = View.GONE
                recyclerView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingFailedLinear.visibility = View.VISIBLE
                loadingBar.visibility = View.GONE
            }

            override fun onSuccess(item: LuckListEntity) {
                loadingView.visibility = View.GONE
                // An absent or empty list shows the empty image. Any non-empty list goes on to
                // the adapter.
                if (item.content?.user_list == null || item.content?.user_list?.size == 0) {    //为空
                    emptyImg.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    return
                }
                emptyImg.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter?.setNewData(item.content?.user_list)
                // The server list is capped per role, so a footer is added once the size reaches
                // the cap, 50 for the owner and 20 for others; the footerViewsCount check keeps it
                // to one footer.
                if (isOwner) {
                    if ((item.content?.user_list?.size ?: throw NullPointerException()) >= 50) {
                        if (adapter?.footerViewsCount == 0) {
                            adapter?.addFooterView(footView)
                        }
                    }

                } else {
                    if ((item.content?.user_list?.size ?: throw NullPointerException()) >= 20) {
                        if (adapter?.footerViewsCount == 0) {
                            adapter?.addFooterView(footView)
                        }
                    }
                }

                if (!isOwner) {   //粉丝用户

                    // With a self entry, the list is scanned by user_id; e.g. self user_id "u7"
                    // with "u7" in the list hides the bottom row, otherwise the row is shown and
                    // bound to the self data.
                    if (item.content?.self?.id != null) {   //展示mine
                        var isHave = false
                        for (user in (item.content?.user_list ?: throw NullPointerException())) {
                            if (user.user_id == item.content?.self?.user_id) {
                                isHave = true
                            }
                        }
                        getRedPacketInfo.visibility = if (isHave) View.GONE else View.VISIBLE
                        if (!isHave) {
                            bindUserInfo(item.content?.self ?: throw NullPointerException())
                        }
                    }
                }
            }
        })
    }


    private fun updateNumText() {
        // Any red_packet_type other than "0" is labelled in membership days.
        if (packetDetailResult?.red_packet_type == "0") {   //南瓜子
            textDetaiNum.setText("本次红包共：${packetDetailResult?.red_packet_total}南瓜籽")
        } else {    //天会员
            textDetaiNum.setText("本次红包共：${packetDetailResult?.red_packet_total}天会员")
        }
        // Builds the session total; e.g. 100 seeds and 3 days give "100南瓜籽+3天会员", 3 days alone
        // give "3天会员", and both zero leave "0". A null result or null count throws
        // NullPointerException.
        var seedNum = "0"
        if ((packetDetailResult?.red_seed_count ?: throw NullPointerException()) > 0) {
            seedNum = "${packetDetailResult?.red_seed_count}南瓜籽"
        }
        if ((packetDetailResult?.red_menber_days_count ?: throw NullPointerException()) > 0) {
            seedNum = "${if (seedNum == "0") "" else "$seedNum+"}${packetDetailResult?.red_menber_days_count}天会员"
        }

        textTotalNum.setText("本场总计：$seedNum")
    }

    /**
     * 所有的红包都已经领完了
     */
    private fun showPacketEnded() {
        // Shows the disabled button: "已领取" when this user has claimed, "已领完" otherwise, and hides
        // the countdown text.
        getRedPacketView.visibility = View.VISIBLE
        if (packetDetailResult?.received_status == 1) {
            getRedPacketView.setText("已领取")
        } else {
            getRedPacketView.setText("已领完")
        }
        getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
        textTime.visibility = View.GONE
        textCue.visibility = View.GONE
    }

    /**
     * 还剩n个
     */
    private fun showRemainingCount() {
        getRedPacketView.visibility = View.GONE
        textTime.visibility = View.VISIBLE
        textCue.visibility = View.VISIBLE
        // Shows remaining over total; e.g. send total 10 with 3 received gives "7/10". Either
        // count being null throws NullPointerException.
        textTime.setText("${(packetDetailResult?.red_packet_send_total
                ?: throw NullPointerException()) - (packetDetailResult?.already_receive_count
                ?: throw NullPointerException())}/${packetDetailResult?.red_packet_send_total}")
        textCue.setText("剩余名额")
    }

    /**
     * 用户点击领取红包
     */
    fun receiveRedPacket() {
        // Claims the current packet for channelId; the outcome only changes the view through the
        // callbacks below.
        RequestManager.receiveRedPacket(packetDetailResult?.red_packet_id, channelId, object : ObserverCallback<ReceiveRedPacketEntity>() {
            // A failure that carries only a message leaves the view unchanged.
            override fun onFailed(message: String?) {
            }

            // As on the follow request, a claim refused because all packets are taken or this
            // user already has one sets the claim button to that state.
            override fun onFailed(code: String?, message: String?) {
                super.onFailed(code, message)
                setClaimRefusedState(code)
            }

            // Only a non-null content counts as a successful claim; any other failure leaves the
            // view unchanged. The luck list is reloaded afterwards so the new claim shows up in it.
            override fun onSuccess(item: ReceiveRedPacketEntity?) {
                if (item?.content != null) {   //成功
                    packetDetailResult?.received_status = 1
                    getRedPacketView.setText("已领取")
                    getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
                    getStatus = 2  //领完
                    listener?.getRedPacket()
                    loadLuckList(channelId, ownerId)
                }
            }
        })
    }

    /**
     * Hides the action bar and bottom navigation of whichever activity BaseApplication reports as
     * current.
     */
    fun hideSystemUi() {
        AppUtil.hideActionBarAndBottomUiMenu(BaseApplication.getCurrentActivity());
        AppUtil.hideBottomUIMenu(BaseApplication.getCurrentActivity());
    }


    private fun initView() {
        // The inflated layout must hold every id below; the bottom row ids bind the viewer's own
        // entry shown under the list.
        val dialogContent = View.inflate(context, R.layout.dialog_redpacket_detail, null)
        textTime = dialogContent.findViewById(R.id.red_package_detail_time)
        textCue = dialogContent.findViewById(R.id.red_package_detail_cue)
        textDetaiNum = dialogContent.findViewById(R.id.red_package_detail_num)
        textTotalNum = dialogContent.findViewById(R.id.red_package_detail_total)
        imgFollow = dialogContent.findViewById(R.id.red_package_detail_follow)
        linearFollow = dialogContent.findViewById(R.id.red_package_detail_followlinear)
        recyclerView = dialogContent.findViewById(R.id.red_package_detail_recycler)
        emptyImg = dialogContent.findViewById(R.id.red_package_detail_empty)
        getRedPacketView = dialogContent.findViewById(R.id.red_package_detail_get)
        getRedPacketInfo = dialogContent.findViewById(R.id.red_package_detail_bottom)
        userIcon = dialogContent.findViewById(R.id.redpacket_detail_item_usericon)
        userGender = dialogContent.findViewById(R.id.redpacket_detail_item_circle)
        imgTop = dialogContent.findViewById(R.id.redpacket_detail_item_top)
        userName = dialogContent.findViewById(R.id.redpacket_detail_item_name)
        detailNum = dialogContent.findViewById(R.id.redpacket_detail_item_num)
        loadingView = dialogContent.findViewById(R.id.redpacket_detail_loading_view)
        loadingBar = dialogContent.findViewById(R.id.loading_progress)
        loadingFailedLinear = dialogContent.findViewById(R.id.loading_failed_linear)
        loadingRefresh = dialogContent.findViewById(R.id.loading_refresh)

        // Each click listener is given this dialog instead of a lambda.
        loadingRefresh.setOnClickListener(LoadingRefreshListener(this))
        getRedPacketView.setOnClickListener(RedPacketDetailClickListener(this))
        imgFollow.setOnClickListener(FollowClickListener(this))
        setView(dialogContent)
        //初始化recyclerview
        val layoutManager = LinearLayoutManager(context)
        // The list uses a vertical LinearLayoutManager; item child clicks go to
        // RedPacketDetailItemClickListener.
        recyclerView.setLayoutManager(layoutManager)
        adapter = RedPacketDetailAdpater()
        recyclerView.setAdapter(adapter)

        adapter?.setOnItemChildClickListener(RedPacketDetailItemClickListener(this))
        // An action log with a fixed code is sent each time list scrolling comes to rest.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VCLogGlobal.getInstance().setActionLog("FYU43")
                }
            }
        })
    }

    private fun refreshView() {

        // A new footer view is built on every refresh with text for the role; it is only attached
        // if the adapter has no footer yet.
        adapter?.isOwner = isOwner
        footView = TextView(context)
        if (isOwner) {
            footView.setText("最多展示领取红包数额前50名的观众哦~")
        } else {
            footView.setText("最多展示运气榜前20名观众哦 ~")
        }
        footView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        footView.setTextColor(context.getResources().getColor(R.color.color_757575))
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        footView.setLayoutParams(params)
        footView.setGravity(Gravity.CENTER)
        footView.setPadding(0, 0, 0, dp2px2Int(40))
        // The luck list request starts before the branches below, so its callback may land after
        // the buttons are set.
        loadLuckList(channelId, ownerId)
        if (isOwner) {    //主播
            linearFollow.visibility = View.GONE
            if (packetDetailResult?.red_packet_status == "0") {     //红包未开始
                // For the owner a countdown starts only when count_down_time is positive; the text
                // and ticks use countDownTime. A null count_down_time throws.
                if ((packetDetailResult?.count_down_time ?: throw NullPointerException()) > 0) {
                    textTime.setText(TimeUtil.formatTimeToColonWithoutHour(countDownTime))
                    textCue.setText("倒计时")
                    handler.sendEmptyMessageDelayed(START_TIME_DEFULT, 1000)
                }
            } else if (packetDetailResult?.red_packet_status == "1") {  //红包进行中
                // While live the remaining count shows only if received and sent totals differ;
                // when they are equal nothing here changes the time text.
                if (packetDetailResult?.already_receive_count != packetDetailResult?.red_packet_send_total?: null) {    //不是全部领完
                    showRemainingCount()
                }
            } else if (packetDetailResult?.red_packet_status == "2") {  //红包已结束
                showPacketEnded()
                // For an ended packet the owner's button is then relabelled "再发一个" and enabled
                // with state 3, overriding showPacketEnded's label.
                getStatus = 3  //再发一个
                getRedPacketView.setText("再发一个")
                getRedPacketView.setBackgroundResource(R.drawable.get_redpacket_bg)
            }
        } else {    //非主播
            // receive_type 1 shows the follow row and gates the claim on following; a null result
            // or any other receive type skips both branches.
            if ((packetDetailResult != null) && (packetDetailResult?.receive_type == 1)) {  //非主播粉丝
                linearFollow.visibility = View.VISIBLE
                if (flowState) {   //已经关注了
                    imgFollow.setImageResource(R.drawable.channel_followed_icon)
                    updateViewState()
                } else {
                    imgFollow.setImageResource(R.drawable.channel_notfollowed_icon)
                    linearFollow.visibility = View.VISIBLE
                    updateFollowCountDown()
                }
            } else if ((packetDetailResult != null) && (packetDetailResult?.receive_type == 0)) {  //非主播(非粉丝)
                linearFollow.visibility = View.GONE
                updateViewState()
            }
        }
        updateNumText()
    }

    private fun updateFollowCountDown() {
        // The follow-gated flow: the default countdown is removed before the fans countdown is
        // queued, so only one kind ticks against countDownTime.
        if (packetDetailResult?.red_packet_status == "0") {     //红包未开始
            if ((packetDetailResult?.count_down_time ?: throw NullPointerException()) > 0) {
                handler.removeMessages(START_TIME_DEFULT)
                handler.sendEmptyMessageDelayed(START_TIME_BYFANS, 1000)
            }
        } else if (packetDetailResult?.red_packet_status == "1") {  //红包进行中
            // Status "1" unclaimed goes through changeView(1), which greys the button when not
            // following.
            if (packetDetailResult?.received_status == 1) {    //领完了
                changeView(2)
            } else if (packetDetailResult?.received_status == 0) {
                changeView(1)
            }
        } else if (packetDetailResult?.red_packet_status == "2") {  //红包已结束
            showPacketEnded()
        }
        updateNumText()
    }

    fun changeView(type: Int) {
        // Every type first shows the button and hides the countdown text; type 0 for the owner
        // then calls showRemainingCount, which hides the button again.
        getRedPacketView.visibility = View.VISIBLE
        textTime.visibility = View.GONE
        textCue.visibility = View.GONE
        if (type == 0) {     //领取
            if (isOwner) {
                showRemainingCount()
            } else {
                getStatus = 0
                getRedPacketView.setText("领取")
                getRedPacketView.setBackgroundResource(R.drawable.get_redpacket_bg)
            }
        } else if (type == 1) { //倒计时结束的时候判断是否关注
            if (flowState) {    //已经关注
                imgFollow.setImageResource(R.drawable.channel_followed_icon)
                getStatus = 0
                getRedPacketView.setText("领取")
                getRedPacketView.setBackgroundResource(R.drawable.get_redpacket_bg)
            } else {
                imgFollow.setImageResource(R.drawable.channel_notfollowed_icon)
                getStatus = 1
                getRedPacketView.setText("领取")
                getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
            }
        } else if (type == 2) {
            getStatus = 2  //领完
            getRedPacketView.setText("已领取")
            getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
        }
        updateNumText()
    }

    private fun bindUserInfo(data: LuckListEntity.ContentBean.SelfBean) {
        // Fills the "<width>" and "<height>" placeholders in the image URL with 40dp in pixels; at
        // density 2 both become "80".
        var userHeadView = data.user_img
        userHeadView = userHeadView?.replace("<width>", dp2px2Int(40).toString())
        userHeadView = userHeadView?.replace("<height>", dp2px2Int(40).toString())
        GlideUtil.loadUrl(userIcon, userHeadView, R.drawable.default_detail_poster_bg, R.drawable.default_detail_poster_bg)
        userName.setText(data.user_name)
        // Both rewards give "+5南瓜籽/+2天会员" for 5 and 2; when both are zero the previous text stays.
        if ((data.pumpkin_seed) > 0 && (data.member_day) > 0) {
            detailNum.setText("+${data.pumpkin_seed}南瓜籽/+${data.member_day}天会员")
        } else if (data.pumpkin_seed > 0) {
            detailNum.setText("+${data.pumpkin_seed}南瓜籽")
        } else if (data.member_day > 0) {
            detailNum.setText("+${data.member_day}天会员")
        }
        if (!TextUtils.isEmpty(data.getUser_gender())) {
            userGender.visibility = View.VISIBLE
            // The gender view's background must be a GradientDrawable or this cast throws; only
            // its stroke colour changes, and an empty gender makes the view INVISIBLE.
            val shape = userGender.background as GradientDrawable
            if (data.user_gender == Config.INSTANCE.USER_GENDER_MEN) {   //男
                shape.setStroke(1, Color.parseColor("#7dbeff"))
            } else {    //女
                shape.setStroke(1, Color.parseColor("#ff64a2"))
            }

        } else {        //未知
            userGender.visibility = View.INVISIBLE
        }
    }

    constructor(context: Context,themeResId: Int):super(context,themeResId){
        initView()
    }

    constructor(context: Context,cancelable: Boolean,cancelListener: DialogInterface.OnCancelListener?):super(context,cancelable,cancelListener){
        initView()
    }

    /**
     * Callbacks to the host: a successful claim, a head tap on a list item, a follow change with
     * its new state, and an attention tap with a user name.
     */
    interface ClickDetailListener {
        fun getRedPacket()
        fun clickHead(bean: LuckListEntity.ContentBean.UserListBean)
        fun followUser(isFollow:Boolean)
        fun clickAttention(usreName :String)
    }

    /**
     * Sends a follow or unfollow for the current user toward be_followed_user_id; type is passed
     * through unchanged.
     */
    fun commitFollow(type: Int, be_followed_user_id: String?, channel_id: String?) {
        val body = GetAttentionBody()
        body.type = type
        body.be_followed_user_id = be_followed_user_id
        body.follow_user_id = UserInfoGlobal.getInstance().getUserId()
        body.channel_id = channel_id
        RequestManager.commit_or_cancel_follow(body, object : ObserverCallback<AttentionResult>() {
            override fun onSuccess(attentionResult: AttentionResult) {
                // Success flips flowState whatever type was sent, then recomputes the follow-gated
                // button and reports the new state to the listener.
                flowState = !flowState
                if (flowState) {
                    imgFollow.setImageResource(R.drawable.channel_followed_icon)
                } else {
                    imgFollow.setImageResource(R.drawable.channel_notfollowed_icon)
                }
                updateFollowCountDown()
                listener?.followUser(flowState)
            }

            override fun onFailed(message: String) {
            }

            // The follow request's failure codes are checked against the same red packet codes, so
            // a refusal here can also change the claim button.
            override fun onFailed(code: String?, message: String?) {
                super.onFailed(code, message)
                setClaimRefusedState(code)
            }
        })
    }

    /**
     * Sets the claim button to the all-taken or already-claimed state when a request's failure
     * code says so; any other code leaves it as it is.
     */
    private fun setClaimRefusedState(code: String?) {
        if (code == RED_PACKET_HAVE_RECEIVED_ALL) {
            getStatus = 4  //领完
            getRedPacketView.setText("已领完")
            getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
        } else if (code == RED_PACKET_HAVE_RECEIVED_BY_MYSELF) {
            getStatus = 2  //领完
            getRedPacketView.setText("已领取")
            getRedPacketView.setBackgroundResource(R.drawable.corners_2dp_666666_bg)
        }
    }

    private fun updateViewState() {
        if (packetDetailResult?.red_packet_status == "0") {     //红包未开始
            // Unlike the owner branch, this checks countDownTime itself before starting the
            // default countdown.
            if (countDownTime > 0) {
                textTime.setText(TimeUtil.formatTimeToColonWithoutHour(countDownTime))
                textCue.setText("倒计时")
                handler.sendEmptyMessageDelayed(START_TIME_DEFULT, 1000)
            }
        } else if (packetDetailResult?.red_packet_status == "1") {  //红包进行中
            if (packetDetailResult?.received_status == 1) {    //领完了
                changeView(2)
            } else if (packetDetailResult?.received_status == 0) {
                changeView(0)
            }
        } else if (packetDetailResult?.red_packet_status == "2") {  //红包已结束
            showPacketEnded()
        }
        updateNumText()
    }


    /**
     * Created without a Looper argument, so it runs on the thread that builds the dialog; both
     * countdown kinds share countDownTime.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == START_TIME_DEFULT) {
                // Removing pending ticks first collapses any duplicate tick queued by a second
                // refresh, so the count never runs faster than one step per second.
                removeMessages(START_TIME_DEFULT)
                // E.g. from 3000: ticks leave 2000 and 1000 shown, and the third reaches 0 and
                // calls changeView(0), three seconds after the start.
                countDownTime -= 1000
                if (countDownTime > 0) {
                    textTime.setText(TimeUtil.formatTimeToColonWithoutHour(countDownTime))
                    textCue.setText("倒计时")
                    sendEmptyMessageDelayed(START_TIME_DEFULT, 1000)
                } else {//更新UI
                    changeView(0)
                }
            } else if (msg.what == START_TIME_BYFANS) {
                // Same countdown as above, but at zero changeView(1) applies the follow check to
                // the claim button.
                countDownTime -= 1000
                removeMessages(START_TIME_BYFANS)
                if (countDownTime > 0) {
                    textTime.setText(TimeUtil.formatTimeToColonWithoutHour(countDownTime))
                    textCue.setText("倒计时")
                    sendEmptyMessageDelayed(START_TIME_BYFANS, 1000)
                } else {
                    changeView(1)
                }
            }
        }
    }

    override fun dismiss() {
        // A DismissDelayRunnable for this dialog is posted 300 ms later on a new Handler, then the
        // dialog is dismissed at once.
        val handler = Handler()
        handler.postDelayed(DismissDelayRunnable(this), 300)
        super.dismiss()
    }

    override fun show() {
        super.show()
        val wScreen = ScreenUtils.getScreenWidth(context)

        // Width is the screen minus checkBack; e.g. a 1620-pixel screen gives checkBack about 910,
        // width about 710 and x about 910, since checkReal adds only half of the fraction lost
        // when w is truncated.
        val checkBack = wScreen * 0.5617284f
        val w = (wScreen - checkBack).toInt()
        val checkReal = (checkBack + (wScreen - w - checkBack) / 2)
        val params = window!!.attributes
        params.width = w
        // Fixed 415dp height, bottom gravity and a rounded dark background drawable replace the
        // default window frame.
        params.height = dp2px2Int(415)
        params.gravity = Gravity.BOTTOM
        params.x = checkReal.toInt()
        window!!.attributes = params
        window!!.setBackgroundDrawableResource(R.drawable.corners_18dp_1c1c1c_bg)
    }
}
