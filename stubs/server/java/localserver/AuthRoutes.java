// Stands in for the app's API server (which can't be had): OAuth host, login, accounts, devices, young-mode password.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import localserver.LocalServer.Fail;
import localserver.LocalServer.Req;
import localserver.Store.User;

import static localserver.LocalServer.ok;

/** Tokens, cids, login codes, sessions and the account of the signed-in user. */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(LocalServer s) {
        // ------------------------------------------------------------ OAuth host
        s.on("GET", "oauth", "apply_api_token", r -> {
            String token = LocalServer.newSecret();
            String verify = LocalServer.newSecret();
            LocalServer.API_TOKENS.put(verify, token);
            JsonObject o = ok(Json.o("token", token, "verify_info", verify));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        s.on("GET", "oauth", "device/device_info", r -> {
            String device = r.header("device_id");
            if (device == null || device.isEmpty()) {
                throw new Fail("190310000000", "缺少设备号");
            }
            return ok(Json.o("cid", cid(device), "device_id", device));
        });
        s.on("GET", "oauth", "session/apply_session", r -> {
            requireCid(r);
            String code = r.p("random_code", "");
            Integer uid = s.randomCodes.remove(code);
            String claimed = r.header("user_id");
            if (uid == null || (claimed != null && !claimed.isEmpty() && !claimed.equals("0") && !claimed.equals(String.valueOf(uid)))) {
                throw new Fail("190110000000", "登录凭证无效，请重新登录");
            }
            String session = LocalServer.newSecret();
            s.sessions.put(session, uid);
            return ok(Json.o("session_id", session, "user_id", String.valueOf(uid), "cid", r.header("cid")));
        });
        s.on("GET", "oauth", "session/refresh_session", r -> {
            User u = r.user;
            if (u == null) {
                throw new Fail("50008", "会话已过期，请重新登录");
            }
            return ok(Json.o("session_id", r.sessionId, "user_id", String.valueOf(u.id), "cid", r.header("cid")));
        });
        s.on("POST", "oauth", "session/delete_session", r -> {
            for (String sid : r.headerAll("session_id")) {
                if (sid != null) {
                    s.sessions.remove(sid);
                }
            }
            return ok(Json.o("session_id", "", "user_id", "0", "cid", r.header("cid")));
        });
        LocalServer.Handler mqttToken = r -> {
            boolean tokenOk = false;
            for (String v : r.headerAll("verify_info")) {
                tokenOk |= v != null && LocalServer.API_TOKENS.containsKey(v);
            }
            if (!tokenOk) {
                throw new Fail("190410000000", "token 无效");
            }
            String token = LocalServer.newSecret();
            s.mqttTokens.add(token);
            return ok(Json.o("token", token, "start_time", Store.now(), "end_time", Store.dateAfterDays(null, 1) + " 00:00:00"));
        };
        s.on("GET", "oauth", "mqtt_token/apply", mqttToken);
        s.on("GET", "api", "mqtt_token/apply", mqttToken);
        s.on("POST", "api", "util/get_client_id", r -> ok(Json.o("cid", cid(r.deviceId()))));

        // ------------------------------------------------------------ login by phone
        s.on("POST", "api", "user/send_phone_verify_code", r -> {
            String phone = r.p("phone", "").trim();
            if (!phone.matches("\\+?[0-9]{6,15}")) {
                throw new Fail("20003", "请输入正确的手机号");
            }
            String code = String.valueOf(LocalServer.randomDigits());
            s.loginCodes.put(phone, code);
            return ok("验证码已发送");
        });
        LocalServer.Handler login = r -> {
            JsonObject b = r.body();
            String phone = Json.str(b, "phone", r.p("phone", "")).trim();
            String code = Json.str(b, "code", r.p("code", "")).trim();
            User u = checkCode(s, phone, code);
            addDevice(s, u, r.deviceId(), Json.str(b, "device_type", r.header("device_type")));
            String randomCode = LocalServer.newSecret();
            s.randomCodes.put(randomCode, u.id);
            JsonObject info = userInfo(s, u, r.deviceId());
            info.addProperty("random_code", randomCode);
            return overseas(ok(info), u);
        };
        s.on("POST", "api", "user/user_login_v2", login);
        s.on("POST", "api", "user/login_for_upload", login);
        s.on("POST", "api", "user/international_user_login", r -> {
            User u = checkCode(s, r.p("phone", "").trim(), r.p("code", "").trim());
            if (!u.overseas) {
                throw new Fail("20004", "该账号不是海外账号");
            }
            addDevice(s, u, r.deviceId(), r.header("device_type"));
            String randomCode = LocalServer.newSecret();
            s.randomCodes.put(randomCode, u.id);
            JsonObject info = internationalInfo(s, u);
            info.addProperty("random_code", randomCode);
            return ok(info);
        });

        // ------------------------------------------------------------ QR login
        s.on("POST", "api", "screen/get_login_qr_code", r -> {
            String qrId = LocalServer.newSecret();
            s.loginQrs.put(qrId, new String[]{r.deviceId(), r.header("cid") == null ? "" : r.header("cid"), r.header("device_type")});
            s.lastLoginQr = qrId;
            return ok(Json.o("login_qr_code", s.h5("qr_login?qr_id=" + qrId)));
        });
        s.on("POST", "api", "user/login_by_qr_code", r -> {
            User u = s.user(r);
            String key = r.p("short_url_key", "");
            Long shown = TV_KEYS.remove(key);
            if (shown == null || System.currentTimeMillis() - shown > QR_LIFE_MS) {
                throw new Fail("120210020009", "二维码已失效，请在电视上刷新后重新扫码");
            }
            s.tvLogins.add(new String[]{String.valueOf(u.id), key});
            return ok(Json.o("send_status", true));
        });

        // ------------------------------------------------------------ the account
        s.on("GET", "api", "user/v2/{user_id}", r -> {
            User u = sameUser(s, r, r.p("user_id"));
            return overseas(ok(userInfo(s, u, r.deviceId())), u);
        });
        s.on("GET", "api", "user/get_international_user/{user_id}", r -> {
            User u = sameUser(s, r, r.p("user_id"));
            JsonObject info = userInfo(s, u, r.deviceId());
            if (u.overseas) {
                JsonObject intl = internationalInfo(s, u);
                for (Map.Entry<String, JsonElement> e : intl.entrySet()) {
                    info.add(e.getKey(), e.getValue());
                }
            }
            return ok(info);
        });
        s.on("POST", "api", "user/refresh_user_session_id", r -> {
            String sid = r.p("session_id", r.sessionId);
            Integer uid = sid == null ? null : s.sessions.get(sid);
            if (uid == null || !String.valueOf(uid).equals(r.p("user_id", String.valueOf(uid)))) {
                throw new Fail("50008", "会话已过期，请重新登录");
            }
            User u = s.store.users.get(uid);
            return ok(Json.o("user_session_id_str", sid, "user_id", u.id, "login_day_str", "", "pass_day_str", "",
                    "like_catg_desc_str", "", "watch_movie_total_desc_str", String.valueOf(u.history.size()),
                    "collection_movie_total_desc_str", String.valueOf(u.favorites.size()), "new_user_desc_str", "",
                    "new_user_status", u.firstStart ? 1 : 0, "user_level_progress_str", 0.5, "user_now_level", u.level,
                    "user_seed_int", u.seed, "device_switch_int", 1, "userMaybeLikeStatus", 0, "renew_plan_fir_str", "",
                    "user_photo", s.img(u.photo)));
        });
        s.on("POST", "api", "user/logout", r -> {
            if (r.sessionId != null) {
                s.sessions.remove(r.sessionId);
            }
            return ok("");
        });
        s.on("PUT", "api", "user/{user_id}", r -> {
            User u = sameUser(s, r, r.p("user_id"));
            JsonObject b = r.body();
            if (b.has("user_nickname")) {
                String name = Json.str(b, "user_nickname", u.nickname).trim();
                if (name.isEmpty() || name.length() > 16) {
                    throw new Fail("20005", "昵称需为1到16个字");
                }
                u.nickname = name;
            }
            if (b.has("user_gender")) {
                u.gender = Json.str(b, "user_gender", u.gender);
            }
            if (b.has("user_date_of_birth")) {
                u.birthday = Json.str(b, "user_date_of_birth", u.birthday);
            }
            return ok("");
        });
        s.on("PUT", "api", "user/{user_id}/update_photo", r -> {
            User u = sameUser(s, r, r.p("user_id"));
            if (r.raw.length == 0) {
                throw new Fail("20006", "请选择头像");
            }
            String name = "upload/u" + u.id + "-" + System.currentTimeMillis() + ".png";
            MiscRoutes.UPLOADS.put(name, r.raw);
            u.photo = name;
            return ok(s.img(name));
        });
        s.on("GET", "api", "user/get_user_seed/{user_id}", r -> ok(sameUser(s, r, r.p("user_id")).seed));
        s.on("GET", "api", "user/get_user_pumpkin_seed", r -> {
            User u = s.user(r);
            return ok(Json.o("phone", u.phone, "pumpkin_seed", u.seed));
        });
        s.on("GET", "api", "user/get_dispatch_cdn_status/{user_id}", r -> ok(Json.o("status", false, "cdn_type", "CDN")));
        s.on("GET", "api", "user/get_tag_list", r -> {
            User u = s.user(r);
            return ok(Json.a(Json.o("name", u.vip() ? "vip" : "expired", "type", "vip_state"), Json.o("name", "pad", "type", "platform")));
        });
        s.on("POST", "api", "user/{phone}/add_feedback", r -> {
            User u = s.user(r);
            String content = Json.str(r.body(), "content", "").trim();
            if (content.isEmpty()) {
                throw new Fail("20007", "请填写反馈内容");
            }
            u.feedback.add(content);
            return ok("");
        });

        // ------------------------------------------------------------ devices of the account
        s.on("GET", "api", "screen/get_screen_device_list/{user_id}", r -> {
            User u = s.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject d : u.devices.values()) {
                if ("TV".equalsIgnoreCase(Json.str(d, "device_type", ""))) {
                    out.add(Json.o("device_id", Json.str(d, "device_id", ""), "device_name", Json.str(d, "device_info", "TV"), "user_id", u.id,
                            "phone_device_id", r.deviceId()));
                }
            }
            return ok(out);
        });
        s.on("POST", "api", "screen/screen_device", r -> {
            User u = s.user(r);
            String target = Json.str(r.body(), "device_id", "");
            if (!u.devices.containsKey(target)) {
                throw new Fail("21001", "设备不在线");
            }
            s.receivedLogs.add(new String[]{"screen/screen_device", r.body().toString()});
            return ok("");
        });
        s.on("POST", "api", "screen/screen_login", r -> {
            User u = s.user(r);
            addDevice(s, u, r.p("device_id", ""), "TV");
            return ok("");
        });
        s.on("GET", "api", "util/get_equipment_count/{user_id}", r -> {
            User u = s.user(r);
            return ok(Json.o("is_agree_login_status", u.deviceAgreed(r.deviceId()) ? 1 : 0));
        });
        s.on("GET", "api", "user/get_all_equipments/{user_id}/{current_page}/{page_size}", r -> {
            User u = s.user(r);
            List<JsonObject> all = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonObject d : u.devices.values()) {
                String id = Json.str(d, "device_id", "");
                boolean current = id.equals(r.deviceId());
                long last = d.has("last_login_time") ? d.get("last_login_time").getAsLong() : System.currentTimeMillis();
                all.add(Json.o("device_id", id, "is_current_device", current ? 1 : 0, "is_current_device_desc", current ? "本机" : "",
                        "last_login_time", last, "last_login_time_desc", f.format(new Date(last)),
                        "device_info", Json.str(d, "device_info", ""), "device_type", Json.str(d, "device_type", "android"),
                        "user_id", String.valueOf(u.id)));
            }
            int page = r.i("current_page", 1);
            int size = r.i("page_size", 20);
            return LocalServer.paged(all, page, size, Json.list(Store.pageAny(all, page, size)));
        });
        s.on("POST", "api", "user/del_equipments", r -> {
            User u = s.user(r);
            JsonArray ids = Json.arr(r.body(), "device_id_list");
            if (ids.size() == 0) {
                throw new Fail("20008", "请选择要移除的设备");
            }
            for (JsonElement id : ids) {
                u.devices.remove(id.getAsString());
            }
            return ok(Json.o("del_result", true));
        });

        // ------------------------------------------------------------ young (parental) mode password
        s.on("GET", "api", "user/get_password_status", r -> ok(Json.o("teen_mode_status", !s.user(r).youngPassword.isEmpty())));
        s.on("POST", "api", "user/add_password", r -> {
            User u = s.user(r);
            String pw = r.p("password", "");
            if (!pw.matches("[0-9]{4}")) {
                throw new Fail("26002", "请输入4位数字密码");
            }
            u.youngPassword = pw;
            return ok(Json.o("status", true));
        });
        s.on("POST", "api", "user/verify_password", r -> {
            User u = s.user(r);
            if (u.youngPassword.isEmpty() || !u.youngPassword.equals(r.p("password", ""))) {
                throw new Fail("26001", "密码错误，请重新输入");
            }
            return ok(Json.o("status", true));
        });
        s.on("POST", "api", "user/update_password", r -> {
            User u = s.user(r);
            if (!u.youngPassword.equals(r.p("old_password", ""))) {
                throw new Fail("26001", "原密码错误");
            }
            String pw = r.p("password", "");
            if (!pw.matches("[0-9]{4}")) {
                throw new Fail("26002", "请输入4位数字密码");
            }
            u.youngPassword = pw;
            return ok(Json.o("status", true));
        });
    }

    /** Answers about an overseas account carry the overseas code the app switches on. */
    private static JsonObject overseas(JsonObject answer, User u) {
        if (u.overseas) {
            answer.addProperty("international_code", "122501000000");
        }
        return answer;
    }

    /** short url keys TVs show in their login QR codes (see LocalServer.tvLoginQr) */
    static final Map<String, Long> TV_KEYS = new java.util.concurrent.ConcurrentHashMap<>();
    /** a login QR code lives ten minutes (LoginActivity's QrCodeExpiryTimer) */
    static final long QR_LIFE_MS = 600000;

    static String cid(String deviceId) {
        String cid = LocalServer.CIDS.computeIfAbsent(deviceId == null ? "" : deviceId, d -> "cid" + LocalServer.newSecret());
        LocalServer.CID_SET.add(cid);
        return cid;
    }

    private static void requireCid(Req r) {
        for (String c : r.headerAll("cid")) {
            if (c != null && LocalServer.CID_SET.contains(c)) {
                return;
            }
        }
        throw new Fail("190310000000", "设备未注册，请重试");
    }

    /** The code sent to this phone logs in once; a written-off account is routed to its page. */
    private static User checkCode(LocalServer s, String phone, String code) {
        String sent = s.loginCodes.get(phone);
        if (sent == null) {
            throw new Fail("120210020002", "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail("120210020001", "验证码错误");
        }
        s.loginCodes.remove(phone);
        User u = s.store.registerPhone(phone);
        if (u.writtenOff) {
            throw new Fail("120201900010", "该账号已注销");
        }
        return u;
    }

    /** The path user id must be the signed-in user. */
    private static User sameUser(LocalServer s, Req r, String userId) {
        User u = s.user(r);
        if (userId != null && !userId.equals(String.valueOf(u.id))) {
            throw new Fail("50007", "登录已失效，请重新登录");
        }
        return u;
    }

    static void addDevice(LocalServer s, User u, String deviceId, String deviceType) {
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }
        JsonObject d = u.devices.get(deviceId);
        if (d == null) {
            d = Json.o("device_id", deviceId, "device_type", deviceType == null || deviceType.isEmpty() ? "android" : deviceType,
                    "device_info", "Android pad");
            u.devices.put(deviceId, d);
        }
        d.addProperty("last_login_time", System.currentTimeMillis());
    }

    static JsonObject userInfo(LocalServer s, User u, String deviceId) {
        String phone = u.phone;
        String masked = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        return Json.o("user_id", u.id, "user_phone", phone, "user_phone_screat", masked, "user_vip_state", u.vipState(),
                "user_deluxe_state", u.deluxe() ? 1 : 0, "user_old_vip_state", u.vipStart.isEmpty() ? 0 : 1,
                "old_vip_status", u.vipStart.isEmpty() ? 0 : 1, "user_is_first_start", u.firstStart ? 1 : 0,
                "playback_speed_end_date", u.speedEnd, "playback_speed_status", u.speed(), "user_nickname", u.nickname,
                "user_gender", u.gender, "user_date_of_birth", u.birthday, "user_vip_start_date", u.vipStart,
                "user_vip_end_date", u.vipEnd, "user_deluxe_end_date", u.deluxeEnd,
                "user_deluxe_end_date_desc", u.deluxe() ? "至 " + u.deluxeEnd : "", "user_photo", s.img(u.photo),
                "user_session_id_str", "", "user_give_vip", 0, "user_type_int", u.vip() ? 1 : 0,
                "integral_url", s.h5("points?user_id=" + u.id), "user_level_str", "LV" + u.level,
                "widgetUrl", s.img("img/widget.png"), "user_now_level", u.level,
                "is_agree_login_status", u.deviceAgreed(deviceId) ? 1 : 0,
                "international_user_type", u.overseas ? (u.vip() ? "VIP" : "PAST_DUE") : "",
                "international_user_end_date", u.overseas ? u.vipEnd : "", "international_user_start_date", u.overseas ? u.vipStart : "");
    }

    private static JsonObject internationalInfo(LocalServer s, User u) {
        return Json.o("user_phone", u.phone, "user_id", u.id, "user_nickname", u.nickname, "user_photo", s.img(u.photo),
                "user_gender", u.gender, "user_date_of_birth", u.birthday, "user_vip_state", u.vipState(),
                "user_vip_start_date", u.vipStart, "user_vip_end_date", u.vipEnd, "user_session_id_str", "",
                "user_type_int", u.vip() ? 1 : 0, "user_is_first_start", u.firstStart ? 1 : 0, "user_seed_int", u.seed,
                "user_choose_movie_status_int", 1, "user_old_vip_state", u.vipStart.isEmpty() ? 0 : 1, "user_give_vip", 0,
                "user_renew_desc", "", "user_now_level", u.level, "user_level_progress_str", 50,
                "international_user_type", u.vipStart.isEmpty() ? "NEW_USER" : u.vip() ? "VIP" : "PAST_DUE",
                "international_user_start_date", u.vipStart, "international_user_end_date", u.vipEnd);
    }

    static JsonObject scanLoginInfo(LocalServer s, User u, String randomCode, String deviceId) {
        return Json.o("user_id", u.id, "user_phone", u.phone, "user_nickname", u.nickname, "user_photo", s.img(u.photo),
                "user_gender", u.gender, "user_date_of_birth", u.birthday, "user_vip_state", u.vipState(),
                "user_vip_start_date", u.vipStart, "user_vip_end_date", u.vipEnd, "user_session_id_str", "",
                "user_type_int", u.vip() ? 1 : 0, "random_code", randomCode, "user_is_first_start", u.firstStart ? 1 : 0,
                "user_choose_movie_status_int", 1, "old_vip_status", u.vipStart.isEmpty() ? 0 : 1,
                "is_agree_login_status", u.deviceAgreed(deviceId) ? 1 : 0, "device_switch_int", 1, "user_switch_int", 1,
                "userMaybeLikeStatus", 0, "user_deluxe_state", u.deluxe() ? 1 : 0, "user_old_vip_state", u.vipStart.isEmpty() ? 0 : 1);
    }
}
