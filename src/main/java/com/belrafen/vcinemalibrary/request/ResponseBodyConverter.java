/*
 * Retrofit converter that reads the whole body as text and checks its error_code. Codes 0, 99999,
 * 120301800001 and 122501000000 are deserialized as they are. For any other code, a content that
 * is an empty string is removed before deserializing, and a content that is not a plain value
 * aborts. Any failure surfaces as ApiException carrying whatever error_code and error_info were
 * read so far.
 */
package com.belrafen.vcinemalibrary.request;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T>
{
	private final Gson gson;

	private final TypeAdapter<T> adapter;

	private static final String TAG = ResponseBodyConverter.class.getSimpleName();
	ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
	{
		this.gson = gson;
		this.adapter = adapter;
	}
	/**
	 * Returns a converted object from an HTTP response body.
	 *
	 */
	@Override
	public T convert(ResponseBody value) throws IOException
	{
		String error_code = "";
		String response = "";
		// string() consumes the body, so everything below works on this one copy.
		response = value.string();

		String error_info = "";
		try
		{
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response)
										  .getAsJsonObject();
			error_code = jsonObject.get("error_code")
								   .getAsString();
			// If error_info is absent, get returns null and this line throws; the outer catch then
			// yields an ApiException with the code already read and an empty message.
			error_info = jsonObject.get("error_info")
								   .getAsString();
			BelrafenLogUtil.d(TAG , "原始json error_code = " + error_code);
			if (error_code == null) { return adapter.fromJson(response); }
			if (error_code.equals("0")
				|| error_code.equals("99999")
								|| error_code.equals("120301800001")
				|| error_code.equals("122501000000"))
			{
				return adapter.fromJson(response);
			}
			else
			{   //为了处理服务器返回值的问题或者其他问题，即请求失败时，返回的数据格式不统一，在这里一律判断content有没有值，如果为空就直接移除，避免导致反序列化错误
				JsonElement jsonElement = jsonObject.get("content");
				if (jsonElement != null)
				{
					try
					{   //如果content不是内容对象的话获取String的时候会抛出异常
						String content = jsonElement.getAsString();
						if (TextUtils.isEmpty(content))
						{

							jsonObject.remove("content");
							String modifiedBody = this.gson.toJson(jsonObject);
							return adapter.fromJson(modifiedBody);
						}
					}
					catch (Exception e)
					{   //处理content解析错误
						value.close();
						throw new ApiException(error_code, error_info);
					}
				}
				return adapter.fromJson(response);
			}
		}
		catch (Exception ex)
		{
			throw new ApiException(error_code, error_info);
		}
		finally
		{
			value.close();
		}
	}
}
