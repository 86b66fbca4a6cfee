// Stands in for the app's API server (which can't be had): screening hall, live channels and private rooms.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import localserver.LocalServer.Fail;
import localserver.LocalServer.Req;
import localserver.Store.Room;
import localserver.Store.User;

import static localserver.LocalServer.ok;

/** Channels and rooms: lists, join/exit, owner controls, chat, gifts, red packets, voice messages. */
final class RoomRoutes {
    private RoomRoutes() {
    }

    private static final Random RANDOM = new Random();

    static Room room(LocalServer s, String id) {
        Room room = s.store.rooms.get(id == null ? "" : id);
        if (room == null || room.dismissed) {
            throw new Fail("28001", "放映厅已解散");
        }
        return room;
    }

    private static Room ownRoom(LocalServer s, Req r, String id) {
        User u = s.user(r);
        Room room = room(s, id);
        if (room.ownerId != u.id) {
            throw new Fail("28002", "只有厅主可以操作");
        }
        return room;
    }

    private static String userName(LocalServer s, int id) {
        User u = s.store.users.get(id);
        return id == 0 ? "官方" : u == null ? "用户" + id : u.nickname;
    }

    private static JsonObject msg(String code, String type, JsonObject content) {
        return Json.o("device_id", "", "timestamp", String.valueOf(System.currentTimeMillis()), "msg_type", type, "msg_code", code, "content", content);
    }

    private static List<Room> listed(LocalServer s, boolean withPrivate) {
        List<Room> out = new ArrayList<>();
        synchronized (s.store.roomOrder) {
            for (String id : s.store.roomOrder) {
                Room room = s.store.rooms.get(id);
                if (room != null && !room.dismissed && (withPrivate || !"PRIVATE_CREATE_BY_USER".equals(room.type))) {
                    out.add(room);
                }
            }
        }
        return out;
    }

    private static JsonArray liveUsers(LocalServer s, Room room) {
        JsonArray a = new JsonArray();
        for (int id : room.members) {
            User u = s.store.users.get(id);
            if (a.size() < 5) {
                a.add(Json.o("user_img", s.img(u == null ? "img/user.png" : u.photo), "user_id", String.valueOf(id),
                        "user_gender", u == null ? "" : u.gender, "user_name", userName(s, id)));
            }
        }
        return a;
    }

    private static JsonObject byTypeShape(LocalServer s, Room room, User viewer) {
        JsonObject f = s.store.film(room.movieId);
        return Json.o("channel_id", room.id, "channel_img", s.img(room.img), "channel_name", room.name, "create_user_id", String.valueOf(room.ownerId),
                "create_user_name", userName(s, room.ownerId), "current_join_user_count", String.valueOf(room.members.size()),
                "red_packet_status", room.redPacketId.isEmpty() ? 0 : 1, "follow_status", viewer != null && viewer.follows.contains(room.ownerId) ? 1 : 0,
                "channel_type", room.type, "friend_watch_status", 0, "play_status", room.playing ? 1 : 0, "is_search_result", 0,
                "need_seed_desc", "", "seed_movie_status", f != null && Json.bool(f, "t_paid") ? 1 : 0, "official_status", room.official,
                "movie_id", String.valueOf(room.movieId), "live_user_count", String.valueOf(room.members.size()), "live_users", liveUsers(s, room));
    }

    private static JsonObject onlineShape(LocalServer s, Room room) {
        return Json.o("channel_id", room.id, "channel_name", room.name, "channel_img", s.img(room.img), "channel_type", room.type,
                "default_status", false, "online_num", room.members.size());
    }

    private static JsonObject historyShape(LocalServer s, Room room) {
        return Json.o("channel_id", room.id, "channel_name", room.name, "channel_img", s.img(room.img), "create_time", room.created,
                "current_join_user_count", String.valueOf(room.members.size()), "total_join_user_count", String.valueOf(room.everJoined.size()),
                "top_join_user_count", String.valueOf(room.everJoined.size()), "participate_count", String.valueOf(room.everJoined.size()),
                "play_length", String.valueOf((System.currentTimeMillis() - room.startedAt) / 1000), "channel_status", room.dismissed ? 1 : 0,
                "dismiss_time", room.dismissedAt == null ? "" : room.dismissedAt, "channel_earnings", String.valueOf(room.gifts),
                "channel_popularity", String.valueOf(room.praise));
    }

