/*
 * Identifies one cached item by its group and by its key within that group; both keys are fixed at
 * construction.
 */
package app.common.core;

public class CacheEntry implements CacheItem {
    public final String groupKey;
    public final String itemKey;

    public CacheEntry(String groupKey, String itemKey) {
        this.groupKey = groupKey;
        this.itemKey = itemKey;
    }
}
