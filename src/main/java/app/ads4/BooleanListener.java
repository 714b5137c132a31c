/*
 * Single-method callback that receives one boolean through onChanged.
 */
package app.ads4;

public interface BooleanListener {
    void onChanged(boolean z);
}
