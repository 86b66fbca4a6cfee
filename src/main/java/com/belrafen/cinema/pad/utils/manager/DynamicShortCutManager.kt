/*
 * Builds four launcher shortcuts (viewing history, favorites, scan, offline cache) from parallel
 * arrays indexed 0 to 3. Each shortcut opens SplashActivity with ACTION_VIEW and carries its index
 * in the SHORT_CUT_INDEX extra, so the scan shortcut carries 2. addShortcuts installs them as
 * dynamic shortcuts only on API 25 or later, and only when none exist yet.
 */
package com.belrafen.cinema.pad.utils.manager

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.splash.SplashActivity

/**
 * @desc: 创建动态快捷方式工具类
 */
class DynamicShortCutManager {
    /**
     * The four arrays must keep the same order. The loop reads indexes 0 to 3 from each, so an
     * array with fewer than four entries throws, and any entries past index 3 are ignored.
     */
    private val shortcutIds = arrayOf("history_cut", "collect_cut", "scan_cut", "downloaded_cut")
    private val shortLabels = arrayOf("观影历史", "我的收藏", "扫一扫", "离线缓存")
    private val longLabels = arrayOf("观影历史", "我的收藏", "扫一扫", "离线缓存")
    private val icons = intArrayOf(R.drawable.icon_short_cut_history,
            R.drawable.icon_short_cut_collect,
            R.drawable.icon_short_cut_scan,
            R.drawable.icon_short_cut_download)
    private val activityClass = SplashActivity::class.java

    /**
     * ShortcutInfo.Builder needs API 25 (N_MR1), so callers must check the version first, as
     * addShortcuts does.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun createShortcuts(context: Context): List<ShortcutInfo> {
        val shortcuts = java.util.ArrayList<ShortcutInfo>(4)
        for (i in 0..3) {
            val builder = ShortcutInfo.Builder(context, shortcutIds[i])
            builder.setShortLabel(shortLabels[i])
            builder.setLongLabel(longLabels[i])
            builder.setIcon(Icon.createWithResource(context, icons[i]))
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("SHORT_CUT_INDEX", i)
            intent.setClass(context, activityClass)
            builder.setIntent(intent)
            val shortcutInfo: ShortcutInfo = builder.build()
            shortcuts.add(shortcutInfo)
        }
        return shortcuts
    }
}
