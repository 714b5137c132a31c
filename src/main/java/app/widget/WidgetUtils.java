/*
 * Static helpers: one turns a binder read from a parcel into a RemoteService, the other loads a
 * string array resource.
 */
package app.widget;

import android.os.Parcel;

import app.ads4.ParcelUtils;

import app.core2.AppContext;

import remote.binder.RemoteService;

public final class WidgetUtils {
    public static RemoteService readInterfaceFromParcel(Parcel parcel, Parcel parcel2) {
        RemoteService asInterface = RemoteService.Stub.asInterface(parcel.readStrongBinder());
        // Recycles the second parcel, not the one just read, so callers must not touch parcel2
        // after this call.
        ParcelUtils.recycleParcel(parcel2);
        return asInterface;
    }

    public static String[] getStringArrayById(AppContext appContext, int arrayResId) {
        appContext.getClass();
        String[] stringArray = AppContext.requireContext().getResources().getStringArray(arrayResId);
        return stringArray;
    }
}
