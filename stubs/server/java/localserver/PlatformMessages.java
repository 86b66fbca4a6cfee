// Stands in for the app's API server (which can't be had): what it does with the messages clients publish on the platform topics.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import localserver.Store.User;

/**
 * Messages the app publishes to TOPIC_PLATFORM[_DEV]/&lt;service&gt;/&lt;service&gt;/: favourites, likes and
 * play records are stored for the user the client logged in as; a screen request is answered as
 * the user's TVs would (each TV of the account reports itself, and a TV told to play confirms).
 */
final class PlatformMessages {
    /** user id -> device id of the pad that last asked for the account's screens */
    private static final Map<Integer, String> SCREEN_ASKERS = new ConcurrentHashMap<>();

    private PlatformMessages() {
    }

    static void handle(LocalServer s, String clientId, String topic, String payload) {
        if (topic == null || !topic.startsWith("TOPIC_PLATFORM")) {
            return;
        }
        JsonObject msg;
        try {
            JsonElement e = JsonParser.parseString(payload);
            if (!e.isJsonObject()) {
                return;
            }
            msg = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject content = Json.obj(msg, "content");
        User u = s.store.users.get(ContentRoutes.parse(Json.str(content, "user_id", "0")));
        // The client id carries "[user id]": a client speaks only for the user it logged in as.
        if (u == null || clientId == null || !clientId.contains("[" + u.id + "]")) {
            return;
        }
        synchronized (s) {
            switch (Json.str(msg, "msg_type", "")) {
                case "collection_movie": {
                    JsonObject f = s.store.film(ContentRoutes.parse(Json.str(content, "movie_id", "0")));
                    if (f != null) {
                        int id = Shapes.id(f);
                        if ("1".equals(Json.str(content, "state", ""))) {
                            u.favorites.remove(id);
                            u.favorites.put(id, System.currentTimeMillis());
                        } else {
                            u.favorites.remove(id);
                        }
                    }
                    break;
                }
                case "delete_all_collection_movie":
                    u.favorites.clear();
                    break;
                case "delete_play_record":
                    u.history.remove(ContentRoutes.filmId(s, Json.str(content, "movie_id", "0")));
                    break;
                case "delete_all_play_record":
                    u.history.clear();
                    break;
                case "like_movie": {
                    JsonObject f = s.store.film(ContentRoutes.parse(Json.str(content, "movie_id", "0")));
                    if (f != null) {
                        int id = Shapes.id(f);
                        String state = Json.str(content, "state", "0");
                        u.likes.remove(id);
                        u.dislikes.remove(id);
                        if ("1".equals(state)) {
                            u.likes.add(id);
                        } else if ("-1".equals(state)) {
                            u.dislikes.add(id);
                        }
                    }
                    break;
                }
                case "play_record": {
                    JsonObject f = s.store.film(ContentRoutes.parse(Json.str(content, "movie_id", "0")));
                    if (f != null) {
                        int id = Shapes.id(f);
                        JsonObject rec = Json.o("movie_id", id, "movie_season_id", ContentRoutes.parse(Json.str(content, "movie_season_id", "0")),
                                "movie_season_series_id", ContentRoutes.parse(Json.str(content, "movie_season_series_id", "0")),
                                "movie_season_index", ContentRoutes.parse(Json.str(content, "movie_season_index", "1")),
                                "movie_season_series_index", ContentRoutes.parse(Json.str(content, "movie_seasonSeries_index", "1")),
                                "play_length", Json.str(content, "play_length", "0"), "movie_duration", Json.num(f, "duration", 5400),
                                "play_time", Store.now(), "time", System.currentTimeMillis());
                        ContentRoutes.record(u, id, rec);
                    }
                    break;
                }
                case "get_screen_device_list": {
                    String pad = Json.str(msg, "device_id", "");
                    SCREEN_ASKERS.put(u.id, pad);
                    for (JsonObject dev : u.devices.values()) {
                        if ("TV".equals(Json.str(dev, "device_type", ""))) {
                            s.publishToUser(u.id, Json.o("msg_type", "my_screen_device", "timestamp", String.valueOf(System.currentTimeMillis()),
                                    "device_id", Json.str(dev, "device_id", ""),
                                    "content", Json.o("device_id", Json.str(dev, "device_id", ""), "device_name", Json.str(dev, "device_info", ""),
                                            "user_id", u.id, "phone_device_id", pad, "play_length", 0)));
                        }
                    }
                    break;
                }
                case "start_tv_screen": {
                    JsonObject dev = u.devices.get(Json.str(content, "device_id", ""));
                    String pad = SCREEN_ASKERS.get(u.id);
                    if (dev != null && pad != null && "TV".equals(Json.str(dev, "device_type", ""))) {
                        s.publishToUser(u.id, Json.o("msg_type", "go_screen_device_success", "timestamp", String.valueOf(System.currentTimeMillis()),
                                "device_id", Json.str(dev, "device_id", ""),
                                "content", Json.o("device_id", Json.str(dev, "device_id", ""), "device_name", Json.str(dev, "device_info", ""),
                                        "user_id", u.id, "phone_device_id", pad,
                                        "play_length", ContentRoutes.parse(Json.str(content, "play_length", "0")),
                                        "movie_id", ContentRoutes.parse(Json.str(content, "movie_id", "0")))));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
