/*
 * Callback interface with one run method that takes no arguments and returns nothing.
 */
package app.ads4;

public interface Task2 {
    void run();
}
