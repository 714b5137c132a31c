/*
 * Holds two untyped slots, first and second, whose meaning is fixed by the constructor used. Each
 * method casts them to the types it needs and throws ClassCastException on an instance built for
 * another purpose. The (int, int) form collects suppliers into two lists for build, and the
 * Database form keeps an identity set of active live data. The ad service form reports native ad
 * load results, the listener and record form writes an event row, and the extractor form parses
 * program table sections into per-pid readers.
 */
package app.core4;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

import api.manager.ServiceStarter;

import ads.AdEventRecord;
import ads.AdListener2;
import ads.AdLog;
import ads.AdRequestInfo;
import app.ads4.AdServiceCallback;
import ads.BitReader;
import ads.ByteReader;
import app.ads4.ConnectionListener;
import app.ads4.ExtractorOutput;
import app.ads4.IAdService;
import ads.IdGenerator;
import ads.NativeAdCallback;
import ads.ProgramTableReader;
import app.ads4.RequestExecutor;
import app.ads4.ResultCallback2;
import ads.SectionHandler;
import ads.SectionReader;
import ads.StreamExtractor;
import app.ads4.Supplier3;
import ads.TimeAdjuster;
import app.ads4.UnifiedNativeAdWrapper;
import app.ads4.UnionSetSupplier;
import remote.binder.BinderWrapper;
import app.sync2.DebugLog;

public final class UnionSetBuilder implements SectionReader, MediationAdLoadCallback, RequestExecutor, ResultCallback2 {
    @Override
    public final void onFailure(String p1) {
        // Wraps the message in an AdError with code 0 and forwards it to the other overload.
        onFailure(new AdError(0, p1, DebugLog.decodeString("")));
    }

    @Override
    public final void onFailure(AdError p1) {
        // A RemoteException from the service is logged and swallowed, so this callback does not
        // rethrow it.
        try {
            ((IAdService) first).reportError(p1.zza());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public final Object onSuccess(Object p1) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) p1;
        // A null mapper is treated as a failure: a warning is logged, the service gets
        // setAdUnitId, and null is returned instead of a callback.
        if (unifiedNativeAdMapper == null) {
            AdLog.logWarning(DebugLog.decodeString(""));
            try {
                ((IAdService) first).setAdUnitId(DebugLog.decodeString(""));
                return null;
            } catch (RemoteException e) {
                AdLog.logErrorWithThrowable("", e);
                return null;
            }
        }
        try {
            ((IAdService) first).setAdListener(new UnifiedNativeAdWrapper(unifiedNativeAdMapper));
        } catch (RemoteException e2) {
            AdLog.logErrorWithThrowable("", e2);
        }
        // Returned even when setAdListener failed with a RemoteException, since that error is only
        // logged.
        return new NativeAdCallback((AdServiceCallback) second);
    }

    @Override
    public final void parseTable(ByteReader am1) {
        // A section whose first byte is not 0, or whose next byte lacks its top bit, is ignored.
        if (am1.readUnsignedByte() != 0) {
            return;
        }
        if ((am1.readUnsignedByte() & 128) == 0) {
            return;
        }
        // Skips the rest of the header to reach the first entry.
        am1.skipBytes(6);
        // each program entry takes four bytes
        int i = (am1.limit - am1.position) / 4;
        // Integer division drops trailing bytes; for example, 22 remaining bytes give 5 entries
        // and leave 2 bytes unread.
        for (int i2 = 0; i2 < i; i2++) {
            BitReader bitReader = (BitReader) first;
            // Each entry is copied into the shared 4-byte buffer and read from bit 0: a 16-bit
            // program number, 3 skipped bits, then a 13-bit pid.
            am1.readBytes(0, 4, bitReader.data);
            bitReader.setPosition(0);
            int programNumber = ((BitReader) first).readBits(16);
            ((BitReader) first).skipBits(3);
            // Program number 0 gets no reader, and its 13 bits are skipped.
            if (programNumber == 0) {
                ((BitReader) first).skipBits(13);
            } else {
                int pid = ((BitReader) first).readBits(13);
                // A pid that already has a reader is left alone, so a duplicate entry neither
                // replaces the reader nor raises remainingCount twice.
                if (((StreamExtractor) second).readers.get(pid) == null) {
                    ((StreamExtractor) second).readers.put(pid, new SectionHandler(new ProgramTableReader((StreamExtractor) second, pid)));
                    ((StreamExtractor) second).remainingCount++;
                }
            }
        }
        ((StreamExtractor) second).readers.remove(0);
    }

