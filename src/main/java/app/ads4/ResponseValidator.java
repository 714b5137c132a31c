/*
 * Pipeline step that hands on a fixed next future only when the incoming ResponseHolder and its
 * result are both non-null.
 */
package app.ads4;

public final class ResponseValidator implements AsyncStep {
    public final ExecutableFuture next;

    public ResponseValidator(FutureScheduler futureScheduler) {
        this.next = futureScheduler;
    }

    @Override
    public final ExecutableFuture apply(Object obj) throws AdError2 {
        ExecutableFuture future = this.next;
        ResponseHolder holder = (ResponseHolder) obj;
        if (holder == null || holder.getResult() == null) {
            // If either is missing, AdError2 with code 1 is thrown and the chain stops.
            throw new AdError2(1, StringTable.StringLookup.decodeString(""));
        }
        return future;
    }
}
