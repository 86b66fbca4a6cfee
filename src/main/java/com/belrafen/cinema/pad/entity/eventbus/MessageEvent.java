/*
 * An event object carrying a string tag and an optional payload; the constants are the tags
 * receivers compare against getMessage. The one-argument constructor leaves the payload null,
 * while the two-argument one stores a boolean in it, and setObject can later replace it with any
 * type, so readers must check and cast.
 */
package com.belrafen.cinema.pad.entity.eventbus;

public class MessageEvent {

    public static final String ACTION_REFRESH_TEXT = "ACTION_REFRESH_TEXT";
    public static final String PLAY_SPEED_PAY_SUCCESS = "PLAY_SPEED_PAY_SUCCESS";
    public static final String FINISH_WEBVIEW_ACTIVITY = "FINISH_WEBVIEW_ACTIVITY";
    public static final String FINISH_PAY_WEBVIEW = "finish_pay_webview";
    public static final String FINISH_PLAYER_ACTIVITY = "FINISH_PLAYER_ACTIVITY";
    public static final String REFRESH_HOME_DATA = "refresh_home_data";//刷新首页数据
    public static final String REFRESH_DATA_TEENAGERS = "refresh_data_teenagers";//刷新青少年数据
    /**
     * Receivers match the exact string, including its spelling and case, so use the constant
     * rather than a retyped literal.
     */
    public static final String MQTT_RE_CONNECT_SUCCSEE = "MQTT_RE_CONNECT_SUCCSEE";//MQTT重新连接成功
    public static final String REFRESH_SEARCH = "refresh_search";//刷新搜索列表
    public static final String REFRESH_MOVIE_COMMENT = "refresh_movie_comment";//刷新评论列表
    public static final String DELETE_MOVIE_COMMENT="delete_movie_comment";   //删除评论列表
    public static final String PAUSE_SMALL_VIDEO="PAUSE_SMALL_VIDEO";   //暂停短视频
    public static final String GET_PLAY_SPEED_RESULT = "GET_PLAY_SPEED_RESULT";//获取播放速率付费结果

    private String message;
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * The boolean is autoboxed into the Object field, so getObject returns a Boolean until
     * setObject changes it.
     */
    public MessageEvent(String message, boolean object) {
        this.message = message;
        this.object = object;
    }
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
