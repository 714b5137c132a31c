/*
 * Checked exception with no message and no extra state.
 */
package app.availability;

public final class UnsupportedException extends Exception {
}
