/*
 * Binder interface type that adds no methods to IInterface.
 */
package app.ads4;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {}
