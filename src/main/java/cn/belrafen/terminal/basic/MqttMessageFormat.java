/*
 * Builds JSON strings for MQTT messages from static methods that share no state and need no call
 * order. Most methods follow one recipe: check the required arguments, fill a content map, and
 * wrap it in an envelope. The envelope holds msg_type, a millisecond timestamp, device_id,
 * app_version and the value of Version.getAppType(), and fastjson serializes it. When a required
 * argument is null or empty, the method returns an empty string rather than throwing, so callers
 * must test for "" before publishing. monitorService, scanQRLogin and startTvScreen check nothing,
 * and monitorService writes every field at the top level with no content map and no device_id.
 */
package cn.belrafen.terminal.basic;

import cn.belrafen.terminal.Version;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装的mqtt消息格式
 * <p/>
 */
public class MqttMessageFormat {

    /**
     * 收藏电影
     *
     * @param userId        当前用户id
     * @param isChildren    是否是儿童用户
     * @param deviceId      当前设备id
     * @param movieId       电影id
     * @param state         收藏状态
     * @param appVersion    前台版本号
     */
    public static String collectionMovie(String userId, boolean isChildren, String deviceId, String movieId, String state, String appVersion) {

        // "".equalsIgnoreCase(x) is true only for the empty string, so a blank value such as "  "
        // passes. The checks run in argument order, and the first failure returns "" without
        // saying which field was missing.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieId == null || "".equalsIgnoreCase(movieId)) {
            return "";
        }

