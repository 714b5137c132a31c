/*
 * Single-method test that accepts or rejects a string.
 */
package app.ads4;

public interface StringPredicate {
    boolean accept(String str);
}
