// Stands in for the app's API server (which can't be had): membership renewal, per-film (t_paid) and lab orders.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.LocalServer.Fail;
import localserver.LocalServer.Req;
import localserver.Store.Order;
import localserver.Store.User;

import static localserver.LocalServer.ok;

/**
 * Products and orders. An order is paid only when a test calls LocalServer.markOrderPaid; then the
 * membership, film or lab feature is granted and the pay-success message goes out on MQTT.
 */
final class PayRoutes {
    private PayRoutes() {
    }

    private static Order newOrder(LocalServer s, Req r, User u, String kind) {
        Order o = new Order();
        o.no = s.store.nextId("ORD" + System.currentTimeMillis() % 100000);
        o.kind = kind;
        o.userId = u.id;
        o.deviceId = r.deviceId();
        o.created = Store.now();
        s.store.orders.put(o.no, o);
        s.store.orderList.add(o);
        return o;
    }

    private static JsonObject product(LocalServer s, String list, String code) {
        JsonArray all = s.store.list(list);
        for (JsonElement e : all) {
            if (Json.str(e.getAsJsonObject(), "product_code", "").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return all.size() > 0 ? all.get(0).getAsJsonObject() : new JsonObject();
    }

    static void register(LocalServer s) {
        // ------------------------------------------------------------ membership renewal
        s.on("GET", "api", "pay/available_member_type", r -> {
            s.user(r);
            JsonArray types = new JsonArray();
            for (JsonElement e : s.store.list("member_types")) {
                types.add(Json.o("type", Json.str(e.getAsJsonObject(), "type", ""), "name", Json.str(e.getAsJsonObject(), "name", "")));
            }
            return ok(Json.o("supported_device", true, "available_member_types", types));
        });
        s.on("GET", "api", "pay/get_partner_member_type/{platform}/{channel}", r -> {
            User u = s.user(r);
            String memberType = r.p("member_type", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.store.list("vip_products")) {
                JsonObject p = e.getAsJsonObject();
                if (memberType.isEmpty() || Json.str(p, "member_type", "").equals(memberType)) {
                    list.add(Json.o("productCatg", Json.str(p, "member_type", ""), "name", Json.str(p, "name", ""),
                            "original_price", Json.str(p, "original_price", ""), "platform", 2, "product_code", Json.str(p, "product_code", ""),
                            "price", Json.str(p, "price", ""), "activity_desc_str", "", "activity_slogan_str", "", "type", Json.num(p, "days", 31),
                            "product_desc_str", Json.str(p, "desc", "")));
                }
            }
            return ok(Json.o("user_first_pay_int", u.vipStart.isEmpty() ? 1 : 0, "package_key_str", "PK" + u.id, "member_type_list", list));
        });
        s.on("POST", "api", "screen/get_pay_qr_code", r -> {
            User u = s.user(r);
            Order o = newOrder(s, r, u, "renew");
            JsonObject p = product(s, "vip_products", r.p("product_code", ""));
            o.productCode = Json.str(p, "product_code", "");
            o.price = Json.str(p, "price", "");
            o.days = Json.num(p, "days", 31);
            return ok(s.h5("pay?order_no=" + o.no));
        });
        s.on("POST", "api", "pay/save_client_pay_state", r -> {
            s.user(r);
            Order o = s.store.orders.get(r.p("order_number", ""));
            if (o == null) {
                throw new Fail("29001", "订单不存在");
            }
            return ok(o.paid ? "PAID" : "UNPAID");
        });

        // ------------------------------------------------------------ per-film purchase (t_paid)
        s.on("GET", "api", "t_paid/get_exchange_msg/{movie_id}", r -> {
            User u = s.user(r);
            JsonObject f = ContentRoutes.film(s, r.p("movie_id"));
            boolean paid = u.paidMovies.contains(Shapes.id(f));
            JsonArray goods = new JsonArray();
            if (Json.bool(f, "t_paid")) {
                goods.add(Json.o("product_price_desc", "种子点播", "product_price", 0, "priority", 1,
                        "out_product_price", "0", "goods_paid_type", "S", "default_status", 0,
                        "product_code", "TS" + Shapes.id(f), "seed_price", Json.num(f, "seed_price", 100)));
                goods.add(Json.o("product_price_desc", "单片点播", "product_price", Json.num(f, "price", 500), "priority", 1,
                        "out_product_price", String.valueOf(Json.num(f, "price", 500) / 100.0), "goods_paid_type", "R", "default_status", 1,
                        "product_code", "TP" + Shapes.id(f), "seed_price", 0));
            }
            return ok(Json.o("user_seed_number", u.seed, "play_exchange_desc", Json.a("购买后可观看完整影片"), "renew_exchange_desc", Json.a(),
                    "star_date", Store.today(), "need_seed_number", Json.num(f, "seed_price", 100), "end_date", Store.dateAfterDays(null, 30),
                    "goods_paid_list", goods, "exchange_desc", Json.a("有效期30天"), "user_exchange_status", paid,
                    "t_paid_movie_id", String.valueOf(Shapes.id(f))));
        });
        s.on("POST", "api", "screen/get_tpaid_qr_code", r -> {
            User u = s.user(r);
            JsonObject f = ContentRoutes.film(s, r.p("movie_id", ""));
            if (!Json.bool(f, "t_paid")) {
                throw new Fail("29002", "该影片无需购买");
            }
            Order o = newOrder(s, r, u, "tpaid");
            o.movieId = Shapes.id(f);
            o.productCode = r.p("product_code", "TP" + o.movieId);
            o.goodsKey = r.p("goods_key", "");
            o.price = String.valueOf(Json.num(f, "price", 500));
            return ok(Json.o("tpaid_qr_code", s.h5("pay?order_no=" + o.no)));
        });
        s.on("POST", "api", "order/create_exchange_order", r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            String goodsKey = Json.str(b, "goods_key", "");
            int movieId = 0;
            for (JsonObject f : s.store.films.values()) {
                if (("GK" + Shapes.id(f)).equals(goodsKey) || ("TP" + Shapes.id(f)).equals(Json.str(b, "product_code", ""))
                        || ("TS" + Shapes.id(f)).equals(Json.str(b, "product_code", ""))) {
                    movieId = Shapes.id(f);
                }
            }
            if (movieId == 0) {
                throw new Fail("29003", "商品不存在");
            }
            Order o = newOrder(s, r, u, "tpaid");
            o.movieId = movieId;
            o.productCode = Json.str(b, "product_code", "");
            o.goodsKey = goodsKey;
            o.price = Json.str(b, "product_price", "");
            return ok(Json.o("order_no", o.no, "product_code", o.productCode, "product_category", "T_PAID", "interval_type", "DAY",
                    "product_interval", "30", "product_price", o.price, "channel", "APD", "order_url", s.h5("pay?order_no=" + o.no),
                    "notify_url", "", "operator_type", Json.str(b, "pay_type", ""), "is_success", false, "success", false));
        });

        // ------------------------------------------------------------ lab: playback speed
        s.on("GET", "api", "conf/get_lab_info_status", r -> {
            User u = s.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.list("lab")) {
                JsonObject l = e.getAsJsonObject();
                boolean unlocked = "play_speed".equals(Json.str(l, "lab_type", "")) && u.speed();
                out.add(Json.o("goods_key", Json.str(l, "goods_key", ""), "name", Json.str(l, "name", ""), "lock_status", !unlocked,
                        "lab_type", Json.str(l, "lab_type", ""), "lock_status_desc", unlocked ? "已开通，至" + u.speedEnd : "未开通"));
            }
            return ok(out);
        });
        s.on("GET", "api", "conf/get_playback_speed_control_status", r -> {
            User u = s.user(r);
            return ok(Json.o("open_status", s.store.list("lab").size() > 0, "product_pay_success_desc", u.speed() ? "倍速播放已开通，至" + u.speedEnd : ""));
        });
        s.on("GET", "api", "conf/get_playback_speed_pay_success_url", r -> ok(s.h5("lab_success?lab_type=" + r.p("lab_type", ""))));
        s.on("GET", "api", "order/get_playback_speed_product_list/{platform}/{channel}", r -> {
            s.user(r);
            JsonArray out = new JsonArray();
            boolean first = true;
            for (JsonElement e : s.store.list("speed_products")) {
                JsonObject p = e.getAsJsonObject();
                // Each product is offered for money (R) and for seeds (S).
                for (String paidType : new String[]{"R", "S"}) {
                    String desc = "R".equals(paidType) ? "¥" + Json.num(p, "price", 0) / 100.0 : Json.num(p, "seed_price", 0) + "种子";
                    out.add(Json.o("default_status", first ? 1 : 0, "product_code", Json.str(p, "product_code", ""), "priority", 1,
                            "seed_price", Json.num(p, "seed_price", 0), "product_price", Json.num(p, "price", 0),
                            "out_product_price", String.valueOf(Json.num(p, "price", 0) / 100.0),
                            "product_price_desc", Json.str(p, "name", "") + " " + desc, "goods_paid_type", paidType));
                }
                first = false;
            }
            return ok(out);
        });
        s.on("GET", "api", "order/get_order", r -> {
            User u = s.user(r);
            Order o = newOrder(s, r, u, "lab");
            JsonObject p = product(s, "speed_products", "");
            o.productCode = Json.str(p, "product_code", "");
            o.days = Json.num(p, "days", 30);
            o.price = String.valueOf(Json.num(p, "price", 0));
            return ok(Json.o("order_no", o.no));
        });
        LocalServer.Handler speedOrder = r -> {
            User u = s.user(r);
            JsonObject b = r.body();
            Order o = s.store.orders.get(Json.str(b, "order_no", ""));
            if (o == null || o.userId != u.id) {
                o = newOrder(s, r, u, "lab");
            }
            JsonObject p = product(s, "speed_products", Json.str(b, "product_code", ""));
            o.productCode = Json.str(p, "product_code", "");
            o.days = Json.num(p, "days", 30);
            o.price = String.valueOf(Json.num(p, "price", 0));
            o.goodsKey = Json.str(b, "goods_key", "");
            return ok(Json.o("operator_type", Json.str(b, "pay_type", ""), "product_code", o.productCode, "channel", "APD", "notify_url", "",
                    "interval_type", "DAY", "order_no", o.no, "is_success", false, "product_price", o.price, "order_url", s.h5("pay?order_no=" + o.no),
                    "order_status", false, "product_category", "PLAYBACK_SPEED", "product_interval", String.valueOf(o.days), "success", false));
        };
        s.on("POST", "api", "order/create_playback_speed_orders", speedOrder);
        s.on("POST", "api", "order/create_playback_speed_control_order", speedOrder);
    }

