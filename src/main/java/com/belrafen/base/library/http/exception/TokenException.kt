/*
 * Unchecked wrapper that TokenManager throws when the token request fails with an IOException.
 */
package com.belrafen.base.library.http.exception

import java.io.IOException

class TokenException(private var exception: IOException) : RuntimeException() {

    fun getExceptionSelf() = exception
}
