/*
 * Binder stub that handles transaction code 1 by logging an error with a new LogListener and
 * writing a no-exception reply; it returns false for any other code.
 */
package app.ads4;

import android.os.Parcel;

import com.google.android.gms.ads.internal.zzt;

public final class LogServiceStub extends AidlStub { public LogServiceStub() { super(StringTable.StringLookup.decodeString("")); } @Override public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) { if (i != 1) { return false; } zzt.zzo().logError(StringTable.StringLookup.decodeString(""), new LogListener()); parcel2.writeNoException(); return true; } }
