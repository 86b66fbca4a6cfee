/*
 * Turns router protocol strings into page codes and query-parameter maps. parseProtocolString is
 * the entry point. A numeric string passes through unchanged, and a URI with scheme pumpkin and
 * host router.example goes to resolveWithHint. That method looks the URI path up in mapPathToCode
 * and, only when that misses, looks up the value of the hint query parameter, which it gets from
 * getProtocolParams and parseQueryParams. parseProtocolString never returns null: every failure
 * ends as ERROR_PROTOCOL. The class keeps only static constants, so one instance can serve any
 * number of calls.
 */
package com.belrafen.cinema.pad.utils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.utils.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * Pumpkin的Router协议解析
 */
public class PumpkinRouterProtocolParser {

    /**
     * Tags the before and after log lines of mapPathToCode; parseQueryParams logs under the fixed
     * tag "Router" instead.
     */
    private static final String TAG = PumpkinRouterProtocolParser.class.getSimpleName();


    /**
     * These codes match the string literals that mapPathToCode returns, but the switch does not
     * reference these constants, so a code changed here must also be changed there. Codes with no
     * path in that switch, such as TO_LIVE_PUSH or INTERNATIONAL_VIP_RENEW, can still reach
     * callers, because parseProtocolString returns any numeric input unchanged.
     */
    public static class Constants {
        public static final String ROUTER_BEFORE_ACTIVITY_NAME = "ROUTER_BEFORE_ACTIVITY_NAME";


        /**
         * Produced by /epg/home and /epg/home/index, and also by the literal text ERROR_PROTOCOL
         * when it arrives as a hint value.
         */
        public static final String TO_MAIN = "61";                 /*主页面*/
        public static final String TO_SUBJECT = "5";               /*专题页面*/
        public static final String TO_MESSAGE = "3";                 /*消息详情*/
        public static final String TO_MOVIE = "1";                 /*电影详情*/
        public static final String TO_EPISODE = "2";                 /*剧集*/

        /* 免登录访问外部页面 */
        public static final String TO_WEB_NEED_LOGIN = "41";         /*免登录通道*/
        public static final String TO_WEB_NOT_NEED_LOGIN = "42";     /*无登录通道*/
        public static final String TO_WEB_OTHER_EXPLORER = "43";     /*跳转外部浏览器*/

        /*预览页*/
        public static final String TO_PREVIEW_VIDEO = "75";          /*预览页*/
        public static final String TO_TRAILER_VIDEO = "76";          /*预告页*/
        public static final String TO_COMMENT_DETAIL = "77";         /*影评*/

        /*消息*/
        public static final String TO_MSG = "78";                      /*消息页*/
        /**
         * The five-digit 3000x codes come from paths under /msg/notify and /msg/im, while
         * TO_MESSAGE "3" is /msg/notify itself.
         */
        public static final String TO_SYSTEM_MSG = "30001";        /*系统消息*/
        public static final String TO_COMMENT_ME_MSG = "30002";    /*评论我的*/
        public static final String TO_SUPPORT_ME_MSG = "30003";    /*点赞我的*/
        public static final String TO_CUSTOM_SERVICE_MSG = "30005";     /*客服消息*/
        public static final String TO_P_2_P_MSG = "30004";                 /*私信*/

        /*一对一聊天*/
        public static final String TO_P_2_P_CONNECT = "30007";

        public static final String TO_ALREADY_READ_MSG = "30006"; /*标记所有已读*/


        /*主页面*/
        public static final String TO_MAIN_CATEGORY = "62";        /*分类页*/
        /**
         * Each six-digit code begins with the digits of a two-digit code in this class, for
         * example 620001 with TO_MAIN_CATEGORY "62" and 730005 with TO_SETTING "73".
         */
        public static final String TO_MAIN_CATEGORY_SUBPAGE = "620001";        /*分类子页*/

