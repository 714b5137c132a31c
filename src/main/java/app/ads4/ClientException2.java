/*
 * Checked exception that wraps a cause under a fixed decoded message.
 */
package app.ads4;

import app.sync2.DebugLog;
public final class ClientException2 extends Exception {
    public ClientException2(Throwable th) {
        super(DebugLog.decodeString(""), th);
    }
}
