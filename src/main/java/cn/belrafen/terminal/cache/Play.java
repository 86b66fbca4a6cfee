/*
 * Builds a map of play type, play URL and expiry time from a URL, choosing the play type from the
 * URL's cdn_type query parameter and the caller's enable flags. getPlayUrl uses getQueryParams to
 * read that parameter. The other static helpers stand alone: AES decryption of a Base64 string
 * with a 16-character key, MD5 to lowercase hex, and text to uppercase hex.
 */
package cn.belrafen.terminal.cache;

import cn.belrafen.terminal.basic.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Play {
  /**
   * A fixed 16-byte IV, the AES block size, used on every decrypt call, so the same key and
   * ciphertext always give the same plaintext.
   */
  private static final byte[] iv = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
  private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

  /**
   * Appends two uppercase hex digits per byte of the platform-default encoding, high nibble first,
   * so "A" (byte 0x41) gives "41". Masking with 255 keeps a negative byte's index in 0..15.
   */
  private static String toHex(String string) {
    StringBuilder ret = new StringBuilder();
    byte[] bytes = string.getBytes();

    for(int x = 0; x < bytes.length; ++x) {
      ret.append(hexDigits[(bytes[x] & 255) >> 4]).append(hexDigits[bytes[x] & 15]);
    }

    return ret.toString().trim();
  }

  /**
   * Returns null when the key is null or not exactly 16 characters, and on any decoding, padding
   * or cipher failure. Sixteen ASCII characters make a 16-byte AES-128 key. The plaintext bytes
   * are read in the platform-default charset.
   */
  protected static String decrypt(String sSrc, String encodingKey) {
    try {
      if (encodingKey == null || encodingKey.length() != 16) {
        return null;
      }
      byte[] textData = encodingKey.getBytes("ASCII");
      SecretKeySpec skeySpec = new SecretKeySpec(textData, "AES");
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
      byte[] encrypted = Base64.decode(sSrc);
      return new String(cipher.doFinal(encrypted));
    } catch (final Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The URL is stored unchanged as play_url and clientTime as invalid_time, and only play_type
   * varies. apcdn, xpcdn and tipcdn, in any case, give their P2P type when the matching flag is on
   * and CDN when it is off. Any other or absent cdn_type gives CDN, so "...?cdn_type=XPCDN" with
   * enableXunleiP2P true gives XUNLEI_P2P.
   */
  public static Map getPlayUrl(String unDecryptString, long clientTime, boolean enableAliPcdn, boolean enableXunleiP2P, boolean enableTitanP2p) {
    if (unDecryptString == null || "".equalsIgnoreCase(unDecryptString) || clientTime == 0) {
      return null;
    }
    String resultStr = unDecryptString;
    Map resultMap = new HashMap<String, Object>();
    String redirectType = getQueryParams(resultStr).get("cdn_type");
    if (redirectType != null && !"".equalsIgnoreCase(redirectType)) {
      if (redirectType.equalsIgnoreCase("apcdn")) {
        if (enableAliPcdn) {
          resultMap.put("play_type", PlayType.ALI_PCDN);
        } else {
          resultMap.put("play_type", PlayType.CDN);
        }
        resultMap.put("play_url", resultStr);
        resultMap.put("invalid_time", clientTime);
      } else if (redirectType.equalsIgnoreCase("xpcdn")) {
        if (enableXunleiP2P) {
          resultMap.put("play_type", PlayType.XUNLEI_P2P);
        } else {
          resultMap.put("play_type", PlayType.CDN);
        }
        resultMap.put("play_url", resultStr);
        resultMap.put("invalid_time", clientTime);
      } else if (redirectType.equalsIgnoreCase("tipcdn")) {
        if (enableTitanP2p) {
          resultMap.put("play_type", PlayType.TITAN_P2P);
        } else {
          resultMap.put("play_type", PlayType.CDN);
        }
        resultMap.put("play_url", resultStr);
        resultMap.put("invalid_time", clientTime);
      } else {
        resultMap.put("play_type", PlayType.CDN);
        resultMap.put("play_url", resultStr);
        resultMap.put("invalid_time", clientTime);
      }
    } else {
      resultMap.put("play_type", PlayType.CDN);
      resultMap.put("play_url", resultStr);
      resultMap.put("invalid_time", clientTime);
    }
    return resultMap;
  }

  public static Map<String, String> getQueryParams(String url) {
    try {
      Map<String, String> params = new HashMap<String, String>();
      // Only the text between the first and second '?' is parsed. For a=b=c only b is kept, and a
      // repeated key keeps its last value.
      String[] urlParts = url.split("\\?");
      if (urlParts.length > 1) {
        String query = urlParts[1];
        for (String param : query.split("&")) {
          String[] pair = param.split("=");
          String key = URLDecoder.decode(pair[0], "UTF-8");
          // parameters without a value are skipped
          if (pair.length > 1) {
            params.put(key, URLDecoder.decode(pair[1], "UTF-8"));
          }
        }
      }
      return params;
    } catch (UnsupportedEncodingException ex) {
      // Every Java platform must support UTF-8, so this exception cannot occur here.
      throw new AssertionError(ex);
    }
  }

  protected static String string2MD5(String inStr) {
    MessageDigest md;
    try {
      md = MessageDigest.getInstance("MD5");
    } catch (final Exception e) {
      e.printStackTrace();
      return null;
    }
    // Each char keeps only its low 8 bits, so characters above U+00FF lose their high byte before
    // hashing.
    char[] charArray = inStr.toCharArray();
    byte[] byteArray = new byte[charArray.length];

    for (int i = 0; i < charArray.length; i++) {
      byteArray[i] = (byte) charArray[i];
    }
    byte[] md5Bytes = md.digest(byteArray);
    StringBuilder hexValue = new StringBuilder();
    for (byte md5Byte : md5Bytes) {
      int var = md5Byte & 0xff;
      // Pads bytes below 16 with a leading zero so the result is always 32 characters, e.g. 0x0a
      // gives "0a" rather than "a".
      if (var < 16) {
        hexValue.append("0");
      }
      hexValue.append(Long.toHexString(var));
    }
    return hexValue.toString();
  }
}
