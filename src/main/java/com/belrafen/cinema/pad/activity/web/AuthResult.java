/*
 * Reads resultStatus directly from the map, then splits the result string on "&" into key=value
 * pairs and keeps four known keys; any field whose input is absent stays null.
 */
package com.belrafen.cinema.pad.activity.web;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 及 result 中的 result_code、auth_code、app_id、scope
 */
class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String app_id;
    private String scope;

    AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With an empty result, only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // result 形如 success="true"&auth_code="xxx"&result_code="200"
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Skips pairs with no '=' (index -1) or an empty key (index 0).
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            // Splits at the first '=' only, so a value may contain '=': auth_code="a=b" gives a=b
            // once quotes are removed.
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Other keys, such as success, are ignored, and a repeated key keeps its last value.
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "app_id":
                    app_id = value;
                    break;
                case "scope":
                    scope = value;
                    break;
            }
        }
    }

    /**
     * Removes at most one quote from each end, each checked separately: "abc becomes abc.
     */
    private static String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    String getResultStatus() {
        return resultStatus;
    }

    String getResultCode() {
        return resultCode;
    }

    String getAuthCode() {
        return authCode;
    }

    String getApp_id() {
        return app_id;
    }

    String getScope() {
        return scope;
    }
}
