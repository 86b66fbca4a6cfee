/*
 * Builds the home title bar and switches it between three page types, ALL, MOVIE and SERIES, which
 * are stored in the shared HomeFragmentModel.currentHomePageType. Clicks on the film or episode
 * button first move that button and its category button into place with a cached
 * AnimatorValueEntity. A second click on the same button, or any click on a category button, opens
 * a category list. That list view is created once and added to the activity's content frame.
 * Labels chosen in the list come back through onCategoryItemClick, and showTitleStatus or
 * refreshCategoryButtons return the bar to ALL, running the cached animators in reverse.
 */
package com.belrafen.cinema.pad.view.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.main.MainActivity
import com.belrafen.cinema.pad.activity.youngmodel.NoOpenYoungModelActivity
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.SharedUtils
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.home.face.HomeCategoryItemClickCallback
import com.belrafen.cinema.pad.view.home.face.HomeCategoryListShower
import com.belrafen.vcinemalibrary.utils.ScreenUtils

class HomeTitleView: LinearLayout, View.OnClickListener {


    lateinit var homeCategoryBtn: TextIconView
    lateinit var filmCategoryBtn: TextIconView
    lateinit var episodeCategoryBtn: TextIconView
    lateinit var episodeBtn : TextIconView
    lateinit var filmBtn : TextIconView
    lateinit var exitTeenagerIconView: LinearLayout
    private var categoryListShower : HomeCategoryListShower? = null
    private var filmAnimator : AnimatorValueEntity? = null
    private var episodeAnimator : AnimatorValueEntity? = null
    private var episodeCategoryAnimator : AnimatorValueEntity? = null
    private var filmCategoryAnimator : AnimatorValueEntity? = null
    /**
     * Label that every category button shows when no category is picked, and the label used for
     * list index 0.
     */
    var defaultTypeName = "类别"
    /**
     * Delegates with null attrs, so inflation and listener setup happen only in the two-argument
     * constructor.
     */
    constructor(context: Context) : this(context, null){

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView(context, attrs)
    }



    private fun initView(context: Context, attrs: AttributeSet?) {
        // The parent is non-null, so the layout's children are attached directly to this
        // LinearLayout before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.view_home_title, this)
        episodeBtn = findViewById(R.id.view_home_title_episode)
        filmBtn = findViewById(R.id.view_home_title_film)
        homeCategoryBtn = findViewById(R.id.view_home_title_category)
        filmCategoryBtn = findViewById(R.id.view_home_title_film_category)
        episodeCategoryBtn = findViewById(R.id.view_home_title_episode_category)
        exitTeenagerIconView = findViewById(R.id.view_home_title_exit_teenager)
        episodeBtn.setOnClickListener(this)
        filmBtn.setOnClickListener(this)
        homeCategoryBtn.setOnClickListener(this)
        filmCategoryBtn.setOnClickListener(this)
        episodeCategoryBtn.setOnClickListener(this)
        exitTeenagerIconView.setOnClickListener(this)
        // A clickable layout consumes touches that land between the buttons instead of passing
        // them to views behind the bar.
        isClickable = true
        HomeFragmentModel.getHomeTitleList(HomeTitleTextUpdater(this));
        // This must run after the lookups above, because it reads the lateinit buttons. Passing
        // true only resets labels and the page type, with no animations.
        changeTeenagerMode(SharedUtils.getIsTeenagerModel(), true)
        //加载用户的头像
        loadUserImage()
    }

    fun loadUserImage() {

    }


    /**
     * 获取电影
     */
    private fun obtainFilmCategoryAnimator(reversal: Boolean=false): AnimatorValueEntity{
        // Built on first use and then reused, so startLeftLocation is the button's x at that first
        // call, not its x now. Only the reversal flag changes on later calls.
        if(filmCategoryAnimator==null){
            val animatorValue = AnimatorValueEntity()
            // The category button's target is 98dp, 68dp to the right of the 30dp target given to
            // the film and episode buttons.
            animatorValue.endLeftLocation = 98.dp2px2Int()
            animatorValue.startLeftLocation = filmCategoryBtn.x.toInt()
            filmCategoryAnimator = animatorValue
        }
        filmCategoryAnimator!!.reversalAnimator = reversal
        return filmCategoryAnimator!!
    }

    private fun obtainFilmAnimator(reversal: Boolean=false): AnimatorValueEntity{
        if(filmAnimator==null){
            val animatorValue = AnimatorValueEntity()
            // Only the film and episode entities set canChangeBig, which goes with the isBigStatus
            // check in onClick.
            animatorValue.endLeftLocation = 30.dp2px2Int()
            animatorValue.startLeftLocation = filmBtn.x.toInt()
            animatorValue.canChangeBig = true
            filmAnimator = animatorValue
        }
        filmAnimator!!.reversalAnimator = reversal
        return filmAnimator!!
    }

