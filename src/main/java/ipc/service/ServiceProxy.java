/*
 * Wraps a remote IBinder as an IInterface: asBinder returns the wrapped binder, and the descriptor
 * string is produced once at construction by DebugLog.decodeString.
 */
package ipc.service;

import app.sync2.DebugLog;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;


    public ServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = DebugLog.decodeString("");
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
