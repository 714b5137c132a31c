/*
 * Checked exception carrying a message and the IllegalStateException that caused it.
 */
package app.ads4;

public class RequestException extends Exception {
   public RequestException(String message, IllegalStateException cause) {
      super(message, cause);
   }
}