        public static final String TO_MAIN_DISCOVER = "63";       /*发现页*/
        public static final String TO_MAIN_USER = "64";    /*我的页*/
        public static final String TO_MAIN_MOVIE_COMMENT = "70";   /*我的影评*/

        public static final String TO_USER_PROFILE_EDIT = "640002";    /*个人资料编辑*/
        public static final String TO_USER_PROFILE = "640001";    /*个人资料*/
        public static final String TO_USER_MEDAL = "640003";    /*勋章*/
        public static final String TO_USER_LABORATORY = "640008";    /*实验室*/
        public static final String TO_USER_LEVEL = "640004";    /*等级*/
        public static final String TO_USER_LIKE = "80";         /*我的点赞*/
        public static final String TO_HISTORY = "68";           /*历史记录*/
        public static final String TO_USER_FOLLOW = "640005";   /*关注*/
        public static final String TO_USER_FANS = "640006";     /*粉丝*/
        public static final String TO_USER_CNIECISM = "640007";     /*我的影评*/
        public static final String TO_LIVE_ROOM = "640009";       /*直播间*/
        public static final String TO_SETTING = "73";                    /*设置*/
        public static final String TO_SETTING_PRIVACY = "730001";        /*隐私权限*/
        public static final String TO_SETTING_BLACK = "730002";          /*黑名单*/
        public static final String TO_SETTING_VERSION = "730003";        /*软件版本*/
        public static final String TO_SETTING_CONTACT = "730004";        /*联系我们*/
        public static final String TO_SETTING_FEED_BACK = "730005";        /*意见反馈*/

        public static final String TO_SEARCH = "65";                  /*搜索*/
        public static final String TO_OFFLINE_CACHE = "66";           /*离线缓存*/
        public static final String TO_CLEAN_CACHE = "67";           /*清除缓存*/
        public static final String TO_FAVORITE = "69";                /*收藏*/
        public static final String TO_MY_VIP = "71";                  /*我的VIP*/
        public static final String TO_PAY_RECORD = "72";              /*支付记录*/
        public static final String TO_ACCOUNT_BONUS = "79";           /*代金券*/
        public static final String TO_ACCOUNT_BONUS_DETAIL = "790001";  /*代金券详情*/
        public static final String TO_SCAN_QR_CODE = "74";            /*扫码*/
        public static final String TO_PRJECTION_HALL = "810001";       /*投影厅*/

        public static final String TO_LIVE_PUSH = "640010";     /*直播*/

        public static final String INTERNATIONAL_VIP_RENEW = "800001"; /*国际会员续费页*/

        /**********
         * 参数
         ********/
        public static final String SOURCE_MOVIE_PLAYER = "11";
        public static final String TO_KEY = "TO_KEY";


        /**
         * This is the key whose value parseQueryParams logs after parsing; the value is kept as
         * raw query text and is not URL-decoded.
         */
        public static final String PARAMS_KEY_ID = "id";


        /** 以下是单独处理的*/
        public static final String LOGIN_PREVIEW = "110001";   /*登录*/
        /**
         * LOGIN_PREVIEW and LOGIN come from /service/login/preview and /service/login. Paths are
         * matched exactly, so the longer path never falls into the shorter one.
         */
        public static final String LOGIN = "110002";   /*登录*/


        /**
         * 续费用户服务
         */
        public static final String VIP_RENEWAL = "900001";

        /**
         * 过度使用
         */
        public static final String WRITEN_OFF_COUNT = "900010";


        public static final String QUIT_DETAINER = "900003";




        /**
         * 用户不合规
         */
        public static final String USER_NOT_SUPPORT = "900007";

        /**
         * 扣留告知
         */
        public static final String USER_STAYTUNED = "900008";



        /**
         * 设备冲突
         */
        public static final String USER_DEVICE = "900009";
    }

    /**
     * Sentinel returned in place of null by parseProtocolString and mapPathToCode; callers compare
     * against it with equals, as resolveWithHint does.
     */
    public static final String ERROR_PROTOCOL = "ERROR_PROTOCOL";

