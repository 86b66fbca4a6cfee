// Stands in for the app's API server (which can't be had): checks the request signature the app's header interceptor adds.
package localserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * signature_secret = Base64(HmacSHA1(token + "&" + app_version, METHOD + "&%2F&" + enc(sorted
 * params))), the params being the request's own headers (action, api_version, app_type,
 * app_version, cid, device_id, format, session_id, signature_nonce, timestamp, user_id). The token
 * is the api token the server issued for the request's verify_info, so the server can check it.
 * A request without signature_secret (the app adds none when building its headers fails) passes.
 */
final class Signature {
    private Signature() {
    }

    private static final String[] APP_TYPES = {"APD", "UNKOWN", "APH", "TV"};

    static boolean valid(LocalServer.Req r, String action, String token) {
        String sent = r.header("signature_secret");
        if (sent == null || sent.isEmpty()) {
            return true;
        }
        sent = sent.replaceAll("\\s", "");
        String appVersion = r.header("app_version");
        for (String userId : values(r, "user_id")) {
            for (String session : values(r, "session_id")) {
                for (String cid : values(r, "cid")) {
                    for (String device : values(r, "device_id")) {
                        for (String appType : APP_TYPES) {
                            Map<String, String> p = new TreeMap<>();
                            put(p, "action", action);
                            put(p, "api_version", r.header("api_version"));
                            put(p, "app_type", appType);
                            put(p, "app_version", appVersion);
                            put(p, "cid", cid);
                            put(p, "device_id", device);
                            put(p, "format", r.header("format"));
                            put(p, "session_id", session);
                            put(p, "signature_nonce", r.header("signature_nonce"));
                            put(p, "timestamp", r.header("timestamp"));
                            put(p, "user_id", userId);
                            if (sent.equals(sign(r.method, p, appVersion, token))) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private static List<String> values(LocalServer.Req r, String name) {
        Set<String> s = new LinkedHashSet<>(r.headerAll(name));
        List<String> out = new ArrayList<>(s);
        if (out.isEmpty()) {
            out.add(null);
        }
        return out;
    }

    private static void put(Map<String, String> p, String k, String v) {
        if (v != null) {
            p.put(k, v);
        }
    }

    static String sign(String method, Map<String, String> params, String version, String secret) {
        try {
            StringBuilder canonical = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (canonical.length() > 0) {
                    canonical.append('&');
                }
                canonical.append(enc(e.getKey())).append('=').append(enc(e.getValue()));
            }
            String toSign = method.toUpperCase() + "&" + enc("/") + "&" + enc(canonical.toString());
            String key = (secret == null ? "" : secret) + "&" + (version == null ? "" : version);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String enc(String v) throws Exception {
        return URLEncoder.encode(v, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
