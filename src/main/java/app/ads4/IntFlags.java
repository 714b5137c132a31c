/*
 * Holds an int bit set: hasFlags is true only when every bit of the mask is set, and onResult
 * passes the value to an AdCallback.
 */
package app.ads4;

import android.os.RemoteException;

public class IntFlags implements ResultCallback4 {
    public int value;

    public IntFlags(int value) {
        this.value = value;
    }

    public IntFlags() {

    }

    public boolean hasFlags(int flags) {
        return (this.value & flags) == flags;
    }

    @Override
    public void onResult(Object t) throws RemoteException {

        ((AdCallback) t).onValue(this.value);
    }
}
