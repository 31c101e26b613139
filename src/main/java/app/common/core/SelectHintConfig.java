/*
 * An empty holder that SelectHintDialog exposes as its public config field.
 */
package app.common.core;

public class SelectHintConfig {
}
