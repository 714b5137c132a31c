/*
 * Contract for binding to a service target and for opening, closing, resetting and flushing
 * channels by stream id.
 */
package app.ads4;

import java.io.IOException;

public interface ChannelFactory {
    void bind(ServiceTarget target, BindOptions options);
    Channel open(int streamId, Options options);
    void close(Channel channel);
    void reset();
    void flush() throws IOException;
}
