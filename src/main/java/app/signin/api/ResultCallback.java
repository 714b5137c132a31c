/*
 * Callback called when a result of type R completes.
 */
package app.signin.api;

public interface ResultCallback<R extends Result> {

    void onComplete();
}
