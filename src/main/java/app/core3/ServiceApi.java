/*
 * Binder interface type for the remote service that adds no methods to IInterface.
 */
package app.core3;

import android.os.IInterface;

public interface ServiceApi extends IInterface {
}
