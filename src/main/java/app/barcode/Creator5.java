/*
 * Handles only UPC_A: it puts a decoded string in front of the input and passes the result to one
 * Creator6, kept per instance, as EAN_13. Every other format is rejected.
 */
package app.barcode;

import app.sync2.DebugLog;

import java.util.EnumMap;

public final class Creator5 implements app.encoding.Factory {
    public final Creator6 delegate = new Creator6();

    @Override // app.encoding.Factory
    public final app.matrix.CacheDir create(String str, app.codec.ApiKey format, EnumMap enumMap) throws app.encoding.EncodingException {
        if (format == app.codec.ApiKey.UPC_A) {
            return this.delegate.create(DebugLog.decodeString("").concat(String.valueOf(str)), app.codec.ApiKey.EAN_13, enumMap);
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(format)));
    }
}
