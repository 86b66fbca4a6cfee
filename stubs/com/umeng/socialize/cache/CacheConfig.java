// Stand-in for the Umeng SDK (com.umeng.socialize.cache.CacheConfig), which no registry serves.
package com.umeng.socialize.cache;

/**
 * The Umeng share cache settings: the cache folder CacheCleaner sets up.
 */
public class CacheConfig {

    public static String cacheDir;
}
