package cn.belrafen.base.util_lib

import android.content.pm.PackageManager

object ChannelManager {
   private var channel:String? = null

    /**
     * Reads the BELRAFEN_CHANNEL meta-data value. A missing bundle, a missing key or any lookup
     * failure all give an empty string.
     */
    private fun loadChannel():String{
        return try {
            val packageName = UtilLibrary.getApp().packageName
            val appInfo = UtilLibrary.getApp().packageManager.getApplicationInfo(packageName,
                PackageManager.GET_META_DATA)
            if(appInfo.metaData == null){
                ""
            }else appInfo.metaData.getString("BELRAFEN_CHANNEL")?:throw NullPointerException()
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }


    }

    fun getChannel():String{
        return channel?:loadChannel()
    }
}
