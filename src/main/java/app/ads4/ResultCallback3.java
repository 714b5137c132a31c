/*
 * Declares a callback contract with one method for a successful result and one for a failure's
 * Throwable.
 */
package app.ads4;

public interface ResultCallback3 {
    void onSuccess2(Object result);

    void onFailure2(Throwable t);
}
