package app.signin.api;

import app.sync2.DebugLog;
import api.manager.ConnectionCallbacks;
import api.manager.ConnectionFailedListener;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class CompatBase {

    @Deprecated
    public interface CompatResultCallback extends ConnectionFailedListener {

    }

    @Deprecated
    public interface CompatConnectionCallbacks extends ConnectionCallbacks {

    }

    static {
        DebugLog.decodeString("");
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
