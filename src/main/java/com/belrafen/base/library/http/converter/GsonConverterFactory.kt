/*
 * A Retrofit converter factory that picks a response decoder per endpoint using the shared Gson
 * from GsonInstance. Endpoints marked SmartParse(true) get SmartParseConverter, which reads the
 * envelope, throws ApiException on a non-zero error_code and decodes only content. Every other
 * response body and every request body goes to Retrofit's stock Gson converter, which is built on
 * the same Gson.
 */
package com.belrafen.base.library.http.converter

import com.belrafen.base.library.util.GsonInstance
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gson 转换：普通接口整体解析，标了 SmartParse(true) 的接口只解析 content
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    private val delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson)

    companion object {
        @JvmStatic
        fun create(): GsonConverterFactory {
            return GsonConverterFactory(GsonInstance.getGson())
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Only the first SmartParse annotation counts, and SmartParse(false) falls through to the
        // stock converter just like having no annotation.
        val smartParse = annotations.filterIsInstance<SmartParse>().firstOrNull()
        if (smartParse != null && smartParse.value) {
            return SmartParseConverter(gson.getAdapter(TypeToken.get(type)))
        }
        return delegate.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    private class SmartParseConverter<T>(private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T? {
            value.use {
                // The whole body is read as text and must be a JSON object, because asJsonObject
                // throws IllegalStateException on a top-level array or primitive.
                val json = JsonParser.parseString(it.string()).asJsonObject
                val errorCode = json.get("error_code").text()
                // A numeric 0 passes, since asString renders it as "0". A missing or null
                // error_code gives null, which is not "0", so it throws with an empty code.
                if (errorCode != "0") {
                    throw ApiException(errorCode ?: "", json.get("error_info").text())
                }
                val content = json.get("content")
                // A successful envelope with an absent or null content returns null to the caller
                // without calling the adapter.
                if (content == null || content.isJsonNull) {
                    return null
                }
                return adapter.fromJsonTree(content)
            }
        }

        /**
         * Maps an absent member or a JSON null to null. An object member makes asString throw
         * instead.
         */
        private fun JsonElement?.text(): String? =
            if (this == null || this.isJsonNull) null else this.asString
    }
}
