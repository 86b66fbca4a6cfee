/*
 * Adds device, version, session and CID headers to every outgoing request, except the new-app
 * check. When TokenManager holds verify_info, it also adds a request signature and a wToken. The
 * signature is built from the same nonce, timestamp, session and CID values sent as headers, with
 * the access token as secret. The wToken comes from signing the request body text. Any exception
 * while headers are built stops further headers, but the headers added so far still go out.
 */
package com.belrafen.base.library.http.interceptor

import android.os.Build
import cn.belrafen.base.util_lib.ChannelManager
import cn.belrafen.terminal.security.PumpkinAPISignature
import com.belrafen.base.library.NetLibrary
import com.belrafen.base.library.cid.CidManagerFactory
import com.belrafen.base.library.http.security.AliWebSecurityManager
import com.belrafen.base.library.http.security.HttpHeadersSaver
import com.belrafen.base.library.util.AppUtil
import com.belrafen.base.library.util.ServerDateUtils
import com.belrafen.base.library.util.device.DeviceInfoGetter
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class HeaderInterceptor : Interceptor {

    private val tag = "belrafenInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Starts from a copy of the request's own headers, so headers set by callers or earlier
        // interceptors are kept and the new ones are appended.
        val headers = request.headers().newBuilder()
        addHeaders(request, headers)
        val otherHeader = headers.build()
        val newRequest = request.newBuilder().headers(otherHeader).build()
        return chain.proceed(newRequest)
    }

    private fun addHeaders(request: Request, headers: Headers.Builder): Headers.Builder {
        val url = request.url().toString()
        // The new-app check is sent without any added headers.
        if (url.contains("software/rest/soft/getNewApp/")) {
            return headers
        }

        // Headers.Builder.add throws NullPointerException for a null value. The catches below
        // swallow it, so headers added before the failure are kept and every later header,
        // including the signature, is skipped.
        try {
            // Device identifiers are sent only when platform is 1 or 2.
            if (NetLibrary.platform() == 1 || NetLibrary.platform() == 2) {
                val androidId = HttpHeadersSaver.getAndroidId()
                val oaid = HttpHeadersSaver.oaId()
                val imei = HttpHeadersSaver.getIMEI()
                headers.add("androidId", androidId)
                headers.add("oaid", oaid)
                headers.add("imei", imei)
            }
            val method = request.method()
            val url = request.url()
            // The action is the API path without the query, for example /user/info, and it feeds
            // the signature below.
            val action = resolveAction(url)

            //版本信息
            val channel = ChannelManager.getChannel()
            val format = "JSON"
            val appVersion = AppUtil.getVersion()
            val platform = NetLibrary.platform()
            val platformName = NetLibrary.channelName

            val signatureNonce = UUID.randomUUID().toString()
            val deviceId = NetLibrary.getDeviceId()
            val userId = NetLibrary.getUserId().toString()
            // This value is sent as the cid header and also passed as the cid signature parameter.
            val signature = CidManagerFactory.getCid()
            val timestamp = ServerDateUtils.getServerTime().toString()
            val osVersion = Build.VERSION.SDK_INT.toString()
            val deviceType = DeviceInfoGetter.getDeviceType()
            val deviceInfo = DeviceInfoGetter.getDeviceInfo()
            val apiVersion = "5.1.9"
            val sessionId = NetLibrary.getSessionId()
            // addHeaders多个头部KEY-VALUE
            headers.add("channel", channel)
            headers.add("format", format)
            headers.add("app_version", appVersion)
            headers.add("app_version_code", AppUtil.getAppVersionCode().toString())
            headers.add("platform", platform.toString())
            headers.add("platform_name", platformName)
            headers.add("signature_nonce", signatureNonce)
            headers.add("device_id", deviceId)
            headers.add("cid", signature)
            headers.add("timestamp", timestamp)
            headers.add("os_version", osVersion)
            headers.add("device_type", deviceType)
            headers.add("device_info", deviceInfo)
            headers.add("api_version", apiVersion)
            headers.add("session_id", sessionId)

            // Signing happens only when TokenManager.verifyInfo is non-null. When it is null, the
            // thrown NullPointerException is caught below and the request leaves with only the
            // plain headers.
            TokenManager.verifyInfo?.let {
                headers.set("verify_info", it)

                val platform_version = appVersion
                val api_secret = TokenManager.token //accesstoken

                // Uses the literal api version, the app version as platform version and the access
                // token as secret; the remaining values are the ones already sent as headers.
                val signparam = buildSignatureParam(
                    action,
                    format,
                    userId,
                    deviceId,
                    signatureNonce,
                    timestamp,
                    "5.1.9",
                    sessionId,
                    signature,
                    platform_version
                )
                val cipherresult =
                    PumpkinAPISignature.apiSignatureV3(method, signparam, platform_version, api_secret)
                // A null result leaves signature_secret out.
                if (null != cipherresult) {
                    headers.add("signature_secret", cipherresult)
                }

                //阿里交互
                AliWebSecurityManager.getInstance().initWebSecurity(
                    NetLibrary.applicationContext,
                    NetLibrary.getUserId()
                )
                // initWebSecurity runs again for every signed request. readBody gives null when
                // the body has no content type, or an empty string when there is no body, and in
                // both cases wToken is not added. A null or empty avmpSign result also leaves it
                // out.
                val content = readBody(request.body())

                if (!content.isNullOrEmpty()) {
                    val t = AliWebSecurityManager.getInstance().avmpSign(content) ?: ""
                    if (t.isNotEmpty()) {
                        headers.add("wToken", t)
                    }
                }
            } ?: throw NullPointerException()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return headers
    }

    /**
     * Splits the URL on the API base, prefixes a slash and drops the query. With base B and URL B
     * + "user/info?id=1", the split gives ["", "user/info?id=1"], so the result is /user/info. If
     * the base is absent, index 1 is out of range and the result is an empty string.
     */
    fun oldAction(url: String): String {
        return try {
            val split = url.split(NetLibrary.getApiBaseUrl())
            ("/" + split[1]).split("?")[0]
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * URLs under the configured base go through oldAction; other URLs use OkHttp's encoded path.
     * That path also starts with a slash and has no query, so both branches give the same shape.
     */
    private fun resolveAction(url: HttpUrl) = if (url.toString().contains(NetLibrary.getApiBaseUrl()))
        oldAction(url.toString())
    else {
        url.encodedPath()
    }


    private fun buildSignatureParam(
        action: String,
        format: String,
        userId: String,
        deviceId: String,
        signatureNonce: String,
        timestamp: String,
        apiVersion: String,
        sessionId: String,
        cid: String?,
        platformVersion: String
    ): PumpkinAPISignature.ApiSignatureParam {
        // cid is nullable here, but a null CID already made the cid header add throw, so this is
        // only reached with a value.
        val param = PumpkinAPISignature.ApiSignatureParam()
            .setAction(action)
            .setFormat(format)
            .setUserId(userId)
            .setDeviceId(deviceId)
            .setSignatureNonce(signatureNonce)
            .setTimestamp(timestamp)
            .setApiVersion(apiVersion)
            .setSessionId(sessionId)
            .setCid(cid)
        param.setAppVersion(platformVersion)
        return param
    }
    @Throws(IOException::class)
    private fun readBody(requestBody: RequestBody?): String? {
        // No body gives an empty string, which skips wToken.
        if (requestBody == null) return ""
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val charset = Charset.forName("UTF-8")
        val contentType = requestBody.contentType()
        // charset is never null, so this block always runs. MediaType.charset returns the declared
        // charset or falls back to UTF-8, and a missing content type yields null instead of text.
        charset?.let {
            contentType?.charset(it)
        }?.let {
            return buffer.readString(it)
        }
        return null
    }
}
