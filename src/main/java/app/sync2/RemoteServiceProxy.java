/*
 * Client-side binder proxy for a remote cache and event service. Each method writes its arguments
 * into a fresh data parcel from obtainData in a fixed order and sends it under a method-specific
 * transaction code. The receiving side must read the same layout and codes. Methods that return a
 * value use transact, read a byte array, string or typed list from the reply, then recycle it.
 * Methods without a result use transactNoReply and read nothing back. The constructor hands the
 * binder and a decoded interface descriptor to the base class.
 */
package app.sync2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.core3.BaseBinderProxy;
import app.core3.ParcelHelper;

public final class RemoteServiceProxy extends BaseBinderProxy 
  implements EventPayload 
{
    /**
     * Sends the event parcel and then the zone id under code 9. Parcel.createByteArray returns
     * null if the remote side wrote a null array.
     */
    @Override
    public final byte[] getBlob(
      final EventParcel eventParcel, 
      final String zoneId) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, eventParcel);
        data.writeString(zoneId);
        final Parcel reply = this.transact(data, 9);
        final byte[] byteArray = reply.createByteArray();
        // Once recycled, the reply goes back to the parcel pool and must not be read again, so the
        // value is taken out first.
        reply.recycle();
        return byteArray;
    }
    
    @Override
    public final List queryEntries(
      final String field3, 
      final String field4, 
      final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        data.writeString(field3);
        data.writeString(field4);
        ParcelHelper.writeParcelable(data, eventPayload);
        final Parcel reply = this.transact(data, 16);
        // The list is rebuilt with CacheRecord2.CREATOR, and it comes back null if the remote side
        // wrote a null list.
        final ArrayList entries = reply.createTypedArrayList(CacheRecord2.CREATOR);
        reply.recycle();
        return entries;
    }
    
    @Override
    public final List queryEntriesWithFlag(
      final String field5, 
      final String field6, 
      final boolean field7, 
      final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        data.writeString(field5);
        data.writeString(field6);
        final ClassLoader classLoader = ParcelHelper.classLoader;
        // Booleans travel as an int, 1 or 0, written between the two strings and the record, and
        // the remote reader must take them in that position.
        data.writeInt(field7 ? 1 : 0);
        ParcelHelper.writeParcelable(data, eventPayload);
        final Parcel reply = this.transact(data, 14);
        // This reply holds CacheOutcome items, unlike the CacheRecord2 list under code 16.
        final ArrayList entries = reply.createTypedArrayList(CacheOutcome.CREATOR);
        reply.recycle();
        return entries;
    }
    
    @Override
    public final void register(
      final EventParcel cacheOutcome, 
      final ParcelableRecord p1) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, cacheOutcome);
        ParcelHelper.writeParcelable(data, p1);
        // Sends two parcelables, event first and record second, under code 1 with no reply read.
        this.transactNoReply(data, 1);
    }
    
    @Override
    public final List queryByKeys(
      final String definitionId, 
      final String startId, 
      final String currentScreen2) throws RemoteException {
        final Parcel data = this.obtainData();
        data.writeString((String)null);
        data.writeString(startId);
        data.writeString(currentScreen2);
        final Parcel reply = this.transact(data, 17);
        final ArrayList entries = reply.createTypedArrayList(CacheRecord2.CREATOR);
        reply.recycle();
        return entries;
    }
    
    @Override
    public final void stopListening(
      final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, eventPayload);
        this.transactNoReply(data, 6);
    }
    
    @Override
    public final List queryWithFlag(
      final String recordTag, 
      final String eventId, 
      final String thirdKey, 
      final boolean screen) throws RemoteException {
        // Layout is three strings, then the flag as an int, sent under code 15. No record is sent,
        // unlike queryEntriesWithFlag.
        final Parcel data = this.obtainData();
        data.writeString((String)null);
        data.writeString(eventId);
        data.writeString(thirdKey);
        final ClassLoader classLoader = ParcelHelper.classLoader;
        data.writeInt(screen ? 1 : 0);
        final Parcel reply = this.transact(data, 15);
        final ArrayList entries = reply.createTypedArrayList(CacheOutcome.CREATOR);
        reply.recycle();
        return entries;
    }
    
    @Override
    public final void clearAll(final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, eventPayload);
        this.transactNoReply(data, 20);
    }
    
    @Override
    public final String getToken(final ParcelableRecord eventPayload) throws RemoteException {
        // Sends only the record under code 11. The reply is read as one string, which can be null.
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, eventPayload);
        final Parcel reply = this.transact(data, 11);
        final String string = reply.readString();
        reply.recycle();
        return string;
    }
    
    @Override
    public final void cancel(final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, eventPayload);
        this.transactNoReply(data, 18);
    }
    
    @Override
    public final void disconnect(
      final app.sync2.ParcelableRecord screen) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, screen);
        this.transactNoReply(data, 4);
    }
    
    @Override
    public final void scheduleUpdate(
      final long screen, 
      final String firstValue, 
      final String field3, 
      final String thirdValue) throws RemoteException {
        final Parcel data = this.obtainData();
        // The long goes first, followed by the three strings in order, under code 10.
        data.writeLong(screen);
        data.writeString(firstValue);
        data.writeString(field3);
        data.writeString(thirdValue);
        this.transactNoReply(data, 10);
    }
    
    @Override
    public final void submitBundle(final Bundle bundle, final ParcelableRecord eventPayload) throws RemoteException {
        final Parcel data = this.obtainData();
        // The Bundle is written through the same helper as the record that follows it, under code
        // 19.
        ParcelHelper.writeParcelable(data, bundle);
        ParcelHelper.writeParcelable(data, eventPayload);
        this.transactNoReply(data, 19);
    }
    
    @Override
    public final void submit(final CacheOutcome cacheOutcome, final ParcelableRecord p1) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, cacheOutcome);
        ParcelHelper.writeParcelable(data, p1);
        this.transactNoReply(data, 2);
    }
    
    @Override
    public final void publish(final CacheRecord2 cacheRecord2, final ParcelableRecord p1) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, cacheRecord2);
        ParcelHelper.writeParcelable(data, p1);
        this.transactNoReply(data, 12);
    }
    
    /**
     * The descriptor given to the base class identifies the remote interface to the service on the
     * other side of the binder.
     */
    public RemoteServiceProxy(final IBinder binder) {
        super(binder, DebugLog.decodeString(""));
    }
}