    private static JsonArray mediaUrls(LocalServer s, int movieId) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (String[] res : Shapes.RESOLUTIONS) {
            a.add(Json.o("movie_id", movieId, "media_url", Shapes.videoUrl(s, movieId, res[1]), "media_rate", res[1], "default_rate", i++ == 1 ? 1 : 0));
        }
        return a;
    }

    private static JsonObject bullet(LocalServer s, Room room, User u, String content, String type, String contentUrl) {
        JsonObject b = Json.o("content", content, "color", "#FFFFFF", "user_id", u.id, "name", u.nickname, "send_time", String.valueOf(System.currentTimeMillis()),
                "head_portrait", s.img(u.photo), "gender", "2".equals(u.gender) ? 2 : 1, "use_level", u.level, "widget_url", "",
                "bullet_screen_id", s.store.nextId("b"), "type", type, "content_url", contentUrl, "phonetics_text", "", "play_length", 0);
        synchronized (room.bullets) {
            room.bullets.add(b);
        }
        return b;
    }

    static void register(LocalServer s) {
        lists(s);
        membership(s);
        ownerControls(s);
        chat(s);
        redPackets(s);
    }

    private static void lists(LocalServer s) {
        s.on("GET", "api", "pumpkin_online/get_channels_by_type_v3", r -> {
            String key = r.p("search_key", "").trim();
            List<Room> rooms = new ArrayList<>();
            for (Room room : listed(s, false)) {
                if (key.isEmpty() || room.name.contains(key)) {
                    rooms.add(room);
                }
            }
            // A search that finds nothing answers the hot rooms as recommendations (is_search_result 0).
            boolean found = !key.isEmpty() && !rooms.isEmpty();
            if (!key.isEmpty() && rooms.isEmpty()) {
                rooms = listed(s, false);
                rooms.sort((a, b) -> b.members.size() - a.members.size());
            }
            if ("HOT".equals(r.p("channel_type"))) {
                rooms.sort((a, b) -> b.members.size() - a.members.size());
            } else if ("NEW".equals(r.p("channel_type"))) {
                java.util.Collections.reverse(rooms);
            }
            JsonArray data = new JsonArray();
            for (Room room : Store.pageAny(rooms, r.i("page_num", 1), r.i("page_size", 20))) {
                JsonObject shape = byTypeShape(s, room, r.user);
                shape.addProperty("is_search_result", found ? 1 : 0);
                data.add(shape);
            }
            return ok(Json.o("total", rooms.size(), "data", data));
        });
        s.on("GET", "api", "pumpkin_online/random_channel", r -> {
            List<Room> rooms = listed(s, false);
            if (rooms.isEmpty()) {
                throw new Fail("28003", "暂无可加入的放映厅");
            }
            Room room = rooms.get(RANDOM.nextInt(rooms.size()));
            return ok(Json.o("create_user_id", String.valueOf(room.ownerId), "official_status", room.official, "channel_id", room.id));
        });
        LocalServer.Handler online = r -> {
            List<Room> rooms = listed(s, false);
            JsonArray data = new JsonArray();
            int page = r.i("page_num", 1);
            int size = r.i("page_size", 20);
            for (Room room : Store.pageAny(rooms, page, size)) {
                data.add(onlineShape(s, room));
            }
            return LocalServer.paged(rooms, page, size, data);
        };
        s.on("GET", "api", "pumpkin_online/get_online_channel_list", online);
        s.on("GET", "api", "pumpkin_online/get_live_list_for_search", online);
        s.on("GET", "api", "pumpkin_online/get_channel_list_for_search", online);
        s.on("GET", "api", "pumpkin_online/get_channel_detail/{channel_id}", r -> ok(onlineShape(s, room(s, r.p("channel_id")))));
        s.on("GET", "api", "pumpkin_online/get_live_by_movie/{movie_id}", r -> {
            int movieId = ContentRoutes.parse(r.p("movie_id", ""));
            for (Room room : listed(s, false)) {
                if (room.movieId == movieId) {
                    return ok(Json.o("channel_id", room.id, "movie_id", String.valueOf(movieId), "channel_name", room.name, "channel_img", s.img(room.img),
                            "live_user_count", String.valueOf(room.members.size()), "create_user_id", String.valueOf(room.ownerId),
                            "create_user_name", userName(s, room.ownerId), "live_users", liveUsers(s, room)));
                }
            }
            return ok(null);
        });
        // A success lets the app go on to create; a user who may not gets the reason as an error.
        s.on("GET", "api", "pumpkin_online/can_create_channel", r -> {
            if (!s.user(r).vip()) {
                throw new Fail("120301900001", "会员已到期，续费后可创建放映厅");
            }
            return ok(true);
        });
        s.on("POST", "api", "pumpkin_online/create_channel_v2", r -> {
            User u = s.user(r);
            if (!u.vip()) {
                throw new Fail("120301900001", "会员已到期，续费后可创建放映厅");
            }
            JsonObject f = ContentRoutes.film(s, r.p("movie_id", ""));
            Room room = new Room();
            room.id = s.store.nextId("room");
            room.name = u.nickname + "的放映厅";
            room.img = "img/film-" + Shapes.id(f) + "-h.png";
            room.type = "PRIVATE_CREATE_BY_USER";
            room.official = 0;
            room.ownerId = u.id;
            room.movieId = Shapes.id(f);
            JsonObject first = Shapes.firstSeason(f);
            room.seasonId = first == null ? 0 : Json.num(first, "id", 0);
            room.startedAt = System.currentTimeMillis();
            room.created = Store.now();
            room.maxMembers = 50;
            room.members.add(u.id);
            room.everJoined.add(u.id);
            s.store.rooms.put(room.id, room);
            s.store.roomOrder.add(room.id);
            return ok(Json.o("user_id", String.valueOf(u.id), "channel_id", room.id));
        });
        LocalServer.Handler mine = r -> {
            User u = s.user(r);
            List<JsonObject> all = new ArrayList<>();
            synchronized (s.store.roomOrder) {
                for (String id : s.store.roomOrder) {
                    Room room = s.store.rooms.get(id);
                    if (room != null && room.ownerId == u.id) {
                        all.add(0, historyShape(s, room));
                    }
                }
            }
            return ok(Json.o("total", all.size(), "data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 20)))));
        };
        s.on("GET", "api", "pumpkin_online/get_user_history_channel", mine);
        s.on("GET", "api", "pumpkin_online/get_channels_by_user", mine);
        s.on("GET", "api", "pumpkin_online/get_user_recent_channel", r -> {
            // The user's own rooms of the last three days, the one showing now and the ended ones.
            User u = s.user(r);
            String since = Store.dateAfterDays(Store.today(), -3);
            List<JsonObject> all = new ArrayList<>();
            synchronized (s.store.roomOrder) {
                for (String id : s.store.roomOrder) {
                    Room room = s.store.rooms.get(id);
                    if (room != null && room.ownerId == u.id && room.created.compareTo(since) >= 0) {
                        all.add(0, historyShape(s, room));
                    }
                }
            }
            return ok(Json.o("total", all.size(), "data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 20)))));
        });
        s.on("GET", "api", "assets/is_show", r -> ok(s.user(r).vip() ? "1" : "0"));
        s.on("GET", "api", "assets/sum", r -> {
            User u = s.user(r);
            int earnings = 0;
            for (Room room : s.store.rooms.values()) {
                earnings += room.ownerId == u.id ? room.gifts : 0;
            }
            return ok(Json.o("user_id", String.valueOf(u.id), "user_id_card", "", "amount", earnings, "user_real_name", "",
                    "bind_uid", "", "user_in_amount", earnings, "user_out_amount", 0, "bind_type", ""));
        });
        s.on("GET", "api", "shopping/get_product_list_by_live", r -> {
            Room room = room(s, r.p("id"));
            List<JsonObject> all = new ArrayList<>();
            int i = 1;
            for (JsonElement e : s.store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                all.add(Json.o("redirect_url", s.h5("product?sku=" + Json.str(p, "sku_id", "")), "price_cent", Json.str(p, "price_cent", "0"),
                        "sku_img", s.img("img/sku-" + Json.str(p, "sku_id", "") + ".png"), "sku_type", 1, "sku_id", Json.num(p, "sku_id", i++),
                        "sku_name", Json.str(p, "sku_name", ""), "sku_price", Json.num(p, "price_cent", 0), "sub_title", room.name,
                        "sell_count", "0", "sku_status", 1, "sku_residue", 99));
            }
            int page = r.i("page_num", 1);
            int size = r.i("page_count", 20);
            return LocalServer.paged(all, page, size, Json.list(Store.pageAny(all, page, size)));
        });
    }

    private static void membership(LocalServer s) {
        s.on("POST", "api", "pumpkin_online/join_channel", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            if (room.removed.contains(u.id)) {
                throw new Fail("28004", "您已被厅主移出该放映厅");
            }
            if (!room.members.contains(u.id) && room.members.size() >= room.maxMembers) {
                throw new Fail("28005", "放映厅人数已满");
            }
            room.members.add(u.id);
            room.everJoined.add(u.id);
            s.publishToRoom(room.id, msg("122", "live_broadcast", Json.o("channel_id", room.id, "audience_num", String.valueOf(room.members.size()))));
            return ok(Json.o("user_id", String.valueOf(u.id), "channel_id", room.id));
        });
        s.on("POST", "api", "pumpkin_online/exit", r -> {
            User u = s.user(r);
            Room room = s.store.rooms.get(r.p("channel_id", ""));
            if (room != null) {
                room.members.remove(u.id);
                s.publishToRoom(room.id, msg("122", "live_broadcast", Json.o("channel_id", room.id, "audience_num", String.valueOf(room.members.size()))));
            }
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("GET", "api", "pumpkin_online/get_channel_detail_v2", r -> {
            Room room = room(s, r.p("channel_id"));
            User owner = s.store.users.get(room.ownerId);
            JsonObject f = s.store.film(room.movieId);
            JsonArray seasons = new JsonArray();
            if (f != null) {
                for (JsonElement se : Json.arr(f, "seasons")) {
                    JsonObject season = se.getAsJsonObject();
                    seasons.add(Json.o("movie_id", String.valueOf(Json.num(season, "id", 0)), "movie_season_index", String.valueOf(Json.num(season, "index", 1)),
                            "current_status", Json.num(season, "id", 0) == room.seasonId));
                }
            }
            long position = room.playing ? System.currentTimeMillis() - room.startedAt : 0;
            JsonObject detail = Json.o("live_id", room.id, "live_name", f == null ? room.name : Shapes.name(f), "start_position", String.valueOf(position),
                    "season_id", String.valueOf(room.seasonId), "movie_horizontal_img", f == null ? "" : Shapes.horizontal(s, f),
                    "movie_type", f == null ? 1 : Json.num(f, "type", 1), "movie_season_is_show", seasons.size() > 0 ? 1 : 0,
                    "movie_season_list", seasons, "media_url_list", mediaUrls(s, room.movieId));
            return ok(Json.o("channel_id", room.id, "channel_name", room.name, "official_status", room.official, "channel_type", room.type,
                    "default_status", false, "channel_owner", Json.o("user_id", String.valueOf(room.ownerId), "user_name", userName(s, room.ownerId),
                            "user_gender", owner == null ? "" : owner.gender, "widget_url", ""),
                    "online_play_detail", detail, "play_status", room.playing, "popularity", room.everJoined.size(), "praise_count_num", room.praise,
                    "gift_count_num", room.gifts, "red_packet_id", room.redPacketId,
                    "follow_status", r.user != null && r.user.follows.contains(room.ownerId) ? 1 : 0));
        });
        s.on("POST", "api", "pumpkin_online/get_online_play_url", r -> {
            Room room = room(s, r.p("channel_id"));
            JsonObject f = s.store.film(room.movieId);
            return ok(Json.o("live_id", room.id, "live_name", f == null ? room.name : Shapes.name(f),
                    "start_position", String.valueOf(System.currentTimeMillis() - room.startedAt), "media_url_list", mediaUrls(s, room.movieId)));
        });
        s.on("GET", "api", "pumpkin_online/get_online_users_v2", r -> {
            Room room = room(s, r.p("channel_id"));
            JsonArray data = new JsonArray();
            for (int id : room.members) {
                User u = s.store.users.get(id);
                data.add(Json.o("user_id", id, "user_name", userName(s, id), "user_img", s.img(u == null ? "img/user.png" : u.photo),
                        "followed_status", r.user != null && r.user.follows.contains(id) ? 1 : 0, "user_level", u == null ? "1" : String.valueOf(u.level),
                        "user_gender", u == null ? "" : u.gender, "widget_url", "", "gift_num", 0, "praise_num", 0));
            }
            return ok(Json.o("data", data, "total", data.size(), "total_parse", data.size() + "人"));
        });
        s.on("GET", "api", "pumpkin_online/get_waring_v2", r -> ok(Json.o("warning_desc", Json.str(s.store.config, "room_warning", ""))));
        s.on("POST", "api", "pumpkin_online/get_channel_setting", r -> {
            Room room = room(s, r.p("channel_id"));
            return ok(Json.o("phonetics", room.phonetics, "sys_fenestella", 1, "fenestella", room.fenestella, "sys_phonetics", 1));
        });
        s.on("POST", "api", "pumpkin_online/get_share_channel_key", r -> {
            User u = s.user(r);
            Room room = room(s, Json.str(r.body(), "channel_id", ""));
            if (room.shareKey == null) {
                room.shareKey = "K" + LocalServer.newSecret().substring(0, 8);
            }
            return ok(Json.o("key", "#" + room.shareKey + "#" + u.nickname + "邀请你一起看" + room.name));
        });
        s.on("POST", "api", "pumpkin_online/shear_board_surprise", r -> {
            String text = r.p("share_key", "");
            for (Room room : s.store.rooms.values()) {
                if (!room.dismissed && room.shareKey != null && text.contains(room.shareKey)) {
                    return ok(Json.o("redirect_info", Json.o("redirect_type", "640010", "redirect_param",
                            Json.o("share_type", "810001", "channel_id", room.id, "share_user_id", String.valueOf(room.ownerId)).toString()), "desc", "邀请你一起看" + room.name,
                            "share_title", room.name, "share_sub_title", userName(s, room.ownerId), "share_img", s.img(room.img), "clear_status", true));
                }
            }
            throw new Fail("28006", "口令已失效");
        });
        s.on("GET", "api", "pumpkin_online/share_detail_link", r -> ok(s.h5("room?channel_id=" + room(s, r.p("channel_id")).id)));
        s.on("POST", "api", "pumpkin_online/inform_channel", r -> {
            s.user(r);
            // A report is taken for review; the room is not closed by it (code 112 tells a room it was closed).
            room(s, r.p("channel_id"));
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/praise_channel", r -> {
            s.user(r);
            Room room = room(s, r.p("channel_id"));
            room.praise += Math.max(1, r.i("count", 1));
            s.publishToRoom(room.id, msg("125", "live_broadcast", Json.o("channel_id", room.id, "praise_num", String.valueOf(room.praise))));
            return ok("");
        });
        s.on("POST", "api", "criticism/commit_or_cancel_follow", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            int target = ContentRoutes.parse(Json.str(b, "be_followed_user_id", "0"));
            if (Json.num(b, "type", 1) == 1) {
                u.follows.add(target);
            } else {
                u.follows.remove(target);
            }
            return ok(Json.o("code", 0, "messageX", Json.num(b, "type", 1) == 1 ? "关注成功" : "已取消关注", "total", u.follows.size()));
        });
        s.on("GET", "api", "user/get_user_statistics", r -> {
            int id = ContentRoutes.parse(r.p("index_user_id", r.p("user_id", "0")));
            return ok(statistics(s, r, id));
        });
        s.on("GET", "api", "user/get_live_user_info", r -> {
            int id = ContentRoutes.parse(r.p("user_id", "0"));
            User u = s.store.users.get(id);
            return ok(Json.o("user_name", userName(s, id), "user_gender", u == null ? "" : u.gender, "user_level", u == null ? "1" : String.valueOf(u.level),
                    "user_base_statistics", statistics(s, r, id), "user_img", s.img(u == null ? "img/user.png" : u.photo), "user_id", String.valueOf(id)));
        });
    }

    private static JsonObject statistics(LocalServer s, Req r, int id) {
        User u = s.store.users.get(id);
        int fans = 0;
        for (User other : s.store.users.values()) {
            fans += other.follows.contains(id) ? 1 : 0;
        }
        int comments = 0;
        for (Store.Comment c : s.store.comments.values()) {
            comments += c.userId == id && !c.deleted ? 1 : 0;
        }
        return Json.o("user_follow_count", u == null ? 0 : u.follows.size(), "user_fans_count", fans, "comment_count", comments, "widget_url", "",
                "user_img", s.img(u == null ? "img/user.png" : u.photo), "followed_status", u != null && r.user != null && u.follows.contains(r.user.id) ? 1 : 0,
                "follow_status", r.user != null && r.user.follows.contains(id) ? 1 : 0);
    }

    private static void ownerControls(LocalServer s) {
        s.on("POST", "api", "pumpkin_online/dismiss", r -> {
            Room room = ownRoom(s, r, r.p("channel_id"));
            room.dismissed = true;
            room.dismissedAt = Store.now();
            room.members.clear();
            s.publishToRoom(room.id, msg("105", "live_broadcast", Json.o("dissolution_detail", "厅主已解散放映厅", "channel_id", room.id)));
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/change_channel_movie", r -> {
            Room room = ownRoom(s, r, r.p("channel_id"));
            JsonObject f = ContentRoutes.film(s, r.p("movie_id", ""));
            room.movieId = ContentRoutes.parse(r.p("movie_id", ""));
            JsonObject season = Json.num(f, "type", 1) == 2 ? s.store.season(f, room.movieId) : null;
            room.seasonId = season == null ? 0 : Json.num(season, "id", 0);
            room.startedAt = System.currentTimeMillis();
            room.playing = true;
            s.publishToRoom(room.id, msg("110", "live_broadcast", Json.o("channel_id", room.id)));
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/update_channel", r -> {
            Room room = ownRoom(s, r, r.p("channel_id"));
            String type = r.p("channel_type", room.type);
            if (!"PUBLIC_CREATE_BY_USER".equals(type) && !"PRIVATE_CREATE_BY_USER".equals(type)) {
                throw new Fail("28007", "不支持的放映厅类型");
            }
            room.type = type;
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/update_play_status", r -> {
            JsonObject b = r.body();
            Room room = ownRoom(s, r, Json.str(b, "channel_id", ""));
            int type = Json.num(b, "type", 0);
            long moviePos = b.has("last_operate_movie_timestamp") ? b.get("last_operate_movie_timestamp").getAsLong() : 0;
            long now = System.currentTimeMillis();
            String code;
            JsonObject content = Json.o("channel_id", room.id);
            switch (type) {
                case 1:
                    room.playing = false;
                    code = "108";
                    break;
                case 2:
                    room.playing = true;
                    room.startedAt = now - moviePos;
                    code = "109";
                    break;
                case 3:
                case 4:
                    room.startedAt = now - moviePos;
                    code = type == 3 ? "106" : "107";
                    content.addProperty("start_play_timestamp", room.startedAt);
                    break;
                default:
                    throw new Fail("28008", "不支持的播放操作");
            }
            s.publishToRoom(room.id, msg(code, "live_broadcast", content));
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/remove_user", r -> {
            Room room = ownRoom(s, r, r.p("channel_id"));
            int target = ContentRoutes.parse(r.p("remove_user_id", "0"));
            if (target == room.ownerId) {
                throw new Fail("28009", "不能移出厅主");
            }
            room.members.remove(target);
            room.removed.add(target);
            s.publishToRoom(room.id, msg("111", "live_broadcast", Json.o("user_id", String.valueOf(target), "channel_id", room.id)));
            return ok(Json.o("status", true, "message_id", ""));
        });
        s.on("POST", "api", "pumpkin_online/update_channel_setting", r -> {
            JsonObject b = r.body();
            Room room = ownRoom(s, r, Json.str(b, "channel_id", ""));
            if (b.has("fenestella") && !Json.str(b, "fenestella", "").isEmpty()) {
                room.fenestella = ContentRoutes.parse(Json.str(b, "fenestella", "1"));
            }
            if (b.has("phonetics") && !Json.str(b, "phonetics", "").isEmpty()) {
                room.phonetics = ContentRoutes.parse(Json.str(b, "phonetics", "1"));
            }
            return ok(Json.o("update_status", true));
        });
    }

    private static void chat(LocalServer s) {
        s.on("POST", "api", "bullet_screen/add_bullet_screen_for_emoji", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            Room room = room(s, Json.str(b, "channel_id", ""));
            String content = Json.str(b, "content", "").trim();
            if (content.isEmpty() && Json.str(b, "content_url", "").isEmpty()) {
                throw new Fail("28010", "消息不能为空");
            }
            boolean emoji = "LIVE_BROADCAST_QUICK_BULLET_CHAT".equals(Json.str(b, "type", ""));
            JsonObject saved = bullet(s, room, u, content, emoji ? "EMOJI" : "TEXT", Json.str(b, "content_url", ""));
            String id = Json.str(saved, "bullet_screen_id", "");
            if (emoji) {
                s.publishToRoom(room.id, Json.o("msg_code", "104", "msg_type", "live_broadcast", "timestamp", System.currentTimeMillis(),
                        "content", Json.o("channel_id", room.id, "number", 1, "detail", Json.a(Json.o("userId", String.valueOf(u.id), "name", u.nickname,
                                "headPortrait", s.img(u.photo), "gender", u.gender, "color", "#FFFFFF", "userLevel", String.valueOf(u.level),
                                "content", content, "contentUrl", Json.str(b, "content_url", ""))))));
            } else {
                // Public channels read the bullet by msg_type, private rooms by msg_code.
                s.publishToRoom(room.id, Json.o("msg_code", "101", "msg_type", "live_broadcast_bullet_chat", "timestamp", System.currentTimeMillis(),
                        "content", Json.o("channel_id", room.id, "number", 1, "detail", Json.a(Json.o("userId", u.id, "gender", "2".equals(u.gender) ? 2 : 1,
                                "userLevel", u.level, "name", u.nickname, "headPortrait", s.img(u.photo), "color", "#FFFFFF", "content", content,
                                "widgetUrl", "", "messageId", id, "sendTime", Json.str(saved, "send_time", ""), "isRoomOwner", room.ownerId == u.id, "messageStatus", "NORMAL")))));
            }
            return ok(Json.o("status", true, "message_id", id));
        });
        s.on("POST", "api", "bullet_screen/say_hello", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            String to = userName(s, ContentRoutes.parse(r.p("say_hello_user_id", "0")));
            JsonObject saved = bullet(s, room, u, "@" + to + " 你好", "TEXT", "");
            return ok(Json.o("status", true, "message_id", Json.str(saved, "bullet_screen_id", "")));
        });
        s.on("POST", "api", "bullet_screen/add_welcome", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            s.publishToRoom(room.id, Json.o("msg_code", "103", "msg_type", "live_broadcast", "timestamp", System.currentTimeMillis(),
                    "content", Json.o("channel_id", room.id, "number", 1, "detail", Json.a(Json.o("nickname", u.nickname, "nicknameColor", "#FFCC00",
                            "userId", String.valueOf(u.id), "isWelcome", true, "startContent", "欢迎", "endContent", "进入放映厅")))));
            return ok(Json.o("add_status", true));
        });
        s.on("GET", "api", "bullet_screen/get_bullet_list_v2/{channel_id}", r -> {
            Room room = room(s, r.p("channel_id"));
            synchronized (room.bullets) {
                int from = Math.max(0, room.bullets.size() - 50);
                return ok(Json.list(room.bullets.subList(from, room.bullets.size())));
            }
        });
        s.on("GET", "api", "bullet_screen/get_emoji_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("emoji")) {
                JsonObject em = e.getAsJsonObject();
                out.add(Json.o("emoji_img", s.img("img/emoji-" + Json.str(em, "type", "") + ".png"), "emoji_type", Json.str(em, "type", ""),
                        "emoji_desc", Json.str(em, "desc", "")));
            }
            return ok(out);
        });
        s.on("GET", "api", "pumpkin_online/get_emoji_list", r -> {
            JsonArray out = new JsonArray();
            boolean first = true;
            for (JsonElement e : s.store.list("gifts")) {
                JsonObject g = e.getAsJsonObject();
                String id = Json.str(g, "id", "");
                out.add(Json.o("emoji_id", id, "emoji_desc", Json.str(g, "desc", ""), "emoji_img", s.img("img/gift-" + id + ".png"),
                        "emoji_type", Json.str(g, "type", id), "emoji_img_seed", String.valueOf(Json.num(g, "seed", 1)),
                        "emoji_img_spend_desc", Json.num(g, "seed", 1) + "南瓜籽", "emoji_img_gif", s.img("img/gift-" + id + ".gif"),
                        "emoji_default_status", first ? 1 : 0));
                first = false;
            }
            return ok(out);
        });
        s.on("POST", "api", "pumpkin_online/send_emoji_v2", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            Room room = room(s, Json.str(b, "channel_id", ""));
            String giftId = Json.str(b, "emoji_id", Json.str(b, "gift_id", ""));
            JsonObject gift = null;
            for (JsonElement e : s.store.list("gifts")) {
                if (Json.str(e.getAsJsonObject(), "id", "").equals(giftId) || Json.str(e.getAsJsonObject(), "type", "").equals(Json.str(b, "emoji_type", "-"))) {
                    gift = e.getAsJsonObject();
                }
            }
            if (gift == null) {
                throw new Fail("28011", "礼物不存在");
            }
            int count = Math.max(1, Json.num(b, "count", Json.num(b, "gift_num", 1)));
            int cost = Json.num(gift, "seed", 1) * count;
            if (u.seed < cost) {
                throw new Fail("28012", "南瓜籽不足");
            }
            u.seed -= cost;
            room.gifts += count;
            s.publishToRoom(room.id, msg("127", "live_broadcast", Json.o("channel_id", room.id, "gift_id", Json.str(gift, "id", ""),
                    "gift_num", String.valueOf(room.gifts), "reward_gift_user_id", String.valueOf(u.id), "gift_msg", u.nickname + "送出" + Json.str(gift, "desc", ""),
                    "gift_color", "#FFCC00", "gift_url", s.img("img/gift-" + Json.str(gift, "id", "") + ".png"), "gift_effect", "", "gifCount", count)));
            return ok(Json.o("status", true));
        });
        // voice messages
        s.on("POST", "api", "phonetics/send_sound", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            if (room.phonetics == 0) {
                throw new Fail("28013", "厅主已关闭语音");
            }
            String id = s.store.nextId("v");
            MiscRoutes.UPLOADS.put("voice/" + id + ".aac", r.raw);
            JsonObject saved = bullet(s, room, u, "", "PHONETICS", s.base + "/media/voice/" + id + ".aac");
            saved.addProperty("play_length", 3);
            saved.addProperty("bullet_screen_id", id);
            s.publishToRoom(room.id, msg("131", "live_broadcast", Json.o("channel_id", room.id, "message_id", id,
                    "phonetics_url", s.base + "/media/voice/" + id + ".aac", "phonetics_text", "", "phonetics_length", 3, "send_user_id", u.id,
                    "nick_name", u.nickname, "head_portrait", s.img(u.photo), "gender", "2".equals(u.gender) ? 2 : 1, "user_level", u.level, "color", "#FFFFFF")));
            return ok(Json.o("message_id", id, "task_id", "t" + id));
        });
        s.on("POST", "api", "phonetics/check_sound_status", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arr(r.body(), "soundParams")) {
                out.add(Json.o("check_status", "PASS", "message_id", Json.str(e.getAsJsonObject(), "message_id", ""), "msg", ""));
            }
            return ok(out);
        });
        s.on("POST", "api", "phonetics/transform_to_text", r -> ok(Json.o("phonetics_id", r.p("phonetics_id", ""), "phonetics_text", "（语音消息）")));
        s.on("POST", "api", "phonetics/withdraw", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            String id = r.p("phonetics_id", "");
            boolean found = false;
            synchronized (room.bullets) {
                for (JsonObject b : room.bullets) {
                    if (Json.str(b, "bullet_screen_id", "").equals(id) && Json.num(b, "user_id", 0) == u.id) {
                        room.bullets.remove(b);
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                s.publishToRoom(room.id, msg("132", "live_broadcast", Json.o("channel_id", room.id, "message_id", id, "send_user_id", String.valueOf(u.id))));
            }
            return ok(Json.o("status", found));
        });
    }

    private static void redPackets(LocalServer s) {
        s.on("GET", "api", "red_packet/get_red_packet_default_for_seed", r -> {
            User u = s.user(r);
            // The app asks for "seed" or "days" and offers the kinds <kind>_fans and <kind>_all.
            String kind = "days".equals(r.p("red_packet_type", "seed")) ? "days" : "seed";
            return ok(Json.o("could_use_count", String.valueOf("days".equals(kind) ? u.vipDays() : u.seed), "user_level", u.level,
                    "show_red_packet_type_list", Json.a(
                            Json.o("red_packet_detail_desc", "关注厅主后可领取", "red_packet_detail_title", "粉丝红包", "red_packet_detail_type", kind + "_fans", "default_status", 0),
                            Json.o("red_packet_detail_desc", "房间内所有人可领取", "red_packet_detail_title", "全员红包", "red_packet_detail_type", kind + "_all", "default_status", 1)),
                    "show_red_packet_time_type_list", Json.a(
                            Json.o("time_type", "now", "time_millions", 0, "time_desc", "立即发放", "default_status", 1),
                            Json.o("time_type", "delay", "time_millions", 60000, "time_desc", "1分钟后", "default_status", 0))));
        });
        s.on("POST", "api", "red_packet/send_red_packet", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            Room room = room(s, Json.str(b, "channel_id", ""));
            int total = Json.num(b, "red_packet_count", 0);
            int shares = Json.num(b, "red_receive_count", 1);
            String kind = Json.str(b, "red_packet_type", "seed_all");
            String type = kind.startsWith("seed") ? "SEED" : "MEMBER_DAY";
            if (total <= 0 || shares <= 0 || shares > total) {
                throw new Fail("28014", "红包金额或个数不正确");
            }
            if ("SEED".equals(type)) {
                if (u.seed < total) {
                    throw new Fail("28012", "南瓜籽不足");
                }
                u.seed -= total;
            } else if (u.vipDays() < total) {
                throw new Fail("28015", "会员天数不足");
            } else {
                u.vipEnd = Store.dateAfterDays(u.vipEnd, -total);
            }
            String id = s.store.nextId("rp");
            long delay = "delay".equals(Json.str(b, "send_time_type", "")) ? 60_000 : 0;
            JsonObject packet = Json.o("id", id, "owner", u.id, "type", type, "fans", kind.endsWith("_fans"), "total", total, "shares", shares, "left", total,
                    "start", System.currentTimeMillis() + delay, "receivers", new JsonObject());
            room.redPackets.put(id, packet);
            room.redPacketId = id;
            s.publishToRoom(room.id, msg("123", "live_broadcast", Json.o("channel_id", room.id, "red_package_id", id, "package_type", kind.endsWith("_fans") ? "1" : "0",
                    "countdown", (int) (delay / 1000), "subsidy", "0", "gift_type", "SEED".equals(type) ? 0 : 1, "level_color", "#FF4444",
                    "red_packet_total", String.valueOf(total), "red_packet_num", total, "time_type", delay == 0 ? 0 : 1, "user_id", String.valueOf(u.id))));
            return LocalServer.envelope("0", "");
        });
        s.on("POST", "api", "red_packet/receive_red_packet", r -> {
            User u = s.user(r);
            Room room = room(s, r.p("channel_id"));
            JsonObject p = room.redPackets.get(r.p("red_packet_id", ""));
            if (p == null) {
                throw new Fail("28016", "红包不存在");
            }
            JsonObject receivers = p.getAsJsonObject("receivers");
            if (System.currentTimeMillis() < p.get("start").getAsLong()) {
                throw new Fail("28017", "红包还未开始");
            }
            if (receivers.has(String.valueOf(u.id))) {
                return ok(Json.o("receive_count", receivers.get(String.valueOf(u.id)).getAsString()));
            }
            int left = p.get("left").getAsInt();
            int sharesLeft = p.get("shares").getAsInt() - receivers.size();
            if (left <= 0 || sharesLeft <= 0) {
                throw new Fail("28018", "红包已被领完");
            }
            int got = sharesLeft == 1 ? left : Math.max(1, Math.min(left - (sharesLeft - 1), 1 + RANDOM.nextInt(Math.max(1, 2 * left / sharesLeft))));
            p.addProperty("left", left - got);
            receivers.addProperty(String.valueOf(u.id), got);
            if ("SEED".equals(Json.str(p, "type", "SEED"))) {
                u.seed += got;
            } else {
                u.vipEnd = Store.dateAfterDays(u.vipEnd, got);
                if (u.vipStart.isEmpty()) {
                    u.vipStart = Store.today();
                }
            }
            s.publishToRoom(room.id, msg("124", "live_broadcast", Json.o("channel_id", room.id, "red_package_id", Json.str(p, "id", ""),
                    "package_type", "SEED".equals(Json.str(p, "type", "")) ? "0" : "1", "level_color", "#FF4444", "user_id", String.valueOf(u.id), "user_name", u.nickname,
                    "owner_nick_name", userName(s, Json.num(p, "owner", 0)), "get_count", String.valueOf(got), "get_num", receivers.size(),
                    "send_num", Json.num(p, "shares", 1))));
            return ok(Json.o("receive_count", String.valueOf(got)));
        });
        s.on("GET", "api", "red_packet/get_red_packet_detail", r -> {
            Room room = room(s, r.p("channel_id"));
            JsonObject p = room.redPackets.get(r.p("red_packet_id", ""));
            if (p == null) {
                throw new Fail("28016", "红包不存在");
            }
            JsonObject receivers = p.getAsJsonObject("receivers");
            boolean seed = "SEED".equals(Json.str(p, "type", "SEED"));
            long countdown = Math.max(0, p.get("start").getAsLong() - System.currentTimeMillis());
            return ok(Json.o("red_packet_id", Json.str(p, "id", ""), "red_menber_days_count", seed ? 0 : Json.num(p, "total", 0),
                    "red_packet_total", Json.num(p, "total", 0), "red_seed_count", seed ? Json.num(p, "total", 0) : 0,
                    "red_packet_send_total", Json.num(p, "shares", 1), "already_receive_count", receivers.size(),
                    "received_status", r.user != null && receivers.has(String.valueOf(r.user.id)) ? 1 : 0,
                    "red_packet_status", countdown > 0 ? "0" : Json.num(p, "left", 0) > 0 ? "1" : "2", "red_packet_type", seed ? "0" : "1",
                    "count_down_time", countdown, "receive_type", Json.bool(p, "fans") ? 1 : 0));
        });
        s.on("GET", "api", "red_packet/get_red_lucky_list", r -> {
            Room room = room(s, r.p("channel_id"));
            JsonObject p = room.redPackets.get(room.redPacketId);
            JsonArray list = new JsonArray();
            JsonObject self = null;
            if (p != null) {
                for (String uid : p.getAsJsonObject("receivers").keySet()) {
                    int id = ContentRoutes.parse(uid);
                    User u = s.store.users.get(id);
                    JsonObject item = Json.o("follow_status", r.user != null && r.user.follows.contains(id) ? 1 : 0, "id", uid,
                            "lucky", p.getAsJsonObject("receivers").get(uid).getAsString(), "member_day", "SEED".equals(Json.str(p, "type", "")) ? 0 : p.getAsJsonObject("receivers").get(uid).getAsInt(),
                            "pumpkin_seed", "SEED".equals(Json.str(p, "type", "")) ? p.getAsJsonObject("receivers").get(uid).getAsInt() : 0,
                            "user_gender", u == null ? "" : u.gender, "user_id", uid, "user_img", s.img(u == null ? "img/user.png" : u.photo),
                            "user_name", userName(s, id), "widget_url", "");
                    list.add(item);
                    if (r.user != null && r.user.id == id) {
                        self = item;
                    }
                }
            }
            return ok(Json.o("self_info", self, "user_list", list));
        });
    }
}
