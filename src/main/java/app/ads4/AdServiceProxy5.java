/*
 * Client-side binder proxy that packs ad service calls into parcels and sends them through the
 * transact helper it inherits. Each method gets a fresh request parcel from the base class and
 * writes its argument, either a request parcelable or a string. It then writes the callback stub
 * and transacts with its own code: 6, 4, 5 or 7. Nothing is read back in these methods, so results
 * can only come back through the callback.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdServiceProxy5 extends BinderProxy3 implements AdRequestService2 {
	public AdServiceProxy5(IBinder binder) {
		super(binder, StringTable.StringLookup.decodeString(""));
	}

	@Override
	public final void requestAd(ServiceRequestParcel request, ServiceCallback callback) throws RemoteException {
		// Request first, then callback. The service side must read the two in the same order, or
		// unmarshalling breaks.
		Parcel parcel = obtainRequestParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStub(parcel, callback);
		// The transaction code picks the remote operation. Each method uses a different code, and
		// the codes must match the service's dispatch.
		transactForResult(parcel, 6);
	}

	@Override
	public final void showAd(ServiceRequestParcel request, ServiceCallback callback) throws RemoteException {
		Parcel parcel = obtainRequestParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStub(parcel, callback);
		transactForResult(parcel, 4);
	}

	@Override
	public final void loadAd(ServiceRequestParcel request, ServiceCallback callback) throws RemoteException {
		Parcel parcel = obtainRequestParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStub(parcel, callback);
		transactForResult(parcel, 5);
	}

	@Override
	public final void fetchConfig(String str, ServiceCallback callback) throws RemoteException {
		Parcel parcel = obtainRequestParcel();
		parcel.writeString(str);
		ParcelUtils.writeStub(parcel, callback);
		transactForResult(parcel, 7);
	}
}
