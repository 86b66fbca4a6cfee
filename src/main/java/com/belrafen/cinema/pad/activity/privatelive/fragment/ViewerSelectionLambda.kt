/*
 * Zero-argument callback bound to the fragment that only checks whether a viewer is currently
 * selected, returning early when none is.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

/**
 * 读取当前选中观众的回调
 */
internal class ViewerSelectionLambda(private val fragment: ViewersListFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.selectedViewerInfo == null) {
            return
        }
    }
}
