/*
 * A cache entry that also refers to its history fragment. The weak reference lets the fragment be
 * garbage-collected while the entry is still held.
 */
package app.common.core;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class HistoryCacheEntry extends CacheEntry {
    public final WeakReference<Fragment> fragment;

    public HistoryCacheEntry(Fragment fragment, String groupKey, String itemKey) {
        super(groupKey, itemKey);
        this.fragment = new WeakReference<>(fragment);
    }
}
