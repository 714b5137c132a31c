/*
 * Single-method unit of work whose perform() may throw any exception.
 */
package app.ads4;

public interface Task3 {
    void perform() throws Exception;
}
