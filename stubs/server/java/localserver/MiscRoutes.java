// Stands in for the app's API server (which can't be had): update host, config, log host, message host, media files and web pages.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import localserver.LocalServer.Raw;
import localserver.LocalServer.Req;
import localserver.Store.User;

import static localserver.LocalServer.ok;

/** Start-up config, app update, logs, messages, and the files and pages the answers point at. */
final class MiscRoutes {
    private MiscRoutes() {
    }

    /** What the app uploaded (avatars, voice messages), served back under /media/. */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    /** The video every play and download URL serves: 64 KiB, enough to watch progress. */
    static final byte[] VIDEO = new byte[64 * 1024];
    static final byte[] APK = "localserver update package".getBytes(StandardCharsets.UTF_8);

    static {
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) (i * 31 + 7);
        }
    }

    static void register(LocalServer s) {
        update(s);
        config(s);
        logs(s);
        messages(s);
        files(s);
    }

    // ================================================================ update host
    private static void update(LocalServer s) {
        LocalServer.Handler newApp = r -> {
            User u = s.store.userByPhone(r.p("phone", ""));
            boolean forced = u != null && u.forcedUpdate;
            JsonObject v = Json.obj(s.store.config, forced ? "forced_update_version" : "app_version");
            String species = Json.str(v, "species", "1");
            return ok(Json.o("id", ContentRoutes.parse(species), "name", Json.str(v, "name", "app"), "species", species,
                    "path", s.base + "/media/apk/app-" + species + ".apk", "releaseDate", Store.today(), "md5", md5(APK),
                    "version", Json.str(v, "version", "1.0"), "channels", r.p("channels", ""), "createDate", Store.today(),
                    "createUser", "localserver", "updateContent", Json.str(v, "updateContent", ""), "fileSize", String.valueOf(APK.length),
                    "isForceUpdate", forced ? 1 : Json.num(v, "isForceUpdate", 0)));
        };
        s.on("GET", "update", "soft/getNewApp/{channels}/{species}/{platform}", newApp);
    }

    // ================================================================ config on the main API host
    private static void config(LocalServer s) {
        LocalServer.Handler conf = r -> {
            JsonObject c = s.store.config;
            JsonObject splash = Json.obj(c, "splash");
            return ok(Json.o("timestamp", String.valueOf(System.currentTimeMillis()), "first_login_desc", Json.str(c, "first_login_desc", ""),
                    "teen_mode_end_time", Json.str(c, "teen_mode_end_time", "06:00"), "limit_device", Json.num(c, "limit_device", 1),
                    "collect_error_status", 0, "teen_mode_begin_time", Json.str(c, "teen_mode_begin_time", "22:00"), "pcdn_state", 0,
                    "teenager_appear_time", Json.num(c, "teenager_appear_time", 3600), "teen_mode_limit_time", Json.num(c, "teen_mode_limit_time", 40),
                    "android_new_pay_url", s.h5("pay"),
                    "splash_info", Json.o("expire_time", Json.str(splash, "expire_time", ""), "link_id", Json.str(splash, "link_id", ""),
                            "link_type", Json.str(splash, "link_type", "NONE"), "link_url", Json.str(splash, "link_url", ""),
                            "open_status", Json.bool(splash, "open_status"), "show_time", Json.num(splash, "show_time", 3),
                            "splash_pic", s.img(Json.str(splash, "splash_pic", "")), "splash_play_url", "", "splash_type", Json.str(splash, "splash_type", "IMG")),
                    "teen_mode_page_desc", Json.arr(c, "teen_mode_page_desc")));
        };
        s.on("GET", "api", "conf", conf);
        s.on("GET", "api", "conf_v3", conf);
        s.on("GET", "api", "conf_html_page", r -> ok(Json.o("cdn_test_tool", "0", "short_video_url", s.h5("short_video"),
                "share_short_video_url", s.h5("share_short_video"), "share_comment_url_str", s.h5("share_comment"),
                "lebo_screen_projection_str", "", "weibo", s.h5("weibo"), "screen_projection_str", "投屏到电视",
                "trailer_disppear_time_long", 5, "play_desc_show_time", 5, "play_desc_statuts", 0,
                "play_mqtt_send_interval", Json.num(s.store.config, "play_mqtt_send_interval", 60) * 1000L, // ms between play reports
                "pay_course_desc", "扫码支付",
                "pay_timeout_time", 600, "error_code_url", s.h5("error_code"), "pumpkin_seed_rule_url", s.h5("seed_rule"),
                "pad_seed_rule_url", s.h5("seed_rule"), "privacy_url", s.h5("privacy"), "assets_withdraw_url", s.h5("withdraw"),
                "seed_consume_url", s.h5("seed_consume"), "pad_international_pay_url",
                s.h5("international_pay?user_id=<user_id>&platform=<platform>&platform_name=<platform_name>&channel=<channel>&app_version=<app_version>&device_id=<device_id>"),
                "review_rules_url", s.h5("review_rules"), "written_off_user_url", s.h5("written_off"),
                "user_order_record_url", s.h5("orders"), "ali_p2p_download_state", 0, "ios_download_state", 0,
                "term_of_service_url", s.h5("terms"), "share_movie_url", s.h5("share"), "search_type_status", 0)));
        s.on("GET", "api", "conf/get_background_info", r -> ok(Json.o("login_background_image_url", s.img("img/login-bg.png"))));
        s.on("GET", "api", "conf/get_customer_config", r -> ok(Json.o("url", s.h5("customer_service"), "type", "URL")));
        s.on("GET", "api", "conf/get_pad_icons_v2", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("icons")) {
                JsonObject icon = e.getAsJsonObject();
                String type = Json.str(icon, "icon_type", "");
                out.add(Json.o("click_icon", s.img("img/tab-" + type + "-on.png"), "unclick_icon", s.img("img/tab-" + type + ".png"),
                        "click_icon_name_color", "#FF8800", "unclick_icon_name_color", "#999999", "icon_name", Json.str(icon, "icon_name", ""),
                        "icon_type", type));
            }
            return ok(out);
        });
        s.on("GET", "api", "conf/get_feedback", r -> ok(Json.o("feedback_url", s.h5("feedback"))));
        s.on("GET", "api", "conf/get_law_system_config", r -> ok(Json.o("name", "法律条款", "url", s.h5("law"), "img", s.img("img/law.png"),
                "show_status", true)));
        s.on("GET", "api", "conf/get_models", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("models")) {
                JsonObject m = e.getAsJsonObject();
                out.add(Json.o("models_type", Json.str(m, "type", ""), "models_pic", s.img("img/model-" + Json.str(m, "type", "") + ".png"),
                        "models_desc", Json.str(m, "desc", "")));
            }
            return ok(out);
        });
        s.on("GET", "api", "conf/get_accusation_config", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("accusation")) {
                out.add(Json.o("show_status", true, "name", e.getAsString(), "url", s.h5("report"), "type", e.getAsString()));
            }
            return ok(out);
        });
        s.on("GET", "api", "conf/get_new_network_test_conf_info", r -> ok(Json.o("network_test_status", "1",
                "network_test_url_list", Json.a(Json.o("play_cnd_url", Shapes.videoUrl(s, 0, "test"), "download_cnd_url", Shapes.videoUrl(s, 0, "test"))),
                "download_test_status", "1", "download_test_list", Json.a(Shapes.videoUrl(s, 0, "test")),
                "network_test_list", Json.a("127.0.0.1"), "play_test_status", "1", "play_test_list", Json.a(Shapes.videoUrl(s, 0, "test")))));
        s.on("POST", "api", "network_analysis/network_analysis_info", r -> {
            s.receivedLogs.add(new String[]{"network_analysis_info", new String(r.raw, StandardCharsets.UTF_8)});
            return ok(Json.o("play_url", Shapes.videoUrl(s, 0, "test")));
        });
        s.on("GET", "api", "conf/deluxe_preview_page", r -> ok(Json.o("source_image", s.img("img/deluxe-preview.png"))));
        s.on("GET", "api", "conf/deluxe_preview_end_page", r -> ok(Json.o("source_image", s.img("img/deluxe-end.png"), "title", "极享会员专享",
                "button_text", "立即开通")));
        s.on("GET", "api", "conf/deluxe_test_video", r -> ok(Json.o("video_url", Shapes.videoUrl(s, 0, "deluxe"), "video_size", "64KB",
                "video_title", "极享画质体验")));
        s.on("GET", "api", "conf/membership_vertical_view_page", r -> ok(Json.o("source_image", s.img("img/membership.png"))));
        s.on("GET", "api", "conf/hdr_not_support_desc", r -> ok(Json.o("desc", "当前设备不支持HDR播放")));
        LocalServer.Handler splash = r -> ok(Json.o("_id", 1, "id", 1, "img_path", "", "fileName", "splash.png", "state", 0,
                "md5", "", "channel", r.p("channel", ""), "splash_image_mds", "", "splash_image_url", s.img("img/splash.png")));
        s.on("GET", "api", "conf/get_splash", splash);
        s.on("GET", "api", "splash/get_splash/{splash_image_md5}/{channel}", splash);
        s.on("GET", "api", "activity/get_activity_by_page", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("activities")) {
                JsonObject a = e.getAsJsonObject();
                String id = Json.str(a, "id", "");
                out.add(Json.o("activity_type_str", Json.str(a, "type", "URL"), "activity_id_str", id, "default_activity_int", 0,
                        "activity_url_str", s.h5("activity?id=" + id), "activity_pic_url_str", s.img("img/activity-" + id + ".png"),
                        "circle_img", s.img("img/activity-" + id + "-c.png"), "vertical_img", s.img("img/activity-" + id + "-v.png"),
                        "activity_status_int", 1, "start_time_long", System.currentTimeMillis() - 86_400_000L,
                        "end_time_long", System.currentTimeMillis() + 30L * 86_400_000L, "share_desc_str", Json.str(a, "title", ""),
                        "activity_desc_str", Json.str(a, "title", "")));
            }
            return ok(out);
        });
    }

    // ================================================================ log host
    private static void logs(LocalServer s) {
        s.on("GET", "log", "terminal_log/get_push_log_config.json", r -> {
            JsonObject l = Json.obj(s.store.config, "log");
            long now = System.currentTimeMillis();
            return Json.o("result", Json.o("collect_app_package", Json.bool(l, "collect_app_package"), "debug_status", Json.bool(l, "debug_status"),
                    "push_interval_time", Json.num(l, "push_interval_time", 300000), "push_interval_number", Json.num(l, "push_interval_number", 50),
                    "current_time", now, "current_time_str", Store.now()));
        });
        LocalServer.Handler store = r -> {
            String text = r.form.isEmpty() ? new String(r.raw, StandardCharsets.ISO_8859_1) : Json.el(r.form).toString();
            s.receivedLogs.add(new String[]{r.path, text});
            return Json.o("code", "0", "message", "ok");
        };
        s.on("POST", "log", "terminal_log/push_info.json", r -> behaviourLog(s, r));
        s.on("POST", "log", "terminal_log/push_diagnosis_info.json", store);
    }

    /** The log key the app's log library encrypts its uploads and tokens with (AES/ECB/PKCS5). */
    private static final byte[] LOG_KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

    /**
     * A behaviour log upload: a form whose token is the AES of a timestamp (hex) and whose log_data
     * field is repeated once per byte of the gzip+AES log frame. Kept as the frame's JSON text.
     */
    private static Object behaviourLog(LocalServer s, Req r) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        String token = "";
        for (String pair : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.equals("log_data")) {
                data.write(Integer.parseInt(value));
            } else if (key.equals("token")) {
                token = value;
            }
        }
        String json;
        try {
            if (!new String(aes(hex(token)), StandardCharsets.UTF_8).matches("\\d+")) {
                throw new IllegalArgumentException("token");
            }
            json = new String(LocalServer.readAll(new java.util.zip.GZIPInputStream(
                    new java.io.ByteArrayInputStream(aes(data.toByteArray())))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Raw refused = new Raw("application/json", Json.o("code", "1", "message", "bad log").toString().getBytes(StandardCharsets.UTF_8));
            refused.status = 400;
            return refused;
        }
        s.receivedLogs.add(new String[]{r.path, json});
        return Json.o("code", "0", "message", "ok");
    }

    private static byte[] aes(byte[] encrypted) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(LOG_KEY, "AES"));
        return cipher.doFinal(encrypted);
    }

    private static byte[] hex(String text) {
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    // ================================================================ message library host
    private static void messages(LocalServer s) {
        s.on("GET", "api", "notice/get_navigation/{user_id}", r -> ok(Json.a()));
        s.on("GET", "api", "notice/get_remind_navigation_list/{user_id}", r -> {
            int uid = ContentRoutes.parse(r.p("user_id", "0"));
            int unread = s.unread.getOrDefault(uid, 0);
            JsonArray reminds = new JsonArray();
            if (unread > 0) {
                reminds.add(Json.o("remind_type", "message", "num", unread));
            }
            return ok(Json.o("total_num", unread, "reminds", reminds));
        });
        s.on("GET", "api", "conf/notify_url", r -> ok(Json.o("notify_url", s.h5("notice?user_id=" + s.user(r).id))));
    }

    // ================================================================ files and pages
    private static void files(LocalServer s) {
        s.on("*", "media", "img/{name}", r -> new Raw("image/png", png(r.p("name"))));
        s.on("*", "media", "video/{name}", r -> ranged(r, "video/mp4", VIDEO));
        s.on("*", "media", "apk/{name}", r -> new Raw("application/vnd.android.package-archive", APK));
        // each cue's text line is a JSON object, as the app's subtitle parser reads it
        s.on("*", "media", "subtitle/{name}", r -> new Raw("application/x-subrip; charset=utf-8",
                ("1\n00:00:00,000 --> 00:00:05,000\n" + Json.o("content", r.p("name").contains("-en") ? "Subtitle" : "字幕")
                        + "\n").getBytes(StandardCharsets.UTF_8)));
        s.on("*", "media", "upload/{name}", r -> upload("upload/" + r.p("name")));
        s.on("*", "media", "voice/{name}", r -> upload("voice/" + r.p("name")));
        for (String depth : new String[]{"{a}", "{a}/{b}"}) {
            s.on("*", "h5", depth, r -> page(s, r));
        }
    }

    private static Object upload(String name) {
        byte[] b = UPLOADS.get(name);
        if (b == null) {
            Raw raw = new Raw("text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            raw.status = 404;
            return raw;
        }
        return new Raw("application/octet-stream", b);
    }

    /** Serves a byte range when the request asks for one, as downloads resume with Range. */
    private static Raw ranged(Req r, String type, byte[] all) {
        String range = r.header("Range");
        Raw raw;
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            long start = parts[0].isEmpty() ? 0 : Long.parseLong(parts[0].trim());
            long end = parts.length > 1 && !parts[1].trim().isEmpty() ? Long.parseLong(parts[1].trim()) : all.length - 1;
            if (start >= all.length) {
                raw = new Raw(type, new byte[0]);
                raw.status = 416;
                raw.headers.put("Content-Range", "bytes */" + all.length);
                return raw;
            }
            end = Math.min(end, all.length - 1);
            byte[] part = java.util.Arrays.copyOfRange(all, (int) start, (int) end + 1);
            raw = new Raw(type, part);
            raw.status = 206;
            raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        } else {
            raw = new Raw(type, all);
        }
        raw.headers.put("Accept-Ranges", "bytes");
        return raw;
    }

    private static Raw page(LocalServer s, Req r) {
        String title = r.path;
        StringBuilder body = new StringBuilder();
        if (r.path.equals("pay")) {
            Store.Order o = s.store.orders.get(r.p("order_no", ""));
            body.append(o == null ? "<p>订单不存在</p>" : "<p>订单 " + o.no + "：" + (o.paid ? "已支付" : "待支付，请用手机扫码完成支付") + "</p>");
        } else if (r.path.equals("notice")) {
            User u = s.store.users.get(ContentRoutes.parse(r.p("user_id", "0")));
            body.append("<p>系统消息</p><ul>");
            for (JsonElement n : Json.arr(s.store.data, "notices")) {
                body.append("<li>").append(Json.str(n.getAsJsonObject(), "title", "")).append("</li>");
            }
            body.append("</ul>");
            if (u != null) {
                s.unread.remove(u.id);
                // the replies others gave to the user's comments
                body.append("<p>回复我的</p><ul>");
                synchronized (s.store.commentOrder) {
                    for (Store.Comment c : s.store.commentOrder) {
                        if (c.userId != u.id || c.deleted) {
                            continue;
                        }
                        for (Store.Comment reply : c.replies) {
                            if (reply.userId != u.id && !reply.deleted) {
                                body.append("<li>").append(s.store.users.get(reply.userId).nickname).append(" 回复了你的评论“")
                                        .append(c.content).append("”：").append(reply.content).append("</li>");
                            }
                        }
                    }
                }
                body.append("</ul>");
            }
        } else if (r.path.equals("qr_login") || r.path.equals("tv_login")) {
            body.append("<p>请使用手机扫码登录</p>");
        } else {
            body.append("<p>").append(title).append("</p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A 16x16 PNG of one colour taken from the name, so different pictures look different. */
    static byte[] png(String name) throws IOException {
        int h = name == null ? 0 : name.hashCode();
        byte red = (byte) (0x40 + ((h >> 16) & 0x7f));
        byte green = (byte) (0x40 + ((h >> 8) & 0x7f));
        byte blue = (byte) (0x40 + (h & 0x7f));
        int size = 16;
        ByteArrayOutputStream rawRows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rawRows.write(0);
            for (int x = 0; x < size; x++) {
                rawRows.write(red);
                rawRows.write(green);
                rawRows.write(blue);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rawRows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
