/*
 * Entry point of the network layer: init stores the host's DataSetter and Application, then the
 * companion answers every DataGetter query by forwarding to that stored object. Startup order
 * matters: the getter is stored before channelName is read, since channelName calls platform().
 * Any DataGetter method or applicationContext used before init throws
 * UninitializedPropertyAccessException, because both backing fields are lateinit.
 */
package com.belrafen.base.library

import android.app.Application

import cn.belrafen.base.util_lib.UtilLibrary
import cn.belrafen.terminal.Version

import com.belrafen.base.library.http.HttpManager
import com.belrafen.base.library.http.security.HttpHeadersSaver

/**
 * 网络层库主入口
 */
class NetLibrary {

    companion object:DataGetter {
        private lateinit var appContext: Application

        val applicationContext: Application
            get() = appContext

       override fun getDeviceId(): String = dataGetter.getDeviceId()


      override fun getSessionId(): String = dataGetter.getSessionId()

       override fun getUserId(): Int = dataGetter.getUserId()

        override fun getApiBaseUrl(): String = dataGetter.getApiBaseUrl()

       override fun getOauthBaseUrl(): String = dataGetter.getOauthBaseUrl()

        override fun platform(): Int {
            return dataGetter.platform()
        }

      override  fun addBelrafenInterceptor(): Boolean {
          return dataGetter.addBelrafenInterceptor()
      }

      override  fun openHttpLog(): Boolean {
          return dataGetter.openHttpLog()
      }

      override  fun canUseCharles(): Boolean {
          return dataGetter.canUseCharles()
      }

       override fun getCidFromSp(): String {
           return dataGetter.getCidFromSp()
       }

      override  fun setCidToSP(cid: String) {
          dataGetter.setCidToSP(cid)
      }

        /**
         * 数据获取接口
         * 由外部提供
         */
        private lateinit var dataGetter:DataGetter

        /**
         * api版本号
         */
        const val apiVersion = "5.1.9"


        /**
         * Steps after the two assignments depend on them: Version.setAppType reads channelName,
         * which forwards platform() to dataGetter, and the host then registers its interceptors on
         * HttpManager's companion.
         */
        fun init(appContext:Application, dataSetter: DataSetter){
            Companion.dataGetter = dataSetter
            Companion.appContext = appContext
            UtilLibrary.initContext(appContext)
            Version.setAppType(channelName)
            dataSetter.addYourInterceptor(HttpManager.Companion)
            dataSetter.addYourNetInterceptor(HttpManager.Companion)
            HttpHeadersSaver.initOaid(appContext)
        }

        /**
         * Maps the host's platform code to a type name: 1 gives APH, 2 gives APD, 4 gives TV, and
         * any other value, such as 3, gives UNKNOWN.
         */
        val channelName:String
            get() {
            return when (platform()) {
                1->{
                    "APH"
                }
                2->{
                    "APD"
                }
                4->{
                    "TV"
                }
                else -> "UNKNOWN"
            }
        }
    }

    /**
     * Host-side contract handed to init: it supplies all DataGetter data plus two hooks for adding
     * interceptors to HttpManager.
     */
    interface DataSetter:DataGetter{

        fun addYourInterceptor(manager: HttpManager.Companion)

        fun addYourNetInterceptor(manager: HttpManager.Companion)

    }

    interface DataGetter{

        fun getDeviceId(): String

        fun getSessionId(): String

        fun getUserId() : Int

        fun getApiBaseUrl(): String

        fun getOauthBaseUrl(): String

        fun platform(): Int

        fun addBelrafenInterceptor():Boolean

        fun openHttpLog():Boolean

        fun canUseCharles():Boolean

        fun getCidFromSp():String

        fun setCidToSP(cid:String)
    }
}
