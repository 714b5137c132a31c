/*
 * Writes an identifier into the SignalMessage held by the shared task builder, first a placeholder
 * and then a value from a reflective static call. That value is fetched at most once per process
 * and kept in cachedId, using double-checked locking on cacheLock. The second write happens while
 * holding the builder's own monitor.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class AdIdLoader extends BaseTask {
    /**
     * Volatile so that the unlocked null check in execute sees a value published inside the
     * synchronized block.
     */
    public static volatile String cachedId;
    public static final Object cacheLock = new Object();

    public AdIdLoader(DexLoader dexLoader, MessageBuilder builder, int timeout) {
        super(dexLoader, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), builder, timeout, 1);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        ProtoBuilder taskBuilder = this.builder;
        String placeholder = StringTable.StringLookup.decodeString("");
        // While isBuilt is set, copyOnWrite runs before the setter and the flag is then cleared,
        // so later writes skip the copy.
        if (taskBuilder.isBuilt) {
            taskBuilder.copyOnWrite();
            taskBuilder.isBuilt = false;
        }
        SignalMessage.setIdentifier((SignalMessage) taskBuilder.instance, placeholder);
        if (cachedId == null) {
            Object obj = cacheLock;
            synchronized (obj) {
                // This second check under the lock stops concurrent callers from invoking the
                // method twice; invoke(null, no args) requires a static, parameterless method.
                if (cachedId == null) {
                    cachedId = (String) method.invoke(null, new Object[0]);
                }
            }
        }
        Object obj2 = this.builder;
        synchronized (obj2) {
            ProtoBuilder current = this.builder;
            String value = cachedId;
            if (current.isBuilt) {
                current.copyOnWrite();
                current.isBuilt = false;
            }
            SignalMessage.setIdentifier((SignalMessage) current.instance, value);
        }
    }
}
