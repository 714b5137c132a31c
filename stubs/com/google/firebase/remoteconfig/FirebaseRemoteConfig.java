// Stand-in for firebase-config's FirebaseRemoteConfig (not served): no server, so a fetch fails and values stay the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch() {
        return Tasks.forException(new FirebaseRemoteConfigClientException("The fetch failed: no remote config server."));
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** No value was ever fetched and activated, and no defaults are set: every key has the static default. */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
