/*
 * Per-thread Boolean flag whose value starts as false on every thread.
 */
package api.manager;

public final class ThreadLocalFlag extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
