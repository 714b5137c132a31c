/*
 * Task that calls a reflected static method with a sequence id taken from a ClientInfoProvider,
 * then writes the returned long as the stale-after value of the builder's CacheRecord.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

import app.sync2.StringDecoder;

public final class ReflectiveLongTask extends BaseTask {

    public final ClientInfoProvider source;
    public long sequenceId;

    public ReflectiveLongTask(DexLoader loader, RecordBuilder builder,
                              int token, ClientInfoProvider source) {
        super(loader, StringDecoder.decode(""),
                StringDecoder.decode(""),
                builder, token, 53);
        this.source = source;
        if (this.source == null) {
            return;
        }
        // A cached value of -2 or lower with no entry is rewritten to -3 before being copied; for
        // example -5 with a null entry gives sequenceId -3.
        if (this.source.cachedValue <= -2 && this.source.getEntry() == null) {
            this.source.cachedValue = -3;
        }
        this.sequenceId = this.source.cachedValue;
    }

    @Override
    public final void execute()
            throws IllegalAccessException, InvocationTargetException {
        // With a null source, sequenceId stays 0 and nothing is invoked.
        if (this.source == null) {
            return;
        }
        MessageBuilder builder = this.builder;
        long staleAfter = (Long) this.method
                .invoke(null, this.sequenceId);
        // A message that was already built is copied to a mutable form before being changed.
        if (builder.built) {
            builder.makeMutableCopy();
            builder.built = false;
        }
        CacheRecord.setStaleAfter((CacheRecord) builder.message, staleAfter);
    }
}
