/*
 * Interface for an object that is started by a single call with no arguments.
 */
package app.ads4;

public interface Startable {
    void start();
}
