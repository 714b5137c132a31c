/*
 * Callback that receives a result object together with the ApiKey it belongs to.
 */
package app.ads4;

public interface Callback3 {
    void onResult(Object obj, ApiKey key);
}
