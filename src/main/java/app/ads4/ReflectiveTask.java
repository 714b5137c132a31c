/*
 * Task that invokes a static method with the loader's context and records in a shared lock object
 * whether the method returned true.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveTask extends BaseTask {
    @Override
    public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
        // State 3 is set before the call, and afterwards 2 marks true and 1 marks false, set while
        // holding the lock.
        this.lock.setState(3);
        // A null or non-Boolean return fails the cast or unboxing and leaves the state at 3.
        boolean result = (Boolean) this.method.invoke((Object) null, new Object[]{this.loader.context});
        synchronized(this.lock) {
            if (result) {
                this.lock.setState(2);
            } else {
                this.lock.setState(1);
            }
        }
    }

    public ReflectiveTask(DexLoader dexLoader, Builder builder, int i) {
        super(dexLoader, Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), builder, i, 48);
    }
}
