/*
 * Holds a reflective method lookup that completes on another thread. The constructor sets every
 * field and then queues a CompletionCallback on the owner's executor. method starts null and is
 * volatile so that other threads see it once set. The one-count latch gives waiters something to
 * block on until it is counted down.
 */
package app.ads4;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class MethodLookup {
    public final CountDownLatch latch;
    public final String methodName;
    public final String signature;
    public final Class[] parameterTypes;
    public final DexLoader owner;
    public volatile Method method;

    public MethodLookup(DexLoader dexLoader, String clsName, String methodName, Class... parameters) {
        this.method = null;
        this.latch = new CountDownLatch(1);
        this.owner = dexLoader;
        this.methodName = clsName;
        this.signature = methodName;
        this.parameterTypes = parameters;
        dexLoader.executor.submit(new CompletionCallback(this, 0));
    }
}
