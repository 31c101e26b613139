/*
 * One shared instance, reached through Holder. The outer map goes from a group key to an inner
 * map, which goes from an item key to its entry.
 */
package app.common.core;

import java.util.HashMap;
import java.util.Map;

/** The history pages on show, by group and item key. */
public class WidgetCache {
    public static class Holder {
        public static final WidgetCache instance = new WidgetCache();
    }

    public final Map<String, HashMap<String, CacheItem>> caches = new HashMap<>();
}
