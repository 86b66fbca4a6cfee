// Stands in for the app's API server (which can't be had): its data file and what it keeps in memory.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Films, categories, channels and users come from server-data.json; users, comments, rooms and
 * orders then live in memory and change with what the app sends.
 */
final class Store {

    /** One account, as the data file gives it plus what the app has changed since. */
    static final class User {
        int id;
        String phone;
        String nickname;
        String gender;
        String birthday;
        String photo;
        String vipStart;
        String vipEnd;
        String deluxeEnd;
        String speedEnd;
        int seed;
        int level;
        int maxDevices;
        boolean writtenOff;
        boolean forcedUpdate;
        boolean overseas;
        boolean firstStart;
        String youngPassword;
        boolean youngMode;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<Integer, Long> favorites = new LinkedHashMap<>();
        final Map<Integer, JsonObject> history = new LinkedHashMap<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> dislikes = new LinkedHashSet<>();
        final Set<Integer> reservations = new LinkedHashSet<>();
        final Set<Integer> paidMovies = new LinkedHashSet<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final List<String> feedback = new ArrayList<>();
        final List<String> wishes = new ArrayList<>();

        boolean vip() {
            return vipEnd != null && !vipEnd.isEmpty() && vipEnd.compareTo(today()) >= 0;
        }

        int vipDays() {
            return vip() ? (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(vipEnd)) : 0;
        }

        int vipState() {
            return vip() ? 2 : 3;
        }

        boolean deluxe() {
            return deluxeEnd != null && !deluxeEnd.isEmpty() && deluxeEnd.compareTo(today()) >= 0;
        }

        boolean speed() {
            return speedEnd != null && !speedEnd.isEmpty() && speedEnd.compareTo(today()) >= 0;
        }

        /** A device may use the account while it is among the first maxDevices it knows. */
        boolean deviceAgreed(String deviceId) {
            int i = 0;
            for (String d : devices.keySet()) {
                if (d.equals(deviceId)) {
                    return i < maxDevices;
                }
                i++;
            }
            return devices.size() < maxDevices;
        }
    }

    /** A comment or a reply to one. */
    static final class Comment {
        String id;
        int movieId;
        int userId;
        String content;
        List<String> images = new ArrayList<>();
        String created;
        String parentId;
        int parentUserId;
        boolean deleted;
        final Set<Integer> praise = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();
        int shares;
    }

    /** A channel: an official live channel from the data file, or a room a user made. */
    static final class Room {
        String id;
        String name;
        String img;
        String type;
        int official;
        int ownerId;
        int movieId;
        int seasonId;
        long startedAt;
        boolean playing = true;
        boolean dismissed;
        String created;
        String dismissedAt;
        int phonetics = 1;
        int fenestella = 1;
        int praise;
        int gifts;
        int maxMembers;
        String shareKey;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> everJoined = new LinkedHashSet<>();
        final Set<Integer> removed = new LinkedHashSet<>();
        final List<JsonObject> bullets = new ArrayList<>();
        final Map<String, JsonObject> redPackets = new LinkedHashMap<>();
        String redPacketId = "";
    }

    /** Something to pay for; it stays unpaid until a test marks it paid. */
    static final class Order {
        String no;
        String kind;
        int userId;
        String deviceId;
        String productCode;
        String price;
        int movieId;
        int days;
        String goodsKey;
        boolean paid;
        String created;
    }

    final JsonObject data;
    final JsonObject config;
    final Map<Integer, JsonObject> films = new LinkedHashMap<>();
    /** season or episode id -> its film id */
    final Map<Integer, Integer> parentFilm = new ConcurrentHashMap<>();
    final Map<Integer, JsonObject> actors = new LinkedHashMap<>();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Comment> comments = new ConcurrentHashMap<>();
    final List<Comment> commentOrder = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Room> rooms = new ConcurrentHashMap<>();
    final List<String> roomOrder = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    final List<Order> orderList = Collections.synchronizedList(new ArrayList<>());
    final AtomicInteger seq = new AtomicInteger(1000);
    final AtomicInteger nextUserId = new AtomicInteger(20001);

