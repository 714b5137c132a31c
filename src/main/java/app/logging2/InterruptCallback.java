/*
 * Callback interface handed an InterruptedException through its single method.
 */
package app.logging2;

public interface InterruptCallback {
    void onInterrupted(InterruptedException e);
}
