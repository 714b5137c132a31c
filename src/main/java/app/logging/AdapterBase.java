/*
 * Holds shared state for an ad adapter: a listener list, started and active flags, a logger and
 * settings objects. addListener always adds the listener to the list, then, only when an event
 * store is attached, records the listener's m value in the store's map while holding the store's
 * lock. configureAdapter copies the current mediation segment and the plugin type and version from
 * global configuration into a given listener's b object. Failures in either method are logged and
 * swallowed.
 */
package app.logging;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.ironsource.mediationsdk.L;
import com.ironsource.mediationsdk.ag;
import com.ironsource.mediationsdk.b_2;
import com.ironsource.mediationsdk.config.ConfigFile;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.utils.e;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AdapterBase {
    /**
     * Stays null until set from outside; while it is null, addListener only appends to the list.
     */
    public e eventStore;

    /**
     * The listeners list
     */
    public final CopyOnWriteArrayList<b_2> listeners;
    public boolean started;
    public boolean active;
    /**
     * IronSource Mobile's Logger
     */
    public IronSourceLoggerManager logger;

    public ag settings;

    /**
     * Class constructor , initializes the parameters
     */
    public AdapterBase() {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        started = false;
        // A new instance starts not started but active.
        active = true;
        listeners = new CopyOnWriteArrayList<b_2>();
        logger = IronSourceLoggerManager.getLogger();
        eventStore = null;
    }

    public Boolean consentFlag;

    public String providerName;

    public ag defaultSettings;

    public boolean enabled;

    public int errorCode;

    public String providerKey;

    public final void addListener(b_2 listener)
    {
        listeners.add(listener);

        if (eventStore == null) {
            return;
        }

        // Locking on the store keeps the key lookup and the put into map a together when listeners
        // are added from several threads.
        synchronized (eventStore) {
            try {
                // A listener whose m is 99 is still kept in the list, but no entry is written for
                // it in map a.
                if (listener.m != 99) {
                    String key = eventStore.d(listener);
                    eventStore.a.put(key, listener.m);
                }
            } catch (Exception e) {
                // The exception goes to the store's own logger c; the listener stays registered
                // because the list add already happened.
                eventStore.c.logException(IronSourceLogger.IronSourceTag.INTERNAL, DebugLog.decodeString(""), e);
            }
        }
    }

    public final void configureAdapter(b_2 adapterBase) {
        try {
            String segment = L.a().FKW3iJB;
            // TextUtils.isEmpty treats null and "" alike, so a missing segment is never forwarded;
            // a segment is also dropped when the listener has no b.
            if (!TextUtils.isEmpty(segment)) {
                if (adapterBase.b != null) {
                    adapterBase.NLTZ.log(IronSourceLogger.IronSourceTag.ADAPTER_API, adapterBase.j() + DebugLog.decodeString("") + segment + DebugLog.decodeString(""), 1);
                    adapterBase.b.setMediationSegment(segment);
                }
            }

            String pluginType = ConfigFile.getConfigFile().getPluginType();
            if (!TextUtils.isEmpty(pluginType)) {
                // The version is read only when a plugin type is set, and it is passed on even if
                // empty.
                String pluginVersion = ConfigFile.getConfigFile().getPluginFrameworkVersion();
                if ( adapterBase.b != null) {
                    adapterBase.b.setPluginData(pluginType, pluginVersion);
                }
            }
        } catch (Exception e) {
            // An exception in the segment step also skips the plugin step; it is logged at level 3
            // on this class's logger, not on the listener's.
            logger.log(IronSourceLogger.IronSourceTag.INTERNAL, DebugLog.decodeString("") + e.toString(), 3);
        }
    }
}
