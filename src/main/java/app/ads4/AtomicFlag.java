/*
 * Wraps a single AtomicBoolean, initially false, that threads can test and set atomically.
 */
package app.ads4;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag
{
    public final AtomicBoolean started;

    public AtomicFlag() {
        this.started = new AtomicBoolean(false);
    }
}
