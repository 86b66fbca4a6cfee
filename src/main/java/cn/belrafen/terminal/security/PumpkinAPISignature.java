/*
 * Signs an API request in one pass: the caller fills an ApiSignatureParam through chained setters,
 * and apiSignatureV3 takes a sorted copy, adds app_type, builds the canonical string and signs it.
 * Every step encodes text as UTF-8, so the other side must match both the byte encoding and the
 * key order.
 */
package cn.belrafen.terminal.security;

import cn.belrafen.terminal.Version;
import cn.belrafen.terminal.basic.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * API 请求签名（V3）。
 * 参数（非空的公共参数加上 app_type）按名字排序，名字和值做百分号编码后以 k=v&k=v 连接；
 * 待签字符串为 METHOD + "&" + enc("/") + "&" + enc(参数串)；
 * 以 secret + "&" + version 为密钥做 HmacSHA1，结果 Base64 编码。
 */
public class PumpkinAPISignature {

  private static final String ENCODING = "UTF-8";
  private static final String ALGORITHM = "HmacSHA1";

  public static String apiSignatureV3(String method, ApiSignatureParam param, String version, String secret)
      throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
    // toMap returns a copy, so adding app_type here leaves the caller's param unchanged; the copy
    // is a TreeMap, so keys come out in String order, e.g. action, app_type, cid.
    Map<String, String> params = param.toMap();
    params.put("app_type", Version.getAppType());
    StringBuilder canonicalized = new StringBuilder();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (canonicalized.length() > 0) {
        canonicalized.append("&");
      }
      // Pairs are encoded here and the joined string is encoded again below, e.g.
      // action=x&app_type=y becomes action%3Dx%26app_type%3Dy, and with "/" as %2F the string to
      // sign for a GET begins GET&%2F&.
      canonicalized.append(percentEncode(entry.getKey())).append("=").append(percentEncode(entry.getValue()));
    }
    String stringToSign = method.toUpperCase() + "&" + percentEncode("/") + "&" + percentEncode(canonicalized.toString());
    // A null secret or version counts as empty, so the key is never shorter than the single
    // separator.
    String key = (secret == null ? "" : secret) + "&" + (version == null ? "" : version);
    Mac mac = Mac.getInstance(ALGORITHM);
    mac.init(new SecretKeySpec(key.getBytes(ENCODING), ALGORITHM));
    return Base64.encode(mac.doFinal(stringToSign.getBytes(ENCODING)));
  }

  private static String percentEncode(String value) throws UnsupportedEncodingException {
    // URLEncoder does form encoding, and the replacements turn it into strict percent-encoding;
    // e.g. "a b*~" gives a+b*%7E and then a%20b%2A~. A literal plus is already %2B at this point,
    // so each plus that remains came from a space.
    return URLEncoder.encode(value, ENCODING).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
  }

  /**
   * 参与签名的公共参数
   */
  public static class ApiSignatureParam {
    private final Map<String, String> values = new TreeMap<String, String>();

    /**
     * A null value removes the key, so passing null to a setter drops that parameter from the
     * signature instead of signing an empty value; setting a key twice keeps the last value.
     */
    private ApiSignatureParam put(String name, String value) {
      if (value == null) {
        values.remove(name);
      } else {
        values.put(name, value);
      }
      return this;
    }

    public ApiSignatureParam setAction(String action) {
      return put("action", action);
    }

    public ApiSignatureParam setApiVersion(String apiVersion) {
      return put("api_version", apiVersion);
    }

    public ApiSignatureParam setAppVersion(String appVersion) {
      return put("app_version", appVersion);
    }

    public ApiSignatureParam setCid(String cid) {
      return put("cid", cid);
    }

    public ApiSignatureParam setDeviceId(String deviceId) {
      return put("device_id", deviceId);
    }

    public ApiSignatureParam setFormat(String format) {
      return put("format", format);
    }

    public ApiSignatureParam setSessionId(String sessionId) {
      return put("session_id", sessionId);
    }

    public ApiSignatureParam setSignatureNonce(String signatureNonce) {
      return put("signature_nonce", signatureNonce);
    }

    public ApiSignatureParam setTimestamp(String timestamp) {
      return put("timestamp", timestamp);
    }

    public ApiSignatureParam setUserId(String userId) {
      return put("user_id", userId);
    }

    Map<String, String> toMap() {
      return new TreeMap<String, String>(values);
    }
  }
}
