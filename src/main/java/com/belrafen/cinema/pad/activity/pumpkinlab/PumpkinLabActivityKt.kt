/*
 * View helpers: visibility is assigned only when it differs, and isVisible is true for VISIBLE
 * alone.
 */
@file:JvmName("PumpkinLabActivityKt")

package com.belrafen.cinema.pad.activity.pumpkinlab

import android.view.View

fun View.customSetVisibility(newVisibility : Int)
{
    if (visibility != newVisibility)
    {
        visibility = newVisibility
    }
}

fun View.isVisible() : Boolean = visibility == View.VISIBLE
