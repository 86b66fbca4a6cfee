/*
 * Four delivery types; CDN is the fallback that Download picks when no peer type applies.
 */
package cn.belrafen.terminal.cache;

/**
 * 播放地址的分发方式
 */
public enum PlayType {
  CDN, ALI_PCDN, XUNLEI_P2P, TITAN_P2P
}
