/*
 * Immutable pair of a ConnectionResult and an int status; the constructor rejects a null result
 * through Preconditions.checkNotNull before storing anything.
 */
package api.manager;

import com.google.android.gms.common.ConnectionResult;
import app.gms.Preconditions;

public final class ConnectionResultHolder {
    public final int status;
    public final ConnectionResult destructor;

    public ConnectionResultHolder(ConnectionResult result, int i) {
        Preconditions.checkNotNull(result);
        this.destructor = result;
        this.status = i;
    }
}
