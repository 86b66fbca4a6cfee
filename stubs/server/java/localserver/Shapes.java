// Stands in for the app's API server (which can't be had): the shapes in which films and records go out.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import localserver.Store.User;

/** Turns a film of the data file into the field sets the app's entity classes read. */
final class Shapes {
    private Shapes() {
    }

    static final String[][] RESOLUTIONS = {{"标清", "480P"}, {"高清", "720P"}, {"超清", "1080P"}};

    static int id(JsonObject f) {
        return Json.num(f, "id", 0);
    }

    static String name(JsonObject f) {
        return Json.str(f, "name", "");
    }

    static String image(LocalServer s, JsonObject f) {
        return s.img("img/film-" + id(f) + ".png");
    }

    static String horizontal(LocalServer s, JsonObject f) {
        return s.img("img/film-" + id(f) + "-h.png");
    }

    static String videoUrl(LocalServer s, int movieId, String resolution) {
        // A film whose video is lost (setVideoLost) is named where no file is.
        String host = Json.bool(s.store.film(movieId), "video_lost") ? "file:///lost" : s.base;
        return host + "/media/video/" + movieId + "-" + resolution + ".mp4";
    }

    static int episodes(JsonObject f) {
        int n = 0;
        for (JsonElement season : Json.arr(f, "seasons")) {
            n += Json.arr(season.getAsJsonObject(), "episodes").size();
        }
        return n;
    }

    /** Needs membership (or a t_paid purchase) to play. */
    static boolean locked(JsonObject f, User u) {
        if (Json.bool(f, "t_paid")) {
            return u == null || !u.paidMovies.contains(id(f));
        }
        return u == null || !u.vip();
    }

