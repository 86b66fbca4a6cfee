package com.belrafen.base.library.http.converter

import java.io.IOException

/**
 * 服务端返回的业务错误（error_code 与 error_info）。
 * An IOException, so OkHttp and Retrofit hand it to the request's failure callback.
 */
class ApiException(val errorCode: String, message: String?) : IOException(message)
