package app.remote;

import app.config.TipsConfig;
import app.sync2.DebugLog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

/**
 * Reads the app's settings out of the remote config.
 */
public final class RemoteConfigManager {
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static final class Companion {
        public static RemoteConfigManager getInstance() {
            return RemoteConfigManager.INSTANCE;
        }
    }

    /** The splash tips settings (a JSON value of the remote config), or null when there are none. */
    public final TipsConfig getTipsConfig() {
        String json = FirebaseRemoteConfig.getInstance().getString(DebugLog.decodeString(""));
        if (json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TipsConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
