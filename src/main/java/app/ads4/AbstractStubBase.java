/*
 * Base for binder stubs whose AidlStub superclass is built with null.
 */
package app.ads4;

public abstract class AbstractStubBase extends AidlStub implements BinderInterface {
    public static final int TYPE_NONE = 0;

    protected AbstractStubBase() {
        super(null);
    }
}
