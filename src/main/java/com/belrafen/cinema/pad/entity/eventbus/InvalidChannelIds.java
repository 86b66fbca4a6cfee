/*
 * Holds channel IDs in a set that starts empty, so duplicates collapse.
 */
package com.belrafen.cinema.pad.entity.eventbus;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存mqtt里面的动态频道ID
 */
public class InvalidChannelIds {

    public Set<String> ids = new HashSet<>();

}
