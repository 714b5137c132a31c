/*
 * Chains an incoming value onto source: apply returns a future from transformAsync that runs
 * ChainedCall with this step and the input on the inline executor.
 */
package app.ads4;

public final class FutureChain implements AsyncStep {
    public final ExecutableFuture source;
    public final String tag = StringTable.StringLookup.decodeString("");

    public FutureChain(ExecutableFuture source) {
        this.source = source;
    }

    @Override
    public final ExecutableFuture apply(Object input) throws Exception {
        return EventDispatcher4.transformAsync(source, new ChainedCall(this, input), ThreadPools2.inlineExecutor);
    }
}
