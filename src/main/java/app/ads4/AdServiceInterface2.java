package app.ads4;

import android.os.IInterface;

/**
 * Binder interface type with no members beyond those of IInterface.
 */
public interface AdServiceInterface2 extends IInterface {
}