    Store(JsonObject data) {
        this.data = data;
        this.config = Json.obj(data, "config");
        for (JsonElement e : Json.arr(data, "films")) {
            JsonObject f = e.getAsJsonObject();
            int id = Json.num(f, "id", 0);
            films.put(id, f);
            for (JsonElement s : Json.arr(f, "seasons")) {
                JsonObject season = s.getAsJsonObject();
                parentFilm.put(Json.num(season, "id", 0), id);
                for (JsonElement ep : Json.arr(season, "episodes")) {
                    parentFilm.put(Json.num(ep.getAsJsonObject(), "id", 0), id);
                }
            }
        }
        for (JsonElement e : Json.arr(data, "actors")) {
            actors.put(Json.num(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(data, "users")) {
            User u = userFromData(e.getAsJsonObject());
            users.put(u.id, u);
        }
        for (JsonElement e : Json.arr(data, "comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = newComment(Json.num(c, "movie_id", 0), Json.num(c, "user_id", 0), Json.str(c, "content", ""), null);
            comment.created = Json.str(c, "date", now());
            for (JsonElement p : Json.arr(c, "praise")) {
                comment.praise.add(p.getAsInt());
            }
            for (JsonElement img : Json.arr(c, "images")) {
                comment.images.add(img.getAsString());
            }
            for (JsonElement r : Json.arr(c, "replies")) {
                JsonObject ro = r.getAsJsonObject();
                Comment reply = newComment(comment.movieId, Json.num(ro, "user_id", 0), Json.str(ro, "content", ""), comment);
                reply.created = Json.str(ro, "date", now());
            }
        }
        for (JsonElement e : Json.arr(data, "channels")) {
            JsonObject c = e.getAsJsonObject();
            Room room = new Room();
            room.id = Json.str(c, "channel_id", "");
            room.name = Json.str(c, "channel_name", "");
            room.img = Json.str(c, "channel_img", "");
            room.type = Json.str(c, "channel_type", "OFFICIAL");
            room.official = Json.num(c, "official_status", 1);
            room.ownerId = Json.num(c, "owner_user_id", 0);
            room.movieId = Json.num(c, "movie_id", 0);
            room.maxMembers = Json.num(c, "max_members", 200);
            room.startedAt = System.currentTimeMillis() - 60_000L * Json.num(c, "started_minutes_ago", 10);
            room.created = now();
            for (JsonElement m : Json.arr(c, "members")) {
                room.members.add(m.getAsInt());
                room.everJoined.add(m.getAsInt());
            }
            rooms.put(room.id, room);
            roomOrder.add(room.id);
        }
    }

    private User userFromData(JsonObject o) {
        User u = new User();
        u.id = Json.num(o, "user_id", 0);
        u.phone = Json.str(o, "phone", "");
        u.nickname = Json.str(o, "nickname", "");
        u.gender = Json.str(o, "gender", "");
        u.birthday = Json.str(o, "birthday", "");
        u.photo = Json.str(o, "photo", "img/user.png");
        u.vipStart = Json.str(o, "vip_start", "");
        u.vipEnd = Json.str(o, "vip_end", "");
        u.deluxeEnd = Json.str(o, "deluxe_end", "");
        u.speedEnd = Json.str(o, "playback_speed_end", "");
        u.seed = Json.num(o, "seed", 0);
        u.level = Json.num(o, "level", 1);
        u.maxDevices = Json.num(o, "max_devices", Json.num(config, "max_devices", 3));
        u.writtenOff = Json.bool(o, "written_off");
        u.forcedUpdate = Json.bool(o, "forced_update");
        u.overseas = Json.bool(o, "overseas");
        u.youngPassword = Json.str(o, "young_password", "");
        for (JsonElement d : Json.arr(o, "devices")) {
            JsonObject dev = d.getAsJsonObject();
            u.devices.put(Json.str(dev, "device_id", ""), dev);
        }
        for (JsonElement f : Json.arr(o, "favorites")) {
            u.favorites.put(f.getAsInt(), System.currentTimeMillis());
        }
        for (JsonElement h : Json.arr(o, "history")) {
            JsonObject rec = h.getAsJsonObject();
            ContentRoutes.record(u, Json.num(rec, "movie_id", 0), rec);
        }
        for (JsonElement p : Json.arr(o, "paid_movies")) {
            u.paidMovies.add(p.getAsInt());
        }
        return u;
    }

    /** Loads the data file: system property cinema.server.data, the class path, then stubs/server/data. */
    static Store load() throws Exception {
        String prop = System.getProperty("cinema.server.data");
        if (prop != null && new File(prop).isFile()) {
            return new Store(parse(Files.readAllBytes(new File(prop).toPath())));
        }
        InputStream in = Store.class.getResourceAsStream("/server-data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        for (String candidate : new String[]{"stubs/server/data/server-data.json", "../stubs/server/data/server-data.json"}) {
            File f = new File(candidate);
            if (f.isFile()) {
                return new Store(parse(Files.readAllBytes(f.toPath())));
            }
        }
        throw new IllegalStateException("server-data.json not found (set -Dcinema.server.data=...)");
    }

    private static JsonObject parse(byte[] bytes) {
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dateAfterDays(String from, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date base = from == null || from.isEmpty() || from.compareTo(today()) < 0 ? new Date() : f.parse(from);
            return f.format(new Date(base.getTime() + days * 86_400_000L));
        } catch (Exception e) {
            return today();
        }
    }

    String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A phone the data file does not know becomes a new account without membership. */
    User registerPhone(String phone) {
        synchronized (users) {
            User u = userByPhone(phone);
            if (u != null) {
                return u;
            }
            u = new User();
            u.id = nextUserId.getAndIncrement();
            u.phone = phone;
            u.nickname = "User" + phone.substring(Math.max(0, phone.length() - 4));
            u.gender = "";
            u.birthday = "";
            u.photo = "img/user.png";
            u.vipStart = "";
            u.vipEnd = "";
            u.deluxeEnd = "";
            u.speedEnd = "";
            u.level = 1;
            u.maxDevices = Json.num(config, "max_devices", 3);
            u.youngPassword = "";
            u.firstStart = true;
            users.put(u.id, u);
            return u;
        }
    }

    Comment newComment(int movieId, int userId, String content, Comment parent) {
        Comment c = new Comment();
        c.id = nextId(parent == null ? "c" : "r");
        c.movieId = movieId;
        c.userId = userId;
        c.content = content;
        c.created = now();
        if (parent != null) {
            c.parentId = parent.id;
            c.parentUserId = parent.userId;
            parent.replies.add(c);
        } else {
            commentOrder.add(0, c);
        }
        comments.put(c.id, c);
        return c;
    }

    /** The film a film, season or episode id belongs to. */
    JsonObject film(int anyId) {
        JsonObject f = films.get(anyId);
        if (f == null && parentFilm.containsKey(anyId)) {
            f = films.get(parentFilm.get(anyId));
        }
        return f;
    }

    JsonObject season(JsonObject film, int seasonId) {
        JsonArray seasons = Json.arr(film, "seasons");
        for (JsonElement s : seasons) {
            JsonObject season = s.getAsJsonObject();
            if (Json.num(season, "id", 0) == seasonId) {
                return season;
            }
            for (JsonElement ep : Json.arr(season, "episodes")) {
                if (Json.num(ep.getAsJsonObject(), "id", 0) == seasonId) {
                    return season;
                }
            }
        }
        return seasons.size() > 0 ? seasons.get(0).getAsJsonObject() : null;
    }

    JsonObject episode(JsonObject film, int episodeId) {
        for (JsonElement s : Json.arr(film, "seasons")) {
            for (JsonElement ep : Json.arr(s.getAsJsonObject(), "episodes")) {
                if (Json.num(ep.getAsJsonObject(), "id", 0) == episodeId) {
                    return ep.getAsJsonObject();
                }
            }
        }
        return null;
    }

    boolean isSeries(JsonObject film) {
        return Json.num(film, "type", 1) == 2;
    }

    List<JsonObject> filmList() {
        return new ArrayList<>(films.values());
    }

    JsonArray list(String key) {
        return Json.arr(config, key);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            size = 20;
        }
        int p = Math.max(page, 1);
        int from = (p - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Pages counted from 0, as search and comment lists count them. */
    static <T> List<T> page0(List<T> all, int page, int size) {
        return page(all, Math.max(page, 0) + 1, size);
    }

    /** Pages that some callers count from 0 and others from 1 are read as 1-based, 0 meaning the first. */
    static <T> List<T> pageAny(List<T> all, int page, int size) {
        return page(all, page <= 0 ? 1 : page, size);
    }
}
