/*
 * Handles the device-check dialog's return-home click for a HomeNewFragment: it dismisses that
 * fragment's dialog, shows the young-mode selection, and reloads the home list only when the
 * device-limit flag is set.
 */
package com.belrafen.cinema.pad.activity.home

import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog

/**
 * 实现描述：设备检测弹窗点击回到首页的回调
 */
internal class DeviceCheckJumpListener(
    private val fragment: HomeNewFragment
) : CheckEquipmentsDialog.OnJumpHomePageListener {

    override fun onClick() {
        fragment.mCheckEquipmentsDialog!!.dismiss()
        fragment.showYoungModelSelect()
        if (HomeNewFragment.isDeviceLimit) {
            fragment.getHomeList()
        }
    }

}
