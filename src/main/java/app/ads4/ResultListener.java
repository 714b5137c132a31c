/*
 * Listener that takes a ResultData through deliver and has a separate cancel call.
 */
package app.ads4;

public interface ResultListener {
    void cancel();

    void deliver(ResultData resultData);
}
