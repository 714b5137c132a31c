/*
 * Deprecated callback interfaces that extend the current connection callback types, so old-style
 * callbacks can go to ClientBuilder.buildClient.
 */
package app.signin.api;

import app.sync2.DebugLog;
import api.manager.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class CompatBase {

    @Deprecated
    public interface CompatResultCallback extends OnConnectionFailedListener {

    }

    @Deprecated
    public interface CompatConnectionCallbacks extends ConnectionCallbacks {

    }

    static {
        DebugLog.decodeString("");
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
