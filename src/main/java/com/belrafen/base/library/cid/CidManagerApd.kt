/*
 * A singleton cid store that reads and writes through NetLibrary.getCidFromSp and setCidToSP; the
 * emptiness check and the save-only-non-empty rule come from AbsIdCheck.
 */
package com.belrafen.base.library.cid

import com.belrafen.base.library.NetLibrary

/**
 * cid 存在宿主应用提供的存储里
 */
class CidManagerApd private constructor() : AbsIdCheck() {

    companion object {
        private val instance = CidManagerApd()

        fun getInstance(): CidManagerApd {
            return instance
        }
    }

    override val id: String
        get() = NetLibrary.getCidFromSp()

    override fun saveId(cid: String) {
        NetLibrary.setCidToSP(cid)
    }
}