    private fun obtainEpisodeAnimator(reversal: Boolean=false): AnimatorValueEntity{
        if(episodeAnimator==null){
            val animatorValue = AnimatorValueEntity()
            animatorValue.endLeftLocation = 30.dp2px2Int()
            animatorValue.startLeftLocation = episodeBtn.x.toInt()
            animatorValue.canChangeBig = true
            episodeAnimator = animatorValue
        }
        episodeAnimator!!.reversalAnimator = reversal
        return episodeAnimator!!
    }

    private fun obtainEpisodeCategoryAnimator(reversal: Boolean=false): AnimatorValueEntity{
        if(episodeCategoryAnimator==null){
            val animatorValue = AnimatorValueEntity()
            animatorValue.endLeftLocation = 98.dp2px2Int()
            animatorValue.startLeftLocation = episodeCategoryBtn.x.toInt()
            animatorValue.canChangeBig = false
            episodeCategoryAnimator = animatorValue
        }
        episodeCategoryAnimator!!.reversalAnimator = reversal
        return episodeCategoryAnimator!!
    }



    /**
     * Holds the values passed to TextIconView.changeLocation: the start and end left positions in
     * pixels, whether the move runs backwards, and whether the button may switch to its big state.
     */
    class AnimatorValueEntity{
        var reversalAnimator = false
        var startLeftLocation = 0
        var endLeftLocation = 0
        var canChangeBig = false
    }

    private fun showMovieState(){
        // The page type is written first, so onCategoryItemClick and refreshCategoryButtons see
        // MOVIE from here on.
        HomeFragmentModel.currentHomePageType = "MOVIE"
        //1.显示电影按钮
        filmBtn.visibility = View.VISIBLE
        filmBtn.changeLocation(obtainFilmAnimator())
        filmCategoryBtn.visibility = View.VISIBLE
        filmCategoryBtn.changeLocation(obtainFilmCategoryAnimator())
        //2.隐藏其他按钮
        episodeBtn.visibility = View.GONE
        episodeCategoryBtn.visibility = View.GONE
        homeCategoryBtn.visibility = View.GONE
        // Clearing the labels of the hidden buttons means a later switch to ALL or SERIES shows
        // the default label, not a category picked earlier.
        homeCategoryBtn.setTextContent(defaultTypeName)
        episodeCategoryBtn.setTextContent(defaultTypeName)
    }

    private fun showSeriesState(){
        // Mirrors showMovieState with the episode pair shown and the film pair hidden.
        HomeFragmentModel.currentHomePageType = "SERIES"
        //1.显示剧集按钮
        episodeBtn.visibility = View.VISIBLE
        episodeBtn.changeLocation(obtainEpisodeAnimator())
        episodeCategoryBtn.visibility = View.VISIBLE
        episodeCategoryBtn.changeLocation(obtainEpisodeCategoryAnimator())

        //2.隐藏其他按钮
        filmBtn.visibility = View.GONE
        filmCategoryBtn.visibility = View.GONE

        homeCategoryBtn.visibility = View.GONE
        homeCategoryBtn.setTextContent(defaultTypeName)
        filmCategoryBtn.setTextContent(defaultTypeName)
    }

