/*
 * Binder that serves as its own interface, so asBinder returns the object itself.
 */
package ipc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * @noinspection ALL
 */
public class ServiceStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
