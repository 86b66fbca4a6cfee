/*
 * Shows a category list or a default list, and reports taps to the given callback.
 */
package com.belrafen.cinema.pad.view.home.face

interface HomeCategoryListShower {
    /**
     * 显示分类列表
     */
    fun signCategoryList(callback: HomeCategoryItemClickCallback)

    /**
     * 显示默认列表
     */
    fun signDefaultList(bigStatusCategory: String, callback: HomeCategoryItemClickCallback)
}
