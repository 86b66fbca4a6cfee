package com.belrafen.base.library.util

import com.belrafen.base.library.NetLibrary

/**
 * This is read again from the application context's cache directory on every call.
 */
fun getBelrafenCacheDirPath(): String =
    NetLibrary.applicationContext.cacheDir.absolutePath
