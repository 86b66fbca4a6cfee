@file:JvmName("DynamicShortCutManagerKt")

package com.belrafen.cinema.pad.utils.manager

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build

/**
 * @desc: 动态快捷方式-执行类
 */
fun addShortcuts(context: Context) {
    // ShortcutManager exists only from API 25.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
    // 7.1 or higher add the shortcuts.
    val shortcutManager: ShortcutManager = context.getSystemService(ShortcutManager::class.java)
    // If already have shortcuts, return directly, or add shortcuts.
    if (shortcutManager.dynamicShortcuts.size != 0) return
    // Because of the check above, changed labels or icons never replace shortcuts already set.
    shortcutManager.dynamicShortcuts = DynamicShortCutManager().createShortcuts(context)
}