        // state is only checked for presence and is passed through as given; no set of allowed
        // values is enforced here.
        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }

        // content carries the per-message fields, here user_id, user_type, movie_id and state.
        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);

        // The boolean becomes one of two literal strings, so user_type is always "children" or
        // "standard" and is never absent.
        if (isChildren) {
            content.put("user_type", "children");
        } else {
            content.put("user_type", "standard");
        }

        content.put("movie_id", movieId);
        content.put("state", state);


        // Every builder except monitorService uses this envelope shape: msg_type names the message
        // kind and content nests the map built above.
        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "collection_movie");
        // The timestamp is epoch milliseconds turned into a string, e.g. 1700000000000L becomes
        // "1700000000000", so the JSON carries it quoted rather than as a number.
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        // appVersion is never checked. By default fastjson leaves out map entries whose value is
        // null, so a null appVersion drops the app_version key instead of writing null.
        messageFather.put("app_version", appVersion);
        // The app type is read at each call, not stored in this class, so each message carries
        // whatever Version.getAppType() returns at that moment.
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        // HashMap keeps no insertion order, so the key order in the JSON need not follow the order
        // of the put calls.
        return JSON.toJSONString(messageFather);
    }


    /**
     * 该消息为提出请求的接口用户对于评论消息的已读回执。
     *
     * @param appVersion    前台版本号
     * @param userId        接收消息的用户id
     * @param deviceId      当前设备id
     */
    public static String commentMessageReadReceipt(String userId, String deviceId, String appVersion) {

        // Only userId and deviceId are required. The content holds nothing but the receiving user.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        // The user goes under receive_message_user_id rather than user_id, as in the other
        // read-receipt builders of this class.
        Map<String, Object> content = new HashMap<>();
        content.put("receive_message_user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        // The payload matches the customer, like-comment and system read receipts key for key, so
        // this msg_type literal is the only thing that tells them apart.
        messageFather.put("msg_type", "comment_message_read_receipt");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 该消息为提出请求的接口用户对于客户消息的已读回执。
     *
     * @param appVersion    前台版本号
     * @param userId        接收消息的用户id
     * @param deviceId      当前设备id
     */
    public static String customerMessageReadReceipt(String userId, String deviceId, String appVersion) {

        // These are the same two checks as in commentMessageReadReceipt; only the msg_type literal
        // below differs.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        Map<String, Object> content = new HashMap<>();
        content.put("receive_message_user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "customer_message_read_receipt");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 批量删除收藏影片
     *
     * @param userId        当前用户id
     * @param appVersion    前台版本号
     * @param deviceId      当前设备id
     * @param isChildren    是否是儿童用户
     */
    public static String deleteAllCollectionMovie(String userId, boolean isChildren, String deviceId, String appVersion) {

        // No movie id is taken or sent. Only user and device are checked, and content ends up with
        // just user_id and user_type.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);

        // The same boolean-to-literal mapping as in collectionMovie applies: "children" or
        // "standard".
        if (isChildren) {
            content.put("user_type", "children");
        } else {
            content.put("user_type", "standard");
        }


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "delete_all_collection_movie");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 批量删除观影记录
     *
     * @param appVersion    前台版本号
     * @param userId        当前用户id
     * @param deviceId      当前设备id
     */
    public static String deleteAllPlayMovieRecord(String userId, String deviceId, String appVersion) {

        // There is no isChildren argument here, unlike deleteAllCollectionMovie, so content has
        // user_id alone and no user_type.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);

        Map<String, Object> messageFather = new HashMap<>();
        // The msg_type literal is delete_all_play_record, without the word "movie" that the method
        // name carries; the string sent is what a receiver sees.
        messageFather.put("msg_type", "delete_all_play_record");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 删除观影记录
     *
     * @param userId        当前用户id
     * @param appVersion    前台版本号
     * @param deviceId      当前设备id
     * @param movieId       电影id
     */
    public static String deletePlayMovieRecord(String userId, String deviceId, String movieId, String appVersion) {

        // Three fields are required: user, device and the movie whose record is named in content.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieId == null || "".equalsIgnoreCase(movieId)) {
            return "";
        }

        // content pairs user_id with movie_id, while deviceId goes only in the envelope.
        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);
        content.put("movie_id", movieId);

        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "delete_play_record");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 推送投屏成功消息
     *
     * @param userId            用户id
     * @param deviceId          设备id
     * @param deviceName        设备名称
     * @param movieId           电影id
     * @param movieSeasonId     电影季id
     * @param movieSeasonIndex  电影季排序
     * @param movieSeasonSeries 集id
     * @param phoneDeviceId     当前设备id
     */
    public static String goScreenDeviceSuccess(String userId, String deviceId, String deviceName, String movieId,
                                               String movieSeasonId, String movieSeasonIndex,
                                               String movieSeasonSeries, String movieSeasonSeriesIndex,
                                               String playLength, String phoneDeviceId, String appVersion
    ) {

        // Every string argument except appVersion is required. userId and deviceId are tested with
        // equalsIgnoreCase and the rest with equals, which behave the same against the empty
        // string.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (deviceName == null || "".equals(deviceName)) {
            return "";
        }

        if (movieId == null || "".equals(movieId)) {
            return "";
        }

        if (movieSeasonId == null || "".equals(movieSeasonId)) {
            return "";
        }

        if (movieSeasonIndex == null || "".equals(movieSeasonIndex)) {
            return "";
        }

        if (movieSeasonSeries == null || "".equals(movieSeasonSeries)) {
            return "";
        }

        if (movieSeasonSeriesIndex == null || "".equals(movieSeasonSeriesIndex)) {
            return "";
        }

        if (playLength == null || "".equals(playLength)) {
            return "";
        }

        if (phoneDeviceId == null || "".equals(phoneDeviceId)) {
            return "";
        }

        // deviceId is written both here and in the envelope, so the target device appears twice in
        // the JSON.
        Map<String, String> content = new HashMap<>();
        content.put("device_id", deviceId);
        content.put("device_name", deviceName);
        content.put("movie_id", movieId);
        content.put("movie_season_id", movieSeasonId);
        content.put("movie_season_index", movieSeasonIndex);
        // The argument movieSeasonSeries is sent under movie_season_series_id, and the index under
        // movie_season_series_index, spelled with underscores, unlike the play-record builders.
        content.put("movie_season_series_id", movieSeasonSeries);
        content.put("movie_season_series_index", movieSeasonSeriesIndex);
        content.put("play_length", playLength);
        // phoneDeviceId is separate from deviceId; both are required and sent side by side in
        // content.
        content.put("phone_device_id", phoneDeviceId);
        content.put("user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "go_screen_device_success");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 该消息为提出请求的接口用户对于点赞评论消息的已读回执。
     *
     * @param appVersion    前台版本号
     * @param userId        接收消息的用户id
     * @param deviceId      当前设备id
     */
    public static String likeCommentMessageReadReceipt(String userId, String deviceId, String appVersion) {

        // This uses the same two checks and one-key content as the other read receipts; only
        // msg_type differs.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        Map<String, Object> content = new HashMap<>();
        content.put("receive_message_user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "like_comment_message_read_receipt");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 点赞电影
     *
     * @param userId        当前用户id
     * @param isChildren    是否是儿童用户
     * @param deviceId      当前设备id
     * @param movieId       电影id
     * @param state         点赞状态
     * @param appVersion    前台版本号
     */
    public static String likeMovie(String userId, boolean isChildren, String deviceId, String movieId, String state, String appVersion) {

        // These are the same four required fields as in collectionMovie, in the same order, with
        // state again checked only for presence.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieId == null || "".equalsIgnoreCase(movieId)) {
            return "";
        }

        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }


        // The content keys match collectionMovie's (user_id, movie_id, user_type and state), and
        // only the msg_type differs.
        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);
        content.put("movie_id", movieId);

        if (isChildren) {
            content.put("user_type", "children");
        } else {
            content.put("user_type", "standard");
        }

        content.put("state", state);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "like_movie");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 点赞影评
     *
     * @param userId        当前用户id
     * @param deviceId      当前设备id
     * @param movieCommentId       电影影评id
     * @param state         点赞状态
     * @param appVersion    前台版本号
     */
    public static String likeMovieComment(String userId, String deviceId, String movieCommentId, String state, String appVersion) {

        // There is no isChildren argument, so this payload carries no user_type, unlike likeMovie.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieCommentId == null || "".equalsIgnoreCase(movieCommentId)) {
            return "";
        }

        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }


        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);
        // The comment id goes under movie_comment_id in place of movie_id.
        content.put("movie_comment_id", movieCommentId);

        content.put("state", state);


        Map<String, Object> messageFather = new HashMap<>();
        // This msg_type literal is the same one likeMovie sends, so the content key
        // movie_comment_id, not msg_type, is what sets this payload apart.
        messageFather.put("msg_type", "like_movie");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 点赞回复影评
     *
     * @param userId        当前用户id
     * @param deviceId      当前设备id
     * @param commentReplyId    影评回复id
     * @param state         点赞状态
     * @param appVersion    前台版本号
     */
    public static String likeMovieCommentReply(String userId, String deviceId, String commentReplyId, String state, String appVersion) {

        // The checks mirror likeMovieComment; the reply id is required like the other three.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (commentReplyId == null || "".equalsIgnoreCase(commentReplyId)) {
            return "";
        }

        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }


        Map<String, String> content = new HashMap<>();
        content.put("user_id", userId);
        // The reply id goes under comment_reply_id, and no movie or comment id is sent alongside
        // it.
        content.put("comment_reply_id", commentReplyId);

        content.put("state", state);


        Map<String, Object> messageFather = new HashMap<>();
        // The msg_type literal again matches likeMovie and likeMovieComment, so comment_reply_id
        // in content is the distinguishing key.
        messageFather.put("msg_type", "like_movie");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 服务监控消息
     */
    public static String monitorService(String operateType, String userId, String cid, String sessionId,
                                        String topic, String groupId, String clientId, String qos,
                                        String topicFilters, String appVersion) {

        // No argument is checked and there is no content map: every field sits at the top level,
        // and under fastjson's default any null argument just leaves its key out. Unlike the other
        // builders, no device_id is written.
        Map<String, Object> message = new HashMap<>();
        message.put("msg_type", "monitor_service");
        message.put("timestamp", System.currentTimeMillis() + "");
        message.put("operate_type", operateType);

        message.put("user_id", userId);
        message.put("cid", cid);
        message.put("session_id", sessionId);
        message.put("topic", topic);
        message.put("group_id", groupId);
        message.put("client_id", clientId);
        // qos and topicFilters arrive as strings and are written as given, so the JSON holds them
        // quoted, e.g. "1" rather than 1.
        message.put("qos", qos);
        message.put("topic_filters", topicFilters);
        String appType = Version.getAppType();
        message.put("app_version", appVersion);
        message.put("app_type", appType);

        return JSON.toJSONString(message);
    }

    /**
     * 记录直播播放记录
     *
     * @param liveBroadcastId    直播id
     * @param appVersion         前台版本号
     * @param userId             用户id
     * @param playLength         影片长度
     * @param deviceId           设备id
     * @param movieId            电影id
     * @param movieSeasonId      电影季id
     * @param movieSeasonIndex   电影季排序
     * @param movieSeasonSeriesId        集id
     * @param movieSeasonSeriesIndex     集排序
     * @param movieUrl           电影存放地址
     * @param startTime          影片开始播放时间
     * @param playTime           播放时间
     * @param state              播放状态
     */
    public static String playLiveBroadcastRecord(String liveBroadcastId, String userId, String deviceId,
                                                 String movieId, String movieSeasonId, String movieSeasonIndex,
                                                 String movieSeasonSeriesId, String movieSeasonSeriesIndex,
                                                 String movieUrl, String startTime, String playLength,
                                                 String playTime, String state, String appVersion
    ) {

        // Twelve of the fourteen arguments are checked. liveBroadcastId and appVersion are not, so
        // a null live broadcast id still yields a message with that key left out.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieId == null || "".equalsIgnoreCase(movieId)) {
            return "";
        }

        if (movieSeasonId == null || "".equalsIgnoreCase(movieSeasonId)) {
            return "";
        }

        if (movieSeasonIndex == null || "".equalsIgnoreCase(movieSeasonIndex)) {
            return "";
        }

        if (movieSeasonSeriesId == null || "".equalsIgnoreCase(movieSeasonSeriesId)) {
            return "";
        }

        if (movieSeasonSeriesIndex == null || "".equalsIgnoreCase(movieSeasonSeriesIndex)) {
            return "";
        }

        if (movieUrl == null || "".equalsIgnoreCase(movieUrl)) {
            return "";
        }

        if (startTime == null || "".equalsIgnoreCase(startTime)) {
            return "";
        }

        if (playLength == null || "".equalsIgnoreCase(playLength)) {
            return "";
        }

        if (playTime == null || "".equalsIgnoreCase(playTime)) {
            return "";
        }

        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }


        // deviceId goes only in the envelope, not in content. The other content keys match
        // playMovieRecord's, with live_broadcast_id added.
        Map<String, Object> content = new HashMap<>();
        content.put("live_broadcast_id", liveBroadcastId);

        content.put("user_id", userId);
        content.put("movie_id", movieId);
        content.put("movie_season_id", movieSeasonId);
        content.put("movie_season_index", movieSeasonIndex);
        content.put("movie_season_series_id", movieSeasonSeriesId);
        // The key is spelled movie_seasonSeries_index, with camel case inside snake case. It
        // matches playMovieRecord and startTvScreen but not goScreenDeviceSuccess, and editing the
        // string renames the JSON field.
        content.put("movie_seasonSeries_index", movieSeasonSeriesIndex);
        content.put("movie_url", movieUrl);
        content.put("start_time", startTime);
        content.put("play_length", playLength);
        content.put("play_time", playTime);
        // All times, lengths and the state are strings copied through without parsing, so no
        // format or range is enforced here.
        content.put("state", state);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "play_live_broadcast_record");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 记录观影播放记录
     *
     * @param appVersion         前台版本号
     * @param userId             用户id
     * @param playLength         影片长度
     * @param deviceId           设备id
     * @param movieId            电影id
     * @param movieSeasonId      电影季id
     * @param movieSeasonIndex   电影季排序
     * @param movieSeasonSeriesId        集id
     * @param movieSeasonSeriesIndex     集排序
     * @param movieUrl           电影存放地址
     * @param startTime          影片开始播放时间
     * @param playTime           播放时间
     * @param state              播放状态
     */
    public static String playMovieRecord(String userId, String deviceId, String movieId,
                                         String movieSeasonId, String movieSeasonIndex,
                                         String movieSeasonSeriesId, String movieSeasonSeriesIndex,
                                         String movieUrl, String startTime, String playLength,
                                         String playTime, String state, String appVersion
    ) {

        // The same twelve fields are required as in playLiveBroadcastRecord, and each is checked
        // only for null or empty.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (movieId == null || "".equalsIgnoreCase(movieId)) {
            return "";
        }

        if (movieSeasonId == null || "".equalsIgnoreCase(movieSeasonId)) {
            return "";
        }

        if (movieSeasonIndex == null || "".equalsIgnoreCase(movieSeasonIndex)) {
            return "";
        }

        if (movieSeasonSeriesId == null || "".equalsIgnoreCase(movieSeasonSeriesId)) {
            return "";
        }

        if (movieSeasonSeriesIndex == null || "".equalsIgnoreCase(movieSeasonSeriesIndex)) {
            return "";
        }

        if (movieUrl == null || "".equalsIgnoreCase(movieUrl)) {
            return "";
        }

        if (startTime == null || "".equalsIgnoreCase(startTime)) {
            return "";
        }

        if (playLength == null || "".equalsIgnoreCase(playLength)) {
            return "";
        }

        if (playTime == null || "".equalsIgnoreCase(playTime)) {
            return "";
        }

        if (state == null || "".equalsIgnoreCase(state)) {
            return "";
        }

        // The content is the same as playLiveBroadcastRecord's minus live_broadcast_id, and
        // deviceId again stays in the envelope only.
        Map<String, Object> content = new HashMap<>();

        content.put("user_id", userId);
        content.put("movie_id", movieId);
        content.put("movie_season_id", movieSeasonId);
        content.put("movie_season_index", movieSeasonIndex);
        content.put("movie_season_series_id", movieSeasonSeriesId);
        // The mixed-case key spelling is kept here as in the live-broadcast builder, so both
        // record messages share one field name.
        content.put("movie_seasonSeries_index", movieSeasonSeriesIndex);
        content.put("movie_url", movieUrl);
        content.put("start_time", startTime);
        content.put("play_length", playLength);
        content.put("play_time", playTime);
        content.put("state", state);


        Map<String, Object> messageFather = new HashMap<>();
        // play_record is the msg_type that separates this from play_live_broadcast_record, whose
        // content otherwise differs by one key.
        messageFather.put("msg_type", "play_record");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }

    /**
     * 该消息为提出请求的接口用户对于单条消息的已读回执。
     *
     * @param sendMessageUserId 发送消息的用户id
     * @param appVersion    前台版本号
     * @param userId        接收消息的用户id
     * @param deviceId      当前设备id
     */
    public static String pointToPointMessageReadReceipt(String userId, String deviceId, String sendMessageUserId, String appVersion) {

        // Unlike the other read receipts, the sender's id is also required, making three checks.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (sendMessageUserId == null || "".equalsIgnoreCase(sendMessageUserId)) {
            return "";
        }

        Map<String, Object> content = new HashMap<>();
        // Both ends are named: the receiver under receive_message_user_id and the sender under
        // send_message_user_id.
        content.put("receive_message_user_id", userId);
        content.put("send_message_user_id", sendMessageUserId);


        Map<String, Object> messageFather = new HashMap<>();
        // The msg_type has no category prefix, unlike comment_, customer_, like_comment_ and
        // system_message_read_receipt.
        messageFather.put("msg_type", "message_read_receipt");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 推送扫码登录成功后的信息
     *
     * @param userId    当前用户id
     * @param deviceId  当前设备id
     * @param userInfo  用户信息
     * @param appVersion  前台版本号
     */
    public static String scanQRLogin(String userId, String deviceId, Object userInfo, String appVersion) {

        // There are no checks, so a null or empty userId or deviceId still produces a message.
        // userInfo may be any object, and fastjson serializes it nested under content.user_info.
        Map<String, Object> content = new HashMap<>();
        content.put("user_id", userId);
        // deviceId is written both in content and in the envelope.
        content.put("device_id", deviceId);
        content.put("user_info", userInfo);


        Map<String, Object> messageFather = new HashMap<>();
        messageFather.put("msg_type", "scan_login");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 推送我的屏幕投屏
     *
     * @param userId            用户id
     * @param deviceId          设备id
     * @param deviceName        设备名称
     * @param phoneDeviceId     当前设备id
     */
    public static String showMyScreenDevices(String userId, String deviceId, String deviceName, String phoneDeviceId, String appVersion
    ) {

        // Four fields are required; appVersion is not checked.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        if (deviceName == null || "".equals(deviceName)) {
            return "";
        }

        if (phoneDeviceId == null || "".equals(phoneDeviceId)) {
            return "";
        }

        // The content is a subset of goScreenDeviceSuccess's: device, device name, phone device
        // and user, with no movie fields.
        Map<String, String> content = new HashMap<>();
        content.put("device_id", deviceId);
        content.put("device_name", deviceName);
        content.put("phone_device_id", phoneDeviceId);
        content.put("user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        // The msg_type literal my_screen_device differs from the method name, and the literal is
        // what gets sent.
        messageFather.put("msg_type", "my_screen_device");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }


    /**
     * 推送开始播放 tv 端电影信息。
     *
     * @param appVersion    前台版本号
     * @param userId        用户id
     * @param deviceId      设备id
     * @param deviceName    设备名称
     * @param movieId       电影id
     * @param movieSeasonId Tv剧id
     * @param movieSeasonIndex Tv剧排序
     * @param movieSeasonSeries Tv剧集id
     * @param movieSeasonSeriesIndex Tv剧集排序
     * @param playLength 播放时长
     */
    public static String startTvScreen(String userId,
                                       String deviceId, String deviceName,
                                       String movieId, String movieSeasonId,
                                       String movieSeasonIndex, String movieSeasonSeries,
                                       String movieSeasonSeriesIndex,
                                       String playLength, String appVersion) {

        // No argument is validated here, unlike goScreenDeviceSuccess with its similar fields, so
        // every value, null or empty included, goes into content as given.
        Map<String, Object> content = new HashMap<>();
        content.put("user_id", userId);
        content.put("movie_id", movieId);
        content.put("movie_season_id", movieSeasonId);
        content.put("movie_season_index", movieSeasonIndex);
        content.put("movie_season_series_id", movieSeasonSeries);
        // The key uses the movie_seasonSeries_index spelling of the play-record builders, not the
        // underscore form sent by goScreenDeviceSuccess.
        content.put("movie_seasonSeries_index", movieSeasonSeriesIndex);
        content.put("device_id", deviceId);
        content.put("device_name", deviceName);
        content.put("play_length", playLength);


        // The local is named message rather than messageFather, but the envelope keys are the same
        // as in the other builders.
        Map<String, Object> message = new HashMap<>();
        message.put("msg_type", "start_tv_screen");
        message.put("timestamp", System.currentTimeMillis() + "");
        message.put("device_id", deviceId);
        message.put("app_version", appVersion);
        String appType = Version.getAppType();
        message.put("app_type", appType);
        message.put("content", content);

        return JSON.toJSONString(message);
    }


    /**
     * 该消息为提出请求的接口用户对于系统消息的已读回执。
     *
     * @param appVersion    前台版本号
     * @param userId        接收消息的用户id
     * @param deviceId      当前设备id
     */
    public static String systemMessageReadReceipt(String userId, String deviceId, String appVersion) {

        // These are the same two checks as the other category read receipts; only msg_type below
        // differs.
        if (userId == null || "".equalsIgnoreCase(userId)) {
            return "";
        }

        if (deviceId == null || "".equalsIgnoreCase(deviceId)) {
            return "";
        }

        Map<String, Object> content = new HashMap<>();
        content.put("receive_message_user_id", userId);


        Map<String, Object> messageFather = new HashMap<>();
        // system_message_read_receipt is the last of four receipt types whose payloads are
        // identical apart from this literal.
        messageFather.put("msg_type", "system_message_read_receipt");
        messageFather.put("timestamp", System.currentTimeMillis() + "");
        messageFather.put("device_id", deviceId);
        messageFather.put("app_version", appVersion);
        String appType = Version.getAppType();
        messageFather.put("app_type", appType);
        messageFather.put("content", content);

        return JSON.toJSONString(messageFather);
    }
}
