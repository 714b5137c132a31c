/*
 * Creates one object per call from the stored source, with kind choosing how. Kinds 0, 1 and 4
 * cast the source to a specific supplier type and wrap what it returns. Kind 2 and kinds above 4
 * wrap the cast result of source.get(). Kind 3 picks a ProviderKind constant from the client
 * config. A source or result of the wrong type for its kind fails with ClassCastException inside
 * create.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzj;

import java.util.Set;

public final class ProviderFactory3 implements Supplier2 {
    public final int kind;
    public final Supplier3 source;

    public ProviderFactory3(Supplier3 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object create() {
        switch(this.kind) {
            case 0:
                zzj util = ((WrappedProviderAdapter)this.source).createProvider();
                return new UtilWrapper(util);
            case 1:
                Set set = ((UnionSetSupplier)this.source).get();
                return new SetWrapper(set);
            case 2:
                BaseListener baseListener = (BaseListener)this.source.get();
                return new ServiceBridge(baseListener);
            case 3: {
                ClientProvider clientProvider = (ClientProvider)this.source;
                AdServiceConfig adServiceConfig = clientProvider.getConfig();
                ProviderKind object;
                // Mode 3 yields PRIMARY and every other mode yields SECONDARY.
                if (adServiceConfig.settings.mode == 3) {
                    object = ProviderKind.PRIMARY;
                } else {
                    object = ProviderKind.SECONDARY;
                }
                Preconditions.checkNotNull(object);
                return object;
            }
            case 4: {
                Context context = ((ContextProvider3)this.source).getContext();
                return new ContextHolder(context);
            }
            default: {
                OptionHolder optionHolder = (OptionHolder)this.source.get();
                return new OptionWrapper(optionHolder);
            }
        }
    }
}
