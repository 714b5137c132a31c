/*
 * Runs one of two jobs picked by opcode, casting target and parcel to the types that job expects.
 * Opcode 0 treats them as a RemoteServiceImpl and a CacheRecord2: it takes the owner's lock, loads
 * the record for the message's package, and, if one is found, sets or updates a property depending
 * on whether the payload value is null. Any other opcode treats them as a BoundServiceConnection
 * and a ComponentName and hands the disconnect to BatchUploader. A mismatched opcode and argument
 * pair fails with a ClassCastException.
 */
package app.sync2;

import android.content.ComponentName;
import android.os.Parcelable;

import app.util.ArgumentChecks;

public final class DispatchTask2 implements Runnable {

    public final int opcode;
    public final Object target;
    public final Parcelable parcel;

    /**
     * The parameter order (target, parcel, opcode) differs from the field order, so callers must
     * pass the opcode last.
     */
    public DispatchTask2(Object svc, Parcelable reference, int opcode) {
        this.opcode = opcode;
        this.target = svc;
        this.parcel = reference;
    }

    @Override
    public void run() {

        switch (opcode) {
            case 0: {
                RemoteServiceImpl serviceImpl = (RemoteServiceImpl) target;
                CacheResponseHandler host = serviceImpl.owner;

                host.acquireLock();

                // A null payload value selects setConditionalProperty; any non-null value selects
                // updateProperty.
                if (((CacheRecord2) parcel).payload.getValue() == null) {
                    CacheResponseHandler service = serviceImpl.owner;
                    CacheRecord2 statusMessage = (CacheRecord2) parcel;

                    String packageName = statusMessage.packageName;
                    ArgumentChecks.checkNotNull(packageName);
                    ParcelableRecord op = service.loadPackage(packageName);

                    // If loadPackage returns null, the message is dropped without any property
                    // change.
                    if (op != null) {
                        service.setConditionalProperty(statusMessage, op);
                    }
                } else {
                    CacheResponseHandler service = serviceImpl.owner;
                    CacheRecord2 messageParcel = (CacheRecord2) parcel;

                    String packageName = messageParcel.packageName;
                    ArgumentChecks.checkNotNull(packageName);
                    ParcelableRecord op = service.loadPackage(packageName);

                    if (op != null) {
                        service.updateProperty(messageParcel, op);
                    }
                }
                break;
            }
            default:
                BoundServiceConnection observer = (BoundServiceConnection) target;
                ComponentName name = (ComponentName) parcel;
                BatchUploader.handleDisconnect(
                        observer.owner, name);
                break;
        }
    }
}
