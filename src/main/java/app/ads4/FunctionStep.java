/*
 * Transform step for a future: transform applies the given Function to an input value, and
 * setResult stores a value through set.
 */
package app.ads4;

public final class FunctionStep extends AbstractTransformFuture {
    @Override // app.ads4.AbstractFutureTask
    public final void setResult(Object obj) {
        set(obj);
    }

    public FunctionStep(ExecutableFuture executableFuture, Function function) {
        super(executableFuture, function);
    }

    @Override // app.ads4.AbstractTransformFuture
    public final Object transform(Object function, Object input) throws Exception {
        return ((Function) function).apply(input);
    }
}
