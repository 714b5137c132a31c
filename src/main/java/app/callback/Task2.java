/*
 * A single action that takes no arguments and returns no result.
 */
package app.callback;

public interface Task2 {
    void run();
}
