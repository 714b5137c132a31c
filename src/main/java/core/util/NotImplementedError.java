/*
 * Unchecked exception with no message and no cause.
 */
package core.util;

public final class NotImplementedError extends RuntimeException {
    public NotImplementedError() {
    }
}
