/*
 * Passes four timing values from a ViewTracker to a static method invoked by reflection, then
 * stores the first two returned longs in a shared message builder. The builder's lock covers both
 * writes, so other code that locks it sees both values together.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdateTask extends BaseTask {
    public final ViewTracker params;

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The null receiver means a static method. The result must be a long array with at least
        // two entries, or the cast or the indexing fails; an exception thrown inside the method
        // arrives as InvocationTargetException.
        long[] jArr = (long[]) method.invoke(null, this.params.currentUptime, this.params.previousUptime, this.params.lastVisibleTime, this.params.lastVisibleUptime);
        synchronized (this.messageBuilder) {
            MessageBuilderBase builder = this.messageBuilder;
            long loadedAt = jArr[0];
            // Copy the message before mutating it once it has been built
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalsMessage.setLoadedAt((SignalsMessage) builder.instance, loadedAt);
            builder = this.messageBuilder;
            long savedAt = jArr[1];
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalsMessage.setSavedAt((SignalsMessage) builder.instance, savedAt);
        }
    }

    public TimestampUpdateTask(DexLoader loader, Builder messageBuilder, int i, ViewTracker viewTracker) {
        super(loader, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), messageBuilder, i, 85);
        this.params = viewTracker;
    }
}
