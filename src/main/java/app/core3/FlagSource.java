/*
 * A single yes-or-no check, implemented by BooleanFlag in this package.
 */
package app.core3;

public interface FlagSource {
    boolean isEnabled();
}
