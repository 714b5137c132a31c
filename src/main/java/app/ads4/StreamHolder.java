/*
 * Holds one StreamSource reference, fixed at construction.
 */
package app.ads4;

public final class StreamHolder {
    public final StreamSource source;

    public StreamHolder(StreamSource source) {
        this.source = source;
    }
}
