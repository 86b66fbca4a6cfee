/*
 * Stores the cid and device id as SharedPreferencesHelper strings under fixed keys; getters read
 * storage on every access without caching, and puts pass back saveString's Boolean result.
 */
package cn.belrafen.base.util_lib.shared

object ConfigSharedUtil {
    private const val deviceIdKey = "device_id"
    private const val cidKey = "cid"

    val cid:String?
        get() {
            return SharedPreferencesHelper.getString(cidKey)
     }

    val devicesId:String?
        get() {
            return SharedPreferencesHelper.getString(deviceIdKey)
        }

    fun putCid(cid:String?):Boolean{
        return SharedPreferencesHelper.saveString(cidKey,cid)
    }

    fun putDevicesId(devicesId:String?):Boolean{
        return SharedPreferencesHelper.saveString(deviceIdKey,devicesId)
    }

}
