/*
 * Retrofit converter factory that sends every response body through ResponseBodyConverter and
 * every request body through Gson. Both sides use the one Gson built in create, so field naming is
 * the same in both directions.
 */
package com.belrafen.vcmessage.lib_message.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 返回体交给 ResponseBodyConverter 检查 error_code，请求体按 Gson 转换
 */
public class CustomConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
        // Built once from the same Gson, so request encoding matches response decoding.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so any converter factory added after this one is never asked about
        // response bodies. The adapter is looked up for each method's return type.
        return new ResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Delegates to the stock Gson factory, so request bodies get no error_code handling.
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
