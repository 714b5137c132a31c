/*
 * Fills a stats message from a static method invoked by reflection. execute first sets value and
 * priority to -1. It then calls the method with the loader's context and, under the builder's
 * lock, copies the returned ints into value, priority and, when present, an optional field.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class CpuStatsUpdater extends BaseTask {
    public CpuStatsUpdater(DexLoader product, Builder value, int index) {
        super(product, StringTable.StringLookup.decode(""), StringTable.StringLookup.decode(""), value, index, 5);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        MessageBuilder builder = this.messageBuilder;
        // a built message is copied before it is changed
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        // These -1 values remain if the reflective call below throws, because the exception leaves
        // execute before any later write.
        StatsMessage.setValue((StatsMessage) builder.instance, -1L);
        MessageBuilder builder1 = this.messageBuilder;
        if (builder1.isBuilt) {
            builder1.copyOnWrite();
            builder1.isBuilt = false;
        }
        StatsMessage.setPriority((StatsMessage) builder1.instance, -1L);
        // The returned array must hold at least three ints, since indexes 0, 1 and 2 are all read.
        int[] serverTimeMillis = (int[]) this.method.invoke(null, this.loader.context);
        synchronized (this.messageBuilder) {
            MessageBuilder builder2 = this.messageBuilder;
            long first = serverTimeMillis[0];
            if (builder2.isBuilt) {
                builder2.copyOnWrite();
                builder2.isBuilt = false;
            }
            StatsMessage.setValue((StatsMessage) builder2.instance, first);
            MessageBuilder builder3 = this.messageBuilder;
            long second = serverTimeMillis[1];
            if (builder3.isBuilt) {
                builder3.copyOnWrite();
                builder3.isBuilt = false;
            }
            StatsMessage.setPriority((StatsMessage) builder3.instance, second);
            int third = serverTimeMillis[2];
            // Integer.MIN_VALUE marks an absent third value and leaves the optional field
            // untouched. Any other value is widened to long and stored.
            if (third != Integer.MIN_VALUE) {
                MessageBuilder builder4 = this.messageBuilder;
                long optional = third;
                if (builder4.isBuilt) {
                    builder4.copyOnWrite();
                    builder4.isBuilt = false;
                }
                StatsMessage.setOptionalValue((StatsMessage) builder4.instance, optional);
            }
        }
    }
}
