/*
 * Supplies the value that AppContextUtils.create builds from the context captured at construction,
 * computed again on each provideValue call.
 */
package app.ads4;

import android.content.Context;

public final class ContextSupplier2 implements ValueProvider {
    public final Context context;

    public ContextSupplier2(Context context) {
        this.context = context;
    }

    @Override
    public final Object provideValue() {
        return AppContextUtils.create(this.context);
    }
}
