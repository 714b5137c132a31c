/*
 * Callback with a single no-argument onEvent method, taking no data and returning nothing.
 */
package app.ads4;

public interface Listener3 {
    void onEvent();
}
