/*
 * Declares a binder interface type with no methods beyond IInterface.
 */
package app.ads4;

import android.os.IInterface;

public interface EmptyAdBinder extends IInterface {
}
