package app.view;

import app.ad.BaseAdLoader;
import app.model2.UserProfile;

import java.util.HashMap;

/**
 * Loaded ads waiting to be shown, by their ad unit configuration.
 */
public final class ViewTree {

    public final HashMap<UserProfile, BaseAdLoader> loaders = new HashMap<>();

    public final synchronized void attach(UserProfile config, BaseAdLoader loader) {
        loaders.put(config, loader);
    }

    public final synchronized void remove(UserProfile config) {
        loaders.remove(config);
    }

    /**
     * Returns the loaded ad of the configuration, or null when there is none or it is no longer fresh.
     */
    public final synchronized BaseAdLoader findLoader(UserProfile config) {
        BaseAdLoader loader = loaders.get(config);
        if (loader != null && !loader.isFresh()) {
            loaders.remove(config);
            return null;
        }
        return loader;
    }
}
