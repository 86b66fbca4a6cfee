/*
 * Retrofit converter factory that handles the two directions separately. Responses are decoded by
 * ResponseBodyConverter with a Gson TypeAdapter for the declared return type. Request bodies go to
 * a stock GsonConverterFactory built over the same Gson instance, so both directions share one
 * Gson setup.
 */
package com.belrafen.vcinemalibrary.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters for the main API: response bodies go through ResponseBodyConverter, which turns
 * error replies into ApiException; request bodies are plain Gson JSON.
 */
public class CustomConverterFactory extends Converter.Factory {

    private final Gson gson;

    private final GsonConverterFactory requestFactory;

    /**
     * Private, so create() is the only way to build one, always with a default Gson.
     */
    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps generic arguments, so a List<Movie> return type gets an adapter for
        // Movie elements rather than for a raw List.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // @Body objects are therefore written as JSON exactly as GsonConverterFactory writes them.
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
