/*
 * Chained exception that wraps a cause under one fixed string-table message.
 */
package app.ads4;

public final class ForwardedException extends ChainedException {

    public ForwardedException(Throwable cause) {
        super(StringTable.StringLookup.decodeString(""), cause);
    }

}
