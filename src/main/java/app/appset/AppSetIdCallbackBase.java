/*
 * Abstract base that the stub's transaction handler casts to before reaching the task callback.
 */
package app.appset;

import app.sync2.DebugLog;

public abstract class AppSetIdCallbackBase extends AppSetIdCallbackStub {

    public AppSetIdCallbackBase() {
        super();
        // The decoded value is not kept.
        DebugLog.decodeString("");
    }

}
