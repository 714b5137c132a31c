/*
 * Callback interface with a single no-argument run method that returns nothing.
 */
package app.ads4;

public interface Task4 {
    void run();
}
