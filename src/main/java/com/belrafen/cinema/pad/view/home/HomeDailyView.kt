/*
 * A constraint-layout card that shows one daily recommended movie. It inflates its layout when it
 * is constructed. setData then fills the title, banner, title image, favorite icon and
 * description, and it keeps the HomeDailyEntity as the state that later clicks read. The play
 * button, the banner image and the favorite button all go through onClick, which drops rapid
 * repeats and ignores taps until an entity is stored. Play is handed to actionListener, the banner
 * opens the movie detail screen, and the favorite button flips the stored collect_status and
 * publishes the new state over MQTT.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import cn.belrafen.terminal.basic.MqttMessageFormat
import cn.belrafen.terminal.net.MQTT
import cn.belrafen.vclog.VCLogGlobal

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeNewAdapter
import com.belrafen.cinema.pad.entity.favorite.UserFavorite
import com.belrafen.cinema.pad.entity.favorite.UserFavoriteEntity
import com.belrafen.cinema.pad.entity.newhome.HomeDailyEntity
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.IntentUtil
import com.belrafen.cinema.pad.utils.ResumeCheckUtil
import com.belrafen.cinema.pad.utils.dailyFromWidth
import com.belrafen.cinema.pad.utils.screenWidth
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * 首页每日推荐页面
 */
class HomeDailyView : ConstraintLayout, View.OnClickListener {

    /**
     * 电影名称图片
     */
    private lateinit var imageMovieName: ImageView

    /**
     * 电影名称
     */
    private lateinit var textMovieName: TextView

    /**
     * 剧情介绍
     */
    private lateinit var textDetai: TextView

    /**
     * 推荐图片
     */
    private lateinit var imageView: ImageView

    /**
     * 推荐播放按钮
     */
    private lateinit var playBtn : View

    /**
     * 收藏按钮
     */
    private lateinit var collectBtn : View

    /**
     * 收藏状态
     */
    private lateinit var mImageDailyCollect : ImageView

    /**
     * 推荐布局
     */
    private lateinit var recommendLayout : FrameLayout

    /**
     * 播放布局
     */
    private lateinit var recommendPlayGroup : Group

