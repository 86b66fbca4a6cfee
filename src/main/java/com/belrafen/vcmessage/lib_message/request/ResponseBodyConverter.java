/*
 * Retrofit converter that reads the body as text, checks error_code and error_info, and
 * deserializes with the given type adapter. Codes "0" and "99999", and error bodies without
 * content, are parsed unchanged. An error body whose content is an empty string has that field
 * removed first. Any parse failure becomes an ApiException with whatever code and info were read.
 */
package com.belrafen.vcmessage.lib_message.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private static final String TAG = "ResponseBodyConverter";

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A body can be read only once, so the text is kept and reused for each parse.
        String originalJson = value.string();     //先得到返回的json字符串
        String error_code = "";
        String error_info = "";

        //obtain error_code from original json
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject originJsonObject = jsonParser.parse(originalJson).getAsJsonObject();
            JsonElement errorCodeElement = originJsonObject.get("error_code");
            // A missing field makes get return null and the next call throw, which the outer catch
            // turns into an ApiException. For example, a body without error_info gives
            // ApiException(code, "").
            error_code = errorCodeElement.getAsString();
            JsonElement errorInfoElement = originJsonObject.get("error_info");
            error_info = errorInfoElement.getAsString();
            Log.d(TAG,"原始json error_code = " + error_code);

            if(error_code == null){
                //error_code is null, return object directly
                return adapter.fromJson(originalJson);
            }else{
                if(error_code.equals("0")|| error_code.equals("99999")){
                    //no error, return object directly
                    return adapter.fromJson(originalJson);
                }else{
                    //is server error，
                    JsonElement methodEle = originJsonObject.get("content");
                    if(methodEle == null){
                        return adapter.fromJson(originalJson);
                    }
                    try{
                        // Content "" is removed and the rest is parsed. Object content has no
                        // string form, so getAsString throws. A non-empty string falls through to
                        // parse the original text.
                        if(TextUtils.isEmpty(methodEle.getAsString())){    //判定如果content属性对应的值是空字符串，连接就把它从json数据中去除，然后再生成json字符串处理。
                            Log.d(TAG,"移除content = ");
                            originJsonObject.remove("content");
                            String noContentJson = gson.toJson(originJsonObject);
                            Log.d(TAG,"处理content之后json = " + noContentJson);
                            return adapter.fromJson(noContentJson);
                        }
                    }catch (Exception e){
                        Log.d(TAG,"Exception = " + e);
                        value.close();
                        // The outer catch also catches this and throws a new ApiException with the
                        // same code and info.
                        throw new ApiException(error_code, error_info);
                    }
                    return adapter.fromJson(originalJson);

                }

            }

        } catch (Exception e) {
            Log.d(TAG,"33333333Exception = " + e);
            throw new ApiException(error_code, error_info);
        } finally {
            // Runs on every path, including after a return or throw, so the body is released.
            value.close();
        }


    }
}
