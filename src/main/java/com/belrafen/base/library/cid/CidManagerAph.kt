/*
 * The single shared instance keeps the cid through NetLibrary.getCidFromSp and setCidToSP, so
 * AbsIdCheck's checks and saves act on that NetLibrary value.
 */
package com.belrafen.base.library.cid

import com.belrafen.base.library.NetLibrary

/**
 * cid 存在宿主应用提供的存储里
 */
class CidManagerAph private constructor() : AbsIdCheck() {

    companion object {
        private val instance = CidManagerAph()

        fun getInstance(): CidManagerAph {
            return instance
        }
    }

    override val id: String
        get() = NetLibrary.getCidFromSp()

    override fun saveId(cid: String) {
        NetLibrary.setCidToSP(cid)
    }
}
