/*
 * Picks the platform-specific id checker on first use and caches it, then exposes its id, its
 * device-id check and the checker itself.
 */
package com.belrafen.base.library.cid

import com.belrafen.base.library.NetLibrary

object CidManagerFactory {

    private var cidManager: AbsIdCheck? = null

    /**
     * Platform is read only once: 1 selects the Aph manager, 4 the Tv manager, anything else
     * including 2 the Apd one.
     */
    private fun resolveCidManager(): AbsIdCheck? {
        if (cidManager == null) {
            cidManager = when (NetLibrary.platform()) {
                1 -> {
                    CidManagerAph.getInstance()
                }
                4 ->{
                    CidManagerTv.getInstance()
                }
                else -> {
                    CidManagerApd.getInstance()
                }
            }
        }
        return cidManager
    }

    fun checkCid():Boolean{
        return resolveCidManager()!!.checkDevicesId()
    }

    fun getCid():String{
        return resolveCidManager()!!.id
    }

    fun getInstance():AbsIdCheck{
        return resolveCidManager()!!
    }
}