    public final void addPrimary(Supplier3 supplier3) {
        ((List) first).add(supplier3);
    }

    public final void addSecondary(Supplier3 supplier3) {
        ((List) second).add(supplier3);
    }

    public final UnionSetSupplier build() {
        return new UnionSetSupplier((List) first, (List) second);
    }

    @Override
    public final void onResult(Object obj) {
        ConnectionListener listener = (ConnectionListener) obj;
    }

    @Override
    public final void onSessionStart(TimeAdjuster timeAdjuster, ExtractorOutput output, IdGenerator idGenerator) {
    }

    @Override
    public final Object insertRecord(Object p1) {
        // Writes one event row through the supplied SQLiteDatabase. It then passes the listener's
        // context, wrapped in a BinderWrapper, to the client returned by zzs.zzw, and returns null
        // on every path.
        AdListener2 adListener2 = (AdListener2) first;
        AdEventRecord record = (AdEventRecord) second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) p1;
        adListener2.getClass();
        ContentValues contentValues = new ContentValues();
        String decodeString = DebugLog.decodeString("");
        contentValues.put(com.bytedance.sdk.openadsdk.component.reward.b.FNpy_2.ufoLg(record.timestamp, contentValues, decodeString, ""), (String) record.eventId);
        contentValues.put(DebugLog.decodeString(""), (String) record.payload);
        // The stored type is one less than record.type, so a type of 1 is written as 0.
        contentValues.put(DebugLog.decodeString(""), Integer.valueOf(record.type - 1));
        sQLiteDatabase.insert(DebugLog.decodeString(""), null, contentValues);
        zzt.zzp();
        zzbr client = zzs.zzw(adListener2.context);
        // With no client, only the row is written. A RemoteException from the client is logged,
        // not thrown.
        if (client == null) {
            return null;
        }
        try {
            Context context = adListener2.context;
            client.zze(new BinderWrapper<>(context));
            return null;
        } catch (RemoteException e) {
            zze.zzb(DebugLog.decodeString(""), e);
            return null;
        }
    }

    public final Object first;
    public final Object second;

    public UnionSetBuilder(int i, int i2) {
        // A zero capacity yields Collections.emptyList, which is immutable, so addPrimary or
        // addSecondary on such an instance throws UnsupportedOperationException.
        this.first = i == 0 ? Collections.emptyList() : new ArrayList(i);
        this.second = i2 == 0 ? Collections.emptyList() : new ArrayList(i2);
    }

    public UnionSetBuilder(Database database) {
        // Identity-based set, so membership follows object references rather than equals.
        // ComputableLiveData adds itself here when active and removes itself when inactive.
        this.first = Collections.newSetFromMap(new IdentityHashMap());
        this.second = database;
    }

    public UnionSetBuilder(IAdService iAdService, AdServiceCallback adServiceCallback) {
        this.first = iAdService;
        this.second = adServiceCallback;
    }

    public UnionSetBuilder(AdListener2 adListener2, AdEventRecord record) {
        this.first = adListener2;
        this.second = record;
    }

    public UnionSetBuilder(ServiceStarter serviceStarter, AlertDialog alertDialog) {
        // first holds the dialog and second the starter, the reverse of the parameter order.
        this.second = serviceStarter;
        this.first = alertDialog;
    }

    public UnionSetBuilder(AdRequestInfo requestInfo, String str) {
        this.first = requestInfo;
        this.second = str;
    }

    public UnionSetBuilder(StreamExtractor extractor) {
        this.second = extractor;
        // Four-byte buffer that parseTable reuses for every entry.
        this.first = new BitReader(new byte[4], 4);
    }
}
