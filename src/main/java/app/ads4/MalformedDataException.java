/*
 * An AdError2 with code 3 and a fixed message; it takes no arguments.
 */
package app.ads4;

public final class MalformedDataException extends AdError2 {
    public MalformedDataException() {
        super(3, StringTable.StringLookup.decodeString(""));
    }
}
