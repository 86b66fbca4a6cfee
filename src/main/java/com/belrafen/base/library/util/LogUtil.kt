package com.belrafen.base.library.util

import com.belrafen.base.library.NetLibrary

/**
 * This is read again from the application context's cache directory on every access.
 */
val belrafenCacheDirPath: String
    get() = NetLibrary.getApplicationContext().cacheDir.absolutePath
