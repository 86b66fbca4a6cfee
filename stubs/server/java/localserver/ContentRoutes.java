// Stands in for the app's API server (which can't be had): home, films, play, records, search, categories, actors, comments, trailers.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Fail;
import localserver.LocalServer.Req;
import localserver.Store.Comment;
import localserver.Store.User;

import static localserver.LocalServer.ok;

/** Everything the home, detail, player, search, category and comment screens read. */
final class ContentRoutes {
    private ContentRoutes() {
    }

    static boolean teen(Req r) {
        return "teen_mode".equals(r.p("user_type"));
    }

    static JsonObject film(LocalServer s, String id) {
        JsonObject f = null;
        try {
            f = s.store.film(Integer.parseInt(id.trim()));
        } catch (RuntimeException ignored) {
            // not a number
        }
        if (f == null) {
            throw new Fail("17004", "影片已下线");
        }
        return f;
    }

    static void register(LocalServer s) {
        home(s);
        detail(s);
        play(s);
        records(s);
        search(s);
        comments(s);
        trailers(s);
    }

    // ================================================================ home
    private static void home(LocalServer s) {
        s.on("GET", "api", "get_home_catg_conf", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : Json.arr(Json.obj(s.store.data, "home"), "modes")) {
                out.add(m);
            }
            return ok(out);
        });
        s.on("GET", "api", "home/get_tem_catg_list", r -> {
            String mode = r.p("template_mode", "ALL");
            JsonArray out = new JsonArray();
            for (JsonElement c : Json.arr(Json.obj(s.store.data, "home"), "title_categories")) {
                JsonObject cat = c.getAsJsonObject();
                if (inMode(cat, mode) && (!teen(r) || Json.bool(cat, "kids"))) {
                    out.add(Json.o("category_id", Json.str(cat, "category_id", ""), "category_name", Json.str(cat, "category_name", ""),
                            "category_page_type", Json.str(cat, "category_page_type", mode), "isBigStatus", false));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "home/get_normal_home_info_v3", r -> ok(vertical(s, r, "ALL", null)));
        s.on("GET", "api", "home/get_movie_home_info_v3", r -> ok(vertical(s, r, "MOVIE", null)));
        s.on("GET", "api", "home/get_movie_serious_home_info_v3", r -> ok(vertical(s, r, "SERIES", null)));
        s.on("GET", "api", "home/get_catg_main_home_info_v3", r -> ok(vertical(s, r, r.p("template_mode", "ALL"), r.p("classification_id"))));
        s.on("GET", "api", "home/get_home_catg_detail_info_v3", r -> {
            checkHome(s, r);
            String temId = r.p("tem_id", "");
            JsonObject row = row(s, temId);
            List<JsonObject> films = rowFilms(s, r, row, temId);
            JsonArray items = new JsonArray();
            for (JsonObject f : films) {
                items.add(Shapes.homeItem(s, f, r.user));
            }
            return ok(Json.o("catg_name", row == null ? categoryName(s, temId) : Json.str(row, "tem_name", ""),
                    "must_refresh_status", row == null || !"NORMAL".equals(Json.str(row, "assembly_type", "NORMAL")),
                    "movie_id", films.isEmpty() ? "" : String.valueOf(Shapes.id(films.get(0))), "catg_item_list", items));
        });
        s.on("GET", "api", "user/get_collection_status", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.p("movie_id", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    boolean fav = r.user != null && r.user.favorites.containsKey(parse(id));
                    out.add(Json.o("movie_id", id.trim(), "collect_status", fav ? 1 : 0));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "home/get_auto_redirect_status", r -> ok(Json.o("auto_redirect_status", false, "auto_redirect_type", "",
                "page_type", "", "activity_url", "")));
        s.on("GET", "api", "home/get_home_banner", r -> {
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonObject f : Shapes.films(s, Json.arr(Json.obj(s.store.data, "home"), "banners"))) {
                out.add(Json.o("banner_name", Shapes.name(f), "banner_id", String.valueOf(Shapes.id(f)), "banner_title", Json.str(f, "title", ""),
                        "banner_index", String.valueOf(i++), "banner_image_url", Shapes.horizontal(s, f), "banner_type", 1,
                        "banner_ad_type", "MOVIE", "banner_logo_image_url", s.img("img/logo-" + Shapes.id(f) + ".png"),
                        "banner_ad_url", String.valueOf(Shapes.id(f))));
            }
            return ok(out);
        });
        LocalServer.Handler oldHome = r -> ok(oldHomeRows(s, r));
        s.on("GET", "api", "home/{page_number}/{page_count}", oldHome);
        s.on("GET", "api", "home/get_daily_and_prevue_v2", oldHome);
        s.on("GET", "api", "home/get_teenager_home", oldHome);
        s.on("GET", "api", "category/get_pad_category_movie_list/{category_page_type}/{page_number}/{page_count}", oldHome);
        s.on("GET", "api", "category/get_phone_category_movie_list/{category_page_type}/{page_number}/{page_count}", oldHome);
        s.on("GET", "api", "home/get_daily_and_prevue", r -> {
            JsonArray out = new JsonArray();
            JsonObject daily = s.store.films.get(Json.num(Json.obj(s.store.data, "home"), "daily", 0));
            if (daily != null) {
                JsonObject item = Json.o("movie_id", Shapes.id(daily), "movie_name", Shapes.name(daily), "movie_image_url", Shapes.image(s, daily),
                        "movie_desc", Json.str(daily, "desc", ""), "movie_index", String.valueOf(Shapes.id(daily)),
                        "movie_duration", String.valueOf(Json.num(daily, "duration", 5400)), "movie_degree", Json.str(daily, "degree", ""),
                        "movie_type", Json.num(daily, "type", 1), "movie_country", Json.str(daily, "country", ""),
                        "movie_year", Json.str(daily, "year", ""), "movie_category", Json.str(daily, "category", ""),
                        "movie_name_pic_str", s.img("img/name-" + Shapes.id(daily) + ".png"), "movie_introduce_pic_str", Shapes.horizontal(s, daily),
                        "movie_introduce_str", Json.str(daily, "title", ""), "pic_backgroud_color", "#333344",
                        "trailler_movieId", Json.str(daily, "trailer", ""), "is_user_favorite", 0, "movie_season_list", new JsonArray(),
                        "movie_status_int", 1);
                out.add(Json.o("category_id", "daily", "category_name", "每日推荐", "category_type", 6, "classification_type", 1,
                        "daily_recommend_index_str", "1", "contents", Json.a(item)));
            }
            return ok(out);
        });
    }

    private static boolean inMode(JsonObject o, String mode) {
        JsonArray modes = Json.arr(o, "modes");
        if (modes.size() == 0 || mode == null || mode.isEmpty() || "ALL".equals(mode) || "DEFAULT".equals(mode)) {
            return true;
        }
        for (JsonElement m : modes) {
            if (m.getAsString().equals(mode)) {
                return true;
            }
        }
        return false;
    }

    /** Over-limit devices get the device-limit code instead of content. */
    static void checkDevice(LocalServer s, Req r) {
        if (r.user != null && !r.user.deviceAgreed(r.deviceId())) {
            throw new Fail("131501900009", "登录设备数已达上限");
        }
    }

    /** The member home: over-limit devices get the device-limit code, expired accounts the expiry route. */
    private static void checkHome(LocalServer s, Req r) {
        checkDevice(s, r);
        if (r.user != null && !r.user.vip()) {
            throw new Fail("120301900001", "会员已到期，请续费");
        }
    }

    private static JsonObject vertical(LocalServer s, Req r, String mode, String categoryId) {
        checkHome(s, r);
        JsonObject home = Json.obj(s.store.data, "home");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Json.arr(home, "rows")) {
            JsonObject row = e.getAsJsonObject();
            boolean forCategory = row.has("category");
            if (categoryId == null ? forCategory || !inMode(row, mode) : !categoryId.equals(Json.str(row, "category", ""))) {
                continue;
            }
            if (teen(r) && !Json.bool(row, "kids") && "NORMAL".equals(Json.str(row, "assembly_type", "NORMAL"))) {
                continue;
            }
            rows.add(rowShape(s, row));
        }
        if (categoryId != null && rows.size() == 0) {
            rows.add(rowShape(s, Json.o("tem_id", categoryId, "tem_name", categoryName(s, categoryId), "assembly_type", "NORMAL", "show_type", "DEFAULT")));
        }
        JsonObject dailyFilm = s.store.films.get(Json.num(home, "daily", 0));
        if (teen(r) && dailyFilm != null && !Json.bool(dailyFilm, "kids")) {
            dailyFilm = null;
            for (JsonObject f : s.store.films.values()) {
                if (Json.bool(f, "kids")) {
                    dailyFilm = f;
                    break;
                }
            }
        }
        return Json.o("daily_recommend", dailyFilm == null ? null : Shapes.daily(s, dailyFilm, r.user), "home_template_info_list", rows);
    }

    private static JsonObject rowShape(LocalServer s, JsonObject row) {
        return Json.o("assembly_type", Json.str(row, "assembly_type", "NORMAL"), "assembly_recommend_status", "0",
                "assembly_show_type", Json.str(row, "show_type", "DEFAULT"), "tem_id", Json.str(row, "tem_id", ""),
                "tem_index", Json.str(row, "tem_id", ""), "tem_name", Json.str(row, "tem_name", ""),
                "must_refresh_status", !"NORMAL".equals(Json.str(row, "assembly_type", "NORMAL")), "dataList", new JsonArray(),
                "loading", false, "adapterPosition", 0);
    }

    private static JsonObject row(LocalServer s, String temId) {
        for (JsonElement e : Json.arr(Json.obj(s.store.data, "home"), "rows")) {
            if (Json.str(e.getAsJsonObject(), "tem_id", "").equals(temId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> rowFilms(LocalServer s, Req r, JsonObject row, String temId) {
        List<JsonObject> out = new ArrayList<>();
        String type = row == null ? "CATEGORY" : Json.str(row, "assembly_type", "NORMAL");
        User u = r.user;
        if ("PLAY_HISTORY".equals(type) || "COLLECTION".equals(type)) {
            if (u != null) {
                List<Integer> ids = new ArrayList<>("PLAY_HISTORY".equals(type) ? u.history.keySet() : u.favorites.keySet());
                java.util.Collections.reverse(ids);
                for (int id : ids) {
                    JsonObject f = s.store.films.get(id);
                    if (f != null && Shapes.visible(f, teen(r))) {
                        out.add(f);
                    }
                }
            }
        } else if (row == null || Json.arr(row, "films").size() == 0) {
            String cat = row == null ? temId : Json.str(row, "category", temId);
            for (JsonObject f : s.store.films.values()) {
                if (Shapes.inCategory(f, cat) && Shapes.visible(f, teen(r))) {
                    out.add(f);
                }
            }
        } else {
            for (JsonObject f : Shapes.films(s, Json.arr(row, "films"))) {
                if (Shapes.visible(f, teen(r))) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    static String categoryName(LocalServer s, String id) {
        for (JsonElement c : Json.arr(s.store.data, "categories")) {
            if (Json.str(c.getAsJsonObject(), "category_id", "").equals(id)) {
                return Json.str(c.getAsJsonObject(), "category_name", "");
            }
        }
        for (JsonElement c : Json.arr(Json.obj(s.store.data, "home"), "title_categories")) {
            if (Json.str(c.getAsJsonObject(), "category_id", "").equals(id)) {
                return Json.str(c.getAsJsonObject(), "category_name", "");
            }
        }
        return "";
    }

    private static JsonArray oldHomeRows(LocalServer s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement c : Json.arr(s.store.data, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            String id = Json.str(cat, "category_id", "");
            JsonArray contents = new JsonArray();
            for (JsonObject f : s.store.films.values()) {
                if (Shapes.inCategory(f, id) && Shapes.visible(f, teen(r))) {
                    contents.add(Shapes.homeDetail(s, f, id, Json.str(cat, "category_name", "")));
                }
            }
            if (contents.size() > 0) {
                out.add(Json.o("category_page_code", "", "category_id", id, "category_index", id, "classification_type", 1, "category_type", 1,
                        "category_name", Json.str(cat, "category_name", ""), "contents", contents, "historyList", new JsonArray(),
                        "favoriteList", new JsonArray(), "pageNum", 1));
            }
        }
        return out;
    }

    // ================================================================ film detail
    private static void detail(LocalServer s) {
        s.on("GET", "api", "movie/get_movie_info_by_id/v2/{user_id}/{movie_id}/{movie_season_id}", r ->
                ok(Shapes.detail(s, film(s, r.p("movie_id")), r.user)));
        s.on("GET", "api", "movie/get_movie_season/{movie_season_id}", r -> {
            JsonObject f = film(s, r.p("movie_season_id"));
            JsonObject season = s.store.season(f, parse(r.p("movie_season_id")));
            if (season == null) {
                throw new Fail("17004", "影片已下线");
            }
            return ok(Shapes.seasonShape(s, f, season, r.user));
        });
        s.on("GET", "api", "movie/get_movie_season_list_by_id/{movie_season_id}", r -> {
            JsonObject f = film(s, r.p("movie_season_id"));
            JsonObject season = s.store.season(f, parse(r.p("movie_season_id")));
            JsonArray eps = new JsonArray();
            JsonArray list = season == null ? new JsonArray() : Json.arr(season, "episodes");
            for (JsonElement e : list) {
                JsonObject ep = e.getAsJsonObject();
                int n = Json.num(ep, "number", 1);
                eps.add(Json.o("movie_desc", Json.str(ep, "desc", ""), "movie_duration", String.valueOf(Json.num(ep, "duration", 2700)),
                        "movie_id", String.valueOf(Json.num(ep, "id", 0)), "movie_numer_desc", "第" + n + "集", "movie_serious_index", n,
                        "movie_title", Json.str(ep, "name", "第" + n + "集"), "stage_photo", Shapes.horizontal(s, f)));
            }
            int idx = season == null ? 1 : Json.num(season, "index", 1);
            return ok(Json.o("movie_id", season == null ? String.valueOf(Shapes.id(f)) : String.valueOf(Json.num(season, "id", 0)),
                    "movie_name", Shapes.name(f), "movie_season_index", String.valueOf(idx), "movie_season_now_number", idx,
                    "movie_serious_count", eps.size(), "movie_serious_list", eps));
        });
        s.on("GET", "api", "movie/get_similer_movie", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            JsonArray out = new JsonArray();
            for (JsonObject other : s.store.films.values()) {
                if (other != f && shareCategory(f, other) && Shapes.visible(other, teen(r))) {
                    out.add(Shapes.favorite(s, other, r.user));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "movie/get_play_end_recommend_movies_v2", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            int count = r.i("count", 6);
            JsonArray out = new JsonArray();
            for (JsonObject other : s.store.films.values()) {
                if (other != f && out.size() < count && Shapes.visible(other, teen(r))) {
                    out.add(Shapes.detail(s, other, r.user));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "movie/get_recommend_search_key", r -> {
            JsonObject daily = s.store.films.get(Json.num(Json.obj(s.store.data, "home"), "daily", 0));
            return ok(Json.o("movie_id", daily == null ? "" : String.valueOf(Shapes.id(daily)), "movie_name", daily == null ? "" : Shapes.name(daily)));
        });
        // actors
        s.on("GET", "api", "actor/get_tabs", r -> ok(Json.a(
                Json.o("default_choose_status", 1, "tab_name", "作品", "tab_type", "film"),
                Json.o("default_choose_status", 0, "tab_name", "视频", "tab_type", "vedio"),
                Json.o("default_choose_status", 0, "tab_name", "人物资料", "tab_type", "star_detail"))));
        s.on("GET", "api", "actor/get_actor_list_by_movie_id", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement a : Json.arr(f, "actors")) {
                JsonObject actor = s.store.actors.get(a.getAsInt());
                if (actor != null) {
                    all.add(actorBrief(s, actor));
                }
            }
            return ok(Json.o("total", all.size(), "data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 20)))));
        });
        s.on("GET", "api", "actor/get_actor_desc", r -> {
            JsonObject a = actor(s, r.p("actor_id", ""));
            return ok(Json.o("actor_cn_name", Json.str(a, "cn_name", ""), "actor_en_name", Json.str(a, "en_name", ""),
                    "actor_country", Json.str(a, "country", ""), "actor_id", Json.str(a, "id", ""), "actor_img", s.img("img/actor-" + Json.str(a, "id", "") + ".png"),
                    "actor_job", Json.str(a, "job", ""), "birth", Json.str(a, "birth", ""), "blood_type", Json.str(a, "blood_type", ""),
                    "born_in", Json.str(a, "born_in", ""), "constellation", Json.str(a, "constellation", ""), "graduate", Json.str(a, "graduate", ""),
                    "nick_name", Json.str(a, "nick_name", ""), "tall", Json.str(a, "tall", "")));
        });
        s.on("GET", "api", "actor/get_actor_way", r -> {
            JsonObject a = actor(s, r.p("actor_id", ""));
            JsonObject o = ok(Json.o("actor_star_way", Json.str(a, "bio", ""), "data_from", "local"));
            o.addProperty("timestampX", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "api", "actor/get_relatedActor_list_by_actor_id", r -> {
            JsonObject a = actor(s, r.p("actor_id", ""));
            JsonArray out = new JsonArray();
            for (JsonObject other : s.store.actors.values()) {
                int together = 0;
                for (JsonObject f : s.store.films.values()) {
                    if (hasActor(f, Json.num(a, "id", 0)) && hasActor(f, Json.num(other, "id", 0))) {
                        together++;
                    }
                }
                if (other != a && together > 0) {
                    JsonObject brief = actorBrief(s, other);
                    brief.addProperty("cooperation_num", String.valueOf(together));
                    out.add(brief);
                }
            }
            JsonObject o = ok(out);
            o.addProperty("timestampX", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "api", "actor/get_actor_films", r -> {
            JsonObject a = actor(s, r.p("actor_id", ""));
            Map<String, JsonArray> byYear = new java.util.TreeMap<>(Comparator.reverseOrder());
            int total = 0;
            for (JsonObject f : s.store.films.values()) {
                if (hasActor(f, Json.num(a, "id", 0)) && Shapes.visible(f, teen(r))) {
                    total++;
                    boolean fav = r.user != null && r.user.favorites.containsKey(Shapes.id(f));
                    byYear.computeIfAbsent(Json.str(f, "year", ""), y -> new JsonArray()).add(Json.o("actor_id", Json.str(a, "id", ""),
                            "clime", Json.str(f, "country", ""), "collection_status", fav ? 1 : 0, "country", Json.str(f, "country", ""),
                            "film_id", String.valueOf(Shapes.id(f)), "film_status", "1", "movie_long", String.valueOf(Json.num(f, "duration", 5400) / 60),
                            "movie_name", Shapes.name(f), "movie_type", String.valueOf(Json.num(f, "type", 1)), "poster_url", Shapes.image(s, f),
                            "produced_date", Json.str(f, "year", ""), "pumpkin_movie_id", String.valueOf(Shapes.id(f)), "source_type", "local",
                            "v_type", "movie", "wished_status", false));
                }
            }
            JsonArray years = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byYear.entrySet()) {
                years.add(Json.o("film_year", e.getKey(), "movie_list", e.getValue()));
            }
            return ok(Json.o("data", Json.o("actor_data", years, "data_from", "local"), "total", total));
        });
        s.on("GET", "api", "actor/get_actor_vedio_list", r -> {
            JsonObject a = actor(s, r.p("actor_id", ""));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : s.store.films.values()) {
                if (hasActor(f, Json.num(a, "id", 0))) {
                    all.add(Json.o("description", Json.str(f, "title", ""), "duration", "120", "title", Shapes.name(f) + " 预告",
                            "vedio_img", Shapes.horizontal(s, f), "video_size", "1MB", "vedio_url", Shapes.videoUrl(s, Shapes.id(f), "trailer"),
                            "video_id", "v" + Shapes.id(f), "isOpenVideo", false));
                }
            }
            return ok(Json.o("data", Json.o("data_from", "local", "actor_data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 20)))),
                    "total", all.size()));
        });
        s.on("POST", "api", "movie/add_no_search_movie", r -> {
            s.user(r);
            return ok("已收到");
        });
        // share
        s.on("POST", "api", "share/share_qr_code", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            return ok(Json.o("share_qr_code", s.h5("share?movie_id=" + Shapes.id(f)), "tpaid_qr_code", Json.bool(f, "t_paid") ? s.h5("tpaid?movie_id=" + Shapes.id(f)) : "",
                    "share_img", Shapes.image(s, f), "share_title", Shapes.name(f), "share_desc", Json.str(f, "title", "")));
        });
        s.on("POST", "api", "share/add_share_record", r -> {
            s.user(r);
            Comment c = s.store.comments.get(Json.str(r.body(), "comment_id", ""));
            if (c != null) {
                c.shares++;
            }
            return ok("");
        });
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement c : Json.arr(a, "categories")) {
            if (Shapes.inCategory(b, c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasActor(JsonObject f, int actorId) {
        for (JsonElement a : Json.arr(f, "actors")) {
            if (a.getAsInt() == actorId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject actor(LocalServer s, String id) {
        JsonObject a = s.store.actors.get(parse(id));
        if (a == null) {
            throw new Fail("17005", "未找到该影人");
        }
        return a;
    }

    private static JsonObject actorBrief(LocalServer s, JsonObject a) {
        String id = Json.str(a, "id", "");
        return Json.o("actor_cn_name", Json.str(a, "cn_name", ""), "actor_country", Json.str(a, "country", ""),
                "actor_en_name", Json.str(a, "en_name", ""), "actor_id", id, "actor_img", s.img("img/actor-" + id + ".png"),
                "actor_job", Json.str(a, "job", ""));
    }

    /** The film id a film, season or episode id belongs to. */
    static int filmId(LocalServer s, String id) {
        JsonObject f = s.store.film(parse(id));
        return f == null ? parse(id) : Shapes.id(f);
    }

    /** Keeps the film's play record, and in it the position of each episode played (of the film itself for a film). */
    static void record(User u, int id, JsonObject rec) {
        JsonObject positions = Json.obj(u.history.remove(id), "positions");
        int episode = Json.num(rec, "movie_season_series_id", 0);
        positions.add(String.valueOf(episode == 0 ? id : episode), rec.get("play_length"));
        rec.add("positions", positions);
        u.history.put(id, rec);
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ================================================================ play
    /** Members play, expired users get the expiry route code, over-limit devices the device-limit code. */
    static void checkPlayable(LocalServer s, Req r, JsonObject f) {
        User u = s.user(r);
        checkDevice(s, r);
        if (!Json.bool(f, "t_paid") && !u.vip()) {
            throw new Fail("120301900001", "会员已到期，请续费后观看");
        }
    }

    private static JsonObject movieUrls(LocalServer s, Req r, String movieId) {
        JsonObject f = film(s, movieId);
        checkPlayable(s, r, f);
        User u = r.user;
        int id = parse(movieId);
        boolean unlocked = !Shapes.locked(f, u);
        JsonArray urls = new JsonArray();
        if (unlocked) {
            int i = 0;
            for (String[] res : Shapes.RESOLUTIONS) {
                urls.add(Json.o("content_id", "c" + id, "movie_id", id, "media_name", res[0], "media_ckey", "", "default_icon", "",
                        "selected_icon", "", "media_resolution", res[1], "media_cid", "", "default_rate", i == 1 ? 1 : 0, "media_type", 1,
                        "region", "local", "cdn_key", "", "media_size", "64KB", "video_play_begin_position", 0, "video_play_end_position", 0,
                        "play_auth_key", "", "aliyun_secret_video_id", "", "media_title", res[0], "media_url", Shapes.videoUrl(s, id, res[1]),
                        "media_thumbnail", s.img("img/thumb-" + id + ".png"), "subtitle_status", 1));
                i++;
            }
        }
        boolean paidFilm = Json.bool(f, "t_paid");
        return Json.o("movie_id", String.valueOf(id), "movie_url_list", urls, "trailler_id", Json.str(f, "trailer", ""), "drm_status", false,
                "support_4K", Json.str(f, "degree", "").contains("4K"), "support_HDR", false, "support_HDR_icon", false,
                "due_user_status", !u.vip(), "supported_device", true, "movie_status_int", unlocked ? 1 : 0,
                "play_length", Json.str(Json.obj(u.history.get(Shapes.id(f)), "positions"), String.valueOf(id), "0"), "seed_movie_status_int", paidFilm ? 1 : 0,
                "need_seed_desc_str", paidFilm && !unlocked ? "点播影片，购买后观看" : "", "need_seed_number_str", "0",
                "movie_watch_count", 100, "p_client_ip", "127.0.0.1", "switch_subtitle", 1,
                // where the end credits begin (s): the app asks for end-of-play recommendations then
                "movie_url_dot", Json.a(Json.o("movie_url_dot_name", "end_subtitles_start_position",
                        "movie_url_dot_time", Math.max(Json.num(f, "duration", 5400) - 300, 0))),
                "subtitle_url_list", subtitles(s, id), "effect_time_desc", "", "exchange_status_int", paidFilm && unlocked ? 1 : 0,
                "deluxe_free_state", false, "deluxe_ready", u.deluxe(), "playback_speed_status", u.speed());
    }

    private static JsonArray subtitles(LocalServer s, int movieId) {
        return Json.a(
                Json.o("default_status", 1, "subtitle_name", "中文", "subtitle_size", "1KB", "subtitle_type", "zh",
                        "subtitle_url", s.base + "/media/subtitle/" + movieId + "-zh.srt"),
                Json.o("default_status", 0, "subtitle_name", "English", "subtitle_size", "1KB", "subtitle_type", "en",
                        "subtitle_url", s.base + "/media/subtitle/" + movieId + "-en.srt"));
    }

    private static void play(LocalServer s) {
        s.on("POST", "api", "media/get_play_movie_urls", r -> ok(movieUrls(s, r, r.p("movie_id", ""))));
        s.on("POST", "api", "media/get_movie_all_url", r -> ok(movieUrls(s, r, r.p("movie_id", ""))));
        s.on("GET", "api", "media/get_drm_play_movie_urls", r -> ok(movieUrls(s, r, r.p("movie_id", ""))));
        s.on("GET", "api", "movie/get_movie_url/{movie_id}", r -> ok(movieUrls(s, r, r.p("movie_id", ""))));
        s.on("POST", "api", "movie/get_play_token", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            checkPlayable(s, r, f);
            return ok(Json.o("token", LocalServer.newSecret()));
        });
        s.on("POST", "api", "media/get_subtitle_url", r -> {
            film(s, r.p("movie_id", ""));
            JsonArray all = subtitles(s, parse(r.p("movie_id", "")));
            String type = r.p("subtitle_type", "");
            if (type.isEmpty()) {
                return ok(all);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : all) {
                if (Json.str(e.getAsJsonObject(), "subtitle_type", "").equals(type)) {
                    out.add(e);
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "movie/get_screen_play_urls/{user_id}/{movie_id}", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            checkPlayable(s, r, f);
            int id = parse(r.p("movie_id", ""));
            JsonArray out = new JsonArray();
            int i = 0;
            if (!Shapes.locked(f, r.user)) {
                for (String[] res : Shapes.RESOLUTIONS) {
                    out.add(Json.o("movie_id", id, "media_thumbnail", s.img("img/thumb-" + id + ".png"), "media_url", Shapes.videoUrl(s, id, res[1]),
                            "media_name", res[0], "media_resolution", res[1], "media_size", "64KB", "default_rate", i++ == 1 ? 1 : 0));
                }
            }
            return ok(out);
        });
        s.on("POST", "api", "movie/change_fail_play_url", r -> {
            s.user(r);
            String url = Json.str(r.body(), "play_url", "");
            if (!url.startsWith(s.base + "/media/")) {
                throw new Fail("17006", "播放地址无效");
            }
            return ok(url.contains("?") ? url.substring(0, url.indexOf('?')) : url);
        });
        s.on("POST", "api", "movie/get_download_url_v2", r -> {
            JsonObject f = film(s, r.p("movie_id", ""));
            checkPlayable(s, r, f);
            int id = parse(r.p("movie_id", ""));
            JsonArray out = new JsonArray();
            if (!Shapes.locked(f, r.user)) {
                for (String[] res : Shapes.RESOLUTIONS) {
                    out.add(Json.o("movie_id", id, "media_name", res[0], "media_resolution", res[1], "media_url", Shapes.videoUrl(s, id, res[1]),
                            "media_size", String.valueOf(MiscRoutes.VIDEO.length)));
                }
            }
            return ok(Json.o("movie_id", String.valueOf(id), "movie_download_url", out));
        });
    }

    // ================================================================ favourites, play records, likes
    private static void records(LocalServer s) {
        s.on("GET", "api", "user/movie/favorite", r -> {
            User u = s.user(r);
            List<JsonObject> all = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.favorites.keySet());
            java.util.Collections.reverse(ids);
            for (int id : ids) {
                JsonObject f = s.store.films.get(id);
                if (f != null && Shapes.visible(f, teen(r))) {
                    all.add(Shapes.favorite(s, f, u));
                }
            }
            return ok(Json.o("total", all.size(), "data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 30)))));
        });
        s.on("POST", "api", "user/user_movie_favorite", r -> {
            User u = s.user(r);
            JsonObject f = film(s, Json.str(r.body(), "movie_id", "0"));
            u.favorites.remove(Shapes.id(f));
            u.favorites.put(Shapes.id(f), System.currentTimeMillis());
            return ok("收藏成功");
        });
        s.on("DELETE", "api", "user/user_movie_favorite", r -> {
            User u = s.user(r);
            u.favorites.remove(filmId(s, Json.str(r.body(), "movie_id", "0")));
            return ok("已取消收藏");
        });
        s.on("DELETE", "api", "user/user_movie_favorite/{user_id}/delete_all", r -> {
            s.user(r).favorites.clear();
            return ok("");
        });
        s.on("GET", "api", "user/movie/record", r -> {
            User u = s.user(r);
            List<JsonObject> all = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.history.keySet());
            java.util.Collections.reverse(ids);
            for (int id : ids) {
                JsonObject f = s.store.films.get(id);
                if (f != null && Shapes.visible(f, teen(r))) {
                    all.add(Shapes.history(s, f, u.history.get(id), u));
                }
            }
            return ok(Json.o("total", all.size(), "data", Json.list(Store.pageAny(all, r.i("page_num", 1), r.i("page_size", 30)))));
        });
        s.on("POST", "api", "user/user_movie_play_record", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            JsonObject f = film(s, Json.str(b, "movie_id", "0"));
            int id = Shapes.id(f);
            JsonObject rec = Json.o("movie_id", id, "movie_season_id", Json.num(b, "movie_season_id", 0),
                    "movie_season_series_id", Json.num(b, "movie_season_series_id", 0), "movie_season_index", Json.num(b, "movie_season_index", 1),
                    "movie_season_series_index", Json.num(b, "movie_season_series_index", 1), "play_length", parse(Json.str(b, "play_length", "0")),
                    "movie_duration", Json.num(b, "movie_duration", Json.num(f, "duration", 5400)), "play_time", Store.now(),
                    "time", System.currentTimeMillis());
            record(u, id, rec);
            return ok("");
        });
        s.on("DELETE", "api", "user/user_movie_play_record", r -> {
            User u = s.user(r);
            u.history.remove(filmId(s, Json.str(r.body(), "movie_id", "0")));
            return ok("");
        });
        s.on("DELETE", "api", "user/user_movie_play_record/{user_id}/delete_all", r -> {
            s.user(r).history.clear();
            return ok("");
        });
        s.on("POST", "api", "user/user_movie_like", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            int id = Shapes.id(film(s, Json.str(b, "movie_id", "0")));
            if (Json.num(b, "state", 1) == 1) {
                u.likes.add(id);
            } else {
                u.likes.remove(id);
            }
            return ok("");
        });
        s.on("POST", "api", "user/add_movie_wish", r -> {
            s.user(r).wishes.add(Json.str(r.body(), "movie_name", ""));
            return ok("已记录");
        });
        s.on("POST", "api", "user/{user_id}/add_user_start_movie", r -> {
            User u = s.user(r);
            if (r.json != null && r.json.isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray()) {
                    JsonObject f = s.store.film(parse(e.isJsonPrimitive() ? e.getAsString() : Json.str(e.getAsJsonObject(), "movie_id", "0")));
                    if (f != null) {
                        u.favorites.put(Shapes.id(f), System.currentTimeMillis());
                    }
                }
            }
            u.firstStart = false;
            return ok("");
        });
        s.on("GET", "api", "movie/get_start_movie", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : s.store.films.values()) {
                out.add(Json.o("isChoice", false, "movie_id", String.valueOf(Shapes.id(f)), "movie_image_url", Shapes.image(s, f),
                        "movie_labels", Json.str(f, "category", ""), "movie_name", Shapes.name(f)));
            }
            return ok(out);
        });
    }

    // ================================================================ search and categories
    static List<JsonObject> searchFilms(LocalServer s, String key, boolean teen) {
        List<JsonObject> out = new ArrayList<>();
        String k = key == null ? "" : key.trim().toLowerCase();
        for (JsonObject f : s.store.films.values()) {
            if (!Shapes.visible(f, teen)) {
                continue;
            }
            String text = (Shapes.name(f) + " " + Json.str(f, "english", "") + " " + Json.str(f, "actor", "") + " "
                    + Json.str(f, "director", "") + " " + Json.str(f, "category", "")).toLowerCase();
            if (k.isEmpty() || text.contains(k)) {
                out.add(f);
            }
        }
        return out;
    }

    private static void search(LocalServer s) {
        LocalServer.Handler hot = r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Shapes.films(s, Json.arr(s.store.config, "hot_films"))) {
                if (Shapes.visible(f, teen(r))) {
                    out.add(Shapes.poster(s, f));
                }
            }
            return ok(out);
        };
        s.on("GET", "api", "search/hot", hot);
        s.on("GET", "api", "search/hall/recommend", hot);
        s.on("GET", "api", "movie/get_movie_search_like", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Shapes.films(s, Json.arr(s.store.config, "hot_films"))) {
                out.add(Shapes.favorite(s, f, r.user));
            }
            return ok(out);
        });
        s.on("GET", "api", "movie/get_movie_hot_search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : Shapes.films(s, Json.arr(s.store.config, "hot_films"))) {
                out.add(Shapes.favorite(s, f, r.user));
            }
            return ok(out);
        });
        s.on("POST", "api", "search/get_search_words", r -> {
            JsonArray out = new JsonArray();
            String key = r.p("keyword", "");
            if (!key.trim().isEmpty()) {
                for (JsonObject f : searchFilms(s, key, teen(r))) {
                    out.add(Json.o("movie_name_str", Shapes.name(f), "type_str", Json.num(f, "type", 1) == 2 ? "剧集" : "电影"));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "search/get_filtrate", r -> ok(s.store.list("filtrate")));
        LocalServer.Handler filtrate = r -> {
            JsonObject b = r.body();
            String key = Json.str(b, "search_key", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : searchFilms(s, key, teen(r))) {
                if (matchesFilters(f, b)) {
                    all.add(Shapes.favorite(s, f, r.user));
                }
            }
            int page = parse(Json.str(b, "page_num", "1"));
            int size = parse(Json.str(b, "page_size", "30"));
            return ok(Json.o("data", Json.list(Store.page0(all, page, size)), "total", all.size()));
        };
        s.on("POST", "api", "search/get_filtrate_result_new", filtrate);
        s.on("POST", "api", "search/get_filtrate_result", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : searchFilms(s, Json.str(r.body(), "search_key", ""), teen(r))) {
                if (matchesFilters(f, r.body())) {
                    out.add(Shapes.favorite(s, f, r.user));
                }
            }
            return ok(out);
        });
        s.on("POST", "api", "movie/get_movie_search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : searchFilms(s, r.p("keyword", ""), teen(r))) {
                out.add(Shapes.favorite(s, f, r.user));
            }
            return ok(out);
        });
        s.on("POST", "api", "movie/get_new_movie_search", r -> {
            JsonArray movies = new JsonArray();
            Map<String, JsonArray> byCountry = new java.util.LinkedHashMap<>();
            for (JsonObject f : searchFilms(s, r.p("keyword", ""), teen(r))) {
                movies.add(Shapes.favorite(s, f, r.user));
                byCountry.computeIfAbsent(Json.str(f, "country", ""), c -> new JsonArray()).add(Shapes.favorite(s, f, r.user));
            }
            JsonArray countries = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byCountry.entrySet()) {
                countries.add(Json.o("country_name_str", e.getKey(), "movie_list", e.getValue()));
            }
            return ok(Json.o("movie_type_entity", Json.o("movie_type_str", "影片", "movie_type_list", movies), "type_str", r.p("type", ""),
                    "country_type_entity", Json.o("country_type_str", "地区", "country_movie_list", countries)));
        });
        s.on("GET", "api", "movie/ask_movie_desc", r -> {
            List<JsonObject> found = searchFilms(s, r.p("keyword", ""), false);
            JsonObject f = found.isEmpty() ? null : found.get(0);
            return ok(Json.o("pumpkin_movie", f == null ? null : Json.o("desc", Json.str(f, "desc", ""), "movie_image", Shapes.image(s, f)),
                    "youku_movie", null));
        });
        s.on("GET", "api", "movie/ask_for_movie/{keyword}", r -> {
            List<JsonObject> found = searchFilms(s, r.p("keyword", ""), false);
            return ok(Json.o("desc", found.isEmpty() ? "暂无该影片，已记录您的需求" : Json.str(found.get(0), "desc", ""),
                    "movie_image", found.isEmpty() ? "" : Shapes.image(s, found.get(0))));
        });
        // ranking lists
        s.on("GET", "api", "broad_list/get_broad_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arr(Json.obj(s.store.data, "home"), "rows")) {
                JsonObject row = e.getAsJsonObject();
                if (Json.arr(row, "films").size() > 0 && !Json.bool(row, "kids")) {
                    JsonArray movies = new JsonArray();
                    int sort = 1;
                    for (JsonObject f : Shapes.films(s, Json.arr(row, "films"))) {
                        movies.add(Json.o("movie_id", Shapes.id(f), "movie_name", Shapes.name(f), "stage_photo", Shapes.horizontal(s, f), "sort", sort++));
                    }
                    out.add(Json.o("id", Json.str(row, "tem_id", ""), "name", Json.str(row, "tem_name", ""), "movie_list", movies));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "broad_list/get_broad_list_catg_info", r -> {
            JsonObject row = row(s, r.p("id", ""));
            if (row == null) {
                throw new Fail("17007", "榜单不存在");
            }
            return ok(Json.o("title", Json.str(row, "tem_name", ""), "desc", Json.str(row, "tem_name", "") + "榜单", "img", s.img("img/list-" + Json.str(row, "tem_id", "") + ".png")));
        });
        s.on("GET", "api", "broad_list/get_broad_list_info", r -> {
            JsonObject row = row(s, r.p("id", ""));
            if (row == null) {
                throw new Fail("17007", "榜单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : Shapes.films(s, Json.arr(row, "films"))) {
                JsonObject fav = Shapes.favorite(s, f, r.user);
                out.add(Json.o("movie_actor", Json.str(f, "actor", ""), "movie_category", Json.str(f, "category", ""), "movie_country", Json.str(f, "country", ""),
                        "movie_desc", Json.str(f, "desc", ""), "movie_director", Json.str(f, "director", ""), "movie_horizontal_pic", Shapes.horizontal(s, f),
                        "movie_id", Shapes.id(f), "movie_image_url", Shapes.image(s, f), "movie_name", Shapes.name(f), "movie_score", Json.str(f, "score", ""),
                        "movie_season_is_show", Json.num(f, "type", 1) == 2 ? 1 : 0, "movie_season_list", fav.get("movie_season_list"),
                        "movie_type", Json.num(f, "type", 1), "movie_year", Json.str(f, "year", ""),
                        "user_movie_collection_status", r.user != null && r.user.favorites.containsKey(Shapes.id(f)) ? 1 : 0,
                        "need_seed_desc", "", "need_seed_number", "0", "seed_movie_status", Json.bool(f, "t_paid") ? 1 : 0, "drm_status", false));
            }
            return ok(out);
        });
        s.on("GET", "api", "conf/get_search_icons", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : Json.arr(s.store.data, "categories")) {
                out.add(Json.o("icon_type", Json.str(c.getAsJsonObject(), "category_id", ""), "icon_name", Json.str(c.getAsJsonObject(), "category_name", "")));
            }
            return ok(out);
        });
        // categories
        LocalServer.Handler categories = r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : Json.arr(s.store.data, "categories")) {
                JsonObject cat = c.getAsJsonObject();
                String id = Json.str(cat, "category_id", "");
                out.add(Json.o("category_id", id, "category_name", Json.str(cat, "category_name", ""), "category_index", id,
                        "category_image_url", s.img("img/category-" + id + ".png"), "category_view_button_name", "查看全部",
                        "category_view_button_id", id, "category_view_button_show", true));
            }
            return ok(out);
        };
        s.on("POST", "api", "category/get_phone_category", categories);
        s.on("GET", "api", "category/get_pad_category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : Json.arr(s.store.data, "categories")) {
                JsonObject cat = c.getAsJsonObject();
                out.add(Json.o("category_type", 1, "category_name", Json.str(cat, "category_name", ""),
                        "category_page_type", Json.str(cat, "category_id", ""), "category_index", Json.str(cat, "category_id", ""), "isChecked", false));
            }
            return ok(out);
        });
        s.on("POST", "api", "category/get_category/{page_number}/{page_count}", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement c : Json.arr(s.store.data, "categories")) {
                JsonObject cat = c.getAsJsonObject();
                String id = Json.str(cat, "category_id", "");
                int count = 0;
                for (JsonObject f : s.store.films.values()) {
                    count += Shapes.inCategory(f, id) ? 1 : 0;
                }
                all.add(Json.o("category_id", id, "category_index", id, "category_image_url", s.img("img/category-" + id + ".png"),
                        "category_name", Json.str(cat, "category_name", ""), "movie_count", count, "movie_update_count", 0,
                        "category_type", 1, "category_page_code", id));
            }
            return ok(Json.list(Store.pageAny(all, r.i("page_number", 1), r.i("page_count", 20))));
        });
        LocalServer.Handler movieList = r -> {
            String cat = r.p("category_id", "");
            List<JsonObject> films = new ArrayList<>();
            for (JsonObject f : s.store.films.values()) {
                if ((cat.isEmpty() || "0".equals(cat) || Shapes.inCategory(f, cat)) && Shapes.visible(f, teen(r))) {
                    films.add(f);
                }
            }
            String sort = r.p("sort_type", "");
            if ("2".equals(sort) || "score".equalsIgnoreCase(sort)) {
                films.sort((a, b) -> Json.str(b, "score", "").compareTo(Json.str(a, "score", "")));
            } else if ("1".equals(sort) || "new".equalsIgnoreCase(sort)) {
                films.sort((a, b) -> Json.str(b, "year", "").compareTo(Json.str(a, "year", "")));
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.pageAny(films, r.i("page_number", 1), r.i("page_count", 20))) {
                out.add(Shapes.favorite(s, f, r.user));
            }
            return ok(out);
        };
        s.on("GET", "api", "movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index}", movieList);
        s.on("GET", "api", "movie/get_movie_list/{category_id}/{page_number}/{page_count}", movieList);
        s.on("POST", "api", "movie/get_search_all_movie", r -> {
            String area = r.p("name", "");
            String genre = r.p("type", "");
            List<JsonObject> films = new ArrayList<>();
            for (JsonObject f : s.store.films.values()) {
                boolean areaOk = area.isEmpty() || area.equals("全部") || Json.str(f, "country", "").contains(area);
                boolean genreOk = genre.isEmpty() || genre.equals("全部") || Json.str(f, "category", "").contains(genre) || Shapes.inCategory(f, genre);
                if (areaOk && genreOk) {
                    films.add(f);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.pageAny(films, r.i("page_number", 1), r.i("page_count", 20))) {
                out.add(Shapes.favorite(s, f, r.user));
            }
            return ok(Json.o("type_str", genre, "type_desc_str", area + " " + genre, "movie_list", out));
        });
    }

    /** Filter keys from search/get_filtrate (category, country, year, movie_type) narrow the result. */
    private static boolean matchesFilters(JsonObject f, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (v.isEmpty() || v.equals("0") || v.equals("全部")) {
                continue;
            }
            switch (e.getKey()) {
                case "category":
                    if (!Shapes.inCategory(f, v) && !Json.str(f, "category", "").contains(v)) {
                        return false;
                    }
                    break;
                case "country":
                    if (!Json.str(f, "country", "").contains(v)) {
                        return false;
                    }
                    break;
                case "year":
                    if (!Json.str(f, "year", "").startsWith(v)) {
                        return false;
                    }
                    break;
                case "movie_type":
                    if (!String.valueOf(Json.num(f, "type", 1)).equals(v)) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    // ================================================================ comments
    private static JsonObject commentShape(LocalServer s, Comment c, User viewer) {
        User author = s.store.users.get(c.userId);
        JsonObject f = s.store.films.get(c.movieId);
        JsonArray replies = new JsonArray();
        for (Comment reply : c.replies) {
            if (!reply.deleted) {
                replies.add(replyShape(s, reply, viewer));
            }
        }
        boolean mine = viewer != null && viewer.id == c.userId;
        return Json.o("_id", c.id, "auditDate", c.created, "auditStatus", 1, "auditType", 1, "commentContent", c.content, "commentStatus", 1,
                "contentIndex", c.id, "createDate", c.created, "createDateStr", c.created.substring(0, 10),
                "follow", viewer != null && viewer.follows.contains(c.userId), "praise", viewer != null && c.praise.contains(viewer.id),
                "praiseCount", String.valueOf(c.praise.size()), "responseCount", String.valueOf(replies.size()), "selfStatus", mine ? 1 : 0,
                "shareCount", String.valueOf(c.shares), "userGender", author == null ? "" : author.gender, "userId", c.userId,
                "userNameStr", author == null ? "用户" + c.userId : author.nickname, "userPic", s.img(author == null ? "img/user.png" : author.photo),
                "status", 1, "user_level_str", author == null ? "LV1" : "LV" + author.level, "commentColorPrivilege", "",
                "commentColorPrivilegeName", "", "informStatus", 0, "movieId", c.movieId, "movieNameStr", f == null ? "" : Shapes.name(f),
                "moviePicStr", f == null ? "" : Shapes.image(s, f), "movieType", f == null ? 1 : Json.num(f, "type", 1),
                "movieDirector", f == null ? "" : Json.str(f, "director", ""), "movieActorStr", f == null ? "" : Json.str(f, "actor", ""),
                "commentTop", 0, "widgetId", "", "widgetUrl", "", "imagesUrl", images(s, c), "responseComments", replies,
                "is_praise", viewer != null && c.praise.contains(viewer.id), "is_follow", viewer != null && viewer.follows.contains(c.userId),
                "userId", c.userId);
    }

    private static JsonObject replyShape(LocalServer s, Comment c, User viewer) {
        User author = s.store.users.get(c.userId);
        return Json.o("commentId", c.parentId, "_id", c.id, "auditDate", c.created, "auditStatus", 1, "auditType", 1, "createDate", c.created,
                "commentUserId", c.parentUserId, "createDateStr", c.created.substring(0, 10),
                "follow", viewer != null && viewer.follows.contains(c.userId), "praise", viewer != null && c.praise.contains(viewer.id),
                "praiseCount", String.valueOf(c.praise.size()), "responseContent", c.content, "responseStatus", 1, "reviewIndexStr", c.id,
                "userGender", author == null ? "" : author.gender, "userId", c.userId, "userNameStr", author == null ? "用户" + c.userId : author.nickname,
                "status", 1, "user_level_str", author == null ? "LV1" : "LV" + author.level, "userPic", s.img(author == null ? "img/user.png" : author.photo),
                "informStatus", 0, "selfStatus", viewer != null && viewer.id == c.userId ? 1 : 0, "isDataEmpty", 0,
                "commentColorPrivilege", "", "commentColorPrivilegeName", "", "widgetId", "", "widgetUrl", "", "imagesUrl", images(s, c));
    }

    /** A comment's pictures as addresses: uploaded ones as given, those of the data file under /media/. */
    private static JsonArray images(LocalServer s, Comment c) {
        JsonArray out = new JsonArray();
        for (String img : c.images) {
            out.add(s.img(img));
        }
        return out;
    }

    private static Comment comment(LocalServer s, String id) {
        Comment c = s.store.comments.get(id == null ? "" : id);
        if (c == null || c.deleted) {
            throw new Fail("18001", "评论已删除");
        }
        return c;
    }

    private static void comments(LocalServer s) {
        s.on("POST", "api", "criticism/get_criticism_by_movie", r -> {
            JsonObject b = r.body();
            String movieId = Json.str(b, "movie_id", "");
            List<JsonObject> normal = new ArrayList<>();
            List<JsonObject> splendid = new ArrayList<>();
            synchronized (s.store.commentOrder) {
                for (Comment c : s.store.commentOrder) {
                    if (!c.deleted && String.valueOf(c.movieId).equals(movieId)) {
                        JsonObject shape = commentShape(s, c, r.user);
                        (c.praise.size() >= 3 ? splendid : normal).add(shape);
                    }
                }
            }
            int page = Json.num(b, "page_number", 0);
            int size = Json.num(b, "page_count", 20);
            JsonObject o = ok(Json.o("criticism_number_str", String.valueOf(normal.size() + splendid.size()), "movie_or_trailer_or_prevue_id_str", movieId,
                    "type_str", "movie", "normal_list", Json.list(Store.page0(normal, page, size)),
                    "splendid_list", page <= 0 ? Json.list(splendid) : new JsonArray()));
            o.addProperty("page", page);
            return o;
        });
        s.on("POST", "api", "criticism/get_comment_by_comment_id", r -> {
            String id = Json.str(r.body(), "comment_id", "");
            Comment c = s.store.comments.get(id);
            if (c == null || c.deleted) {
                // a link to a comment since deleted: the comment without its content
                return ok(Json.o("_id", id, "commentStatus", 0, "commentContent", ""));
            }
            return ok(commentShape(s, c, r.user));
        });
        s.on("POST", "api", "criticism/get_criticism_detail", r -> {
            JsonObject b = r.body();
            Comment c = comment(s, Json.str(b, "comment_id", ""));
            List<JsonObject> replies = new ArrayList<>();
            for (Comment reply : c.replies) {
                if (!reply.deleted) {
                    replies.add(replyShape(s, reply, r.user));
                }
            }
            int page = Json.num(b, "page_number", 0);
            JsonObject o = ok(Json.list(Store.page0(replies, page, Json.num(b, "page_count", 20))));
            o.addProperty("page", page);
            return o;
        });
        s.on("POST", "api", "criticism/like_criticism", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            boolean reply = Json.num(b, "type", 1) == 2;
            Comment c = comment(s, Json.str(b, reply ? "comment_response_id" : "movie_comment_id", ""));
            c.praise.add(u.id);
            return ok(Json.o("data", Json.o("movie_comment_user_id", String.valueOf(c.userId), "praise_time", Store.now(),
                    "comment_color_privilege", "", "privilege_status", 0, "movie_comment_id", c.id, "praise_user_id", String.valueOf(u.id)),
                    "total", c.praise.size(), "codeDesc", "点赞成功"));
        });
        s.on("POST", "api", "criticism/add_or_del_content", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            if (Json.num(b, "type", 1) == 2) {
                Comment c = comment(s, Json.str(b, "_id", ""));
                if (c.userId != u.id) {
                    throw new Fail("18002", "只能删除自己的评论");
                }
                c.deleted = true;
                return ok(Json.o("code", 0, "message", "删除成功", "data", commentData(c)));
            }
            String text = Json.str(b, "comment_content", "").trim();
            if (text.isEmpty() || text.length() > 2000) {
                throw new Fail("18003", "评论内容需为1到2000字");
            }
            JsonObject f = film(s, Json.str(b, "movie_id", "0"));
            Comment c = s.store.newComment(Shapes.id(f), u.id, text, null);
            for (JsonElement img : Json.arr(b, "images_url")) {
                c.images.add(img.getAsString());
            }
            // 3000: published (the app refreshes its list on 3000 and 3001)
            return ok(Json.o("code", 3000, "message", "评论成功", "data", commentData(c)));
        });
        s.on("POST", "api", "criticism/add_or_del_review", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            if (Json.num(b, "type", 1) == 2) {
                Comment reply = comment(s, Json.str(b, "_id", ""));
                if (reply.userId != u.id) {
                    throw new Fail("18002", "只能删除自己的回复");
                }
                reply.deleted = true;
                return ok(Json.o("code", 0, "message", "删除成功", "data", reviewData(reply), "total", 0));
            }
            Comment parent = comment(s, Json.str(b, "comment_id", ""));
            String text = Json.str(b, "response_content", "").trim();
            if (text.isEmpty() || text.length() > 2000) {
                throw new Fail("18003", "回复内容需为1到2000字");
            }
            Comment reply = s.store.newComment(parent.movieId, u.id, text, parent);
            if (parent.userId != u.id) {
                s.sendUnreadNoticeTo(parent.userId);
            }
            return ok(Json.o("code", 3000, "message", "回复成功", "data", reviewData(reply), "total", parent.replies.size()));
        });
        LocalServer.Handler report = r -> {
            s.user(r);
            return ok(Json.o("result", 1, "total", 1, "message", "举报成功", "code", 0, "msg", "举报成功"));
        };
        s.on("POST", "api", "criticism/inform_criticism", report);
        s.on("POST", "api", "criticism/reply/report", report);
    }

    private static JsonObject commentData(Comment c) {
        return Json.o("_id", c.id, "user_id", String.valueOf(c.userId), "movie_id", String.valueOf(c.movieId), "comment_content", c.content,
                "type", 1, "image_url", Json.list(c.images), "audit_type", 1, "audit_date", c.created, "create_date", c.created,
                "audit_status", 1, "comment_status", c.deleted ? 0 : 1, "response_comments", new JsonArray(), "inform_status", 0,
                "response_count", c.replies.size());
    }

    private static JsonObject reviewData(Comment c) {
        return Json.o("response_content", c.content, "comment_id", c.parentId, "comment_user_id", c.parentUserId, "user_id", String.valueOf(c.userId),
                "type", 1, "update_date", c.created, "response_status", c.deleted ? 0 : 1, "_id", c.id, "create_date", c.created,
                "audit_date", c.created, "audit_status", 1, "audit_type", 1, "comment_color_privilege", "", "privilege_status", 0,
                "movie_id", String.valueOf(c.movieId), "inform_status", 0);
    }

    // ================================================================ trailers and coming soon
    private static JsonObject traillerPlay(LocalServer s, JsonObject f) {
        int id = Shapes.id(f);
        JsonArray urls = new JsonArray();
        int i = 0;
        for (String[] res : Shapes.RESOLUTIONS) {
            urls.add(Json.o("media_name", res[0], "media_url", Shapes.videoUrl(s, id, "trailer-" + res[1]), "media_resolution", res[1],
                    "media_size", "64KB", "media_size_unm", "65536", "default_rate", i++ == 1 ? 1 : 0, "player_type", "exo"));
        }
        return Json.o("movie_id", id, "trailler_id", Json.str(f, "trailer", "t" + id), "movie_duration", 120, "trailler_play_url", urls,
                "trailer_play_url", urls);
    }

    private static JsonObject filmByTrailer(LocalServer s, String trailerId) {
        for (JsonObject f : s.store.films.values()) {
            if (Json.str(f, "trailer", "").equals(trailerId) || String.valueOf(Shapes.id(f)).equals(trailerId)) {
                return f;
            }
        }
        throw new Fail("17004", "预告片已下线");
    }

    private static void trailers(LocalServer s) {
        s.on("GET", "api", "trailler/get_trailler_play_url/{trailler_id}", r -> ok(Json.a(traillerPlay(s, filmByTrailer(s, r.p("trailler_id"))))));
        s.on("GET", "api", "home/get_home_trailer_play_url_by_movie_id/{movie_id}/2", r -> ok(traillerPlay(s, film(s, r.p("movie_id")))));
        s.on("GET", "api", "home/get_home_splendid_list", r -> {
            JsonArray out = new JsonArray();
            // The trailers of the home row the list was opened from, else every trailer.
            JsonObject row = row(s, r.p("tem_id", ""));
            List<JsonObject> films = row == null || Json.arr(row, "films").size() == 0
                    ? new ArrayList<>(s.store.films.values()) : Shapes.films(s, Json.arr(row, "films"));
            for (JsonObject f : films) {
                if (!Json.str(f, "trailer", "").isEmpty() && Shapes.visible(f, teen(r))) {
                    out.add(Json.o("movie_id", String.valueOf(Shapes.id(f)), "movie_img", Shapes.image(s, f), "movie_horizontal_img", Shapes.horizontal(s, f),
                            "movie_name_img", s.img("img/name-" + Shapes.id(f) + ".png"), "movie_season_list", new JsonArray(),
                            "movie_season_is_show", Json.num(f, "type", 1) == 2 ? 1 : 0, "prevue_status", false, "movie_type", Json.num(f, "type", 1),
                            "collection_status", r.user != null && r.user.favorites.containsKey(Shapes.id(f)) ? 1 : 0, "item_type", 1,
                            "pic_backgroud_color", "#333344"));
                }
            }
            return ok(out);
        });
        s.on("GET", "api", "trailler/get_category_by_type/{type}", r -> {
            JsonArray out = new JsonArray();
            boolean first = true;
            for (JsonElement c : Json.arr(s.store.data, "categories")) {
                JsonObject cat = c.getAsJsonObject();
                out.add(Json.o("category_id", Json.str(cat, "category_id", ""), "category_index", Json.str(cat, "category_id", ""),
                        "category_name", Json.str(cat, "category_name", ""), "plist_name", Json.str(cat, "category_name", ""), "is_click", first));
                first = false;
            }
            return ok(out);
        });
        LocalServer.Handler renewTrailers = r -> {
            String cat = r.p("category_id", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : s.store.films.values()) {
                if (!Json.str(f, "trailer", "").isEmpty() && (cat.isEmpty() || Shapes.inCategory(f, cat))) {
                    all.add(renewTrailer(s, f, r.user));
                }
            }
            int page = r.i("page_number", r.i("page_num", 1));
            int size = r.i("page_count", 10);
            return LocalServer.paged(all, page, size, Json.list(Store.pageAny(all, page, size)));
        };
        s.on("GET", "api", "trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number}", renewTrailers);
        s.on("GET", "api", "trailler/get_renew_recommend_trailers/{page_num}/{page_count}", renewTrailers);
        s.on("POST", "api", "trailler/add_play_record", r -> ok(""));
        s.on("GET", "api", "short_video/get_short_video/{page_number}/{page_count}", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : s.store.films.values()) {
                if (!Json.str(f, "trailer", "").isEmpty()) {
                    all.add(Json.o("isShow", true, "short_video_id", Shapes.id(f), "short_video_name", Shapes.name(f) + " 片段",
                            "short_video_image", Shapes.horizontal(s, f), "short_video_play_count", 10, "short_video_play_url", Shapes.videoUrl(s, Shapes.id(f), "clip"),
                            "short_video_index", String.valueOf(Shapes.id(f)), "short_video_size", "64KB", "short_video_duration", "60",
                            "movie_id", Shapes.id(f), "movie_name", Shapes.name(f), "initial_play_count", 0, "movie_type", Json.num(f, "type", 1),
                            "playLength", 0, "netTag", 0));
                }
            }
            return ok(Json.list(Store.pageAny(all, r.i("page_number", 1), r.i("page_count", 10))));
        });
        s.on("POST", "api", "short_video/add_short_video_play_log", r -> ok(""));
        // coming soon and reservations
        s.on("GET", "api", "movie/get_prevue_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arr(s.store.data, "prevues")) {
                JsonObject p = e.getAsJsonObject();
                int id = Json.num(p, "movie_id", 0);
                JsonObject f = s.store.films.get(id);
                String name = f == null ? Json.str(p, "name", "") : Shapes.name(f);
                boolean reserved = r.user != null && r.user.reservations.contains(id);
                int count = Json.num(p, "reservations", 0) + (reserved ? 1 : 0);
                out.add(Json.o("prevue_id", Json.str(p, "prevue_id", ""), "movie_name", name, "movie_id", id, "movie_desc", Json.str(p, "desc", ""),
                        "movie_title", Json.str(p, "title", ""), "movie_index", String.valueOf(id), "prevue_horizontal_pic", s.img("img/prevue-" + id + "-h.png"),
                        "movie_cover_image_url", s.img("img/prevue-" + id + ".png"), "prevue_pic_str", s.img("img/prevue-" + id + ".png"),
                        "movie_reservation_desc", Json.str(p, "date", "") + " 上线", "movie_reservation_date", Json.str(p, "date", ""),
                        "movie_reservation_status", reserved ? 1 : 0, "movie_type", 1, "movie_reservation_num", count + "人已预约",
                        "item_type", 1, "movie_duration", 120));
            }
            return ok(out);
        });
        s.on("GET", "api", "movie/get_prevue_play_url/{prevue_id}", r -> {
            String prevueId = r.p("prevue_id");
            for (JsonElement e : Json.arr(s.store.data, "prevues")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "prevue_id", "").equals(prevueId)) {
                    int id = Json.num(p, "movie_id", 0);
                    JsonArray urls = new JsonArray();
                    int i = 0;
                    for (String[] res : Shapes.RESOLUTIONS) {
                        urls.add(Json.o("media_name", res[0], "default_rate", i++ == 1 ? 1 : 0, "media_resolution", res[1], "media_size", "64KB",
                                "media_url", Shapes.videoUrl(s, id, "prevue-" + res[1]), "player_type", "exo"));
                    }
                    return ok(Json.a(Json.o("prevue_id", prevueId, "movie_id", id, "movie_duration", 120, "prevue_play_url", urls)));
                }
            }
            throw new Fail("17004", "预告片已下线");
        });
        s.on("POST", "api", "movie/add_or_del_reservation", r -> {
            User u = s.user(r);
            // The coming-soon screen sends the prevue id in movie_id.
            String key = r.p("movie_id", "");
            int id = 0;
            for (JsonElement e : Json.arr(s.store.data, "prevues")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "prevue_id", "").equals(key) || String.valueOf(Json.num(p, "movie_id", 0)).equals(key)) {
                    id = Json.num(p, "movie_id", 0);
                }
            }
            if (id == 0) {
                throw new Fail("17004", "影片不存在");
            }
            boolean add = r.i("status", 1) == 1;
            if (add) {
                u.reservations.add(id);
            } else {
                u.reservations.remove(id);
            }
            return ok(Json.o("result_code", add ? "0" : "666", "result_desc", add ? "预约成功" : "已取消预约"));
        });
    }

    private static JsonObject renewTrailer(LocalServer s, JsonObject f, User u) {
        int id = Shapes.id(f);
        return Json.o("dataSource", null, "movie_id", id, "is_user_favorite", u != null && u.favorites.containsKey(id) ? 1 : 0,
                "movie_director", Json.str(f, "director", ""), "movie_actor", Json.str(f, "actor", ""), "movie_degree", Json.str(f, "degree", ""),
                "movie_name", Shapes.name(f), "movie_duration", 120, "movie_desc", Json.str(f, "desc", ""), "movie_country", Json.str(f, "country", ""),
                "movie_score", Json.str(f, "score", ""), "movie_category", Json.str(f, "category", ""), "trailler_id", Json.str(f, "trailer", ""),
                "movie_year", Json.str(f, "year", ""), "categoryId", "", "pic_backgroud_color", "#333344", "movie_type", Json.num(f, "type", 1),
                "item_type", 1, "clip_watch_count", "100", "clip_comment_count", "0", "clip_share_count", "0",
                "movie_cover_image_url", Shapes.horizontal(s, f), "movie_title", Json.str(f, "title", ""), "movie_index", String.valueOf(id),
                "movie_horizontal_pic_str", Shapes.horizontal(s, f), "movie_introduce_pic_str", Shapes.horizontal(s, f),
                "prevue_title_pic_str", s.img("img/name-" + id + ".png"), "movie_status_int", 1, "movie_introduce_str", Json.str(f, "title", ""),
                "isPlay", false, "watchHistory", 0, "watchPosition", 0,
                "movie_title", Json.str(f, "title", ""), "movie_image_url", Shapes.image(s, f), "movie_horizontal_pic_str", Shapes.horizontal(s, f),
                "exchange_status_int", 0, "seed_movie_status_int", Json.bool(f, "t_paid") ? 1 : 0, "effect_time_desc", "",
                "need_seed_number_str", "0", "need_seed_desc_str", "", "desc_button", "立即开通", "movie_watch_count", 100,
                "clip_comment_count", "0", "drm_status", false, "playback_speed_status", false, "due_user_status", u == null || !u.vip());
    }
}
