package com.belrafen.base.player.receiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the receivers of one group share.
 */
public class GroupValue {

    private final Map<String, Object> mValues = new HashMap<>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }
}
