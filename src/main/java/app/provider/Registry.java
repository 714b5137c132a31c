package app.provider;

import android.content.Context;

import app.model2.Settings2;

import java.util.HashMap;

/**
 * The ad networks in use, by the platform name that ad unit configurations carry.
 */
public final class Registry {

    public final HashMap<String, BaseAdProvider> providers = new HashMap<>();

    /**
     * Starts the network's SDK and makes it serve the configurations of the given platform.
     */
    public final void register(String platform, BaseAdProvider provider, Context context, Settings2 settings) {
        provider.initialize(context, settings);
        providers.put(platform, provider);
    }
}
