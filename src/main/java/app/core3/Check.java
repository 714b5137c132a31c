/*
 * Declares a single boolean test that implementors evaluate on demand.
 */
package app.core3;

public interface Check {
    boolean check();
}
