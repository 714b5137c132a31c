/*
 * Base client over CompatBase whose constructor calls DebugLog.decodeString and ignores the
 * result.
 */
package api.manager;

import app.sync2.DebugLog;
import app.signin.api.CompatBase;

public class ClientBase extends CompatBase {

    public ClientBase() {
        DebugLog.decodeString("");
    }
}
