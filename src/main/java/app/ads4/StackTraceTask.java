/*
 * Passes a stack trace to a reflectively resolved static method, parses its string result, and
 * writes the parsed values into the CacheRecord held by resultBuilder. The expire time always
 * takes the parsed value; the connect timeout takes 1 or 2 from the parsed flag, or 3 when no flag
 * is present. A null trace leaves everything unchanged.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

public final class StackTraceTask extends BaseTask {
    public final StackTraceElement[] stackTrace;

    public StackTraceTask(DexLoader dexLoader, Builder builder, int i, StackTraceElement[] elements) {
        super(dexLoader, StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), builder, i, 45);
        this.stackTrace = elements;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        StackTraceElement[] elements = this.stackTrace;
        if (elements != null) {
            // Invoked statically with the array as its only argument; the result must be a String
            // or the cast fails.
            ParsedResult result = new ParsedResult((String) this.method.invoke(null, new Object[]{elements}));
            // Holding the builder's monitor keeps all three writes together against other code
            // that locks the same builder.
            synchronized (resultBuilder) {
                long j = result.value;
                MessageBuilder messageBuilder = resultBuilder;
                // Each write is preceded by this check, which swaps in a mutable copy when the
                // builder is marked built and clears that mark.
                if (messageBuilder.built) {
                    messageBuilder.makeMutableCopy();
                    messageBuilder.built = false;
                }
                CacheRecord.setExpireTime((CacheRecord) resultBuilder.message, j);
                if (result.present) {
                    boolean booleanValue = result.flag.booleanValue();
                    MessageBuilder messageBuilder2 = resultBuilder;
                    // true maps to 1 and false to 2; a present result whose flag is null throws
                    // NullPointerException from booleanValue.
                    int i = booleanValue ? 1 : 2;
                    if (messageBuilder2.built) {
                        messageBuilder2.makeMutableCopy();
                        messageBuilder2.built = false;
                    }
                    CacheRecord.setConnectTimeout((CacheRecord) resultBuilder.message, i);
                } else {
                    MessageBuilder messageBuilder3 = resultBuilder;
                    if (messageBuilder3.built) {
                        messageBuilder3.makeMutableCopy();
                        messageBuilder3.built = false;
                    }
                    CacheRecord.setConnectTimeout((CacheRecord) resultBuilder.message, 3);
                }
            }
        }
    }
}
