/*
 * Describes what to play: an ordered map of keyed playback addresses plus a title, headers,
 * looping and cache flags. currentUrlIndex selects an entry by position. getCurrentUrl and
 * getCurrentKey resolve that position by walking the map in insertion order, so the map must keep
 * its order for the index to stay meaningful. Constructors either put a single default-keyed entry
 * or copy a given map.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PumpkinDataSource implements Serializable {
    /**
     * 默认url 的 key值
     */
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    /**
     * 播放的url资源 (TODO 注意，这里需要设置 LinkedHashMap 此对象，因为只有此类型，才能保证  URL的Key 和 Value 的存进去 顺序取出来 顺序不变)
     */
    public LinkedHashMap urlsMap = new LinkedHashMap();
    /**
     * 标题
     */
    public String title = "";

    /**
     * 预告片的 id
     */
    public String trailerId;

    public int idFlag;
    /**
     * 请求 头
     */
    public HashMap headerMap = new HashMap();
    /**
     * looping
     */
    public boolean looping = false;
    /**
     * 当前播放地址的索引
     */
    public int currentUrlIndex = 0;
    public Object[] objects;
    /**
     * 是否为缓存的文件
     */
    public boolean isCacheFilm;

    //电影的总长度
    public long movieDuration;

    public PumpkinDataSource() {
    }

    /**
     * The key is appended to the default key with an underscore, so key "hd" is stored as
     * "URL_KEY_DEFAULT_hd".
     */
    public PumpkinDataSource(String url, String key, String title) {
        urlsMap.put(URL_KEY_DEFAULT + "_" + key, url);
        this.title = title;
        currentUrlIndex = 0;
    }


    /**
     * 以默认 key 存入一个任意类型的播放地址
     */
    public PumpkinDataSource(Object object) {
        // The value is stored as an Object, so getCurrentUrl may return a non-String; callers must
        // cast to the type they put in.
        urlsMap.put(URL_KEY_DEFAULT, object);
        currentUrlIndex = 0;
    }

    /**
     * putAll copies the entries in the given map's iteration order, and later changes to that map
     * do not touch urlsMap.
     */
    public PumpkinDataSource(LinkedHashMap linkedHashMap, String title) {
        urlsMap.clear();
        urlsMap.putAll(linkedHashMap);
        this.title = title;
        currentUrlIndex = 0;
    }

    public PumpkinDataSource(LinkedHashMap linkedHashMap) {
        urlsMap.clear();
        urlsMap.putAll(linkedHashMap);
        currentUrlIndex = 0;

    }

    public PumpkinDataSource(String url) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        currentUrlIndex = 0;
    }

    public PumpkinDataSource(String url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
        currentUrlIndex = 0;
    }

    /**
     * 是否包含这个 url
     */
    public boolean containsTheUrl(Object object) {
        // A null argument returns false without a lookup; otherwise matching uses the values'
        // equals.
        return object != null ? urlsMap.containsValue(object) : false;
    }

    /**
     * 获取当前索引对应的播放地址
     */
    public Object getCurrentUrl() {
        // Returns null when the index is negative, at or past the map size, or the map is empty.
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public Object getCurrentKey() {
        return getKeyFromDataSource(currentUrlIndex);
    }

    /**
     * 从指定map中获取对应的key值
     */
    public String getKeyFromDataSource(int currentUrlIndex) {
        // Linear walk over the keys: with keys [a, b, c], index 1 returns "b" after two
        // iterations, and index 5 falls through and returns null.
        int index = 0;
        String key = null;
        for (Object s : urlsMap.keySet()) {
            if (index == currentUrlIndex) {
                key = s.toString();
                break;
            }
            index++;
        }
        return key;
    }

    public Object getValueFromLinkedMap(int currentUrlIndex) {
        int index = 0;
        Object object = null;
        for (Object s : urlsMap.keySet()) {
            if (index == currentUrlIndex) {
                object = urlsMap.get(s);
                break;
            }
            index++;
        }
        return object;
    }

    /**
     * Replaces the entries but leaves currentUrlIndex as it was. With index 2 and a new map of one
     * entry, getCurrentUrl returns null.
     */
    public void setUrlMap(LinkedHashMap urlsMap) {
        this.urlsMap.clear();
        this.urlsMap.putAll(urlsMap);
    }

    @Override
    public String toString() {
        StringBuilder descriptStr = new StringBuilder();
        // A map of one entry {k=v} produces " & key= k and value= v", followed by the cache flag.
        for (Map.Entry<Object, Object> entry : ((Set<Map.Entry<Object, Object>>) urlsMap.entrySet())) {
            descriptStr.append(" & key= ").append(entry.getKey()).append(" and value= ").append(entry.getValue());
        }
        descriptStr.append(" isCacheFilm = ").append(isCacheFilm);
        return descriptStr.toString();
    }

}
