/*
 * Checked exception that carries a message for App Set ID storage failures.
 */
package app.appset;

public final class AppSetIdException extends Exception {
  public AppSetIdException(String str) {
    super(str);
  }
}
