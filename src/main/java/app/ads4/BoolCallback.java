/*
 * Callback interface that receives a single boolean result through onResult.
 */
package app.ads4;

public interface BoolCallback {
    void onResult(boolean value);
}
