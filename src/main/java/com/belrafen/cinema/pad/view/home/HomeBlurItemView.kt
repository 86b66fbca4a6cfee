/*
 * A centered text label with two looks: a 17sp style using color_9f9f9f and a 20sp style using
 * color_efefef. Both constructors end in init, so every instance starts in the small style until
 * changeStatus(true) is called.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.belrafen.cinema.pad.R

class HomeBlurItemView:AppCompatTextView{

    // 在代码中直接创建的时候,会调用
    constructor(context: Context): this(context,null)

    // 从布局文件加载的时候,会调用
    constructor(context: Context,attrs:AttributeSet?) : super(context,attrs){
        init(context,attrs);
    }


    /**
     * 初始化的时候设置默认属性
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        gravity = Gravity.CENTER

        // The small style is the default, so a newly created item is shown in the unselected look.
        setSmallStyle()
    }


    /**
     * 更改文字 大样式
     */
    private fun setBigStyle(){
        textSize = 20f
        setTextColor(resources.getColor(R.color.color_efefef))
    }


    /**
     * 更改文字 小样式
     */
    private fun setSmallStyle(){
        textSize = 17f
        setTextColor(resources.getColor(R.color.color_9f9f9f))
    }


    /**
     * 更改 展示状态
     */
    fun changeStatus(big: Boolean){
        // Only the flag decides the look, so calling it again with the same value just applies the
        // same size and color again.
        if (big){
            setBigStyle()
        }else{
            setSmallStyle()
        }
    }
}
