/*
 * Load exception whose message is a decoded prefix followed by the given text, with a null
 * argument becoming "null". It passes the codes 2000 and 1 to the base class.
 */
package app.ads4;

public final class StatusException extends BaseLoadException {
    public StatusException(String str) {
        super(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(str)), 2000, 1);
    }
}
