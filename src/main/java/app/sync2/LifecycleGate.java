/*
 * Base class that counts itself in AppContext.activeOperations when built and marks itself closed
 * through close only when the subclass reports it is not ready; checkOpen then requires that
 * closed state.
 */
package app.sync2;

public abstract class LifecycleGate extends BaseLifecycle
{
    public boolean closed;

    public LifecycleGate(final AppContext appContext) {
        super(appContext);
        // Each instance raises the counter once; nothing here lowers it.
        ++this.appContext.activeOperations;
    }

    public final void checkOpen() {
        if (!this.closed) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    public abstract boolean isReady();

    public final void close() {
        // A second close after one that set the flag throws; if isReady returned true the flag
        // stays false, so close may be called again.
        if (this.closed) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
        if (!this.isReady()) {
            this.appContext.incrementPending();
            this.closed = true;
        }
    }
}
