/*
 * Receives start and stop notifications through two no-argument methods.
 */
package app.ads4;

public interface StartStopListener {
    void start();

    void stop();
}
