/*
 * Stateless, so one instance can serve any thread, and the same input always maps to the same
 * code. Both methods return a string and never null. "0" also stands for empty input, a wrong
 * scheme and a malformed string, so callers cannot tell these cases from an unknown path.
 */
package com.belrafen.vcmessage.lib_message.manager;

import android.text.TextUtils;

import java.net.URI;

/**
 * 把消息里的跳转协议解析成页面编码：纯数字直接返回，pumpkin:// 协议按路径对应，无法识别时返回 "0"
 */
public class MessageRouterProtocolParser {

    private static final String SCHEME = "pumpkin";

    public String parseMessageType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "0";
        }
        // The emptiness check above matters because TextUtils.isDigitsOnly("") is true. Any
        // Unicode digit passes, and "123" comes back untouched.
        if (TextUtils.isDigitsOnly(type)) {
            return type;
        }
        try {
            // A malformed string makes the URI constructor throw, and the catch below turns that
            // into "0".
            URI uri = new URI(type);
            if (!SCHEME.equals(uri.getScheme()) || uri.getPath() == null) {
                return "0";
            }
            return mapPathToCode(uri.getPath());
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Exact, case-sensitive match on the decoded path. Query and fragment are not part of it, but
     * a trailing slash is, so "/msg/" falls to "0".
     */
    private String mapPathToCode(String path) {
        switch (path) {
            case "/source/movie":           /*电影详情*/
                return "1";
            case "/source/episode":         /*剧集*/
                return "2";
            case "/msg/notify":             /*消息通知*/
            case "/msg/notify/index":
                return "3";
            case "/source/link/loginapp":   /*免登录通道*/
                return "41";
            case "/source/link":            /*无登录通道*/
                return "42";
            case "/source/other_explorer":  /*外部浏览器*/
                return "43";
            case "/epg/subject/index":      /*专题*/
                return "5";
            case "/epg/home":               /*主页*/
            case "/epg/home/index":
                return "61";
            case "/account/pay":            /*我的VIP*/
            case "/account/pay/index":
                return "71";
            case "/source/preview":         /*预览页*/
                return "75";
            case "/source/trailer":         /*预告页*/
                return "76";
            case "/source/cinecism":        /*影评*/
                return "77";
            case "/msg":                    /*消息页*/
            case "/msg/index":
                return "78";
            case "/source/live":            /*投影厅*/
                return "810001";
            default:
                return "0";
        }
    }
}
