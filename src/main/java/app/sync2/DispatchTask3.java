/*
 * Runs one of two deferred actions chosen by kind. Kind 0 treats the target as a RequestOwner and
 * processes the payload as a ParcelableRecord after ensureReady. Any other kind treats the target
 * as the measurement service and sends its analytics flag to the payload callback. The target and
 * payload must match the kind given at construction, or the casts in run throw ClassCastException.
 */
package app.sync2;

import app.core3.BinderInterface;
import app.core3.TransactionBinder;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DispatchTask3 implements Runnable {
    public final int kind;
    public final TransactionBinder target;
    public final Object payload;

    public DispatchTask3(TransactionBinder target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 processes a request; any other kind reports the analytics flag.
        switch (this.kind) {
            default:
                TransactionBinder binder = this.target;
                BundleValidator v = ((AppMeasurementDynamiteService) binder).nlLVWt.getIdentityManager();
                BinderInterface callback = (BinderInterface) this.payload;
                AppCore core = ((AppMeasurementDynamiteService) binder).nlLVWt;
                // A null analyticsEnabled is sent as false.
                v.sendBoolean(callback, core.analyticsEnabled == null ? false : core.analyticsEnabled);
                return;
            case 0:
                RequestOwner owner = (RequestOwner) this.target;
                owner.owner.ensureReady();
                owner.owner.processRequest((ParcelableRecord) this.payload);
                return;
        }
    }
}
