/*
 * A singleton cid store in ConfigSharedUtil that saves the current NetLibrary device id next to
 * each cid it stores.
 */
package com.belrafen.base.library.cid

import cn.belrafen.base.util_lib.shared.ConfigSharedUtil

import com.belrafen.base.library.NetLibrary

/**
 * cid 和领取它的设备号一起存在公共配置里，设备号变了 cid 就不再可用
 */
class CidManagerTv private constructor() : AbsIdCheck() {

    companion object {
        private val instance = CidManagerTv()

        fun getInstance(): CidManagerTv {
            return instance
        }
    }

    /**
     * A stored device id that differs from NetLibrary.getDeviceId gives an empty id, so
     * checkDevicesId returns false until a new cid is saved.
     */
    override val id: String
        get() = if (ConfigSharedUtil.devicesId == NetLibrary.getDeviceId()) ConfigSharedUtil.cid ?: "" else ""

    override fun saveId(cid: String) {
        ConfigSharedUtil.putDevicesId(NetLibrary.getDeviceId())
        ConfigSharedUtil.putCid(cid)
    }
}
