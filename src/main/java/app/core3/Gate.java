/*
 * Declares a resettable component that reports whether it is ready.
 */
package app.core3;

public interface Gate {
    void reset();

    boolean isReady();
}
