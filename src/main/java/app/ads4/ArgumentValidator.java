/*
 * Decodes two strings, passing the first to a main-thread precondition check and logging the
 * second at debug level.
 */
package app.ads4;

public final class ArgumentValidator {
    public static void checkNonEmptyPair(String a, String b) {
        ApiUtils.Preconditions.checkMainThread(
                StringDecoder.DebugLog.decodeString(a));
        AdLog.logDebug(StringDecoder.DebugLog.decodeString(b));
    }
}
