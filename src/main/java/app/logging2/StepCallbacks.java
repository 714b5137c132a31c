/*
 * Two-method callback with no arguments: onReady and onFailed.
 */
package app.logging2;

public interface StepCallbacks {

    void onReady();

    void onFailed();
}
