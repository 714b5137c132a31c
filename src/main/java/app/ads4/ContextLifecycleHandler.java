/*
 * Reacts to lifecycle and readiness callbacks for a context and ad configuration; pause, attach
 * and detach do nothing, and only addNonEmptyPermission reads the configuration.
 */
package app.ads4;

import android.content.Context;

import java.util.ArrayList;

public final class ContextLifecycleHandler implements ReadyListener, LifecycleListener {
    public final AdConfig3 adConfig;
    public final Context context;

    public ContextLifecycleHandler(Context context, AdConfig3 adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    @Override
    public void onPause(Context context) {
        // Nothing
    }

    @Override
    public void onAttached(Context context) {
        // Nothing.
    }

    @Override
    public void onDetached(Context context) {
        // Nothing.
    }

    @Override
    public void addNonEmptyPermission() {
        // A null or disabled consent setting skips the work; otherwise its value is cast to String
        // and added only when non-empty.
        if (adConfig.consentSetting != null) {
            if (adConfig.consentSetting.enabled) {
                ArrayList<String> consentStrings = new ArrayList<>();
                if (!((String) adConfig.consentSetting.value).isEmpty()) {
                    consentStrings.add((String) adConfig.consentSetting.value);
                }
            }
        }
    }
}