    /**
     * The scheme and HOST below must both match exactly, case included, before getProtocolParams
     * or parseProtocolString accept a URI; ReferConstants builds its URIs from these same two
     * values.
     */
    private static final String SCHEME = "pumpkin";

    private static final String HOST = "router.example";


    /**
     * 未实现，始终返回空字符串
     */
    public String getValue(String url, String key) {
        String value = "";

        return value;
    }


    public HashMap<String, String> getProtocolParams(String url) {
        URI uri;
        try {
            uri = new URI(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (scheme == null || !scheme.equals(SCHEME) || host == null) {
                return null;
            }
            if (host.equals(HOST)) {
                String temp = "";
                try { //截取参数部分
                    // Everything after the first '?' is taken, and replace also removes any
                    // further '?' inside it.
                    if (url.indexOf('?') > 0) {
                        temp = url.substring(url.indexOf('?'));
                        temp = temp.replace("?", "");
                    }
                } catch (Exception e) {
                }

                // temp stays empty when the URL has no '?', and parseQueryParams then returns an
                // empty map rather than null.
                return parseQueryParams(temp);
            } else {
                return null;
            }

        } catch (URISyntaxException e) {
            // A syntax error is printed and then returned as null, the same answer as a wrong
            // scheme or host.
            e.printStackTrace();
            return null;
        }
    }




    /**
     * 解析协议，返回对应的页面编码
     * 1、纯数字直接返回
     * 2、合法的uri先按路径解析，失败时再尝试参数hint
     *
     * @param url 协议
     * @return 页面编码，无法解析时返回ERROR_PROTOCOL
     */
    public String parseProtocolString(String url) {
        // 直接传数字的情况
        if (url != null) {
            // StringUtils.isNum decides what counts as numeric; a code such as "71" is returned
            // without any URI parsing.
            if (StringUtils.isNum(url)) {
                return url;
            } else {
                URI uri;
                try {
                    uri = new URI(url);
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    // Scheme and host must both match; any other URI, including one without a
                    // host, falls through to ERROR_PROTOCOL below.
                    if (scheme != null && scheme.equals(SCHEME) && host != null) {
                        if (host.equals(HOST)) {
                            return resolveWithHint(url, uri.getPath());
                        }
                    }
                } catch (URISyntaxException e) {
                    // A string that java.net.URI rejects, for example one containing a space,
                    // gives ERROR_PROTOCOL instead of an exception.
                    return ERROR_PROTOCOL;
                }
            }
        }
        // This return is reached for null input and for valid URIs with another scheme or host.
        return ERROR_PROTOCOL;
    }

    private String resolveWithHint(String url, String host) {
        String result;
        result = mapPathToCode(host);
        // 如果继续错误，那么尝试使用hint进行
        if (result.equals(ERROR_PROTOCOL)) {
            HashMap<String, String> params = getProtocolParams(url);
            // getProtocolParams returns null only when url fails its scheme and host checks, and
            // parseProtocolString has already checked both.
            if (params == null) {
                result = ERROR_PROTOCOL;
            } else {
                // If there is no hint key, get returns null and mapPathToCode turns that null into
                // ERROR_PROTOCOL.
                result = mapPathToCode(params.get("hint"));
            }
        }
        return result;
    }

    /**
     * A null value gives ERROR_PROTOCOL and a numeric string comes back unchanged. Any other value
     * must equal a case label exactly, so a difference in case, a trailing slash or an extra
     * segment such as /source/movie/player misses and reaches default. Many pages accept both the
     * bare path and the path with /index added, while /epg/subject and /epg/category are matched
     * only in their /index form.
     */
    private String mapPathToCode(String path) {
        // The value is logged before and after mapping, so a miss shows both the input and
        // ERROR_PROTOCOL.
        BelrafenLogUtil.d(TAG, " protocol解析之前 "+path);
        if (path == null) {
            return ERROR_PROTOCOL;
        }
        String result = path;
        if (!StringUtils.isNum(path)) {
            switch (path) {
                 // Some codes come from paths unlike their constant names: /source/live gives
                 // TO_PRJECTION_HALL 810001, /sns gives TO_MAIN_MOVIE_COMMENT 70, and
                 // /user/overdue/default gives VIP_RENEWAL 900001.
                 case  "/source/live"://直播
                    result = "810001";
                    break;
                // A URI path starts with '/' or is empty, so the literal ERROR_PROTOCOL can only
                // arrive here as a hint value; it is sent to the home code "61", like /epg/home.
                case ERROR_PROTOCOL:
                case "/epg/home": /*主页*/
                case "/epg/home/index":
                    result = "61";
                    break;
                case "/source/movie": /*电影详情*/
                    result = "1";
                    break;
                case "/source/episode":/*剧集*/
                    result = "2";
                    break;
                case "/msg/notify": /*消息通知*/
                case "/msg/notify/index":
                    result = "3";
                    break;
                case "/msg/notify/system": /*系统消息*/
                case "/msg/notify/system/index":
                    result = "30001";
                    break;
                case "/msg/notify/comment": /*评论我的*/
                case "/msg/notify/comment/index":
                    result = "30002";
                    break;
                case "/msg/notify/praise": /*点赞我的*/
                case "/msg/notify/praise/index":
                    result = "30003";
                    break;
                case "/msg/im": /*聊天消息*/
                case "/msg/im/index":
                    result = "30004";
                    break;
                case "/msg/im/chat": /*一对一聊天*/
                case "/msg/im/chat/index":
                    result = "30007";
                    break;
                case "/msg/notify/customer":
                case "/msg/notify/customer/index": /*客服消息*/
                    result = "30005";
                    break;


                case "/source/link/loginapp": /*免登录通道*/
                    result = "41";
                    break;
                case "/source/link": /*无登录通道*/
                    result = "42";
                    break;
                case "/source/other_explorer": /*跳转外部浏览器*/
                    result = "43";
                    break;

                case "/source/preview": /*预览页*/
                    result = "75";
                    break;

                case "/source/trailer": /*预告页*/
                    result = "76";
                    break;

                case "/source/cinecism": /*影评*/
                    result = "77";
                    break;

                case "/msg": /*消息页*/
                case "/msg/index": /*消息页*/
                    result = "78";
                    break;

                case "/epg/subject/index": /*专题详情*/
                    result = "5";
                    break;
                case "/epg/category/index": /*分类*/
                    result = "62";
                    break;
                case "/epg/subpage": /*分类子页面*/
                case "/epg/subpage/index": /*分类子页面*/
                    result = "620001";
                    break;
                case "/epg/svideo": /*发现页*/
                case "/epg/svideo/index": /*发现页*/
                    result = "63";
                    break;
                case "/user": /*我的*/
                case "/user/index": /*我的*/
                    result = "64";
                    break;
                case "/user/profile": /*个人资料*/
                case "/user/profile/index": /*个人资料*/
                    result = "640001";
                    break;
                case "/user/profile/edit": /*编辑资料*/
                    result = "640002";
                    break;
                case "/user/medal": /*勋章*/
                case "/user/medal/index":
                    result = "640003";
                    break;
                case "/user/level": /*等级*/
                case "/user/level/index":
                    result = "640004";
                    break;
                case "/user/like": /*点赞*/
                case "/user/like/index":
                    result = "80";
                    break;
                case "/user/history": /*历史*/
                case "/user/history/index":
                    result = "68";
                    break;
                case "/user/follow": /*关注*/
                case "/user/follow/index":
                    result = "640005";
                    break;
                case "/user/fans": /*粉丝*/
                case "/user/fans/index":
                    result = "640006";
                    break;
                case "/user/cinecism": /*我的影评*/
                case "/user/cinecism/index":
                    result = "640007";
                    break;
                case "/user/laboratory": /*我的实验室*/
                    result = "640008";
                    break;

                case "/user/live": /*我的直播室*/
                    result = "640009";
                    break;

                case "/service/search": /*搜索*/
                case "/service/search/index":
                    result = "65";
                    break;
                case "/service/cache": /*离线缓存*/
                case "/service/cache/index":
                    result = "66";
                    break;
                case "/service/clean": /*清除缓存*/
                    result = "67";
                    break;
                case "/service/favorite": /*收藏*/
                case "/service/favorite/index":
                    result = "69";
                    break;
                case "/service/qrcode": /*扫码*/
                case "/service/qrcode/index":
                    result = "74";
                    break;
                case "/sns": /*我的影评*/
                case "/sns/index":
                    result = "70";
                    break;

                case "/account/pay": /*我的VIP*/
                case "/account/pay/index":
                    result = "71";
                    break;

                case "/account/pay/detail": /*支付记录*/
                    result = "72";
                    break;

                case "/account/bonus":  /*代金券*/
                case "/account/bonus/index":
                    result = "79";
                    break;

                case "/account/bonus/detail":  /*代金券*/
                    result = "790001";
                    break;

                case "/setting": /*设置*/
                case "/setting/index":
                    result = "73";
                    break;
                case "/setting/privacy": /*隐私权限*/
                case "/setting/privacy/index":
                    result = "730001";
                    break;
                case "/setting/privacy/black": /*黑名单*/
                case "/setting/privacy/black/index":
                    result = "730002";
                    break;
                case "/setting/version": /*软件版本*/
                case "/setting/version/index":
                    result = "730003";
                    break;
                case "/setting/contact": /*联系我们*/
                case "/setting/contact/index":
                    result = "730004";
                    break;
                case "/setting/feedback": /*意见反馈*/
                case "/setting/feedback/index":
                    result = "730005";
                    break;
                case "/service/login/preview":
                    result = "110001";
                    break;
                case "/service/login":
                    result = "110002";
                    break;

                case "/user/overdue/default":
                    result = "900001";
                    break;

                case "/user/quit/detainer"://退机
                    result = "900003";
                    break;
                case "/user/device":
                    result = "900009";
                    break;

                case "/user/staytuned":
                    result = "900008";
                    break;

                case "/user/notsupport":
                    result = "900007";
                    break;



                // Unknown non-numeric values end here; resolveWithHint relies on this sentinel to
                // decide whether to try the hint.
                default:
                    result = ERROR_PROTOCOL;
                    break;
            }

        }
        BelrafenLogUtil.d(TAG, " protocol解析之后 " + result);
        return result;
    }

    /**
     * 解析uri
     *
     * @param query uri部分
     * @return 返回hashMap
     */
    private HashMap<String, String> parseQueryParams(String query) {
        // Null or empty input gives an empty map. Pieces without '=' are skipped, a duplicate key
        // keeps its last value, and nothing is URL-decoded.
        String[] qs;
        String[] key_values;
        HashMap<String, String> params = new HashMap<>();
        BelrafenLogUtil.d("Router", String.valueOf("参数部分 "+query));
        if(query == null || query.equals("")) {
            return params;
        }
        // split("&") alone would give the same one-element array when there is no '&'; consecutive
        // '&' characters produce empty pieces, which the '=' test below drops.
        if (query.contains("&")) {
            qs = query.split("&");
        } else {
            qs = new String[1];
            qs[0] = query;
        }
        for (String q : qs) {
            if (q.contains("=")) {
                // split drops trailing empty strings, so "a=" yields ["a"] and maps a to "", and
                // "=x" maps the empty key to x. "a=b=c" yields three parts and is skipped.
                key_values = q.split("=");
                if (key_values.length == 1) {
                    params.put(key_values[0], "");
                } else if (key_values.length == 2) {
                    params.put(key_values[0], key_values[1]);
                }
            }
        }
        BelrafenLogUtil.d("Router", String.valueOf("参数 "+params.get("id")));
        return params;
    }


}
