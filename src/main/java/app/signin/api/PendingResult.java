/*
 * Pending result type, with a listener for success.
 */
package app.signin.api;

public abstract class PendingResult<R extends Result> {

    public interface ResultListener {

        void onSuccess();
    }
}
