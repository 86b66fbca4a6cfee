/*
 * Builds a person's profile page from three separate network requests, each keyed by the hosting
 * MoviePersonDetailActivity's actId. onCreateView inflates the layout and binds views in initView,
 * then starts the description, career-text and related-people requests. Each callback fills or
 * hides only its own section, whenever its response arrives. The lateinit view fields are shared
 * by all callbacks, so initView must finish before any request is sent.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.MoviePersonDetailActivity
import com.belrafen.cinema.pad.activity.moviedetail.adapter.PersonalAboutAdapter
import com.belrafen.cinema.pad.activity.moviedetail.adapter.PersonalDataAdapter
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonAboutOtherEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonDesclEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonWayEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.PersonalDataBean
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.view.LimitLineTextView

class MoviePersonAblumInfoFragment : PumpkinBaseFragment() {

    /**
     * Assigned only in initView. Reading any of these before then throws
     * UninitializedPropertyAccessException, which is why initView runs ahead of the loaders.
     */
    lateinit var bottomText: TextView
    lateinit var infoRecycler: RecyclerView
    lateinit var wordLinear: LinearLayout
    lateinit var wordText: LimitLineTextView
    lateinit var personRecycler: RecyclerView
    lateinit var personLinear: LinearLayout


    /**
     * 详细信息的数据
     */
    private var personContent: MoviePersonDesclEntity.ContentBean? = null
    /**
     * Label/value rows for the two-column detail grid. loadPersonDesc only appends to this list
     * and never clears it, so a second successful response in the same instance adds its rows
     * after the existing ones.
     */
    private var infoList: MutableList<PersonalDataBean> = ArrayList()
    /**
     * Index order is fixed: name, occupation, nickname, birthplace, country, star sign, birth
     * date, blood type, height, school. loadPersonDesc pairs index 0 with actor_cn_name through
     * index 9 with graduate, so reordering this array mislabels the values.
     */
    private val infoLabels = arrayOf("姓名", "职业", "昵称", "出生地", "国家", "星座", "出生日期", "血型", "身高", "毕业院校")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_person_abluminfo, container, false)
        // Must come first, because all three loaders' callbacks write to the view fields that
        // initView assigns.
        initView(root)
        loadPersonDesc()
        loadStarWay()
        loadAboutOther()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun loadAboutOther() {
        // A safe cast to a nullable type, so a null activity passes a null actId to the request
        // instead of crashing.
        val activity = activity as MoviePersonDetailActivity?
        RequestManager.get_movie_person_about(activity?.actId, object : ObserverCallback<MoviePersonAboutOtherEntity>() {
            override fun onFailed(message: String?) {
                personLinear.visibility = View.GONE
            }

            override fun onSuccess(data: MoviePersonAboutOtherEntity?) {
                // Null data, null content and an empty list all fall through to hiding the
                // section.
                if (data?.content?.isNotEmpty() == true) {
                    personLinear.visibility = View.VISIBLE
                    val personAboutAdapter = PersonalAboutAdapter()
                    personAboutAdapter.setNewData(data?.content)
                    personRecycler.adapter = personAboutAdapter
                    // The listener gets this fragment and the full response, so item clicks can
                    // map a position back to its entry in data.content.
                    personAboutAdapter.onItemClickListener = ActorItemClickListener(this@MoviePersonAblumInfoFragment, data)
                } else {
                    personLinear.visibility = View.GONE
                }
            }
        })
    }


    /**
     * 获取他的详细信息
     */
    private fun loadPersonDesc() {
        // Same nullable cast as loadAboutOther, so actId may be null here too.
        val activity = activity as MoviePersonDetailActivity?
        RequestManager.get_movie_person_desc(activity?.actId, object : ObserverCallback<MoviePersonDesclEntity>() {
            override fun onFailed(message: String?) {
                infoRecycler.visibility = View.GONE
            }

            override fun onSuccess(data: MoviePersonDesclEntity?) {
                personContent = data?.content
                // Each field is added only when it is non-null and non-empty, so the `!!` after
                // the check is never reached with null. Row order follows these checks, not the
                // response: if only birth and actor_cn_name are present, the grid shows the name
                // row first, then the birth-date row.
                if (personContent?.actor_cn_name?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[0], personContent!!.actor_cn_name)
                    infoList.add(personData)
                }

                if (personContent?.actor_job?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[1], personContent!!.actor_job)
                    infoList.add(personData)
                }
                if (personContent?.nick_name?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[2], personContent!!.nick_name)
                    infoList.add(personData)
                }
                if (personContent?.born_in?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[3], personContent!!.born_in)
                    infoList.add(personData)
                }

                if (personContent?.actor_country?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[4], personContent!!.actor_country)
                    infoList.add(personData)
                }
                if (personContent?.constellation?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[5], personContent!!.constellation)
                    infoList.add(personData)
                }
                if (personContent?.birth?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[6], personContent!!.birth)
                    infoList.add(personData)
                }
                if (personContent?.blood_type?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[7], personContent!!.blood_type)
                    infoList.add(personData)
                }
                if (personContent?.tall?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[8], personContent!!.tall)
                    infoList.add(personData)
                }
                if (personContent?.graduate?.isNotEmpty() == true) {
                    val personData = PersonalDataBean(infoLabels[9], personContent!!.graduate)
                    infoList.add(personData)
                }
                // Uses the grid's two columns: for example, 5 rows fill 3 grid lines, with the
                // last line half full. With no usable fields, the whole grid is hidden.
                if (infoList.size > 0) {
                    val personalDataAdapter = PersonalDataAdapter()
                    personalDataAdapter.setNewData(infoList)
                    infoRecycler.adapter = personalDataAdapter
                    infoRecycler.visibility = View.VISIBLE
                } else {
                    infoRecycler.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 他的信息
     */
    private fun loadStarWay() {
        // Unlike the other two loaders, this uses `!!`, so it throws NullPointerException if the
        // fragment has no activity when called.
        val activity = activity as MoviePersonDetailActivity?
        RequestManager.get_movie_person_way(activity!!.actId, object : ObserverCallback<MoviePersonWayEntity>() {
            override fun onFailed(message: String) {
                wordLinear.visibility = View.GONE
            }

            override fun onSuccess(data: MoviePersonWayEntity?) {
                // Hides the career section when the text is missing or empty. The else branch
                // therefore always has a non-empty actor_star_way.
                if (data?.content?.actor_star_way == null || data.content!!.actor_star_way!!.isEmpty()) {
                    wordLinear.visibility = View.GONE
                } else {
                    wordText.requestLayout()
                    wordText.setCloseTextColor("#F42C2C")
                    wordText.setContent("　　" + data?.content?.actor_star_way?.toString()?.replace("\n", "\n　　"))
                    // The text collapses to 4 lines. Along with the settings below, it shows a red
                    // close link once expanded.
                    wordText.setLimitLineNumber(4)
                    wordText.setKeyOpenText(false)
                    wordText.setChangeLine(true)
                    wordText.setEnableShowClosed(true)
                    wordLinear.visibility = View.VISIBLE
                    // The open and close taps log separate action codes and switch the view's
                    // expanded state. Taps on the content body do nothing.
                    wordText.setLimitLineTextViewListener(object : LimitLineTextView.LimitLineTextViewListener {
                        override fun clickCloseText() {
                            VCLogGlobal.getInstance().setActionLog("YR30")
                            wordText.setTextOpenStatus(false)
                        }

                        override fun clickOpenText() {
                            VCLogGlobal.getInstance().setActionLog("YR29")
                            wordText.setTextOpenStatus(true)
                        }

                        override fun clickContent() {

                        }
                    })
                }
                // Runs on both branches, so the source line is set even when the career section is
                // hidden. It becomes null when data or content is null.
                bottomText.text = data?.content?.data_from
            }
        })
    }

    private fun initView(root: View) {
        bottomText = root.findViewById(R.id.person_abluminfo_text)
        infoRecycler = root.findViewById(R.id.person_abluminfo_recycler)
        wordLinear = root.findViewById(R.id.person_abluminfo_wordlinear)
        wordText = root.findViewById(R.id.person_abluminfo_word)
        personRecycler = root.findViewById(R.id.person_abluminfo_personrecycler)
        personLinear = root.findViewById(R.id.person_abluminfo_personlinear)
        // Two columns for the label/value rows built in loadPersonDesc.
        val gridLayoutManager = GridLayoutManager(context, 2)
        infoRecycler.layoutManager = gridLayoutManager

        // Horizontal list for the related-people items set in loadAboutOther.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        personRecycler.layoutManager = linearLayoutManager
        personRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Logs on every onScrolled callback, not once per gesture. Any dx of 0 or less,
            // including a callback with no horizontal movement, is logged as YR27.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx > 0) {
                    // yr26：向左滑动相关演员列表
                    VCLogGlobal.getInstance().setActionLog("YR26")
                } else {
                    // yr27：向右滑动相关演员列表
                    VCLogGlobal.getInstance().setActionLog("YR27")
                }
            }
        })
    }


}
