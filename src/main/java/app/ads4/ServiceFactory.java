/*
 * Supplier whose type code picks what get builds: 0 gives a DeviceInfoBuilder made from a context
 * and device settings, and any other value gives an AdSlotHolder made from a stored config and a
 * preloader.
 */
package app.ads4;

import android.content.Context;

public final class ServiceFactory implements Supplier2 {
    public final int type;
    public final Supplier3 firstFactory;
    public final Supplier3 secondFactory;

    public ServiceFactory(Supplier3 deepLinker, Supplier3 adRequestQueue, int i) {
        this.type = i;
        this.firstFactory = deepLinker;
        this.secondFactory = adRequestQueue;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // The first supplier is cast to a different interface for each type, so it must
                // implement ContextProvider3 for type 0 and StoreProvider otherwise.
                Context context = ((ContextProvider3) firstFactory).getContext();
                DeviceSettings deviceSettings = (DeviceSettings) secondFactory.get();
                return new DeviceInfoBuilder(context, deviceSettings);
            default:
                AdConfig3 adConfig3 = ((StoreProvider) firstFactory).getValue();
                Preloader preloader = (Preloader) secondFactory.get();
                return new AdSlotHolder(adConfig3, preloader);
        }
    }
}
