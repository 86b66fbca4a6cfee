/*
 * Wraps Gson object mapping and org.json field reads, returning null or an empty string instead of
 * throwing when the input cannot be parsed.
 */
package com.belrafen.vcinemalibrary.utils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonUtils {
	
	private static final String TAG = "JsonUtils";
	/**
	 * 
	 * @param jsonString json数据
	 * @param cls 类
	 * @return 对象
	 */
    public static <T> T parseJson(String jsonString, Class<T> cls) {  
    	T t = null;  
    	try{
	        Gson gson = new Gson();  
	        // A new Gson is created on each call; any exception is logged and leaves t as null.
	        t = gson.fromJson(jsonString, cls);  
    	}catch(Exception e){
    		BelrafenLogUtil.d(TAG, "  " + e.getLocalizedMessage());
    	}
        return t;  
    } 


	public static String getMQTTMessageType(String message){
		JSONObject obj;
		String type = "";
		try {
			obj = new JSONObject(message);
			// getString throws when msg_type is absent or the text is not a JSON object, and the
			// catch then leaves "".
			type = obj.getString("msg_type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
	/**
	 * 获取消息中的msg_code
	 * @param message
	 * @return
	 */
	public static String getMQTTMessageCode(String message){
		JSONObject obj;
		String type = "";
		try {
			obj = new JSONObject(message);
			// Same as getMQTTMessageType but for msg_code, and failures are swallowed without any
			// log.
			type = obj.getString("msg_code");
		} catch (Exception e) {
		}
		return type;
	}
	
}
