/*
 * Callback interface with start, per-format event and stop notifications.
 */
package app.ads4;

public interface AdEventListener {
    void onStart();

    void onEvent(AdFormat2 format);

    void onStop();
}
