/*
 * Declares one callback that turns a key and a value into a resolved string.
 */
package app.sync2;

public interface KeyValueResolver {
    String resolve(String key, String value);
}
