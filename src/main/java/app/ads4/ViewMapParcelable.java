/*
 * Parcelable that carries a View and a Map across a binder as object wrappers. The constructor
 * unwraps local objects from the two IBinders it receives. writeToParcel wraps each object in
 * Events.EventType and writes it as a binder inside a header-framed block, the view as field 1 and
 * the map as field 2.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ViewMapParcelable extends ParcelHelper.SafeParcelBase {

    public static final Parcelable.Creator<ViewMapParcelable> CREATOR = new ViewMapParcelableCreator();

    public final View view;
    public final Map map;

    public ViewMapParcelable(IBinder viewWrapper, IBinder mapWrapper) {
        Events.ObjectWrapper.Stub viewRef = Events.ObjectWrapper.Stub.asInterface(viewWrapper);
        // unwrapLocal yields the object behind a wrapper that lives in the same process; the cast
        // assumes the first binder wraps a View and the second a Map.
        this.view = (View) Events.EventType.unwrapLocal(viewRef);
        Events.ObjectWrapper.Stub mapRef = Events.ObjectWrapper.Stub.asInterface(mapWrapper);
        this.map = (Map) Events.EventType.unwrapLocal(mapRef);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the position that finishHeader needs to fill in the block's size, so
        // every field write must come between the two calls.
        int header = StringTable.ParcelWriter.beginHeader(dest, 20293);
        View currentView = this.view;
        Events.EventType viewWrapper = new Events.EventType(currentView);
        StringTable.ParcelWriter.writeBinder(dest, 1, viewWrapper);
        Map currentMap = this.map;
        Events.EventType mapWrapper = new Events.EventType(currentMap);
        StringTable.ParcelWriter.writeBinder(dest, 2, mapWrapper);
        StringTable.ParcelWriter.finishHeader(dest, header);
    }
}