    /**
     * 图片布局
     */
    private lateinit var imageGroup : Group

    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor delegates here, so every construction path inflates the layout
     * and binds the views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated children are added to this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_home_daily, this, true)
        imageMovieName = findViewById(R.id.image_daily_movie_name)
        textMovieName = findViewById(R.id.home_daily_text_name)
        textDetai = findViewById(R.id.text_daily_movie_detail)
        imageView = findViewById(R.id.home_daily_recommend_image)
        playBtn = findViewById(R.id.home_daily_recommend_btn)
        collectBtn = findViewById(R.id.home_daily_collect_btn)
        mImageDailyCollect = findViewById(R.id.image_daily_collect)
        recommendLayout = findViewById(R.id.home_daily_recommend_layout)
        recommendPlayGroup = findViewById(R.id.home_daily_recommend_play_layout)
        imageGroup = findViewById(R.id.home_daily_image_layout)

        // All three views share this listener, and onClick tells them apart by view id.
        playBtn.setOnClickListener(this)
        imageView.setOnClickListener(this)
        collectBtn.setOnClickListener(this)
    }

    /**
     * 当前每日推荐数据
     */
    private var dailyEntity : HomeDailyEntity? = null

    override fun onClick(v: View) {
        //防止快速点击
        if (ResumeCheckUtil.checkTag("HomeDailyView", 800L)) {
            return
        }
        // Taps that come before setData has stored an entity do nothing, and the !! accesses below
        // rely on this check.
        if (dailyEntity == null) {
            return
        }
        val movieId = dailyEntity!!.movie_id

        when(v.id) {
            //开始播放
            R.id.home_daily_recommend_btn-> {
                // The entity is passed as it is, and what happens on play is up to the listener.
                actionListener ?.dailyPlayClick(dailyEntity)
            }
            R.id.home_daily_collect_btn-> {
                // The current status is passed in and updateCollectStatus inverts it.
                updateCollectStatus(movieId, dailyEntity!!.collect_status)
            }
            R.id.home_daily_recommend_image ->{
                //详情页查看用户行为
                VCLogGlobal.getInstance().setActionLog("ZC37", dailyEntity!!.movie_id)
                //详情页统计需要的数据
                var categoryId = HomeFragmentModel.currentCategoryId
                // The literal string "NULL" is replaced. For example, page type "A" with category
                // "NULL" builds the source string "A|【null】|-24".
                if (categoryId == "NULL") {
                    categoryId = "【null】"
                }
                var from = (HomeFragmentModel.currentHomePageType + "|" + categoryId + "|-24")
                // The source string goes to the detail screen together with the movie's id, type
                // and prevue flag.
                IntentUtil.jumpMovieDetailAndCommentActivity(context,dailyEntity!!.movie_id, dailyEntity!!.movie_type, from, "0", "X3", dailyEntity!!.isPrevue_status)
            }
        }
    }

    /**
     * 重置收藏状态
     */
    fun resetCollectStatus() {
        // This does nothing before setData runs. Otherwise it redraws the icon from the stored
        // collect_status, using the same mapping as setData.
        dailyEntity?.let {
            if (it.collect_status == Config.INSTANCE.COLLECT_ALREADY_STATE) {
                mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect_success)
            } else {
                mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect)
            }
        }
    }

    /**
     * 填充数据
     */
    fun setData(dataEntity : HomeDailyEntity?) {
        // A null argument leaves the previously stored entity and all views unchanged.
        if (dataEntity == null) {
            return
        }
        dailyEntity = dataEntity
        textMovieName.text = dataEntity.movie_name
        var imageUrl = dataEntity.horizontal_daily_img
        // The <width> and <height> tokens in the banner URL are filled with the screen width and
        // with dailyFromWidth(531).
        imageUrl = imageUrl.replace("<width>", screenWidth.toString())
        imageUrl = imageUrl.replace("<height>", dailyFromWidth(531).toString())
        GlideUtil.loadUrl(imageView, imageUrl)

        if (dataEntity.collect_status == Config.INSTANCE.COLLECT_ALREADY_STATE) {
            mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect_success)
        } else {
            mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect)
        }
        // The title image URL is sized from two fixed dimension resources. When it is empty,
        // setImageResource(0) clears the view, so a title image from earlier data does not stay
        // visible.
        if (!TextUtils.isEmpty(dataEntity.movie_name_img)) {
            val width = PumpkinGlobal.getInstance().mContext.resources.getDimensionPixelOffset(R.dimen.base_dimen_487)
            val height = PumpkinGlobal.getInstance().mContext.resources.getDimensionPixelOffset(R.dimen.base_dimen_165)
            var imageUrl = dataEntity.movie_name_img
            imageUrl = imageUrl.replace("<width>", width.toString())
            imageUrl = imageUrl.replace("<height>", height.toString())
            Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(imageMovieName)
        } else {
            imageMovieName.setImageResource(0)
        }

        // The description is only set and made visible when it is non-empty. Otherwise the text
        // view keeps its current text and visibility.
        if (!TextUtils.isEmpty(dataEntity.movie_desc)) {
            textDetai.visibility =View.VISIBLE
            textDetai.text = dataEntity.movie_desc
        }
     }

    /**
     * 每日推荐页面的操作事件
     */
    var actionListener: HomeNewAdapter.OnListActionListener? = null

    /**
     * 更新收藏状态
     */
    private fun updateCollectStatus(movieId : String, collectStatus : Int) {
        //通知首页刷新数据
        actionListener ?.needRefreshHomeData()
        // collectVale is the new state: 0 after unfavoriting and 1 after favoriting. Any status
        // other than COLLECT_ALREADY_STATE counts as not favorited.
        val collectVale: Int
        if (collectStatus == Config.INSTANCE.COLLECT_ALREADY_STATE) {
            //取消收藏
            VCLogGlobal.getInstance().setActionLog("ZC4",  movieId)
            // The icon changes at once, before the MQTT message is sent, and the send passes no
            // callback to react to its outcome.
            mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect)
            collectVale = 0
        } else {
            //收藏
            VCLogGlobal.getInstance().setActionLog("ZC2",  movieId)
            mImageDailyCollect.setImageResource(R.drawable.icon_home_daily_collect_success)
            collectVale = 1
        }
        // The new state is written back so that the next tap toggles from it and
        // resetCollectStatus draws it.
        dailyEntity?.collect_status = collectVale
        //通过MQTT同步收藏状态
        var userFavoriteEntity = UserFavoriteEntity()
        var userFavorite = UserFavorite()
        // movieId must be a numeric string, because toInt() throws NumberFormatException
        // otherwise.
        userFavorite.movie_id = movieId.toInt()
        userFavorite.state = collectVale
        userFavorite.user_id = UserInfoGlobal.getInstance().userId
        userFavoriteEntity.content = userFavorite
        userFavoriteEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId()
        userFavoriteEntity.msg_type = "user_favorite"
        // The message is built from the user id, the IS_YOUNG_MODEL flag, the device id, the movie
        // id, the new state and the app version, and it is sent as an OPERATE message.
        PumpkinGlobal.mMQTT.sendMqttMessage(MqttMessageFormat.collectionMovie(userFavorite.user_id.toString(), SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"), userFavoriteEntity.device_id.toString(), userFavorite.movie_id.toString(), userFavorite.state.toString(), AppUtil.getVersion(context)), MQTT.message_type.OPERATE, null)
    }

    companion object {

        /**
         * 图片比例
         */
        const val scale = 1.45f

    }
}
