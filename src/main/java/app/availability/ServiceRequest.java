/*
 * A parcelable request holding an account name, three boolean flags and a Context that travels as
 * a binder. The constructor unwraps the binder back into a Context, and writeToParcel wraps it
 * again as field 4 of fields 1 to 5.
 */
package app.availability;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import remote.binder.BinderWrapper;
import remote.binder.RemoteService;
import app.parcel.ParcelableBase;
import app.sync2.ParcelWriter;

public final class ServiceRequest extends ParcelableBase {
    public final Context context;
    public final String accountName;
    public final boolean trusted;
    public final boolean strict;
    public final boolean verbose;

    public ServiceRequest(String accountName, boolean trusted, boolean strict, IBinder binder, boolean verbose) {
        this.accountName = accountName;
        this.trusted = trusted;
        this.strict = strict;
        // Converts the binder to its RemoteService interface, unwraps the object it carries and
        // casts it to Context, so a binder carrying any other non-null type fails the cast.
        this.context = (Context) BinderWrapper.unwrapLocal(RemoteService.Stub.asInterface(binder));
        this.verbose = verbose;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest, 20293);

        ParcelWriter.writeString(dest, 1, this.accountName);
        ParcelWriter.writeBooleanHeader(dest, 2, this.trusted);
        ParcelWriter.writeBooleanHeader(dest, 3, this.strict);

        ParcelWriter.writeBinder(dest, 4, new BinderWrapper<>(this.context));
        ParcelWriter.writeBooleanHeader(dest, 5, this.verbose);

        ParcelWriter.finishHeader(dest, header);

    }

    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ServiceRequestCreator();
}