    private fun getCategoryListShower(): HomeCategoryListShower?{
        if(categoryListShower==null){
            val context = context
            if(context !is Activity){
                return null
            }
            // The list view is found by id in the whole activity, so an existing one is reused
            // instead of added a second time.
            val oldBlurView =  context.findViewById<View>(R.id.home_category_list_view_blur)
            if(oldBlurView==null){
                val contentLayout =  context.findViewById<FrameLayout>(android.R.id.content)
                val newBlurView = HomeCategoryListView(getContext())
                //青少年模式下列表从最左边开始，否则左边留出80dp
                val leftMarginStart = if(SharedUtils.getIsTeenagerModel()) 0 else 80.dp2px2Int()
                val layoutWidth = ScreenUtils.getScreenWidth(newBlurView.context) - leftMarginStart
                newBlurView.layoutParams = FrameLayout.LayoutParams(layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                (newBlurView.layoutParams as FrameLayout.LayoutParams).leftMargin = leftMarginStart
                contentLayout.addView(newBlurView)
                categoryListShower = newBlurView

            }else{
                // The view found by this id must implement HomeCategoryListShower, or this cast
                // throws.
                categoryListShower = oldBlurView as HomeCategoryListShower
            }
        }
        // Set on every call that gets past the Activity check, even when the list view is already
        // cached.
        MainActivity.isShowCateGory = true
        return categoryListShower
    }

    /**
     * 显示列表
     * @useDefaultList 是否使用默认的列表数据，如果false的话，代表显示总列表数据
     * @typeName 如果使用默认列表数据的话，所显示的列表类型,MOVIE为电影，SERIES为剧集
     */
    private fun showCategoryList(useDefaultList: Boolean, typeName : String = ""){

        // Does nothing when the context is not an Activity. The parent in scope must implement
        // HomeCategoryItemClickCallback, or the cast throws.
        getCategoryListShower()?.apply {
            val callback = parent as HomeCategoryItemClickCallback
            if(useDefaultList){
                signDefaultList(typeName, callback)
            }else{
                signCategoryList(callback)
            }
        }
    }

    /**
     * Besides showing the exit icon, this always resets the bar to ALL through
     * refreshCategoryButtons.
     */
    fun changeTeenagerMode(isTeenagerMode : Boolean, isFormInit: Boolean = false){
        if(isTeenagerMode){
            exitTeenagerIconView.visibility = View.VISIBLE
        }else{
            exitTeenagerIconView.visibility = View.GONE
        }
        refreshCategoryButtons(isFormInit)
    }

    fun onCategoryItemClick(index: Int){
        val currentHomePageType = HomeFragmentModel.currentHomePageType
        val pageCategoryList = HomeFragmentModel.homeTitleCategoryList
        if(pageCategoryList!=null){
            // The index is used as given. A null list leaves every label unchanged.
            val category = pageCategoryList[index]
            // Index 0 always shows the default label instead of the entry's category_name.
            val categoryName = if(index==0) defaultTypeName else category.category_name
            // The label goes to the button for the current page type. Any type other than ALL or
            // MOVIE updates the episode category button.
            when(currentHomePageType){
                "ALL" -> homeCategoryBtn.setTextContent(categoryName)
                "MOVIE" -> filmCategoryBtn.setTextContent(categoryName)
                else -> episodeCategoryBtn.setTextContent(categoryName)
            }
        }
    }

    /**
     *
     * @typeStr 注意该参数分别为ALL，MOVIE，SERIES
     */
    fun showTitleStatus(typeStr: String){
        // Read before any branch runs, so repeated SERIES or MOVIE requests return right after
        // logging and the animation does not run again.
        val currentPageType = HomeFragmentModel.currentHomePageType
        when(typeStr){
            "ALL" -> {
                VCLogGlobal.getInstance().setActionLog("ZR17")
                // ALL is never skipped, so it always resets labels and reverses whichever type was
                // active.
                refreshCategoryButtons(false)
            }
            "SERIES" -> {
                VCLogGlobal.getInstance().setActionLog("ZR15")
                if(currentPageType=="SERIES"){
                    return
                }
                showSeriesState()
            }
            else -> {
                VCLogGlobal.getInstance().setActionLog("ZR14")
                if(currentPageType=="MOVIE"){
                    return
                }
                showMovieState()
            }
        }
    }

    /**
     * 刷新类别按钮
     * @isFormInit 是否是来自于初始化
     */
    private fun refreshCategoryButtons(isFormInit: Boolean){
        episodeCategoryBtn.setTextContent(defaultTypeName)
        filmCategoryBtn.setTextContent(defaultTypeName)
        homeCategoryBtn.setTextContent(defaultTypeName)
        homeCategoryBtn.visibility = View.VISIBLE
        // Outside init, the active title button is moved back with its reversed animator and the
        // other title button is shown again with its status reset. When the type is already ALL,
        // only labels and visibility change.
        if(!isFormInit){
            when(HomeFragmentModel.currentHomePageType){
                "MOVIE" -> {
                    filmBtn.changeLocation(obtainFilmAnimator(true))
                    filmCategoryBtn.visibility = View.GONE
                    episodeBtn.visibility = View.VISIBLE
                    episodeBtn.resetStatus()
                }
                "SERIES" -> {
                    episodeBtn.changeLocation(obtainEpisodeAnimator(true))
                    episodeCategoryBtn.visibility = View.GONE
                    filmBtn.visibility = View.VISIBLE
                    filmBtn.resetStatus()
                }
            }
        }
        // Written last, because the when above needs the previous type.
        HomeFragmentModel.currentHomePageType = "ALL"
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.view_home_title_episode -> {
                // The first tap, while the button is not in its big state, switches the page to
                // SERIES. A tap while it is big opens the list filtered to SERIES.
                if(!episodeBtn.isBigStatus){
                    showSeriesState()
                    VCLogGlobal.getInstance().setActionLog("ZR18")
                }else{
                    showCategoryList(true, "SERIES")
                    VCLogGlobal.getInstance().setActionLog("ZR16")
                }
            }
            R.id.view_home_title_film -> {
                if(!filmBtn.isBigStatus){
                    showMovieState()
                    VCLogGlobal.getInstance().setActionLog("ZR11")
                }else{
                    showCategoryList(true, "MOVIE")
                    VCLogGlobal.getInstance().setActionLog("ZR13")
                }
            }
            // Every category button opens the full list rather than a filtered one.
            R.id.view_home_title_category, R.id.view_home_title_episode_category,
            R.id.view_home_title_film_category -> {
                showCategoryList(false)
            }
            R.id.view_home_title_exit_teenager -> {
                val intent = Intent(context, NoOpenYoungModelActivity::class.java)
                // The flag tells NoOpenYoungModelActivity that teenager mode is currently on.
                intent.putExtra("IS_OPEN_YOUNG_MODEL",true)
                context.startActivity(intent)
            }
        }
    }
}
