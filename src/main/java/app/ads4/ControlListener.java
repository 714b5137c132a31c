/*
 * Two no-argument callbacks, onStart and onStop, with no call order enforced here.
 */
package app.ads4;

public interface ControlListener {
    void onStart();

    void onStop();
}
