package cn.belrafen.terminal.cache;

/**
 * 播放地址的分发方式（放在 Play.getPlayUrl 结果的 play_type 里，调用方按字符串读取）
 */
public class PlayType {
  public static final String CDN = "CDN";
  public static final String ALI_PCDN = "ALI_PCDN";
  public static final String XUNLEI_P2P = "XUNLEI_P2P";
  public static final String TITAN_P2P = "TITAN_P2P";
}
