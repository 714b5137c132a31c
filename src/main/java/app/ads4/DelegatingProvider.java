/*
 * get() builds a new result on each call from whatever source yields, and kind selects which one.
 * Kind 0 wraps a ConfigProvider, and kind 1 returns a one-element set holding an ExecutorEntry
 * that pairs an EventSource with ThreadPools2.inlineExecutor. Any other kind returns such an entry
 * for a SignalSource directly.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;

public final class DelegatingProvider implements Supplier2 {
    public final int kind;
    public final Object value;
    public final Supplier3 source;

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // The casts throw ClassCastException if the source's result does not match what
                // kind expects.
                ConfigProvider cfg = (ConfigProvider) source.get();
                return new ConfigWrapper(cfg);
            }
            case 1: {
                EventSource bus = (EventSource) source.get();
                Set set = Collections.singleton(new ExecutorEntry(bus, ThreadPools2.inlineExecutor));
                Preconditions.checkNotNull(set);
                return set;
            }
            default: {
                SignalSource signals = (SignalSource) source.get();
                return new ExecutorEntry(signals, ThreadPools2.inlineExecutor);
            }
        }
    }

    public DelegatingProvider(Object p, Supplier3 q, int i) {
        kind = i;
        value = p;
        source = q;
    }
}
