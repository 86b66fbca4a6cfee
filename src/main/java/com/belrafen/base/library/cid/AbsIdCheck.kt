package com.belrafen.base.library.cid

/**
 * 设备 cid 的保存与检查；子类决定 cid 存在哪里
 */
abstract class AbsIdCheck {

    /**
     * 本地保存的 cid，没有时为空字符串
     */
    abstract val id: String

    protected abstract fun saveId(cid: String)

    /**
     * 本地是否已有可用的 cid
     */
    fun checkDevicesId(): Boolean {
        return id.isNotEmpty()
    }

    fun onGetIdSuccessFromService(cid: String?) {
        if (!cid.isNullOrEmpty()) {
            saveId(cid)
        }
    }
}
