/*
 * Single-method callback interface with no arguments and no result.
 */
package app.ads4;

public interface OnErrorListener {
    void onError();
}
