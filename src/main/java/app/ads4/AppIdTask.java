/*
 * Sets a signal message's payload to a string obtained by reflectively invoking the inherited
 * method with the context, then Base64-encodes it. execute first writes a decoded initial payload,
 * then fetches the AtomicReference for this package name from the shared static cache and fills it
 * at most once. Tasks for the same package can then reuse the stored string. Before each payload
 * write, the builder copies its instance if needsCopy is set.
 */
package app.ads4;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class AppIdTask extends BaseTask {
    /**
     * Shared by every instance. Its get is called with the package name and returns the
     * AtomicReference that holds that package's resolved string.
     */
    public static final ActionRunnable packageIdCache = new ActionRunnable();
    public final Context context;

    public AppIdTask(DexLoader dexLoader, Builder builder, int i, Context context2) {
        super(dexLoader, StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), builder, i, 29);
        this.context = context2;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        MessageBuilder messageBuilder = message;
        String initialValue = StringDecoder.DebugLog.decodeString("");
        // The copy must run before the mutation. Clearing needsCopy afterwards lets later writes
        // skip the copy.
        if (messageBuilder.needsCopy) {
            messageBuilder.copyOnWrite();
            messageBuilder.needsCopy = false;
        }
        SignalMessage.setPayload((SignalMessage) messageBuilder.instance, initialValue);
        AtomicReference reference = packageIdCache.get(this.context.getPackageName());
        // Double-checked locking. The unlocked test skips the lock once a value is stored, and the
        // recheck inside the lock stops two threads from both invoking the method.
        if (reference.get() == null) {
            synchronized (reference) {
                if (reference.get() == null) {
                    reference.set((String) method.invoke((Object) null, new Object[]{this.context}));
                }
            }
        }
        String packageId = (String) reference.get();
        synchronized (message) {
            MessageBuilder lockedBuilder = message;
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING (8+2+1), so the output has no line breaks
            // and no trailing '=' padding. getBytes uses the platform default charset.
            String encoded = Base64.encodeToString(packageId.getBytes(), 11);
            if (lockedBuilder.needsCopy) {
                lockedBuilder.copyOnWrite();
                lockedBuilder.needsCopy = false;
            }
            SignalMessage.setPayload((SignalMessage) lockedBuilder.instance, encoded);
        }
    }
}