    /** Marks the order paid and grants what it bought (see LocalServer.markOrderPaid). */
    static boolean complete(LocalServer s, String orderId) {
        Order o = orderId == null ? null : s.store.orders.get(orderId);
        if (o == null) {
            return false;
        }
        synchronized (o) {
            if (o.paid) {
                return true;
            }
            o.paid = true;
        }
        User u = s.store.users.get(o.userId);
        if (u == null) {
            return true;
        }
        JsonObject userPart = Json.o("user_id", u.id, "user_phone", u.phone, "user_nickname", u.nickname, "user_photo", s.img(u.photo),
                "user_gender", u.gender, "user_date_of_birth", u.birthday, "user_type_int", 1, "user_is_first_start", 0);
        switch (o.kind) {
            case "renew": {
                JsonObject p = product(s, "vip_products", o.productCode);
                boolean deluxe = "DELUXE".equals(Json.str(p, "member_type", ""));
                if (u.vipStart.isEmpty() || !u.vip()) {
                    u.vipStart = Store.today();
                }
                u.vipEnd = Store.dateAfterDays(u.vipEnd, o.days);
                if (deluxe) {
                    u.deluxeEnd = Store.dateAfterDays(u.deluxeEnd, o.days);
                }
                userPart.addProperty("user_vip_start_date", u.vipStart);
                userPart.addProperty("user_vip_end_date", u.vipEnd);
                userPart.addProperty("user_vip_state", u.vipState());
                s.publishToUser(u.id, Json.o("msg_type", deluxe ? "apd_pay_success" : "pay_success", "device_id", o.deviceId,
                        "timestamp", System.currentTimeMillis(), "content", userPart));
                break;
            }
            case "tpaid":
                u.paidMovies.add(o.movieId);
                s.publishToUser(u.id, Json.o("msg_type", "movie_pay_success", "device_id", o.deviceId, "timestamp", System.currentTimeMillis(),
                        "content", Json.o("user_id", String.valueOf(u.id), "platform", "APD", "pay_status", "success", "movie_id", String.valueOf(o.movieId))));
                break;
            case "lab":
                u.speedEnd = Store.dateAfterDays(u.speedEnd, o.days <= 0 ? 30 : o.days);
                userPart.addProperty("product_type", "PLAYBACK_SPEED");
                userPart.addProperty("user_seed_int", u.seed);
                userPart.addProperty("user_vip_start_date", u.vipStart);
                userPart.addProperty("user_vip_end_date", u.vipEnd);
                userPart.addProperty("user_vip_state", u.vipState());
                s.publishToUser(u.id, Json.o("msg_type", "pay_success", "device_id", o.deviceId, "timestamp", System.currentTimeMillis(),
                        "content", userPart));
                break;
            default:
                break;
        }
        return true;
    }
}
