/*
 * Gives reflective read and write access to one SearchMainFragment's mrlExpandLayout, as a Kotlin
 * mutable property reference bound to that fragment.
 */
package com.belrafen.cinema.pad.activity.search

import android.widget.RelativeLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 搜索页面：SearchMainFragment.mrlExpandLayout 的可读写属性引用。
 */
class MrlExpandLayoutProperty(receiver: SearchMainFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as SearchMainFragment).mrlExpandLayout
    /**
     * The cast makes any value that is not a RelativeLayout, including null, throw.
     */
    override fun set(value: Any?) {
        (receiver as SearchMainFragment).mrlExpandLayout = value as RelativeLayout
    }

    override val name: String
        get() = "mrlExpandLayout"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SearchMainFragment::class.java)

    /**
     * The signature names the JVM getter and its return type.
     */
    override fun getSignature(): String = "getMrlExpandLayout()Landroid/widget/RelativeLayout;"
}
