/*
 * Rebuilds a ParcelMessage from a Parcel and allocates ParcelMessage arrays of the requested
 * length.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageParcelCreator2 implements Parcelable.Creator
{
	@Override
	public final Object[] newArray(int length)
	{
		return new ParcelMessage[length];
	}

	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new ParcelMessage(parcel);
	}
}
