/*
 * An OkHttp interceptor that writes a request and then its response through a pluggable Logger,
 * one log call per line. The amount of detail comes from the volatile level field, which can
 * change between requests. Elapsed time is measured around chain.proceed only, and an IOException
 * from the rest of the chain is logged and then rethrown unchanged.
 */
package com.belrafen.base.library.http.interceptor

import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * 请求与响应日志：BASIC 只记请求行和响应行，HEADERS 加上头部，BODY 再加上文本内容
 */
class HttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    interface Logger {
        fun log(message: String)
    }

    /**
     * Volatile so that a level set from another thread is seen by later requests; NONE, the
     * default, skips all logging.
     */
    @Volatile
    var level = Level.NONE

    private val utf8 = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }
        val logHeaders = level == Level.HEADERS || level == Level.BODY
        val logBody = level == Level.BODY

        logger.log("--> " + request.method() + " " + request.url())
        if (logHeaders) {
            logHeaders(request.headers())
        }
        val requestBody = request.body()
        // With no content type, ?.isText gives null, which is not false, so an untyped request
        // body is logged; the response check below needs true, so an untyped response body is
        // skipped.
        if (logBody && requestBody != null && requestBody.contentType()?.isText != false) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // Uses the body's declared charset and falls back to UTF-8 when none is given.
            logger.log(buffer.readString(requestBody.contentType()?.charset(utf8) ?: utf8))
        }
        logger.log("--> END " + request.method())

        val startNs = System.nanoTime()
        // The timer starts after the request logging, so tookMs covers only the rest of the chain
        // and the network round trip.
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            // The failure is logged and the same exception is rethrown, so callers still receive
            // it.
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)")
        if (logHeaders) {
            logHeaders(response.headers())
        }
        val responseBody = response.body()
        if (logBody && responseBody != null && responseBody.contentType()?.isText == true) {
            // peekBody copies the body into memory without consuming it, so the caller can still
            // read the returned response; Long.MAX_VALUE puts no cap on the copy.
            logger.log(response.peekBody(Long.MAX_VALUE).string())
        }
        logger.log("<-- END HTTP")
        return response
    }

    private fun logHeaders(headers: Headers) {
        for (i in 0 until headers.size()) {
            logger.log(headers.name(i) + ": " + headers.value(i))
        }
    }
}
