/*
 * IllegalArgumentException whose message is built from the offending index and the size.
 */
package app.ads4;

public final class IndexRangeException extends IllegalArgumentException {
    public IndexRangeException(int index, int size) {
        super(formatting.MessageFormatter.build("", new StringBuilder(), index, "", size));
    }
}
