/*
 * Deprecated Sentinel subtype whose constructor ignores its argument and adds no state.
 */
package app.ads4;

@Deprecated
public final class LegacyAdapter extends Sentinel {
    public LegacyAdapter(int unused) {
    }
}
