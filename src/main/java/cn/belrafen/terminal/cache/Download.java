/*
 * Chooses a delivery type for a URL from its cdn_type query value and the enabled peer options,
 * and returns the URL unchanged next to that type.
 */
package cn.belrafen.terminal.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载地址解析：download_url 为下载地址，download_type 为按 cdn_type 选出的分发方式
 */
public class Download {

  public Map<String, Object> getDownloadUrl(String url, boolean enableAliPcdn, boolean enableXunleiP2P, boolean enableTitanP2p) {
    Map<String, Object> resultMap = new HashMap<String, Object>();
    // A null or empty URL yields an empty map that has neither key.
    if (url == null || "".equals(url)) {
      return resultMap;
    }
    String redirectType = Play.getQueryParams(url).get("cdn_type");
    // CDN stays when cdn_type is null, unmatched, or its option is off; e.g. xpcdn with
    // enableXunleiP2P false gives CDN, because equalsIgnoreCase is false for null and no later
    // branch matches.
    PlayType type = PlayType.CDN;
    if ("apcdn".equalsIgnoreCase(redirectType) && enableAliPcdn) {
      type = PlayType.ALI_PCDN;
    } else if ("xpcdn".equalsIgnoreCase(redirectType) && enableXunleiP2P) {
      type = PlayType.XUNLEI_P2P;
    } else if ("tipcdn".equalsIgnoreCase(redirectType) && enableTitanP2p) {
      type = PlayType.TITAN_P2P;
    }
    resultMap.put("download_type", type);
    resultMap.put("download_url", url);
    return resultMap;
  }
}
