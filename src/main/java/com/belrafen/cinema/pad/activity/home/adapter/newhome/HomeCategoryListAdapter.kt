/*
 * Backs the home category text row, which has two modes. In the default mode it shows the shared
 * companion list of home types and highlights the entry whose mode_type equals the selected mode.
 * setDataList switches to filter mode, showing the given categories and highlighting those whose
 * isBigStatus is true; changeHomeStatus switches back with a new selection. Every item gets the
 * same click listener with its position as tag, so that position refers to whichever list is
 * currently shown.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.newhome.HomeTitleCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity
import com.belrafen.cinema.pad.view.home.HomeBlurItemView

/**
 * 实现描述：首页的分类文字列表的适配器
 */
class HomeCategoryListAdapter(
    /** 点击回调的监听器 */
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 当前是否展示 首页的分类列表
     *
     * true 展示 选择 类型
     * false 展示 选择 筛选的文字模式
     */
    private var showDefaultList = true

    /**
     * 当前选择的类型
     *
     * 采用  mode_type
     */
    private var selectedMode: String = ""

    /**
     * 筛选分类的列表
     * */
    private var categoryList: List<HomeTitleCategoryEntity>? = null

    companion object {
        /**
         * 首页的默认类型列表
         * */
        private val defaultList = mutableListOf<HomeTitleEntity>()


        /**
         * Returns the shared mutable list itself, so every adapter instance sees the same entries
         * and any change made through it.
         */
        fun getDefaultList(): MutableList<HomeTitleEntity> {
            return defaultList
        }

        /**
         * 更新首页的默认类型列表
         */
        fun setNewDefaultData(list: List<HomeTitleEntity>) {
            // An empty input keeps the previous list instead of clearing it.
            if (list.isEmpty()) return
            getDefaultList().clear()
            list.forEach {
                // 过滤掉 类型为 "DEFAULT" 的数据
                if (it.mode_type != "DEFAULT") {
                    getDefaultList().add(it)
                }
            }
        }
    }

    /**
     * 根据点击的类型列表  改变样式, 调整类型状态
     */
    fun changeHomeStatus(bigOne: String) {
        selectedMode = bigOne
        showDefaultList = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (showDefaultList) {
            return getDefaultList().size
        }
        // In filter mode a null category list gives zero items.
        return categoryList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<HomeBlurItemView>(R.id.home_category_text).apply {
                setOnClickListener(clickListener)
                tag = position
                if (showDefaultList) {
                    val itemEntity = getDefaultList()[position]
                    changeStatus(selectedMode == itemEntity.mode_type)
                    val modeName = itemEntity.mode_name
                    setText(modeName)
                } else {
                    categoryList?.get(position)?.run {
                        setText(category_name)
                        changeStatus(this.isBigStatus)
                    }

                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_category_item, parent, false)) {

        }
    }

    /**
     * 设置数据
     */
    fun setDataList(homeTitleCategoryList: List<HomeTitleCategoryEntity>?) {
        // A null list is accepted here and shows an empty row, unlike the horizontal adapters,
        // which ignore null.
        showDefaultList = false
        this.categoryList = homeTitleCategoryList
        notifyDataSetChanged()
    }

}
