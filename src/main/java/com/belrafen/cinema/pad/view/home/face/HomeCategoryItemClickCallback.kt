/*
 * Receives taps on a category entry by index, or on a default entry by its type string.
 */
package com.belrafen.cinema.pad.view.home.face

interface HomeCategoryItemClickCallback {

    /**
     * 点击分类项
     */
    fun onCategoryItemClick(index: Int)

    /**
     * 点击默认项
     */
    fun onDefaultItemClick(typeStr: String)
}
