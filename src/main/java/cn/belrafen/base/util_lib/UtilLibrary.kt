package cn.belrafen.base.util_lib

import android.app.Application

import cn.belrafen.base.util_lib.shared.SharedPreferencesHelper

/**
 * Holds the Application for the utility classes; initContext must run before getApp.
 */
object UtilLibrary {

    private lateinit var app: Application

    fun initContext(application: Application) {
        app = application
        SharedPreferencesHelper.init(application)
    }

    fun getApp(): Application {
        return app
    }
}
