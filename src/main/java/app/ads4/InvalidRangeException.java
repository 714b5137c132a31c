package app.ads4;

public final class InvalidRangeException extends Exception {
    public InvalidRangeException(long first, long second) {
        super(DebugLog.strings.decodeString("") + second
                + DebugLog.strings.decodeString("") + first);
    }
}
