package app.signin.api;

import api.manager.ConnectionCallbacks;
import api.manager.ConnectionFailedListener;
import app.sync2.StringDecoder2;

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
        StringDecoder2.decodeString("");
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
