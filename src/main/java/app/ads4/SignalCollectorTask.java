/*
 * Invokes the static method held by the base task through reflection with a null receiver, passing
 * the view, its activity and the value of a feature flag. It then copies the returned array into
 * the shared builder: index 0 becomes the cursor, index 1 the size hint, and index 2 the token,
 * which is copied only when the flag is on. All builder writes happen while holding the builder's
 * own lock, so other tasks that share the builder are not interleaved with these writes.
 */
package app.ads4;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.reflect.InvocationTargetException;

public final class SignalCollectorTask extends BaseTask {
    public final View view;
    public final Activity activity;

    public SignalCollectorTask(DexLoader loader, Builder builder, int index, View view, Activity activity) {
        super(loader, StringTable.Decoder.decode(""), StringTable.Decoder.decode(""), builder, index, 62);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // With no view, nothing is invoked and the builder is left unchanged.
        if (this.view != null) {
            BooleanFlag flag = FeatureFlags.extendedSignalsFlag;
            boolean includeToken = (Boolean)zzba.zzc().get(flag);
            // The result must be an Object[] holding a Long at indices 0 and 1 and a String at
            // index 2. Any other shape throws ClassCastException out of execute.
            Object[] result = (Object[])method.invoke((Object)null, this.view, this.activity, includeToken);
            synchronized(this.builder) {
                MessageBuilder current = this.builder;
                long cursor = (Long)result[0];
                // A builder marked as built is made mutable again and its flag cleared before its
                // instance is changed. The same check comes before each of the three setters, so
                // every write passes through it.
                if (current.isBuilt) {
                    current.ensureMutable();
                    current.isBuilt = false;
                }
                ViewSignals.setCursor((ViewSignals)current.instance, cursor);

                MessageBuilder sizeBuilder = this.builder;
                long sizeHint = (Long)result[1];
                if (sizeBuilder.isBuilt) {
                    sizeBuilder.ensureMutable();
                    sizeBuilder.isBuilt = false;
                }
                ViewSignals.setSizeHint((ViewSignals)sizeBuilder.instance, sizeHint);

                if (includeToken) {
                    MessageBuilder tokenBuilder = this.builder;
                    String token = (String)result[2];
                    if (tokenBuilder.isBuilt) {
                        tokenBuilder.ensureMutable();
                        tokenBuilder.isBuilt = false;
                    }
                    ViewSignals.setToken((ViewSignals)tokenBuilder.instance, token);
                }
            }
        }
    }
}