    static JsonArray downloadRates(int movieId, LocalServer s) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (String[] res : RESOLUTIONS) {
            a.add(Json.o("media_name", res[0], "media_ckey", "", "default_rate", i == 1 ? 1 : 0, "movie_id", movieId,
                    "media_cid", "", "media_resolution", res[1], "media_rate", res[1], "media_url", videoUrl(s, movieId, res[1]),
                    "media_title", res[0], "cdn_key", "", "media_type", 1));
            i++;
        }
        return a;
    }

    static JsonObject episodeShape(LocalServer s, JsonObject f, JsonObject ep, User u) {
        int id = Json.num(ep, "id", 0);
        int n = Json.num(ep, "number", 1);
        boolean paid = Json.bool(f, "t_paid");
        return Json.o("movie_desc", Json.str(ep, "desc", Json.str(f, "desc", "")), "movie_id", id,
                "movie_name", Json.str(ep, "name", "第" + n + "集"), "movie_number_str", "第" + n + "集", "movie_number", n,
                "need_seed_desc_str", paid ? "点播" : "", "movie_image_url", image(s, f), "seed_movie_status_int", paid ? 1 : 0,
                "movie_download_state", 1, "movie_download_url_list", downloadRates(id, s),
                "movie_duration", Json.num(ep, "duration", 2700), "movie_url_dot", new JsonArray(), "isPlay", false);
    }

    static JsonObject seasonShape(LocalServer s, JsonObject f, JsonObject season, User u) {
        JsonArray eps = new JsonArray();
        for (JsonElement ep : Json.arr(season, "episodes")) {
            eps.add(episodeShape(s, f, ep.getAsJsonObject(), u));
        }
        int total = Json.num(season, "total", eps.size());
        JsonArray rates = new JsonArray();
        for (String[] res : RESOLUTIONS) {
            rates.add(Json.o("media_name", res[0], "media_resolution", res[1]));
        }
        return Json.o("movie_name", Json.str(season, "name", name(f)), "movie_id", Json.num(season, "id", 0),
                "movie_total_number", total, "movie_total_number_str", "全" + total + "集",
                "movie_update_number", eps.size(), "movie_update_number_str", "更新至" + eps.size() + "集",
                "movie_season_now_number", Json.num(season, "index", 1),
                "movie_season_now_number_str", "第" + Json.num(season, "index", 1) + "季", "movie_series_list", eps,
                "movie_download_resolution_list", rates, "seed_movie_status_int", Json.bool(f, "t_paid") ? 1 : 0,
                "need_seed_desc_str", "", "play_desc", eps.size() < total ? "更新至" + eps.size() + "集" : "已完结", "isEmpty", eps.size() == 0);
    }

    /** A series' seasons, newest first as the app reads them (the next season stands before the current one). */
    static JsonArray seasons(LocalServer s, JsonObject f, User u) {
        JsonArray a = new JsonArray();
        for (JsonElement season : Json.arr(f, "seasons")) {
            a.add(seasonShape(s, f, season.getAsJsonObject(), u));
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            newestFirst.add(a.get(i));
        }
        return newestFirst;
    }

    /** Favorite: the list item most lists (classify, search, favourites) use. */
    static JsonObject favorite(LocalServer s, JsonObject f, User u) {
        int id = id(f);
        boolean series = Json.num(f, "type", 1) == 2;
        int eps = episodes(f);
        return Json.o("_id", id, "movie_id", id, "movie_actor", Json.str(f, "actor", ""), "movie_country", Json.str(f, "country", ""),
                "movie_director", Json.str(f, "director", ""), "movie_category", Json.str(f, "category", ""),
                "movie_image_url", image(s, f), "movie_total_number", series ? eps : 1, "movie_logo_image_url", s.img("img/logo-" + id + ".png"),
                "movie_desc", Json.str(f, "desc", ""), "movie_name", name(f), "movie_name_english", Json.str(f, "english", ""),
                "movie_score", Json.str(f, "score", ""), "movie_dark", Json.str(f, "degree", ""), "movie_index", String.valueOf(id),
                "movie_duration", Json.num(f, "duration", 5400), "movie_year", Json.str(f, "year", ""), "movie_title", Json.str(f, "title", ""),
                "movie_cover_image_url", horizontal(s, f), "movie_type", series ? 2 : 1, "movie_update_number", series ? eps : 1,
                "seed_movie_status_int", Json.bool(f, "t_paid") ? 1 : 0, "need_seed_desc_str", Json.bool(f, "t_paid") ? "点播" : "",
                "movie_season_list", seasons(s, f, u));
    }

    /** MovieDetailEntity of the detail page and the end-of-play recommendations. */
    static JsonObject detail(LocalServer s, JsonObject f, User u) {
        int id = id(f);
        boolean series = Json.num(f, "type", 1) == 2;
        boolean fav = u != null && u.favorites.containsKey(id);
        boolean paidFilm = Json.bool(f, "t_paid");
        JsonArray goods = new JsonArray();
        if (paidFilm) {
            // offered for seeds (S) and for money (R), the two types the app reads
            goods.add(Json.o("product_code", "TS" + id, "product_price_desc", "种子点播", "out_product_price", "0",
                    "goods_paid_type", "S", "product_price", 0, "default_status", 0, "priority", 1, "seed_price", Json.num(f, "seed_price", 100)));
            goods.add(Json.o("product_code", "TP" + id, "product_price_desc", "单片点播", "out_product_price", Json.str(f, "price", "500"),
                    "goods_paid_type", "R", "product_price", Json.num(f, "price", 500), "default_status", 1, "priority", 1, "seed_price", 0));
        }
        JsonArray seasons = seasons(s, f, u);
        return Json.o("share_collection_status", true, "share_circle_of_friends_status", true, "share_wechat_status", true,
                "share_weibo_status", true, "goods_key", paidFilm ? "GK" + id : "", "movie_director", Json.str(f, "director", ""),
                "movie_category", Json.str(f, "category", ""), "movie_desc", Json.str(f, "desc", ""), "movie_image_url", image(s, f),
                "movie_logo_image_url", s.img("img/logo-" + id + ".png"), "movie_horizontal_pic", horizontal(s, f),
                "movie_horizontal_pic_str", horizontal(s, f), "movie_degree", Json.str(f, "degree", ""),
                "movie_score", Json.str(f, "score", ""), "movie_year", Json.str(f, "year", ""), "movie_dark", Json.str(f, "degree", ""),
                "movie_country", Json.str(f, "country", ""), "movie_deluxe_tag", Json.str(f, "degree", "").contains("4K") ? "4K" : "",
                "movie_cover_image_url", horizontal(s, f), "movie_name", name(f), "movie_name_english", Json.str(f, "english", ""),
                "movie_id", id, "movie_actor", Json.str(f, "actor", ""), "collect_status", fav ? 1 : 0,
                "exchange_status_int", paidFilm && u != null && u.paidMovies.contains(id) ? 1 : 0,
                "seed_movie_status", paidFilm ? 1 : 0, "seed_movie_status_int", paidFilm ? 1 : 0,
                "movie_season_is_show", series ? 1 : 0, "movie_season_number_str", series ? seasons.size() + "季" : "",
                "isShowPlayIcon", true, "movie_season_number", String.valueOf(seasons.size()),
                "need_seed_desc_str", paidFilm ? "点播影片" : "", "stage_photo", horizontal(s, f),
                "play_desc", series ? "更新至" + episodes(f) + "集" : "", "pad_movie_info_image_url_str", horizontal(s, f),
                "demand_movie_type_list", goods, "movie_type", series ? 2 : 1,
                "user_movie_like", u == null ? 0 : u.likes.contains(id) ? 1 : u.dislikes.contains(id) ? -1 : 0, "is_user_favorite", fav ? 1 : 0,
                "movie_duration", Json.num(f, "duration", 5400), "movie_title", Json.str(f, "title", ""), "movie_download_state", 1,
                "movie_download_image_url", image(s, f), "movie_number", series ? episodes(f) : 1,
                "movie_download_url_list", series ? new JsonArray() : downloadRates(id, s), "need_seed_desc", paidFilm ? "点播影片" : "",
                "trailler_id", Json.str(f, "trailer", ""), "drm_status", false, "movie_url_dot", new JsonArray(),
                "movie_season_list", seasons);
    }

    /** HomeCategoryItemEntity.CatgItemListEntity of the home rows. */
    static JsonObject homeItem(LocalServer s, JsonObject f, User u) {
        int id = id(f);
        boolean series = Json.num(f, "type", 1) == 2;
        JsonObject rec = u == null ? null : u.history.get(id);
        JsonObject firstSeason = series ? firstSeason(f) : null;
        return Json.o("movie_id", String.valueOf(id), "movie_name", name(f), "score", Json.str(f, "score", ""), "img", image(s, f),
                "country", Json.str(f, "country", ""), "year", Json.str(f, "year", ""), "movie_desc", Json.str(f, "desc", ""),
                "movie_category", Json.str(f, "category", ""), "trailer_media_url", videoUrl(s, id, "trailer"),
                "movie_medal_desc", "", "movie_medal_pic", "", "recommend_desc", Json.str(f, "title", ""), "recommend_status", 0,
                "index", String.valueOf(id), "last_view_time", rec == null ? 0L : rec.has("time") ? rec.get("time").getAsLong() : 0L,
                "movie_name_img", s.img("img/name-" + id + ".png"), "pic_backgroud_color", "#333344",
                "movie_duration", String.valueOf(Json.num(f, "duration", 5400)),
                "play_length", rec == null ? "0" : Json.str(rec, "play_length", "0"), "seed_movie_status", Json.bool(f, "t_paid") ? 1 : 0,
                "seed_movie_desc", Json.bool(f, "t_paid") ? "点播" : "", "icon_color", "#FF8800", "movie_image_webp_url", image(s, f),
                "movie_season_id", rec != null ? Json.num(rec, "movie_season_id", 0) : firstSeason == null ? 0 : Json.num(firstSeason, "id", 0),
                "movie_season_series_id", rec == null ? 0 : Json.num(rec, "movie_season_series_id", 0),
                "movie_season_series_index_str", rec == null ? "" : String.valueOf(Json.num(rec, "movie_season_series_index", 0)),
                "movie_season_series_index", rec == null ? 0 : Json.num(rec, "movie_season_series_index", 0),
                "movie_season_is_show", series ? 1 : 0, "movie_season_index", rec == null ? 1 : Json.num(rec, "movie_season_index", 1),
                "prevue_status", false, "update_desc", series ? "更新至" + episodes(f) + "集" : "", "movie_type", series ? "2" : "1",
                "play_time_desc", rec == null ? "" : "观看至" + Json.num(rec, "play_length", 0) / 60000 + "分钟",
                "movie_season_index_str", rec == null ? "1" : String.valueOf(Json.num(rec, "movie_season_index", 1)),
                "praise_status", u != null && u.likes.contains(id) ? 1 : 0, "movie_degree", Json.str(f, "degree", ""));
    }

    static JsonObject firstSeason(JsonObject f) {
        JsonArray seasons = Json.arr(f, "seasons");
        return seasons.size() == 0 ? null : seasons.get(0).getAsJsonObject();
    }

    /** HomeDailyEntity of the daily pick. */
    static JsonObject daily(LocalServer s, JsonObject f, User u) {
        JsonObject item = homeItem(s, f, u);
        item.addProperty("name", "每日推荐");
        item.addProperty("horizontal_daily_img", horizontal(s, f));
        item.addProperty("horizontal_img", horizontal(s, f));
        item.addProperty("collect_status", u != null && u.favorites.containsKey(id(f)) ? 1 : 0);
        item.addProperty("last_view_time", 0);
        return item;
    }

    /** History: one play record. */
    static JsonObject history(LocalServer s, JsonObject f, JsonObject rec, User u) {
        int id = id(f);
        boolean series = Json.num(f, "type", 1) == 2;
        int seasonIdx = Json.num(rec, "movie_season_index", 1);
        int epIdx = Json.num(rec, "movie_season_series_index", 1);
        return Json.o("_id", id, "user_id", u.id, "movie_id", id, "movie_season_id", Json.num(rec, "movie_season_id", 0),
                "seed_movie_status_int", Json.bool(f, "t_paid") ? 1 : 0, "need_seed_desc_str", "", "movie_name", name(f),
                "movie_index", String.valueOf(id), "movie_image_url", image(s, f), "movie_score", Json.str(f, "score", ""),
                "movie_year", Json.str(f, "year", ""), "movie_country", Json.str(f, "country", ""),
                "movie_cover_image_url", horizontal(s, f), "movie_season_index_str", "第" + seasonIdx + "季",
                "movie_season_series_index_str", "第" + epIdx + "集", "movie_season_is_show", series ? 1 : 0,
                "play_time", Json.str(rec, "play_time", Store.now()), "movie_duration", Json.num(rec, "movie_duration", Json.num(f, "duration", 5400)),
                "play_length", Json.num(rec, "play_length", 0), "movie_type", series ? 2 : 1, "isNeedUpload", 0,
                "movie_season_index", seasonIdx, "movie_season_series_id", Json.num(rec, "movie_season_series_id", 0),
                "movie_season_series_index", epIdx, "movie_total_number", series ? episodes(f) : 1,
                "movie_update_number", series ? episodes(f) : 1);
    }

    /** SearchNewResult / small poster items. */
    static JsonObject poster(LocalServer s, JsonObject f) {
        boolean paid = Json.bool(f, "t_paid");
        return Json.o("movie_id", id(f), "movie_name", name(f), "movie_image_url", image(s, f), "drm_status", false,
                "movie_type", Json.num(f, "type", 1), "need_seed_desc", paid ? "点播" : "", "need_seed_number", paid ? "1" : "0",
                "seed_movie_status", paid ? 1 : 0);
    }

    /** HomeEntity.HomeDetailEntity of the older home and list answers. */
    static JsonObject homeDetail(LocalServer s, JsonObject f, String categoryId, String categoryName) {
        int id = id(f);
        return Json.o("movie_id", id, "movie_name", name(f), "movie_type", Json.num(f, "type", 1), "movie_score", Json.str(f, "score", ""),
                "prevue_id", "", "movie_total_number", Math.max(1, episodes(f)), "movie_update_number", Math.max(1, episodes(f)),
                "need_seed_desc_str", "", "seed_movie_status_int", Json.bool(f, "t_paid") ? 1 : 0, "need_seed_number_str", "0",
                "movie_reservation_status", 0, "movie_reservation_date_desc", "", "category_id", categoryId, "category_index", categoryId,
                "category_type", 1, "category_name", categoryName, "category_page_code", "", "banner_image_url", horizontal(s, f),
                "banner_index", String.valueOf(id), "movie_title", Json.str(f, "title", ""), "category_image_url", image(s, f),
                "movie_image_url", image(s, f), "movie_index", String.valueOf(id));
    }

    static List<JsonObject> films(LocalServer s, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject f = s.store.films.get(e.getAsInt());
            if (f != null) {
                out.add(f);
            }
        }
        return out;
    }

    static boolean inCategory(JsonObject f, String categoryId) {
        for (JsonElement c : Json.arr(f, "categories")) {
            if (c.getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    /** Young mode shows only films the data file marks as for children. */
    static boolean visible(JsonObject f, boolean teenager) {
        return !teenager || Json.bool(f, "kids");
    }
}
