// Stand-in for the Vicrab error reporting SDK (com.vicrab.context.Context), which no registry serves.
package com.vicrab.context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Vicrab event context: the tags attached to the next captured event.
 */
public class Context {

    private final Map<String, String> tags = new LinkedHashMap<>();

    public void addTag(String name, String value) {
        tags.put(name, value);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
