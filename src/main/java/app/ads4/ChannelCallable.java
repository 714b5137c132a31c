/*
 * Callable that wraps its ChannelSource's handle in a new ChannelResult tagged 1 on each call.
 */
package app.ads4;

import java.util.concurrent.Callable;

public final class ChannelCallable implements Callable {
    public final ChannelSource source;

    public ChannelCallable(ChannelSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        ChannelSource source = this.source;
        return new ChannelResult(source.handle, 1);
    }
}
