/*
 * Callback interface that receives a single untyped value through onValue.
 */
package app.ads4;

public interface ObjectCallback {
    void onValue(Object value);
}
