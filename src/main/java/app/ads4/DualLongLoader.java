/*
 * Reflectively calls a static method with the loader's context to get two long values, and writes
 * them into the two value fields of a SignalMessage being built. Both fields are first set to -1,
 * so they keep that value when the call returns null or a list whose size is not two. A non-null
 * result is cached in cachedList, so later runs reuse it without invoking again.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class DualLongLoader extends ReflectiveTask {
    /**
     * Stays null while the reflective call returns null, so each execute retries the call until it
     * gets a list.
     */
    public List cachedList = null;

    public DualLongLoader(DexLoader context, Builder store, int key) {
        // Hands the loader, builder and key to ReflectiveTask, which provides the method and
        // builder fields that execute uses.
        super(context, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), store, key, 31);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The builder copies its message before the first write after a build.
        MessageBuilder first = this.builder;
        if (first.isBuilt) {
            first.copyOnWrite();
            first.isBuilt = false;
        }
        SignalMessage.setFirstValue((SignalMessage) first.instance, -1L);
        MessageBuilder second = this.builder;
        if (second.isBuilt) {
            second.copyOnWrite();
            second.isBuilt = false;
        }
        SignalMessage.setSecondValue((SignalMessage) second.instance, -1L);
        if (this.cachedList == null) {
            // A null target means the method must be static; any exception it throws arrives
            // wrapped in InvocationTargetException and propagates.
            this.cachedList = (List) this.method.invoke(null, this.loader.context);
        }
        List list = this.cachedList;
        if (list != null && list.size() == 2) {
            // Locks the builder so that code synchronized on it never sees the first value written
            // without the second.
            synchronized (this.builder) {
                MessageBuilder firstBuilder = this.builder;
                // Each element must be a Long; for example, a list holding an Integer throws
                // ClassCastException here.
                long firstValue = ((Long) this.cachedList.get(0)).longValue();
                if (firstBuilder.isBuilt) {
                    firstBuilder.copyOnWrite();
                    firstBuilder.isBuilt = false;
                }
                SignalMessage.setFirstValue((SignalMessage) firstBuilder.instance, firstValue);
                MessageBuilder secondBuilder = this.builder;
                long secondValue = ((Long) this.cachedList.get(1)).longValue();
                if (secondBuilder.isBuilt) {
                    secondBuilder.copyOnWrite();
                    secondBuilder.isBuilt = false;
                }
                SignalMessage.setSecondValue((SignalMessage) secondBuilder.instance, secondValue);
            }
        }
    }
}
