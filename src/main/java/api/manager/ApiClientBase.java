/*
 * Generic ClientBase subclass whose constructor only chains to the base and calls
 * DebugLog.decodeString, discarding the result.
 */
package api.manager;

import app.sync2.DebugLog;
import app.signin.api.ApiSpec;

public final class ApiClientBase<O extends ApiSpec.ApiOptions> extends ClientBase {

    public ApiClientBase() {
        super();
        DebugLog.decodeString("");
    }
}
