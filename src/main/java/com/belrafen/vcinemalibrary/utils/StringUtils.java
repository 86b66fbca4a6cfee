package com.belrafen.vcinemalibrary.utils;

import android.text.TextUtils;

import com.belrafen.vcinemalibrary.request.ApiSignatureUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * String helpers and the request signature.
 */
public class StringUtils {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+");

    private static final Pattern SPECIAL_CHARS = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /**
     * A new random nonce for one signed request.
     */
    public static String genNonceStr() {
        return UUID.randomUUID().toString();
    }

    /**
     * Signature of one API request: method ("GET"/"POST"), action (the path, e.g.
     * "/user/add_movie_wish"), format ("JSON"), the user id, the nonce, the app version and the
     * server-corrected time in ms, signed with the stored client and session ids.
     */
    public static String apiSignature(String method, String action, String format, String userId,
                                      String nonceStr, String version, long timestamp,
                                      Map<String, String> map) throws NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException {
        return ApiSignatureUtil.apiSignature(method, action, format, userId, nonceStr, version,
                String.valueOf(timestamp), map);
    }

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * True when text is a whole number, e.g. "123".
     */
    public static boolean isNum(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * Removes punctuation and symbols, keeping letters, digits and spaces, e.g. "a*b!" gives "ab".
     */
    public static String stringFilter(String text) {
        if (text == null) {
            return "";
        }
        return SPECIAL_CHARS.matcher(text).replaceAll("").trim();
    }

    /**
     * text encoded for a URL in UTF-8.
     */
    public static String UrlEncoder(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String setEncoderText(String text) {
        return UrlEncoder(text);
    }

    /**
     * Turns the escaped line breaks of server texts ("\\n") into real ones.
     */
    public static String setText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\n", "\n");
    }
}
