/*
 * Supplier whose getValue returns the same decoded string on every call.
 */
package app.ads4;

public final class ConstantValueSupplier implements Supplier2 {
    @Override
    public final Object getValue() {
        return StringDecoder.DebugLog.decodeString("");
    }
}
