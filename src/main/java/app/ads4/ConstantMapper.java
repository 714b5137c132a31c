/*
 * Adapts one fixed ExecutableFuture into an AsyncTransform whose apply ignores its input and
 * returns that same future on every call.
 */
package app.ads4;

public final class ConstantMapper implements AsyncTransform {
    public final ExecutableFuture result;

    public ConstantMapper(ExecutableFuture executableFuture) {
        this.result = executableFuture;
    }

    @Override // app.ads4.AsyncTransform
    public final ExecutableFuture apply(Object obj) {
        return this.result;
    }
}
