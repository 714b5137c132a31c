/*
 * Immutable error record of a timestamp and a message, linked to an underlying error through cause
 * so that errors form a chain.
 */
package app.ads4;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@Deprecated
public final class ChainedError {

    public final ChainedError cause;
    public final String message;
    public final long timestamp;

    public ChainedError(long timestamp, String message, ChainedError cause) {
        this.timestamp = timestamp;
        this.message = message;
        this.cause = cause;
    }
}
