/*
 * Single-method callback that receives one result as an untyped object.
 */
package app.ads4;

public interface ResultCallback2 {
    void onResult(Object result);
}
