/*
 * A marker type for the values stored in WidgetCache; it declares no methods.
 */
package app.common.core;

public interface CacheItem {
}
