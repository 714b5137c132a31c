/*
 * Checked exception that carries only a message string.
 */
package app.availability;

public final class ApiException extends Exception {
    public ApiException(String str) {
        super(str);
    }
}
