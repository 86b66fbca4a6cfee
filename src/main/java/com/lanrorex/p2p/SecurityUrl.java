/*
 * Holds a request description made of a URL, a method that defaults to GET, and a header map. The
 * setters and addHeader each return the same instance, so calls can be chained. toString
 * serializes all three into one JSON object with url, method and a nested headers object.
 */
package com.lanrorex.p2p;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecurityUrl {

	public SecurityUrl(String url, String method) {
		this.url = url;
		this.method = method;
	}

	public SecurityUrl setUrl(String url) {
		this.url = url;
		return this;
	}

	public SecurityUrl setMethod(String method) {
		this.method = method;
		return this;
	}

	public SecurityUrl(String url) {
		this.url = url;
	}

	/**
	 * Starts with an empty URL instead of null, and the method keeps its GET default.
	 */
	public SecurityUrl() {
		this.url = "";
	}

	private String url;
	private String method = "GET";
	private HashMap<String, String> headers = new HashMap<>();

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the field itself, so changes made by a caller show up in later toString output.
	 */
	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public String getMethod() {
		return method;
	}

	public SecurityUrl addHeader(String key, String value) {
		headers.put(key, value);
		return this;
	}

	public String toString() {
		try {
			JSONObject reqObj = new JSONObject();
			reqObj.put("url", url);
			reqObj.put("method", method);
			JSONObject reqHeaders = new JSONObject();
			for(Map.Entry<String, String> entry : headers.entrySet()){
				reqHeaders.put(entry.getKey(), entry.getValue());
			}
			reqObj.put("headers", reqHeaders);
			return reqObj.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only when building the JSON throws, so callers get null instead of a string.
		return null;
	}
}
