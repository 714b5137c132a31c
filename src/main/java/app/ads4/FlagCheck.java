/*
 * A predicate that takes one int and returns a boolean.
 */
package app.ads4;

public interface FlagCheck {
    boolean test(int i);
}
